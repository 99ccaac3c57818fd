/*
 * Renders one name and price pair per row for the nested list inside each statistics group;
 * StatisticsAdapter creates it empty and fills it with setList.
 */
package com.solrelio.shop.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.StatisticsEntity;

import java.util.List;

public class StatisticsSubAdapter extends BaseQuickAdapter<StatisticsEntity.ListBean, BaseViewHolder> {
    public StatisticsSubAdapter(List<StatisticsEntity.ListBean> list) {
        super(R.layout.item_tab5_statistics_sub, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticsEntity.ListBean entity) {
        // Both values go straight to the text views, so the price shows exactly as the entity
        // formats it.
        holder.setText(R.id.mTvName,entity.getName())
                .setText(R.id.mTvPrice,entity.getPrice());
    }
}
