/*
 * Lists orders with a live payment countdown. The constructor starts a one-second Timer whose
 * task, run on the UI thread, decrements getTime_remain() on each item still above 1. When an
 * item's countdown ends, the task switches it to status "99" and calls notifyItemChanged so that
 * convert runs again. convert writes the countdown into the pay button through setTime, nests an
 * OrderSubAdapter for the products, and then picks the bottom buttons by status.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.OrderEntity;
import com.solrelio.shop.web.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The hosting Activity, used by the timer to check whether the screen is finishing and to post
     * updates to the UI thread.
     */
    private Activity mContext;

    public OrderAdapter(List<OrderEntity> data, Activity context) {
        super(R.layout.item_tab5_order, data);
        mContext = context;
        //条目下的子控件点击事件
        addChildClickViewIds(R.id.mTvPay, R.id.mTvCancel, R.id.mLayLogistics, R.id.mLayBuy, R.id.mLayout);
        // The countdown starts as soon as the adapter is built. Each call to startTime adds
        // another Timer that ticks on its own.
        startTime();
    }

    public void startTime() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked on the Timer thread before each tick. Once the Activity is finishing or
                // destroyed, the timer is cancelled and nothing more is posted.
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getData().size(); i++) {
                            long timeRemain = getData().get(i).getTime_remain();
                            if (timeRemain > 1) {
                                long t = timeRemain - 1;
                                getData().get(i).setTime_remain(t);
                                // timeFlag controls the switch to cancelled. Example: with
                                // time_remain 3 and the flag false, tick one gives 2 and sets the
                                // flag; tick two gives 1 and, because the flag is set, marks the
                                // order "99", grey "#666666", "已取消". Items at 1 or below are
                                // skipped afterwards, so an order is cancelled once.
                                if (t <= 1 && getData().get(i).isTimeFlag()) {
                                    getData().get(i).setTimeFlag(false);
                                    getData().get(i).setStatus("99");
                                    getData().get(i).setStatus_color("#666666");
                                    getData().get(i).setStatus_str("已取消");
                                    notifyItemChanged(i);
                                } else {
                                    getData().get(i).setTimeFlag(true);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderEntity item) {
        // Runs before the status switch so the switch can override it. For example, status "3"
        // shows mTvPay again and relabels it "确认收货", even after setTime has hidden it.
        setTime(helper,item);
        helper.setText(R.id.mTvOrder_no, "订单编号：" + item.getOrder_no())
                .setText(R.id.mTvStatus, item.getStatus_str())
                .setTextColor(R.id.mTvStatus, TextUtils.isEmpty(item.getStatus_color()) ? Color.parseColor("#333333") : Color.parseColor(item.getStatus_color()))
                .setText(R.id.mTvCount, "共" + item.getGoods_num() + "件商品")
                .setText(R.id.mTvShopPriceRmb, item.getTotal_amount())
                .setText(R.id.mTvShopPrice, item.getJpy_total_price());

        OrderSubAdapter mOrderSubAdapter = new OrderSubAdapter(null);
        RecyclerView mOrderSubRecyclerView = helper.getView(R.id.rvShop);
        mOrderSubRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderSubRecyclerView.setAdapter(mOrderSubAdapter);
        mOrderSubAdapter.setList(item.getGoods_list());
        mOrderSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter baseQuickAdapter, @NotNull View view, int i) {
                if (view.getId() == R.id.mLayout) {
                    // item is the outer order, so tapping any product row opens that order's
                    // getDetail_url() in MyWebViewActivity under the "url" extra.
                    getContext().startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", item.getDetail_url()));
                }
            }
        });

        LinearLayout mLayBottom = helper.getView(R.id.mLayBottom);
        TextView mTvCancel = helper.getView(R.id.mTvCancel);
        LinearLayout mLayLogistics = helper.getView(R.id.mLayLogistics);
        LinearLayout mLayBuy = helper.getView(R.id.mLayBuy);
        TextView mTvPay = helper.getView(R.id.mTvPay);
        switch (item.getStatus()) {
            case "1":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mLayLogistics.setVisibility(View.GONE);
                mLayBuy.setVisibility(View.GONE);
                // The pay label was already written by setTime. It is shown only while more than 1
                // second remains.
                mTvPay.setVisibility(item.getTime_remain() > 1 ? View.VISIBLE : View.GONE);
                mTvCancel.setText("取消订单");
                break;
            case "2":
                // Status "2", like unknown codes, hides the whole bottom bar and leaves the
                // visibility of its children unchanged.
                mLayBottom.setVisibility(View.GONE);
                break;
            case "3":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mLayLogistics.setVisibility(View.VISIBLE);
                mLayBuy.setVisibility(View.GONE);
                mTvPay.setVisibility(View.VISIBLE);
                mTvPay.setText("确认收货");
                break;
            case "4":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mLayLogistics.setVisibility(View.VISIBLE);
                mLayBuy.setVisibility(View.GONE);
                mTvPay.setVisibility(View.VISIBLE);
                mTvPay.setText("评价商品");
                break;
            case "5":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mLayLogistics.setVisibility(View.VISIBLE);
                mLayBuy.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setText("删除订单");
                break;
            case "99":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mLayLogistics.setVisibility(View.GONE);
                mLayBuy.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setText("删除订单");
                break;
            default:
                mLayBottom.setVisibility(View.GONE);
                break;
        }

    }
    /**
     * Formats the pay label as total minutes and zero-padded seconds, or hides the button at 1 or
     * less. Example: 125 gives m 2 and ss 125 − 120 = 5, so "支付(2:05)". For 3725, h is 1, mmm 60,
     * mm 2 and ss 5, but the label prints m, so "支付(62:05)".
     */
    private void setTime(BaseViewHolder helper,OrderEntity orderEntity){
        TextView mTvPay = helper.getView(R.id.mTvPay);
        if (orderEntity.getTime_remain() > 1) {
            long timeRemain = orderEntity.getTime_remain();
            long day = timeRemain / (24 * 3600);
            long h = timeRemain / 3600;
            long h2 = day * 24;
            long m = timeRemain / 60;
            long m2 = h2 * 60;
            long mmm = (h - h2) * 60;
            long mm = m - m2 - mmm;
            long ss = timeRemain / 1 - (h2 * 3600) - (mmm * 60) - (mm * 60);
            if (ss < 10) {
                mTvPay.setText(String.format("支付%s%s", "(" + m + ":", "0" + ss + ")"));
            } else {
                mTvPay.setText(String.format("支付%s%s", "(" + m + ":", ss + ")"));
            }

        } else {
            mTvPay.setVisibility(View.GONE);
        }
    }
}
