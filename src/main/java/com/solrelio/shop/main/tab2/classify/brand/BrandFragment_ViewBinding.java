/*
 * Binds BrandFragment's refresh layout, main list and index list to views inside the fragment's
 * root view. unbind nulls those fields again. Neither call sets a click listener, so there is
 * nothing else to detach.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    public BrandFragment_ViewBinding(BrandFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rvIndexes = Utils.findRequiredViewAsType(source, R.id.rvIndexes, "field 'rvIndexes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BrandFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.rvIndexes = null;
    }
}
