/*
 * Binds user rows for the follow and fan lists: avatar, nickname, post and fan counts, and one of
 * two follow controls picked by the item's follow flag. The `type` field, set through setType,
 * only chooses the button label, "关注" (follow) or "回粉" (follow back). Both follow controls are
 * registered for child clicks so the host screen handles follow actions.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Defaults to "1"; any value other than "2" keeps the "关注" label.
     */
    private String type = "1";  //1值（关注） 2值(粉丝)

    public FansAdapter(List<AttentionEntity> data) {
        super(R.layout.item_tab1_attention, data);
        addChildClickViewIds(R.id.mTvAttention, R.id.mLayAttention);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttentionEntity item) {
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.mIvHead));

        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvCount, "帖子: " + item.getCount() + "    粉丝: " + item.getUser_count());

        TextView mTvAttention = holder.getView(R.id.mTvAttention);
        LinearLayout mLayAttention = holder.getView(R.id.mLayAttention);

        // The follow flag is dereferenced directly, so it must be non-null; "1" shows the plain
        // text view, any other value shows the layout control.
        if (item.getIs_follow().equals("1")) {
            mTvAttention.setVisibility(View.VISIBLE);
            mLayAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.GONE);
            mLayAttention.setVisibility(View.VISIBLE);
        }

        // Rows whose own type is "1" get a white background; every other row is transparent.
        holder.setBackgroundResource(R.id.mLayout, TextUtils.equals(item.getType(), "1") ? R.color.white : R.color.translucent_00_color);

        int i = R.id.mTvCancel;
        String string = "关注";
        if (type.equals("2")) {
            string = "回粉";
        }

        holder.setText(i, string);
    }

    /**
     * Does not refresh bound rows itself; call it before the data is set, or rebind afterwards,
     * for existing rows to show the new label.
     */
    public void setType (String type) {
        this.type = type;
    }
}
