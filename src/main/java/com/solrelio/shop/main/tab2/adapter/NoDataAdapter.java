/*
 * Inflates item_tab2_activity once per list entry and binds nothing, so the strings only decide
 * how many copies of the static layout are shown.
 */
package com.solrelio.shop.main.tab2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;

import java.util.List;

public class NoDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoDataAdapter(List<String> data) {
        super(R.layout.item_tab2_activity, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {

    }
}
