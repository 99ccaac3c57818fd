/*
 * Shows filter options as text chips whose background and text colour follow each option's
 * selected flag: highlighted when selected, grey otherwise. Updating the flag and refreshing is
 * left to the host's child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopScreenEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ScreenPriceAdapter extends BaseQuickAdapter<ShopScreenEntity.ListBean, BaseViewHolder> {

    public ScreenPriceAdapter(List<ShopScreenEntity.ListBean> data) {
        super(R.layout.item_tab2_screen_price, data);
        // Unlike the other option adapters, the text view itself is both the click target and the
        // view whose background shows selection.
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopScreenEntity.ListBean item) {
        helper.setText(R.id.mTvText, item.getTitle())
                .setBackgroundResource(R.id.mTvText, item.isSelect() ? R.drawable.screen_select_bg : R.drawable.cf5_bg)
                .setTextColor(R.id.mTvText, getContext().getResources().getColor(item.isSelect() ? R.color.c39c0e0 : R.color.c_666));

    }
}
