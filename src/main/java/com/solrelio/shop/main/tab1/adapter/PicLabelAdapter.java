/*
 * Shows a list of plain strings as text labels, one per row.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;

import java.util.List;

public class PicLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PicLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic_label, data);
    }

    /**
     * Each string is set directly as the row's text.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText,item);
    }
}
