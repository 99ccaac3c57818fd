/*
 * Binds the top category tabs of the group-buying screen: a selected tab gets the highlight text
 * color, bold text and a visible underline view, while the others get gray normal text. Taps on
 * the tab layout are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class GroupBookingTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public GroupBookingTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_group_booking_tab, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        // The same text view is fetched on the next lines for styling; setText here only fills in
        // the category name.
        holder.setText(R.id.mTvText, item.getCategory_name());

        TextView mTvText = holder.getView(R.id.mTvText);
        View mView = holder.getView(R.id.mView);

        if (item.isSelect()) {
            mTvText.setTextColor(getContext().getResources().getColor(R.color.text_bg));
            mView.setVisibility(View.VISIBLE);
            // 设置加粗效果
            mTvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            mTvText.setTextColor(getContext().getResources().getColor(R.color.c_74));
            // INVISIBLE rather than GONE keeps the underline's space, so tab text does not shift
            // when the selection moves.
            mView.setVisibility(View.INVISIBLE);
            // 设置为正常效果
            mTvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
