/*
 * Lists the product's image options as thumbnails with an optional attribute name and highlights
 * the selected one. Taps on each row's container reach the child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class ShopDetailsBannerAdapter extends BaseQuickAdapter<ShopDetailsEntity.GoodsImgArrAttrIosBean, BaseViewHolder> {
    public ShopDetailsBannerAdapter(@Nullable List<ShopDetailsEntity.GoodsImgArrAttrIosBean> data) {
        super(R.layout.item_tab2_shop_details_banner, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.GoodsImgArrAttrIosBean item) {
        LinearLayout mLayout = helper.getView(R.id.mLayout);
        // The background is the banner drawable for the selected item and a translucent color
        // otherwise. Because both branches set it, a recycled row never carries over an old
        // highlight.
        mLayout.setBackgroundResource(item.isSelect() ? R.drawable.banner_bg : R.color.translucent_00_color);
        // The service icon stands in while the picture loads or if it fails. The attribute-name
        // label below is hidden when the name is null or empty.
        GlideApp.with(getContext()).load(item.getPic_url()).placeholder(R.mipmap.icon_shop_details_service).error(R.mipmap.icon_shop_details_service).into((ImageView) helper.getView(R.id.mIvCover));
        /*属性名称*/
        helper.setText(R.id.mTvAttributes_name, item.getAttribute_name()).setGone(R.id.mTvAttributes_name, TextUtils.isEmpty(item.getAttribute_name()));
    }
}
