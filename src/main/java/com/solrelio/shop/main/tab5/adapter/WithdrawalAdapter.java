/*
 * Renders withdrawal records in a paged list. Text for type, time, amount, fee and reason is
 * always set first. The status code then decides which of the status label, fee and reason views
 * are visible and which colour the amount and fee use. Implementing LoadMoreModule gives the base
 * adapter its load-more support.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.WithdrawalEntity;

import java.util.List;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {

    public WithdrawalAdapter(List<WithdrawalEntity.DatalistBean> list) {
        super(R.layout.item_tab5_withdrawal, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawalEntity.DatalistBean entity) {
        holder.setText(R.id.mTvType_str,entity.getType_str())
                .setText(R.id.mTvTime,entity.getCreate_time())
                .setText(R.id.mTvArrival_amount,entity.getArrival_amount())
                .setText(R.id.mTvPoundage_amount,"服务费："+entity.getPoundage_amount())
                .setText(R.id.mTvReason,entity.getReason());

        TextView mTvStatus_str=holder.getView(R.id.mTvStatus_str);
        TextView mTvPoundage_amount=holder.getView(R.id.mTvPoundage_amount);
        TextView mTvReason=holder.getView(R.id.mTvReason);

        // Codes 0, 1 and 2 each set the visibility of all three optional views, so a recycled row
        // does not keep another record's state. Codes 0 and 2 share one layout and differ only in
        // label, colour and whether the reason shows.
        switch (entity.getStatus()){
            case "0":
                mTvStatus_str.setVisibility(View.VISIBLE);
                mTvStatus_str.setText("提现中");
                mTvStatus_str.setTextColor(Color.parseColor("#e93423"));

                holder.setTextColor(R.id.mTvArrival_amount,Color.parseColor("#e93423"));

                // For type 3 the fee line is hidden under both code 0 and code 2; any other type
                // shows it in that code's status colour.
                if(entity.getType().equals("3")){
                    mTvPoundage_amount.setVisibility(View.GONE);
                }else{
                    mTvPoundage_amount.setVisibility(View.VISIBLE);
                    mTvPoundage_amount.setTextColor(Color.parseColor("#e93423"));
                }
                mTvReason.setVisibility(View.GONE);
                break;
            case "1":
                mTvStatus_str.setVisibility(View.GONE);

                // Code 1 shows only type, time and amount, with the amount in #333333.
                holder.setTextColor(R.id.mTvArrival_amount,Color.parseColor("#333333"));

                mTvPoundage_amount.setVisibility(View.GONE);
                mTvReason.setVisibility(View.GONE);
                break;
            case "2":
                mTvStatus_str.setVisibility(View.VISIBLE);
                mTvStatus_str.setText("提现失败");
                mTvStatus_str.setTextColor(Color.parseColor("#bd5def"));

                holder.setTextColor(R.id.mTvArrival_amount,Color.parseColor("#bd5def"));

                if(entity.getType().equals("3")){
                    mTvPoundage_amount.setVisibility(View.GONE);
                }else{
                    mTvPoundage_amount.setVisibility(View.VISIBLE);
                    mTvPoundage_amount.setTextColor(Color.parseColor("#bd5def"));
                }
                // Only code 2 shows the reason text.
                mTvReason.setVisibility(View.VISIBLE);
                break;
            default:
                mTvStatus_str.setVisibility(View.GONE);
                mTvPoundage_amount.setVisibility(View.GONE);
                mTvReason.setVisibility(View.GONE);
                break;
        }
    }
}
