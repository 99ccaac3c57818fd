/*
 * Builds the spec picker for a points-shop item. Each outer row is one attribute group, with its
 * title and a nested flow-wrapped IntegralSelectSecondAdapter over that group's sub-attributes.
 * Tapping a value keeps at most one value selected per group and then notifies the optional
 * OnItemListener with the group id, the value name and the new state.
 */
package com.solrelio.shop.main.tab1.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelio.shop.R;
import com.solrelio.shop.entity.IntegralShopDetailsEntity;
import com.solrelio.shop.widget.FlowLayoutManager;

import java.util.List;

public class IntegralSelectModelAdapter extends BaseQuickAdapter<IntegralShopDetailsEntity.AttributeListBean, BaseViewHolder> {
    /**
     * Read only when a click happens, so it can be set at any time before the user taps; while it
     * is null, selections still change but nobody is told.
     */
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    public IntegralSelectModelAdapter(@Nullable List<IntegralShopDetailsEntity.AttributeListBean> data) {
        super(R.layout.item_model, data);

    }

    /**
     * Each bind creates a new layout manager and a new inner adapter, so a recycled row shows only
     * the sub-attributes of the group it is now bound to.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralShopDetailsEntity.AttributeListBean item) {
        helper.setText(R.id.mTvTitle, item.getAttribute_name());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(getContext(), true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        mRecyclerView.setNestedScrollingEnabled(false);

        IntegralSelectSecondAdapter secondAdapter = new IntegralSelectSecondAdapter(item.getSub_attribute());
        mRecyclerView.setAdapter(secondAdapter);
        // The inner adapter registers mLayout as a child-click id, which makes this callback fire
        // for taps on a value.
        secondAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // The listener captures item, so the id it reports is the group of the row that
            // created this inner adapter.
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                List<IntegralShopDetailsEntity.AttributeListBean.SubAttributeBean> data = baseQuickAdapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // The new state is read before the loop clears every value. Example: with A
                    // selected, tapping A gives select=false and leaves nothing selected; tapping
                    // B gives select=true, clears A, and selects only B.
                    boolean select = !data.get(i).isSelect();
                    for (int k = 0; k < data.size(); k++) {
                        data.get(k).setSelect(false);
                    }
                    data.get(i).setSelect(select);//选中状态

                    if (onItemListener != null) {
                        onItemListener.onItemListener(item.getId(), data.get(i).getSub_attribute_name(), select);
                    }
                    // The whole inner list is redrawn because clearing the loop may have changed
                    // any row, not only the tapped one.
                    baseQuickAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called with the group's id, the tapped value's name and whether that value is now selected.
     */
    public interface OnItemListener {
        void onItemListener(String id, String name, boolean isSelect);
    }
}
