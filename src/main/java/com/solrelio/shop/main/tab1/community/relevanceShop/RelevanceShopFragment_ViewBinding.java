/*
 * Looks up the fragment's list and refresh layout by id in the given root and clears them on
 * unbind. Both lookups are required, so a layout lacking either id fails at construction. Calling
 * unbind twice throws IllegalStateException because the target is nulled the first time.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class RelevanceShopFragment_ViewBinding implements Unbinder {
    private RelevanceShopFragment target;

    public RelevanceShopFragment_ViewBinding(RelevanceShopFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RelevanceShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
