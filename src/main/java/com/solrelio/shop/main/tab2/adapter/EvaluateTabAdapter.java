/*
 * Binds the review filter tabs, each showing a label name with its count, such as "Images(8)", and
 * reports taps on the text as child clicks.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.EvaluateClassifyEntity;

import java.util.List;

/**
 * 评论TAB
 */
public class EvaluateTabAdapter extends BaseQuickAdapter<EvaluateClassifyEntity, BaseViewHolder> {
    public EvaluateTabAdapter(List<EvaluateClassifyEntity> data) {
        super(R.layout.item_tab2_evaluate_tab, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EvaluateClassifyEntity cartEntity) {
        TextView text = baseViewHolder.getView(R.id.mTvText);
        text.setText(cartEntity.getLabel_name() + "(" + cartEntity.getCount() + ")");
        // A selected tab gets a translucent background with white text, an unselected one the
        // reset-button background with the c_666 text colour; the caller changes isSelect and
        // refreshes to switch tabs.
        text.setBackgroundResource(cartEntity.isSelect() ? R.color.translucent_00_color : R.drawable.reset_button_bg);
        text.setTextColor(cartEntity.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_666));
    }
}
