/*
 * Binds home-page category entries as a circular icon with the category name below; taps on the
 * row layout are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.widget.CircleImageView;

import java.util.List;

public class HomeClassifyAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public HomeClassifyAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_home_classify, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        // The default list image fills in while loading and stays if the load fails, so an entry
        // never shows an empty circle.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into((CircleImageView) holder.getView(R.id.mIvCover));
        holder.setText(R.id.mTvCategory_name, item.getCategory_name());
    }
}
