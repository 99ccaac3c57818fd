/*
 * Binds the list of categories. The selected category gets a white background, c39c0e0 text and a
 * visible indicator bar and icon, while the rest sit on c_FA with c_666 text.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

/**
 * 所有请求的分类集合
 */
public class SubClassifyRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SubClassifyRootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_classify_foot_layout, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView mTvName = holder.getView(R.id.mTvName);
        View mView = holder.getView(R.id.mView);
        ImageView mIvClassify = holder.getView(R.id.mIvClassify);
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.c39c0e0) : getContext().getResources().getColor(R.color.c_666));
        if (item.isSelect()) {
            holder.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.c_FA));
        }
        // INVISIBLE rather than GONE keeps the space of the bar and icon, so row content does not
        // shift when the selection moves.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        mIvClassify.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);

        holder.setText(R.id.mTvName, item.getCategory_name())
                .setText(R.id.mTvText, item.getHot_font());
        // The mTvText tag is hidden when the hot_font text is empty and shown otherwise.
        holder.setGone(R.id.mTvText, TextUtils.isEmpty(item.getHot_font()));

    }
}
