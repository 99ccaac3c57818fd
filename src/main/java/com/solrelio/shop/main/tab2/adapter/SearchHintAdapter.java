/*
 * Lists search suggestions by goods name, one text row each. Taps on that text reach the host's
 * child-click listener with the row position.
 */
package com.solrelio.shop.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.SearchEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchHintAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {

    public SearchHintAdapter(List<SearchEntity> data) {
        super(R.layout.item_tab2_search_hint, data);
        // The text view is the only registered click target.
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchEntity item) {
        helper.setText(R.id.mTvText, item.getGoods_name());
    }
}
