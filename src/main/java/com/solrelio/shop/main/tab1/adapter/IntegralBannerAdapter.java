/*
 * Shows the image and attribute choices of a points-shop item as a strip of thumbnails. Each
 * thumbnail's background marks whether its bean is selected. The owner toggles isSelect on the
 * beans and refreshes the adapter, and receives taps through the registered mLayout child click.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class IntegralBannerAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.GoodsImgArrAttrIosBean, BaseViewHolder> {


    public IntegralBannerAdapter(@Nullable List<IntegralShopDetailsEntity.GoodsImgArrAttrIosBean> data) {
        super(R.layout.item_tab2_shop_details_banner, data);
        //添加多个子控件的点击监测
        addChildClickViewIds(R.id.mLayout);
    }

    /**
     * Called for each visible thumbnail whenever it is bound or rebound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.GoodsImgArrAttrIosBean item) {
        LinearLayout mLayout = helper.getView(R.id.mLayout);
        // A selected bean gets the banner_bg drawable; every other bean gets the translucent
        // colour. Both branches always run, so a recycled row never keeps a stale highlight.
        mLayout.setBackgroundResource(item.isSelect() ? R.drawable.banner_bg : R.color.translucent_00_color);

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // If the picture URL fails to load, the service icon is shown in its place.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_shop_details_service)
                .error(R.mipmap.icon_shop_details_service)
                .into(mIvCover);

        // TextUtils.isEmpty is true for both null and "", so the name label is hidden when either
        // is present and shown again when a rebound bean has a name.
        helper.setText(R.id.mTvAttributes_name, item.getAttribute_name())
                .setGone(R.id.mTvAttributes_name, TextUtils.isEmpty(item.getAttribute_name()));

    }
}
