/*
 * Shows the titles of the product's activities as plain text tags, one per item, with no click
 * handling and no images.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

public class ShopDetailsLabelAdapter extends BaseQuickAdapter<ShopDetailsEntity.ActivityListBean, BaseViewHolder> {
    public ShopDetailsLabelAdapter(@Nullable List<ShopDetailsEntity.ActivityListBean> data) {
        // Uses its own label layout, not the shared item_tab2_shop_label used by the colored tag
        // adapters.
        super(R.layout.item_tab2_shop_details_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsEntity.ActivityListBean item) {
        helper
                .setText(R.id.mTvText, item.getTitle())
        ;
    }
}
