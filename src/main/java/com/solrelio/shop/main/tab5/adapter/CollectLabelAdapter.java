/*
 * Draws a goods' labels as small outlined tags, each tag colored by the color string in its label
 * data.
 */
package com.solrelio.shop.main.tab5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CollectEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectLabelAdapter extends BaseQuickAdapter<CollectEntity.LabelBean, BaseViewHolder> {
    public CollectLabelAdapter(@Nullable List<CollectEntity.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CollectEntity.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // getColor must be a string that Color.parseColor accepts, because the same value colors
        // both the text and the border.
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate() gives this view its own copy of the background, so changing its stroke, fill
        // and radius leaves other views that share the drawable untouched. The cast requires the
        // layout background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) mTvText.getBackground().mutate();
        drawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        drawable.setColor(getContext().getResources().getColor(R.color.white));
        drawable.setCornerRadius(dip2px(getContext(), 4));
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest. At a density of 3.0, 0.5 dp gives
     * 0.5*3+0.5 = 2.0, which is 2 px, and 4 dp gives 12.5, which truncates to 12 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
