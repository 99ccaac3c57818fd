/*
 * Shows goods of the same brand as cards with a product picture, a brand logo, the brand and goods
 * names and two prices. Taps on the card container are reported as child clicks.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ShopDetailsBrandAdapter extends BaseQuickAdapter<ShopDetailsEntity.BrandGoodsListBean, BaseViewHolder> {
    public ShopDetailsBrandAdapter(@Nullable List<ShopDetailsEntity.BrandGoodsListBean> data) {
        super(R.layout.item_tab2_shop_details_brand, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.BrandGoodsListBean item) {
        /*商品图*/
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // Covers are requested at a 300x300 pixel override. The transform set on the next line
        // then center-crops them and gives them 10 px rounded corners.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        myOptions.transform(new CenterCrop(), new RoundedCorners(10));
        // The default list icon covers both the loading state and a failed load. The brand logo
        // below has no placeholder or error image.
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(myOptions)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        /*品牌Logo*/
        GlideApp.with(getContext())
                .load(item.getBrand_img())
                .into((ImageView) helper.getView(R.id.mIvBrand_img));
        // Both prices are shown as the bean's own strings, the shop price and the RMB price, with
        // no formatting here.
        helper
                .setText(R.id.mTvBrand_name, item.getBrand_name())
                .setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb());
    }
}
