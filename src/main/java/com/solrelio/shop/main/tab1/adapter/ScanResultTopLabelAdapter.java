/*
 * Draws the labels of a result's DatalistBean on the same label layout as ScanResultLabelAdapter.
 * Each title is shown in its color string, on a white rounded background with a half-dp border of
 * that color.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ScanResultEntity;

import java.util.List;

/**
 * 商品标签
 */
public class ScanResultTopLabelAdapter extends BaseQuickAdapter<ScanResultEntity.DatalistBean.LabelBean, BaseViewHolder> {

    public ScanResultTopLabelAdapter(List<ScanResultEntity.DatalistBean.LabelBean> list) {
        super(R.layout.item_tab2_shop_label, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResultEntity.DatalistBean.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // The drawable is mutated first so that only this view's background changes. The cast
        // needs a GradientDrawable background, and a color Color.parseColor cannot read throws.
        GradientDrawable myTextGrad = (GradientDrawable) mTvText.getBackground().mutate();
        myTextGrad.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        myTextGrad.setColor(getContext().getResources().getColor(R.color.white));
        myTextGrad.setCornerRadius(dip2px(getContext(), 4));
    }

    /**
     * dp times density plus 0.5, then truncated: 4 dp at density 2 gives 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
