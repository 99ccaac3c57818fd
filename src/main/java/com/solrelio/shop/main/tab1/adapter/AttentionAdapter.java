/*
 * Renders a list of users with avatar, nickname, post and follower counts, and a follow control
 * whose form depends on the user's follow state. Taps on either follow view are reported as child
 * clicks. LoadMoreModule lets the owner attach load-more paging.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> implements LoadMoreModule {


    public AttentionAdapter(List<AttentionEntity> data) {
        super(R.layout.item_tab1_attention, data);
        addChildClickViewIds(R.id.mTvAttention, R.id.mLayAttention);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item) {

        // Shows the default head image while loading and if the portrait fails to load.
        GlideApp.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));

        // Both counts share one line; for example, count 3 and user_count 12 give "帖子: 3    粉丝:
        // 12".
        helper.setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvCount, "帖子: " + item.getCount() + "    粉丝: " + item.getUser_count());
        TextView mTvAttention = helper.getView(R.id.mTvAttention);
        LinearLayout mLayAttention = helper.getView(R.id.mLayAttention);
        // "1" shows mTvAttention and hides mLayAttention, and any other value does the reverse.
        // equals is called on the returned value itself, so is_follow must be non-null.
        if (item.getIs_follow().equals("1")) {
            mTvAttention.setVisibility(View.VISIBLE);
            mLayAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.GONE);
            mLayAttention.setVisibility(View.VISIBLE);
        }
        // type "1" gives a white row background; any other value, including null, gives the
        // transparent colour.
        helper.setBackgroundResource(R.id.mLayout, TextUtils.equals(item.getType(), "1") ? R.color.white : R.color.translucent_00_color);
    }


}
