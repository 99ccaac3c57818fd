/*
 * Renders a product's labels as small outlined chips whose text and border both take the label's
 * own color string, on a white fill.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SimilarityShopEntity;

import java.util.List;

public class ShopSimilarityLabelAdapter extends BaseQuickAdapter<SimilarityShopEntity.ListBean.LabelBean, BaseViewHolder> {
    public ShopSimilarityLabelAdapter(List<SimilarityShopEntity.ListBean.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarityShopEntity.ListBean.LabelBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);
        mTvText.setText(item.getTitle());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
        // each label needs a parseable color.
        mTvText.setTextColor(Color.parseColor(item.getColor()));

        // mutate() gives this view its own drawable state, so changing the stroke and fill here
        // does not recolor other chips that share the background resource. The cast requires that
        // background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) mTvText.getBackground().mutate();
        drawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));
        drawable.setColor(getContext().getResources().getColor(R.color.white));
        drawable.setCornerRadius(dip2px(getContext(), 4f));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. At density
        // 3.0, 0.5 dp gives 1.5 + 0.5 = 2 px, and 4 dp gives 12.5, which truncates to 12.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
