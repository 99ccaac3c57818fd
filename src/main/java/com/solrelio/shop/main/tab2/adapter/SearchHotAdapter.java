/*
 * Lists popular searches by their text, showing the hot icon only for entries whose frequency is
 * at least five. Taps on the row root reach the host's child-click listener.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SearchEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    public SearchHotAdapter(List<SearchEntity> data) {
        super(R.layout.item_tab2_search_hot, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchEntity item) {
        // Parses the frequency as an integer: "3" hides the icon and "5" shows it. A non-numeric
        // or null value throws.
        helper.setGone(R.id.mIvHot, Integer.parseInt(item.getFrequency()) < 5);
        helper.setText(R.id.mTvText, item.getContent());
    }
}
