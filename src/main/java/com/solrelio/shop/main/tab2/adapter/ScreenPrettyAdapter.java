/*
 * Shows filter options as chips whose background and text colour follow each option's selected
 * flag: highlighted when selected, grey otherwise. The chip root is registered for child clicks.
 * The adapter never changes the flag itself, so the host's listener must update it and refresh the
 * rows.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ScreenPrettyAdapter extends BaseQuickAdapter<ShopScreenEntity.ListBean, BaseViewHolder> {

    public ScreenPrettyAdapter(List<ShopScreenEntity.ListBean> data) {
        super(R.layout.item_tab2_screen_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopScreenEntity.ListBean item) {
        // Sets both the background and the colour on every bind, so a recycled chip never keeps a
        // previous option's highlight.
        helper.setText(R.id.mTvText, item.getTitle())
                .setBackgroundResource(R.id.mLayout, item.isSelect() ? R.drawable.screen_select_bg : R.drawable.cf5_bg)
                .setTextColor(R.id.mTvText, getContext().getResources().getColor(item.isSelect() ? R.color.c39c0e0 : R.color.c_666));
    }
}
