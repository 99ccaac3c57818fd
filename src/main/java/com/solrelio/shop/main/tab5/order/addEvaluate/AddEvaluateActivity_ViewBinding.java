/*
 * Binds the add-evaluation screen's eight views into fields of AddEvaluateActivity so the activity
 * can use them after its layout is set, and releases them afterwards. The one-argument constructor
 * searches the activity window's decor view; the two-argument one searches any root view passed
 * in. Each lookup uses the required-view helpers, so a missing id or a view of another class stops
 * binding. unbind() nulls the same fields, which keeps views from being held after the screen is
 * gone, and it may run only once.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AddEvaluateActivity_ViewBinding implements Unbinder {
  private AddEvaluateActivity target;

  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvGoods_name = Utils.findRequiredViewAsType(source, R.id.mTvGoods_name, "field 'mTvGoods_name'", TextView.class);
    target.mTvAttributes_value = Utils.findRequiredViewAsType(source, R.id.mTvAttributes_value, "field 'mTvAttributes_value'", TextView.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddEvaluateActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRatingBar = null;
    target.mIvCover = null;
    target.mTvGoods_name = null;
    target.mTvAttributes_value = null;
    target.mEtContents = null;
    target.mRecyclerView = null;
  }
}
