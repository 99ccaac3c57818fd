/*
 * Connects LiveAddShopFragment to its layout by looking up the recycler view and refresh layout by
 * id in the given source view and storing them in its fields. The constructor fails if either view
 * is missing or has the wrong type. unbind clears both fields and the stored target.
 */
package com.solrelio.shop.tcglobal.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;

public class LiveAddShopFragment_ViewBinding implements Unbinder {
  private LiveAddShopFragment target;

  @UiThread
  public LiveAddShopFragment_ViewBinding(LiveAddShopFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAddShopFragment target = this.target;
    // unbind may run only once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
