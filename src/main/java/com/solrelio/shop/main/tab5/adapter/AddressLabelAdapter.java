/*
 * Renders category entries as selectable address label chips and reports taps on a chip through
 * the child-click listener. The selected state sets both the chip's background and its text color.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AddressLabelAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public AddressLabelAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab5_address_label, data);
        // 添加点击事件
        addChildClickViewIds(R.id.mTvLabel);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CategoryEntity item) {
        // A selected chip gets confirm_button_bg with white text. An unselected chip gets
        // button_line2_bg with #666666 grey text.
        holder.setText(R.id.mTvLabel, item.getLabel_name())
                .setBackgroundResource(R.id.mTvLabel, item.isSelect() ? R.drawable.confirm_button_bg : R.drawable.button_line2_bg)
                .setTextColor(R.id.mTvLabel, Color.parseColor(item.isSelect() ? "#ffffff" : "#666666"));
    }
}
