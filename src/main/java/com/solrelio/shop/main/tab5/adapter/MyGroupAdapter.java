/*
 * Binds one group-buy order per row. convert first fills the order number, status text and colour,
 * totals and the product details from the item's order_detail. It then sets the countdown, the
 * result label and the action buttons from the status code. Last, it fills a horizontal strip of
 * member avatars through a new MyGroupHeadAdapter. Taps on mLayout, mTvDelete and mTvInvite are
 * handled by the hosting screen's child-click listener, and LoadMoreModule adds the library's
 * paging support.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.MyGroupEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.ParallaxRecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 我的拼团页面适配器
 */
public class MyGroupAdapter extends BaseQuickAdapter<MyGroupEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Child ids must be registered before binding so that BaseQuickAdapter routes taps on them to
     * the item-child-click listener.
     */
    public MyGroupAdapter(List<MyGroupEntity> data) {
        super(R.layout.item_tab5_my_group, data);
        addChildClickViewIds(R.id.mLayout, R.id.mTvDelete, R.id.mTvInvite);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MyGroupEntity item) {
        // getStatus_color() must be a string that Color.parseColor accepts, such as "#e93423", or
        // it throws IllegalArgumentException. Every getOrder_detail() call below expects the
        // detail object to be present.
        helper.setText(R.id.mTvOrder_no, "订单编号：" + item.getOrder_no())
                .setText(R.id.mTvStatus, item.getStatus_str())
                .setTextColor(R.id.mTvStatus, Color.parseColor(item.getStatus_color()))
                .setText(R.id.mTvCount, "共" + item.getOrder_detail().getNum() + "件商品")
                .setText(R.id.mTvShopPriceRmb, item.getOrder_detail().getTotal_price())
                .setText(R.id.mTvShopPrice, item.getOrder_detail().getTotal_price_ry());
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The cover is requested at 300×300 with a centre crop and 10 px rounded corners. The same
        // list drawable shows while it loads and if the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(item.getOrder_detail().getOriginal_img())
                .apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        helper.setText(R.id.mTvGoods_name, item.getOrder_detail().getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getOrder_detail().getAttributes_value())
                .setText(R.id.mTvNum, "x" + item.getOrder_detail().getNum())
                .setText(R.id.mTvShop_price, item.getOrder_detail().getGoods_price_ry())
                .setText(R.id.mTvShop_price_rmb, item.getOrder_detail().getGoods_price());

        LinearLayout mLayCount = helper.getView(R.id.mLayCount);
        TextView mTvCounts = helper.getView(R.id.mTvCounts);
        TextView mTvGroupStatus = helper.getView(R.id.mTvGroupStatus);
        TextView mTvDelete = helper.getView(R.id.mTvDelete);
        TextView mTvInvite = helper.getView(R.id.mTvInvite);
        // Each branch sets every action view, because row views are recycled and an untouched view
        // would keep the state of an order bound earlier. Status is compared as a string, so "01"
        // falls to default.
        switch (item.getStatus()) {
            case "1":
                mLayCount.setVisibility(View.VISIBLE);
                // Only status "1" shows the remaining-count block, filled from getResidue(),
                // together with the invite button.
                mTvCounts.setText(item.getResidue());
                mTvGroupStatus.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mTvInvite.setVisibility(View.VISIBLE);
                break;
            case "2"://拼团成功
                mLayCount.setVisibility(View.GONE);
                mTvGroupStatus.setVisibility(View.VISIBLE);
                mTvGroupStatus.setText("拼团成功");
                mTvGroupStatus.setTextColor(Color.parseColor("#00b1a7"));
                mTvDelete.setVisibility(View.GONE);
                mTvInvite.setVisibility(View.GONE);
                break;
            case "3"://拼团失败
                mLayCount.setVisibility(View.GONE);
                mTvGroupStatus.setVisibility(View.VISIBLE);
                mTvGroupStatus.setText("拼团失败");
                mTvGroupStatus.setTextColor(Color.parseColor("#e93423"));
                mTvDelete.setVisibility(View.VISIBLE);
                mTvInvite.setVisibility(View.GONE);
                break;
            // Any other status code hides all four views.
            default:
                mLayCount.setVisibility(View.GONE);
                mTvGroupStatus.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
                mTvInvite.setVisibility(View.GONE);
                break;
        }

        // A new head adapter and layout manager are attached on every bind, so the strip always
        // shows this row's getGroup_list() and never a recycled list.
        ParallaxRecyclerView mHeadRecyclerView = helper.getView(R.id.mHeadRecyclerView);
        MyGroupHeadAdapter headAdapter = new MyGroupHeadAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadRecyclerView.setLayoutManager(linearLayoutManager);
        mHeadRecyclerView.setAdapter(headAdapter);
        headAdapter.setList(item.getGroup_list());
    }

}
