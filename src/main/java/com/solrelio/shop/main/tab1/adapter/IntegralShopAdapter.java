/*
 * Lists points-shop goods. Each row binds a rounded cover, a brand logo, a brand name, a title, a
 * points price and the number already exchanged. The LoadMoreModule support lets the owner append
 * further pages. Taps reach the owner through the mLayout child-click id.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

/**
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more module, so the owner can
 * append further pages of goods.
 */
public class IntegralShopAdapter extends BaseQuickAdapter<IntegralShopEntity, BaseViewHolder> implements LoadMoreModule {


    public IntegralShopAdapter(@Nullable List<IntegralShopEntity> data) {
        super(R.layout.item_tab1_integral_shop, data);

        //添加多个子控件的点击监测
        addChildClickViewIds(R.id.mLayout);
    }

    /**
     * Called for each visible goods row when it is bound or rebound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // CenterCrop runs first so the image fills the view, and the 5dp corners are then rounded
        // on the cropped result; in the other order the crop could cut the rounded corners away.
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dp2px(5.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);

        // The brand logo has no placeholder or error image, so it stays blank while loading and
        // when loading fails.
        ImageView mIvBrand_img = helper.getView(R.id.mIvBrand_img);
        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into(mIvBrand_img);

        // The exchange count is wrapped in the "已兑换…件" text; for example, 12 shows as "已兑换12件".
        helper.setText(R.id.mTvBrand_name,item.getBrand_name())
                .setText(R.id.mTvTitle, item.getGoods_name())
                .setText(R.id.mTvPrice, item.getShop_integral())
                .setText(R.id.mTvExchange,"已兑换"+item.getExchange()+"件");
    }
}
