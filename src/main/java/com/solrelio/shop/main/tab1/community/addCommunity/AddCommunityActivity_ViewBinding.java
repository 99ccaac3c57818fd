/*
 * Connects each @BindView field of AddCommunityActivity to its view by id when constructed, and
 * sets every one of those fields back to null on unbind.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class AddCommunityActivity_ViewBinding implements Unbinder {
  private AddCommunityActivity target;

  @UiThread
  public AddCommunityActivity_ViewBinding(AddCommunityActivity target) {
    // With no explicit root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommunityActivity_ViewBinding(AddCommunityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.mEtTitle, "field 'mEtTitle'", EditText.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.mTvSelect, "field 'mTvSelect'", TextView.class);
    // A plain View field, so no type cast is checked here.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    target.mTvShopNum = Utils.findRequiredViewAsType(source, R.id.mTvShopNum, "field 'mTvShopNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommunityActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContents = null;
    target.mTvTextNum = null;
    target.mTvSelect = null;
    target.mViewTranslucent = null;
    target.mTvShopNum = null;
    target.mRecyclerView = null;
  }
}
