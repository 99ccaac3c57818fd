/*
 * Binds one earnings record to each row of a paged list. Each row shows the order number and
 * amount labels, then either the sales panel or the reward panel, chosen by order_type.
 * Implementing LoadMoreModule lets the hosting screen use the library's load-more support. Clicks
 * on mLayOrderDetails reach the child-click listener with the row position.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EarningsListEntity;

import java.util.List;

public class EarningsDetailsAdapter extends BaseQuickAdapter<EarningsListEntity, BaseViewHolder> implements LoadMoreModule {

    public EarningsDetailsAdapter(List<EarningsListEntity> list) {
        super(R.layout.item_tab5_earnings,list);
        addChildClickViewIds(R.id.mLayOrderDetails);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EarningsListEntity item) {
        // Amounts are joined as received, so total_amount_jpa 1000 and total_amount 50 show as
        // JPY1000/CNY50 after the label.
        helper.setText(R.id.mTvOrder_no,"订单编号："+item.getOrder_no())
                .setText(R.id.mTvOrderAmount,"订单金额：JPY"+item.getTotal_amount_jpa()+"/CNY"+item.getTotal_amount());

        LinearLayout ll_JiangJin = helper.getView(R.id.ll_JiangJin);
        LinearLayout ll_XiaoShou = helper.getView(R.id.ll_XiaoShou);
        //订单类型:  1 销售奖励，其他为奖励金
        if (TextUtils.equals(item.getOrder_type(),"1")){
            // Both panels are set in each branch because rows are recycled, and a panel left
            // untouched would keep the state of another row.
            ll_JiangJin.setVisibility(View.GONE);
            ll_XiaoShou.setVisibility(View.VISIBLE);

            helper.setText(R.id.mTvTuanDui,"CNY"+item.getTuandui());
            helper.setText(R.id.mTvZiDian,"CNY"+item.getZidian());
            helper.setText(R.id.mTvGuanLi,"CNY"+item.getGuanli());
        }else {
            // This branch handles a null order_type and any value other than "1", because
            // TextUtils.equals returns false for them.
            ll_JiangJin.setVisibility(View.VISIBLE);

            helper.setText(R.id.mTvJiangJin,"CNY"+item.getJiangjin());

            ll_XiaoShou.setVisibility(View.GONE);
        }
    }
}
