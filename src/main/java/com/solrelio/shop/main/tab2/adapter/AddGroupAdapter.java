/*
 * Shows each group member's portrait, with the default head image while it loads or if it fails,
 * plus a type label.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class AddGroupAdapter extends BaseQuickAdapter<GroupDetailsEntity.ListBean, BaseViewHolder> {

    public AddGroupAdapter(@Nullable List<GroupDetailsEntity.ListBean> data) {
        super(R.layout.item_tab2_add_group, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupDetailsEntity.ListBean item) {
        CircleImageView mIvHead = helper.getView(R.id.mIvHead);
        GlideApp.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head_default)
                .placeholder(R.mipmap.icon_head_default)
                .into(mIvHead);
        // The label shows only when the type equals "1". TextUtils.equals returns false for a null
        // type, so a missing type hides the label.
        helper.setGone(R.id.mTvType, !TextUtils.equals(item.getType(), "1"));
    }
}
