/*
 * Binds the brand letter index: each group's letter sits in a cell whose look follows the entity's
 * select flag, and taps on the letter are reported as child clicks on mTvText.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.BrandListEntity;

import java.util.List;

public class BrandIndexesAdapter extends BaseQuickAdapter<BrandListEntity, BaseViewHolder> {
    public BrandIndexesAdapter(List<BrandListEntity> data) {
        super(R.layout.item_tab2_brand_indexes, data);
        addChildClickViewIds(R.id.mTvText);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrandListEntity brandListEntity) {
        // A selected letter gets the circular shaded background and white text, an unselected one
        // a translucent colour background and grey #777777 text, so the caller must change
        // isSelect and refresh to move the highlight.
        baseViewHolder.setText(R.id.mTvText, brandListEntity.getBrand_letter())
                .setBackgroundResource(R.id.mTvText, brandListEntity.isSelect()
                        ? R.drawable.circle_shade_bg : R.color.translucent_00_color)
                .setTextColor(R.id.mTvText, brandListEntity.isSelect()
                        ? Color.parseColor("#ffffff") : Color.parseColor("#777777"));
    }
}
