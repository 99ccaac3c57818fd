/*
 * Draws the small coloured tags under a similar-product card, each tag tinted with the colour
 * string carried by its LabelBean. convert sets the text and colour, then restyles the tag's shape
 * background using dip2px for sizes in pixels.
 */
package com.solrelio.shop.main.tab4.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SimilarityEntity;

import java.util.List;

public class SimilarityLabelAdapter extends BaseQuickAdapter<SimilarityEntity.DatalistBean.LabelBean, BaseViewHolder> {

    public SimilarityLabelAdapter(List<SimilarityEntity.DatalistBean.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityEntity.DatalistBean.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
        // such as an empty one.
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate() gives this tag its own copy of the background, so changing stroke and fill does
        // not alter other views sharing the same drawable; the cast needs the layout's background
        // to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) mTvText.getBackground().mutate();
        drawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        drawable.setColor(getContext().getResources().getColor(R.color.white));
        drawable.setCornerRadius(dip2px(getContext(), 4));
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 3.0, 0.5 dp gives 1.5 + 0.5
     * = 2.0, so 2 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
