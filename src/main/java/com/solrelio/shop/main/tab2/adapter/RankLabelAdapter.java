/*
 * Draws the small tags under a ranked product, each with its title, a 0.5 dp border in the tag's
 * own colour, a white fill and 4 dp corners.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;

import java.util.List;

public class RankLabelAdapter extends BaseQuickAdapter<ClassifyRankEntity.CateListBean.GoodsListBean.LabelArrBean, BaseViewHolder> {

    public RankLabelAdapter(List<ClassifyRankEntity.CateListBean.GoodsListBean.LabelArrBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyRankEntity.CateListBean.GoodsListBean.LabelArrBean data) {
        TextView mTvText = holder.getView(R.id.mTvText);
        mTvText.setText(data.getTitle());
        // getColor must return a string Color.parseColor accepts, such as "#RRGGBB", or parsing
        // throws.
        mTvText.setTextColor(Color.parseColor(data.getColor()));
        // mutate gives this view its own copy of the shape so recolouring does not change other
        // views sharing the drawable; the background must be a GradientDrawable or the cast fails.
        GradientDrawable gd = (GradientDrawable) mTvText.getBackground().mutate();
        gd.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(data.getColor()));
        gd.setColor(getContext().getResources().getColor(R.color.white));
        gd.setCornerRadius(dip2px(getContext(), 4));

    }
    /**
     * Rounds to the nearest pixel: at density 3, 0.5 dp gives 2 and 4 dp gives 12.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
