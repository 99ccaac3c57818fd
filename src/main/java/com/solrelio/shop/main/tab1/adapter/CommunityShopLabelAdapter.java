/*
 * Draws one goods label as outlined text: the label's color string sets both the text color and a
 * 0.5 dp border on a white, 4 dp-rounded background. The dip2px helper turns those dp sizes into
 * pixels for the current screen density.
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
import com.solrelio.shop.entity.CommunityDetailsEntity;

import java.util.List;

public class CommunityShopLabelAdapter extends BaseQuickAdapter<CommunityDetailsEntity.GoodsBean.LabelBean, BaseViewHolder> {

    public CommunityShopLabelAdapter(List<CommunityDetailsEntity.GoodsBean.LabelBean> data) {
        super(R.layout.item_tab2_shop_label, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommunityDetailsEntity.GoodsBean.LabelBean item) {
        TextView mTvText = holder.getView(R.id.mTvText);

        mTvText.setText(item.getTitle());

        // Color.parseColor needs a string such as "#RRGGBB"; an empty or malformed value throws,
        // so every label must carry a color.
        mTvText.setTextColor(Color.parseColor(item.getColor()));

        // The cast requires the layout's background to be a GradientDrawable; mutate() gives this
        // view its own copy, so recoloring one label does not tint others sharing the same
        // drawable.
        GradientDrawable mDrawable = (GradientDrawable) mTvText.getBackground().mutate();
        mDrawable.setStroke(dip2px(getContext(), 0.5f), Color.parseColor(item.getColor()));  // 设置边框颜色
        mDrawable.setColor(getContext().getResources().getColor(R.color.white));  // 设置背景颜色
        mDrawable.setCornerRadius(dip2px(getContext(), 4));  // 设置圆角弧度
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 3.0, 0.5 dp gives
        // 2.0 → 2 px and 4 dp gives 12.5 → 12 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
