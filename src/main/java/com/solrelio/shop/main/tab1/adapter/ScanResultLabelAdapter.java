/*
 * Draws one product label: the title in the label's own color, on a white background with rounded
 * corners and a thin border in that same color. dip2px turns the dp sizes into pixels for the
 * current screen.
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
public class ScanResultLabelAdapter extends BaseQuickAdapter<ScanResultEntity.RecommendListBean.LabelBean, BaseViewHolder> {

    public ScanResultLabelAdapter(List<ScanResultEntity.RecommendListBean.LabelBean> list) {
        super(R.layout.item_tab2_shop_label, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResultEntity.RecommendListBean.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        mTvText.setTextColor(Color.parseColor(item.getColor()));
        // mutate() stops the stroke and fill changes from reaching other views that share this
        // background's state. The background must be a GradientDrawable, or the cast throws. The
        // color string must be one that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        GradientDrawable myTextGrad = (GradientDrawable) mTvText.getBackground().mutate();
        myTextGrad.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        myTextGrad.setColor(getContext().getResources().getColor(R.color.white));
        myTextGrad.setCornerRadius(dip2px(getContext(), 4));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 0.5 dp at density 3 gives 2,
     * and 4 dp at density 2.75 gives 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
