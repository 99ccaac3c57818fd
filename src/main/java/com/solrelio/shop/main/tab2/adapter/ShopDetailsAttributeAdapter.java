/*
 * Shows the product's attributes as rows of a title beside its contents, with no click handling
 * and no state beyond the list passed in.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

public class ShopDetailsAttributeAdapter extends BaseQuickAdapter<ShopDetailsEntity.GoodsAttributeListBean, BaseViewHolder> {
    public ShopDetailsAttributeAdapter(@Nullable List<ShopDetailsEntity.GoodsAttributeListBean> data) {
        super(R.layout.item_tab2_shop_details_attribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.GoodsAttributeListBean item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        helper
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvContents, item.getContents())
        ;
    }
}
