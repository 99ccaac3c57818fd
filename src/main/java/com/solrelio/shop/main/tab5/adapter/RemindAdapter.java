/*
 * Each reminder row builds a new RemindSubAdapter in a vertical list and fills it with two
 * strings, "0" and "1". Every outer row therefore shows two product entries.
 */
package com.solrelio.shop.main.tab5.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提醒页面适配器
 */
public class RemindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RemindAdapter(List<String> data) {
        super(R.layout.item_tab5_remind, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        RemindSubAdapter mRemindSubAdapter = new RemindSubAdapter(null);
        RecyclerView mRemindSubRecyclerView = helper.getView(R.id.mRecyclerView);
        mRemindSubRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRemindSubRecyclerView.setAdapter(mRemindSubAdapter);
        List<String> itemList = new ArrayList<>();
        // The count of two is fixed and does not depend on the outer item.
        for (int i = 0; i < 2; i++) {
            itemList.add("" + i);
        }
        mRemindSubAdapter.setList(itemList);
    }
}
