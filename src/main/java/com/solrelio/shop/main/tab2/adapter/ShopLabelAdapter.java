/*
 * Draws shop item labels as colored outline tags on a white rounded background. The text and
 * border colors come from each label, and dip2px converts the dp sizes for the device density.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ShopEntity;

import java.util.List;

public class ShopLabelAdapter extends BaseQuickAdapter<ShopEntity.LabelBean, BaseViewHolder> {
    public ShopLabelAdapter(@Nullable List<ShopEntity.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEntity.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // The label's color string must parse with Color.parseColor, such as #RRGGBB, or binding
        // throws.
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate keeps this tag's stroke and fill from leaking into other tags that share the
        // background resource. The background must be a GradientDrawable for the cast to succeed.
        GradientDrawable gradientDrawable = (GradientDrawable) mTvText.getBackground().mutate();
        gradientDrawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(dip2px(getContext(), 4));
    }

    /**
     * dp转换为px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The result is rounded to the nearest pixel. At density 3.0, 4 dp gives (int) 12.5 = 12
        // px.
        return (int) (dpValue * scale + 0.5f);
    }
}
