/*
 * Binds MessageActivity's view fields. The constructor looks up each id under the given root view
 * and assigns it to the matching field, and unbind sets every one of those fields back to null.
 * The one-argument constructor searches the activity window's decor view, so it only works after
 * the content layout has been set. Each binding can be cleared once: a second unbind throws
 * because target is already null.
 */
package com.solrelio.shop.main.tab5.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvOrder_count = Utils.findRequiredViewAsType(source, R.id.mTvOrder_count, "field 'mTvOrder_count'", TextView.class);
    target.mTvSystem_count = Utils.findRequiredViewAsType(source, R.id.mTvSystem_count, "field 'mTvSystem_count'", TextView.class);
    target.mTvService_count = Utils.findRequiredViewAsType(source, R.id.mTvService_count, "field 'mTvService_count'", TextView.class);
    target.mTvLike_count = Utils.findRequiredViewAsType(source, R.id.mTvLike_count, "field 'mTvLike_count'", TextView.class);
    target.mTvReply_count = Utils.findRequiredViewAsType(source, R.id.mTvReply_count, "field 'mTvReply_count'", TextView.class);
    target.mTvNew_fans = Utils.findRequiredViewAsType(source, R.id.mTvNew_fans, "field 'mTvNew_fans'", TextView.class);
    target.mTvOrder_str = Utils.findRequiredViewAsType(source, R.id.mTvOrder_str, "field 'mTvOrder_str'", TextView.class);
    target.mTvSystem_str = Utils.findRequiredViewAsType(source, R.id.mTvSystem_str, "field 'mTvSystem_str'", TextView.class);
    target.mTvLike_str = Utils.findRequiredViewAsType(source, R.id.mTvLike_str, "field 'mTvLike_str'", TextView.class);
    target.mTvReply_str = Utils.findRequiredViewAsType(source, R.id.mTvReply_str, "field 'mTvReply_str'", TextView.class);
    target.mTvFans_str = Utils.findRequiredViewAsType(source, R.id.mTvFans_str, "field 'mTvFans_str'", TextView.class);
    target.mLayCommunity = Utils.findRequiredViewAsType(source, R.id.mLayCommunity, "field 'mLayCommunity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind throw
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are no longer
    // reachable through it after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvOrder_count = null;
    target.mTvSystem_count = null;
    target.mTvService_count = null;
    target.mTvLike_count = null;
    target.mTvReply_count = null;
    target.mTvNew_fans = null;
    target.mTvOrder_str = null;
    target.mTvSystem_str = null;
    target.mTvLike_str = null;
    target.mTvReply_str = null;
    target.mTvFans_str = null;
    target.mLayCommunity = null;
  }
}
