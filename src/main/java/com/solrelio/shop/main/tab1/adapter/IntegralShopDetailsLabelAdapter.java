/*
 * Shows a points-shop item's label rows, each with a title and an icon loaded from the bean's
 * image URL.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.utils.GlideApp;

import java.util.List;

public class IntegralShopDetailsLabelAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.LabelArrBean, BaseViewHolder> {


    public IntegralShopDetailsLabelAdapter(@Nullable List<IntegralShopDetailsEntity.LabelArrBean> data) {
        super(R.layout.item_tab2_shop_details_label_vip, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.LabelArrBean item) {
        helper.setText(R.id.mTvTitle,item.getTitle());

        ImageView mIvLabel = helper.getView(R.id.mIvLabel);
        // No placeholder or error image is set, so the icon is blank until the image loads.
        GlideApp.with(getContext()).load(item.getImg()).into(mIvLabel);

    }
}
