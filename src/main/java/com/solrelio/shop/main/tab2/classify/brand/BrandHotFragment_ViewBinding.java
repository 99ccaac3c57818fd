/*
 * Binds BrandHotFragment's refresh layout and list to views under the given root, and unbind nulls
 * both fields. Unlike BrandFragment's binding, it never touches the index list.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class BrandHotFragment_ViewBinding implements Unbinder {
    private BrandHotFragment target;

    public BrandHotFragment_ViewBinding(BrandHotFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BrandHotFragment target = this.target;
        // A second unbind throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}
