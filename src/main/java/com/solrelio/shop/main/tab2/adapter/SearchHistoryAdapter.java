/*
 * Lists past search terms as plain strings, reusing the hot-search row layout. Taps on the row
 * root reach the host's child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_tab2_search_hot, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        // The layout is shared with SearchHotAdapter, so the hot icon is hidden outright for every
        // history entry.
        helper.setGone(R.id.mIvHot, true);
        helper.setText(R.id.mTvText, item);
    }
}
