/*
 * Shows a points-shop item's specification rows, with each GoodsAttributeListBean bound as a title
 * on one side and its contents on the other.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;

import java.util.List;

public class IntegralShopDetailsAttributeAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.GoodsAttributeListBean, BaseViewHolder> {


    public IntegralShopDetailsAttributeAdapter(@Nullable List<IntegralShopDetailsEntity.GoodsAttributeListBean> data) {
        super(R.layout.item_tab2_shop_details_attribute, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.GoodsAttributeListBean item) {
        helper.setText(R.id.mTvTitle,item.getTitle())
                .setText(R.id.mTvContents,item.getContents());
    }
}
