/*
 * Binds one product row inside an order: cover image, name, attributes, quantity and two prices.
 * It then switches between the priced layout and a gift label by goods_type. Taps on mLayout go to
 * the child-click listener that OrderAdapter attaches to open the order detail page.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.OrderEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 订单商品适配器
 */
public class OrderSubAdapter extends BaseQuickAdapter<OrderEntity.GoodsListBean, BaseViewHolder> {

    public OrderSubAdapter(List<OrderEntity.GoodsListBean> data) {
        super(R.layout.item_tab5_order_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The cover is requested at 300×300 with a centre crop and 10 px rounded corners. The
        // default list drawable shows while it loads and if the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(item.getOriginal_img())
                .apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setText(R.id.mTvNum, "x" + item.getNum())
                .setText(R.id.mTvShop_price, item.getJpy_goods_price())
                .setText(R.id.mTvShop_price_rmb, item.getGoods_price());
        TextView mTvAttributesValue = helper.getView(R.id.mTvAttributes_value);
        TextView mTvGive = helper.getView(R.id.mTvGive);
        LinearLayout mLayPrice = helper.getView(R.id.mLayPrice);
        //购买金额 赠送产品 goods_type=1 购买金额
        if (TextUtils.equals(item.getGoods_type(),"1")){
            mTvAttributesValue.setVisibility(View.VISIBLE);
            mLayPrice.setVisibility(View.VISIBLE);
            mTvGive.setVisibility(View.GONE);
        }else {
            mTvAttributesValue.setVisibility(View.INVISIBLE);
            mLayPrice.setVisibility(View.GONE);
            mTvGive.setVisibility(View.VISIBLE);
        }
    }
}
