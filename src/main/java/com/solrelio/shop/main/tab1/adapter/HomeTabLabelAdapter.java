/*
 * Draws each product label as text in the label's own color. The text view's background shape gets
 * a matching half-dp outline, a white fill and 4 dp corners.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.HomeShopEntity;

import java.util.List;

public class HomeTabLabelAdapter extends BaseQuickAdapter<HomeShopEntity.LabelBean, BaseViewHolder> {

    public HomeTabLabelAdapter(List<HomeShopEntity.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeShopEntity.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // getColor must return a string that Color.parseColor accepts, such as "#FF5500"; any
        // other string throws IllegalArgumentException.
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate keeps the stroke and fill changes on this view's drawable, not on every view that
        // shares the same background resource. The background must be a GradientDrawable shape for
        // the cast to work.
        GradientDrawable drawable = (GradientDrawable) mTvText.getBackground().mutate();
        drawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        drawable.setColor(getContext().getResources().getColor(R.color.white));
        drawable.setCornerRadius(dip2px(getContext(), 4));

    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel: at density 3, 0.5 dp gives 2 px
     * and 4 dp gives 12 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
