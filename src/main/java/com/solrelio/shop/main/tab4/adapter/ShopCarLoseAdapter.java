/*
 * Binds ShopCarLoseEntity entries into the item_tab4_shop_car_lose row with cover, name,
 * attributes and two prices; nothing in the row depends on the item's state.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopCarLoseEntity;
import com.solrelio.shop.utils.GlideApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShopCarLoseAdapter extends BaseQuickAdapter<ShopCarLoseEntity, BaseViewHolder> {
    public ShopCarLoseAdapter(List<ShopCarLoseEntity> data) {
        super(R.layout.item_tab4_shop_car_lose, data);
        // Taps on the row, the find area and text, collect and delete go to the owner's
        // child-click listener, and this adapter handles none itself.
        addChildClickViewIds(R.id.mLayout, R.id.mLayFind, R.id.mTvFind, R.id.mTvCollect, R.id.mTvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShopCarLoseEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // Decode at 300 by 300, then the transform call sets center crop and 20 pixel rounded
        // corners, and the default list icon covers loading and failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(20));
        GlideApp.with(getContext()).load(item.getList_pic())
                .apply(options)
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvAttributes_value, item.getAttributes_value())
                .setText(R.id.mTvShop_price, item.getShop_price())
                .setText(R.id.mTvShop_price_rmb, item.getShop_price_rmb());

    }
}
