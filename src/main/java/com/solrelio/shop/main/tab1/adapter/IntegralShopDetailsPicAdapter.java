/*
 * Lays out a points-shop item's detail pictures one per row. Each view is sized from the picture's
 * stated width and height before the image is loaded, so the row has its final size straight away.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import java.util.List;

public class IntegralShopDetailsPicAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.DetailsPicArrBean, BaseViewHolder> {

    public IntegralShopDetailsPicAdapter(@Nullable List<IntegralShopDetailsEntity.DetailsPicArrBean> data) {
        super(R.layout.item_tab2_shop_details_pic, data);
    }

    /**
     * Called for each visible picture row when it is bound or rebound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.DetailsPicArrBean item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);

        ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
        // The width is the screen width minus 12 px. The height keeps the stated aspect ratio in
        // integer arithmetic: on a 1080 px screen, a 750×1000 picture gets a width of 1068 and a
        // height of 1068*1000/750 = 1424.
        layoutParams.width = ScreenUtils.getScreenWidth() - 12;
        layoutParams.height = layoutParams.width * item.getHeight() / item.getWidth();
        mIvPic.setLayoutParams(layoutParams);

        GlideApp.with(getContext())
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvPic);


    }
}
