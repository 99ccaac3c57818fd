/*
 * Binds balance detail entries into item_tab5_balance rows for a load-more list, showing name,
 * creation time and amount, with no child clicks registered.
 */
package com.solrelio.shop.main.tab5.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BalanceEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 积分明细列表
 */
public class BalanceAdapter extends BaseQuickAdapter<BalanceEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {


    public BalanceAdapter(@Nullable List<BalanceEntity.DatalistBean> data) {
        super(R.layout.item_tab5_balance, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BalanceEntity.DatalistBean item) {
        // get_use_balance is shown exactly as received, so any sign or unit must already be part
        // of the string.
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvTime, item.getCreate_time())
                .setText(R.id.mTvMoney, item.getGet_use_balance());
        // A type of "1" colors the amount with price_bg, and every other type value gets c_333.
        helper.setTextColor(R.id.mTvMoney, item.getType().equals("1") ? getContext().getResources().getColor(R.color.price_bg) : getContext().getResources().getColor(R.color.c_333));
    }
}
