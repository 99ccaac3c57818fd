/*
 * Binds per-order earnings records into item_tab5_earnings rows for a load-more list, and sends
 * taps on the order details area to the child-click listener. Each row shows the order number and
 * the order amount in JPY and CNY. It then shows one of two breakdown blocks, chosen by order
 * type.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EarningsListEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class EarningsAdapter extends BaseQuickAdapter<EarningsListEntity, BaseViewHolder> implements LoadMoreModule {
    public EarningsAdapter(@Nullable List<EarningsListEntity> data) {
        super(R.layout.item_tab5_earnings, data);
        addChildClickViewIds(R.id.mLayOrderDetails);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, EarningsListEntity item) {
        holder.setText(R.id.mTvOrder_no, "订单编号：" + item.getOrder_no())
                .setText(R.id.mTvOrderAmount, "订单金额：JPY" + item.getTotal_amount_jpa() + "/CNY" + item.getTotal_amount());

        LinearLayout ll_JiangJin = holder.getView(R.id.ll_JiangJin);
        LinearLayout ll_XiaoShou = holder.getView(R.id.ll_XiaoShou);
        // An order_type of "1" shows ll_XiaoShou with three CNY amounts, tuandui, zidian and
        // guanli, and hides ll_JiangJin. Any other value, including null, since TextUtils.equals
        // accepts null, shows only the jiangjin amount.
        if (TextUtils.equals(item.getOrder_type(), "1")) {
            ll_JiangJin.setVisibility(View.GONE);
            ll_XiaoShou.setVisibility(View.VISIBLE);
            holder.setText(R.id.mTvTuanDui, "CNY" + item.getTuandui());
            holder.setText(R.id.mTvZiDian, "CNY" + item.getZidian());
            holder.setText(R.id.mTvGuanLi, "CNY" + item.getGuanli());
        } else {
            ll_JiangJin.setVisibility(View.VISIBLE);
            holder.setText(R.id.mTvJiangJin, "CNY" + item.getJiangjin());
            ll_XiaoShou.setVisibility(View.GONE);
        }
    }
}
