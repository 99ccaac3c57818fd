/*
 * Binds category entries to one text chip each. A selected chip is white text on a transparent
 * background, and an unselected one is grey text on the reset button background. Taps on the text
 * are reported as child clicks.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.CategoryEntity;

import java.util.List;

public class AddCommunityAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {


    public AddCommunityAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_add_community, data);
        // Registers mTvText so taps on it reach the listener set with setOnItemChildClickListener.
        addChildClickViewIds(R.id.mTvText);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView textView = helper.getView(R.id.mTvText);
        textView.setText(item.getCategory_name());
        // Styling depends only on the item's isSelect flag, so a changed flag shows only once the
        // row is bound again.
        textView.setBackgroundResource(item.isSelect() ? R.color.translucent_00_color : R.drawable.reset_button_bg);
        textView.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_666));
    }


}
