/*
 * Renders category tabs with their counts and reports taps on the tab text through the child-click
 * listener.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectTab2Adapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CollectTab2Adapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab1_group_booking_tab2, data);
        // 添加点击事件
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CategoryEntity item) {
        TextView mTvText = holder.getView(R.id.mTvText);

        // For example, a category named "Bags" with a count of 5 shows as "Bags(5)".
        mTvText.setText(item.getCategory_name() + "(" + item.getCount() + ")");
        // A selected tab gets the translucent_00_color background with white text. An unselected
        // tab gets reset_button_bg with c_666 text.
        mTvText.setBackgroundResource(item.isSelect() ? R.color.translucent_00_color : R.drawable.reset_button_bg);
        mTvText.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_666));
    }
}
