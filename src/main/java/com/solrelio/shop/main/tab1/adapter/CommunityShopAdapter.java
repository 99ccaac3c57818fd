/*
 * Binds community goods rows: each row loads a rounded, center-cropped cover, fills in the name
 * and two price fields, and hosts its own horizontal list of labels drawn by
 * CommunityShopLabelAdapter. Taps on the row layout are reported as child clicks, so the host
 * screen handles them through its item-child click listener rather than the plain item click.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CommunityDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class CommunityShopAdapter extends BaseQuickAdapter<CommunityDetailsEntity.GoodsBean, BaseViewHolder> {

    public CommunityShopAdapter(List<CommunityDetailsEntity.GoodsBean> data) {
        super(R.layout.item_tab1_community_shop, data);
        // Registers the row container for child-click callbacks; the position passed to the
        // listener indexes the goods list.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommunityDetailsEntity.GoodsBean item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // Glide's RoundedCorners radius is in pixels, so the corners are 10 px whatever the screen
        // density, and the image is decoded at 300 by 300.
        RequestOptions override = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        // Center-crop runs before the rounding, so the picture first fills the square and then
        // gets its corners cut.
        override.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(override)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getRmb_shop_price());

        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        // A fresh label adapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous item's labels.
        CommunityShopLabelAdapter communityShopLabelAdapter = new CommunityShopLabelAdapter(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(communityShopLabelAdapter);
        communityShopLabelAdapter.setList(item.getLabel());
    }
}
