/*
 * Binds product entities to rows of a non-paged list: cover, brand image, names, shop and VIP
 * prices, struck-through market prices in two currencies, and a horizontal label strip. There is
 * no load-more module and no selection icon. Only taps on the mIvAddCar view are routed to the
 * owner's item child click listener. Each bind depends only on the item and the global VIP check.
 */
package com.solrelio.shop.main.tab3.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.main.tab2.adapter.AddShopLabelAdapter;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class LiveAudiShopAdapter extends BaseQuickAdapter<AddShopEntity, BaseViewHolder> {

    public LiveAudiShopAdapter(List<AddShopEntity> data) {
        super(R.layout.item_tab3_live_audi_shop, data);
        // This registration is what lets the owner's child click listener receive taps on that
        // image.
        addChildClickViewIds(R.id.mIvAddCar);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddShopEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // The cover is decoded at 300 by 300 pixels, center-cropped, then given 10-pixel rounded
        // corners. The default list image shows while loading and on failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        options.override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);


        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into((ImageView) holder.getView(R.id.mIvBrand_img));

        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb());


        TextView mTvOldPrice = holder.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = holder.getView(R.id.mTvJapOldPrice);
        // The strike-through bit is added with OR on every bind and never removed, so repeating it
        // on a reused row changes nothing.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A null, empty or exactly "0" value hides the JPY line; any other text, such as "1200",
        // shows as "JPY1200". Visibility is set in both branches so a reused row cannot inherit
        // it.
        if (TextUtils.isEmpty(item.getMarket_price()) || TextUtils.equals("0", item.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.GONE);
        } else {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + item.getMarket_price());
        }

        // The CNY line follows the same rule but uses the separate market_price_rmb value, so
        // either line can appear without the other.
        if (TextUtils.isEmpty(item.getMarket_price_rmb()) || TextUtils.equals("0", item.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + item.getMarket_price_rmb());
        }


        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // The label strip gets a new adapter and horizontal layout manager on each bind, so labels
        // from an earlier item never remain.
        AddShopLabelAdapter addShopLabelAdapter = new AddShopLabelAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(addShopLabelAdapter);
        addShopLabelAdapter.setList(item.getLabel());


        // Users whose VIP check is false do not see the VIP price block.
        holder.setGone(R.id.mLayVip, !App.Is_Vip());

    }

}
