/*
 * Lists followers: each row shows a portrait, nickname and create time, and switches between two
 * follow controls based on is_follow. Taps on either control go to the hosting screen through the
 * child-click listener, and LoadMoreModule adds paging support.
 */
package com.solrelio.shop.main.tab5.adapter;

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

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 粉丝页面适配器
 */
public class NewFansAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> implements LoadMoreModule {

    public NewFansAdapter(List<AttentionEntity> data) {
        super(R.layout.item_tab5_new_fans, data);
        //条目下的子控件点击事件
        addChildClickViewIds(R.id.mTvAttention,R.id.mLayAttention);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AttentionEntity item) {
        GlideApp.with(getContext()).load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvTime, item.getCreate_time());
        TextView mTvAttention = helper.getView(R.id.mTvAttention);
        LinearLayout mLayAttention = helper.getView(R.id.mLayAttention);
        // getIs_follow() must be non-null because equals is called on it. A value of "1" shows
        // mTvAttention and hides mLayAttention; any other value, such as "0" or "", does the
        // reverse. Both branches set both views, so a recycled row never keeps stale state.
        if (item.getIs_follow().equals("1")) {
            mTvAttention.setVisibility(View.VISIBLE);
            mLayAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.GONE);
            mLayAttention.setVisibility(View.VISIBLE);
        }
    }


}
