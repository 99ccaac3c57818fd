/*
 * Shows a shop's evaluation labels, each as its name followed by its count in parentheses on a
 * white button background; no child clicks are registered here.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopDetailsEntity;

import java.util.List;

/**
 * 店铺评价标签
 */
public class CommentLabelAdapter extends BaseQuickAdapter<ShopDetailsEntity.EvaluateListsBean, BaseViewHolder> {
    public CommentLabelAdapter(List<ShopDetailsEntity.EvaluateListsBean> data) {
        super(R.layout.item_tab2_shop_details_label, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetailsEntity.EvaluateListsBean evaluateListsBean) {
        // A label "Fast" with count 12 reads "Fast(12)".
        baseViewHolder.setText(R.id.mTvText, evaluateListsBean.getLabel_name() + "(" + evaluateListsBean.getCount() + ")");
        baseViewHolder.setBackgroundResource(R.id.mTvText, R.drawable.button_white_bg2);
    }
}
