/*
 * Binds statistics groups into a list. Each row shows a title and, below it, a vertical nested
 * list of that group's name and price entries drawn by StatisticsSubAdapter.
 */
package com.solrelio.shop.main.tab5.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.StatisticsEntity;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsEntity, BaseViewHolder> {

    public StatisticsAdapter(List<StatisticsEntity> list) {
        super(R.layout.item_tab5_statistics, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticsEntity entity) {
        holder.setText(R.id.mTvTitle,entity.getTitle());

        // Every bind makes a new inner adapter and layout manager, so a recycled row never keeps
        // the previous group's entries.
        StatisticsSubAdapter adapter=new StatisticsSubAdapter(null);
        RecyclerView recyclerView=holder.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setList(entity.getList());
    }
}
