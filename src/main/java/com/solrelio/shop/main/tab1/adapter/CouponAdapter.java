/*
 * Paged coupon list whose rows show the inflated coupon layout unchanged; convert writes nothing
 * from the string item, and LoadMoreModule enables the adapter's load-more paging.
 */
package com.solrelio.shop.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public CouponAdapter(List<String> data) {
        super(R.layout.item_tab1_coupon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
    }
}
