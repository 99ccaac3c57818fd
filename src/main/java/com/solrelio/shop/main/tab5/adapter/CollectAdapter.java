/*
 * Binds favorited goods into item_tab5_collect rows. Each row shows a cover and brand image, the
 * name and brand, shop and VIP prices, struck-through market prices, a horizontal strip of labels
 * and a select icon. Taps on mLayout go to the host's child-click listener. This adapter only
 * reads the del and select flags and never writes them.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CollectEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectEntity, BaseViewHolder> {
    public CollectAdapter(@Nullable List<CollectEntity> data) {
        super(R.layout.item_tab5_collect, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CollectEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The cover is center-cropped and then rounded by 10 pixels at a 300 by 300 pixel target.
        // The later transform call overrides the single rounded-corner transform it was created
        // with.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        requestOptions.override(300, 300);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(requestOptions)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        // The brand logo is loaded as it is, without a placeholder or error image.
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

        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags. Repeating it on a
        // recycled view has no further effect.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(mTvJapOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The JPY old price is hidden when market_price is empty or exactly "0". The CNY old price
        // follows the same rule using market_price_rmb.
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
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // A new CollectLabelAdapter with a horizontal LinearLayoutManager is attached on every
        // bind and filled from this item's labels. Because of this, labels from the row previously
        // shown in this view do not remain.
        CollectLabelAdapter adapter = new CollectLabelAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setList(item.getLabel());

        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        // The select icon appears only when del is true, and its image depends on select.
        mIvSelect.setVisibility(item.isDel() ? View.VISIBLE : View.GONE);
        mIvSelect.setImageResource(item.isSelect() ? R.mipmap.icon_address_select : R.mipmap.icon_un_select);

        // Users for whom App.Is_Vip is false do not see the VIP price block.
        holder.setGone(R.id.mLayVip, !App.Is_Vip());

    }
}
