/*
 * Shows each shop label as text in the label's own color, over a white, rounded background
 * outlined in that same color.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.AddShopEntity;

import java.util.List;

public class AddShopLabelAdapter extends BaseQuickAdapter<AddShopEntity.LabelBean, BaseViewHolder> {

    public AddShopLabelAdapter(@Nullable List<AddShopEntity.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddShopEntity.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // label color must be a valid color string.
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate gives this view its own drawable state, so the stroke and color changes do not
        // spread to other views that share the background resource.
        GradientDrawable drawable = (GradientDrawable) mTvText.getBackground().mutate();
        drawable.setStroke(dip2px(getContext(),.5f), Color.parseColor(item.getColor()));// 设置边框宽度和颜色
        drawable.setColor(getContext().getResources().getColor(R.color.white));// 设置背景颜色
        drawable.setCornerRadius(dip2px(getContext(), 4f));// 设置圆角
    }

    /**
     * Rounds to the nearest pixel: 0.5 dp is 2 px at density 3 (1.5 + 0.5) and 1 px at density 2
     * (1.0 + 0.5 is truncated).
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }
}
