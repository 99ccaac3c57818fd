/*
 * Connects AddShopFragment's list and refresh-layout fields to views found by id under the given
 * root, and nulls them again in unbind. The second unbind call throws.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class AddShopFragment_ViewBinding implements Unbinder {
    private AddShopFragment target;

    @UiThread
    public AddShopFragment_ViewBinding(AddShopFragment target, View source) {
        this.target = target;

        // Both views are required; a missing id or wrong class makes ButterKnife throw, and the
        // quoted field name goes into the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AddShopFragment target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
