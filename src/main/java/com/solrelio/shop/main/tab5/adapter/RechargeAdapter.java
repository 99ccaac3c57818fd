/*
 * Shows recharge amounts as selectable tiles, each with getMoney() and getGive_money(); the
 * background and text colours follow the item's isSelect(). The adapter only reads that flag, so
 * the handler for mLayout taps must update the items and refresh them to move the highlight.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.RechargeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 我的钱包页面推荐充值金适配器
 */
public class RechargeAdapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder> {

    public RechargeAdapter(List<RechargeEntity> data) {
        super(R.layout.item_tab5_recharge, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RechargeEntity item) {
        helper.setBackgroundResource(R.id.mLayout, item.isSelect() ? R.drawable.recharge_select_bg : R.drawable.recharge_noselect_bg)
                .setTextColor(R.id.mTvText, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_333))
                .setTextColor(R.id.mTvGive, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.price_bg));
        // For money 100 and give_money 20, the tile reads "100元" and "赠送20元".
        helper.setText(R.id.mTvText,item.getMoney()+"元")
                .setText(R.id.mTvGive,"赠送"+item.getGive_money()+"元");
    }
}
