/*
 * Binds the goods of one activity level to rows that show only each product's list picture as a
 * rounded, center-cropped cover. Taps on a row's container are reported through the adapter's
 * child-click listener instead of the item-click listener.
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
import com.solrelio.shop.entity.ShopDetailsActivityEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ShopDetailsActivitySubShopAdapter extends BaseQuickAdapter<ShopDetailsActivityEntity.ActivityListBean.LevelListBean.GoodsListBean, BaseViewHolder> {
    public ShopDetailsActivitySubShopAdapter(@Nullable List<ShopDetailsActivityEntity.ActivityListBean.LevelListBean.GoodsListBean> data) {
        super(R.layout.item_tab2_shop_details_activity_sub_shop, data);
        // Registering this id makes BaseQuickAdapter send taps on the row container to its
        // OnItemChildClickListener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsActivityEntity.ActivityListBean.LevelListBean.GoodsListBean item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        // The picture is requested at a 300x300 pixel override. The transform call on the next
        // line sets a center crop followed by 10 px rounded corners on these same options.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        myOptions.transform(new CenterCrop(), new RoundedCorners(10));
        // The default list icon shows while the picture loads and also when it fails to load.
        GlideApp.with(getContext())
                .load(item.getList_pic())
                .apply(myOptions)
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(imageView);
    }
}
