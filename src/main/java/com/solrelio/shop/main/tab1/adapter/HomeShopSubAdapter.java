/*
 * Binds one goods card in a horizontal home row. The cover image is loaded center-cropped with
 * rounded corners at a fixed 300 by 300 pixel size, the brand, name and two price texts are filled
 * in, and a tap opens the goods detail screen with the goods id.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomePicEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class HomeShopSubAdapter extends BaseQuickAdapter<HomePicEntity.GoodsListBean, BaseViewHolder> {
    public HomeShopSubAdapter(List<HomePicEntity.GoodsListBean> data) {
        super(R.layout.item_tab1_home_shop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePicEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // override(300, 300) makes Glide decode the image at 300 by 300 px whatever the view's
        // size; the RoundedCorners radius is in pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        // CenterCrop is listed before the rounding, so the corners are cut from the already
        // cropped image.
        options.transform(new CenterCrop(), new RoundedCorners(10));
        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        // Both prices are shown exactly as the entity's strings; no formatting or currency prefix
        // is added here.
        helper.setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb());
        // A new listener is set on each bind, so a recycled card opens the goods it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                        .putExtra("id", item.getId()));
            }
        });
    }
}
