/*
 * Binds each card of the product list with load-more support. A card shows the cover, brand logo,
 * a new-product badge, name, brand, shop and VIP prices with their rmb values, struck-through
 * market prices, a review summary, labels and keywords. The VIP price block shows only when
 * App.Is_Vip() is true. Optional views are set both shown and hidden because holders are reused
 * across products.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

/**
 * 商品列表
 */
public class StoreAdapter extends BaseQuickAdapter<ShopEntity, BaseViewHolder> implements LoadMoreModule {
    public StoreAdapter(List<ShopEntity> data) {
        super(R.layout.item_tab2_store, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopEntity item) {

        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // These options are built here but applied to the cover load at the end; override fixes
        // the loaded size at 300 by 300 px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40)).override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));

        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into((ImageView) holder.getView(R.id.mIvBrand_img));

        // The badge is hidden when is_newest is "2" and shown for any other value.
        holder.setGone(R.id.mIvNew, item.getIs_newest().equals("2"));

        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb())
                .setText(R.id.mTvVip_price, item.getVip_price())
                .setText(R.id.mTvVip_price_rmb, item.getVip_price_rmb());


        TextView mTvOldPrice = holder.getView(R.id.mTvOldPrice);
        TextView mTvJapOldPrice = holder.getView(R.id.mTvJapOldPrice);
        // Strike-through is added to the paints' other flags, which stay.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // A market price that is empty or exactly "0" hides its line. Otherwise the line is shown
        // with a currency prefix, so "1500" becomes "JPY1500".
        if (TextUtils.isEmpty(item.getMarket_price()) || TextUtils.equals("0", item.getMarket_price())) {
            mTvJapOldPrice.setVisibility(View.GONE);
        } else {
            mTvJapOldPrice.setVisibility(View.VISIBLE);
            mTvJapOldPrice.setText("JPY" + item.getMarket_price());
        }
        if (TextUtils.isEmpty(item.getMarket_price_rmb()) || TextUtils.equals("0", item.getMarket_price_rmb())) {
            mTvOldPrice.setVisibility(View.GONE);
        } else {
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setText("CNY" + item.getMarket_price_rmb());
        }
        // When good_comment_count is "0", only the review count shows, as in "12条评价". Otherwise
        // counts of 12 and 95 give "12条评价  95%觉得好用".
        if (TextUtils.equals("0", item.getGood_comment_count())) {
            holder.setText(R.id.mTvCount, item.getComment_count() + "条评价");
        } else {
            holder.setText(R.id.mTvCount, item.getComment_count() + "条评价  " + item.getGood_comment_count() + "%觉得好用");
        }

        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);

        // A new label adapter is built on every bind and gets this product's full label list, with
        // no three-label cap as in the similar-products cards.
        ShopLabelAdapter mLabelAdapter = new ShopLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLabelAdapter);

        mLabelAdapter.setList(item.getLabel());

        // Passing !App.Is_Vip() to setGone hides the VIP price layout for non-VIP users.
        holder.setGone(R.id.mLayVip, !App.Is_Vip());

        ViewGroup.LayoutParams mIvCoverLayoutParams = mIvCover.getLayoutParams();
        // Half the screen width less 30 px, for example 1080 / 2 - 30 = 510 px; the height matches
        // the width for a square cover.
        mIvCoverLayoutParams.width = (ScreenUtils.getScreenWidth() / 2) - 30;
        mIvCoverLayoutParams.height = mIvCoverLayoutParams.width;
        mIvCover.setLayoutParams(mIvCoverLayoutParams);
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        holder.setText(R.id.mTvKet_words, item.getKet_words());
    }
}
