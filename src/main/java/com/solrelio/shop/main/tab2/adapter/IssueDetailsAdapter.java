/*
 * Shows each question in a product-details list as a single row holding only its title; no child
 * click ids are registered, so only item-level listeners set by the caller see taps.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

public class IssueDetailsAdapter extends BaseQuickAdapter<ShopDetailsEntity.QusitionListBean, BaseViewHolder> {


    public IssueDetailsAdapter(List<ShopDetailsEntity.QusitionListBean> data) {
        super(R.layout.item_tab2_shop_details_issue, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopDetailsEntity.QusitionListBean data) {

        holder.setText(R.id.mTvTitle, data.getTitle());
    }
}
