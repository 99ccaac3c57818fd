/*
 * Binds the secondary category chips on the group-buying screen, styling each chip from its own
 * isSelect flag; taps on the text are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class GroupBookingTab2Adapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public GroupBookingTab2Adapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_group_booking_tab2, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        TextView mTvText = holder.getView(R.id.mTvText);

        mTvText.setText(item.getCategory_name());

        // A selected chip drops to a transparent background with white text; an unselected one
        // uses the reset-button drawable with gray text. The highlight is read only from isSelect,
        // so changing it means updating the flags and rebinding.
        mTvText.setBackgroundResource(item.isSelect() ? R.color.translucent_00_color : R.drawable.reset_button_bg);
        mTvText.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_666));
    }
}
