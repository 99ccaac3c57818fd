/*
 * Draws category tabs as text chips. A selected chip gets a transparent background and white text,
 * an unselected one gets reset_button_bg and c_666 text; taps on mTvText reach the child click
 * listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;

import java.util.List;

public class RankingTab2Adapter extends BaseQuickAdapter<ClassifyRankEntity.CateListBean, BaseViewHolder> {
    public RankingTab2Adapter(List<ClassifyRankEntity.CateListBean> datas) {
        super(R.layout.item_tab1_group_booking_tab2, datas);
        addChildClickViewIds(R.id.mTvText);
    }
    @Override
    protected void convert(BaseViewHolder holder, ClassifyRankEntity.CateListBean data) {
        TextView mTvText = holder.getView(R.id.mTvText);
        mTvText.setText(data.getCategory_name());
        // Background and text colour are both set on every bind, so recycled views drop the
        // previous state.
        mTvText.setBackgroundResource(data.isSelect() ? R.color.translucent_00_color : R.drawable.reset_button_bg);
        mTvText.setTextColor(data.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_666));
    }
}
