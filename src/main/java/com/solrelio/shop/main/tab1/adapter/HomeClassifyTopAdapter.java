/*
 * Binds the top row of home category labels as plain text, with taps on the text reported as child
 * clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class HomeClassifyTopAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public HomeClassifyTopAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_home_classify_top, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        holder.setText(R.id.mTvText, item.getCategory_name());
    }
}
