/*
 * Draws one group-buying label as outlined text, using the label's color for text and a 0.5 dp
 * border on a white, 4 dp-rounded background. Unlike the community label adapter, it skips all
 * styling when the color is empty.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.GroupBookingEntity;

import java.util.List;

public class GroupBookingLabelAdapter extends BaseQuickAdapter<GroupBookingEntity.LabelBean, BaseViewHolder> {

    public GroupBookingLabelAdapter(List<GroupBookingEntity.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupBookingEntity.LabelBean item) {
        TextView mTvText = holder.getView(R.id.mTvText);

        mTvText.setText(item.getTitle());

        // An empty or null color skips parsing, so the text keeps whatever color and background
        // the view already has; a non-empty value must still be a valid color string or parseColor
        // throws.
        if (!TextUtils.isEmpty(item.getColor())) {
            mTvText.setTextColor(Color.parseColor(item.getColor()));
            // Needs a GradientDrawable background; mutate() keeps the change from reaching other
            // views that use the same drawable.
            GradientDrawable mDrawable = (GradientDrawable) mTvText.getBackground().mutate();
            mDrawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));  // 设置边框颜色
            mDrawable.setColor(getContext().getResources().getColor(R.color.white));  // 设置背景颜色
            mDrawable.setCornerRadius(dip2px(getContext(), 4));  // 设置圆角弧度
        }
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 0.5 dp → 1.5 → 1 px, 4 dp → 8.5 → 8 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
