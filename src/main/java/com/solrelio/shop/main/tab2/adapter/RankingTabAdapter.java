/*
 * Draws category tabs where the selected entry shows text_bg text in bold with its mView indicator
 * visible, while the others use c_74 normal text; taps on mLayout reach the child click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.ClassifyRankEntity;

import java.util.List;

public class RankingTabAdapter extends BaseQuickAdapter<ClassifyRankEntity.CateListBean, BaseViewHolder> {

    public RankingTabAdapter(List<ClassifyRankEntity.CateListBean> data) {
        super(R.layout.item_tab5_group_booking_tab, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyRankEntity.CateListBean data) {
        holder.setText(R.id.mTvText,data.getCategory_name());
        TextView tv = holder.getView(R.id.mTvText);
        View view = holder.getView(R.id.mView);
        // All three properties are reset in both branches, since a recycled view may carry the
        // other state.
        if(data.isSelect()){
            tv.setTextColor(getContext().getResources().getColor(R.color.text_bg));
            view.setVisibility(View.VISIBLE);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗

        }else{
            tv.setTextColor(getContext().getResources().getColor(R.color.c_74));
            // INVISIBLE rather than GONE keeps the indicator's space, so tabs do not change size
            // when the selection moves.
            view.setVisibility(View.INVISIBLE);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

    }
}
