/*
 * Butter Knife binding for TaskWebViewActivity: the constructor looks up five views by id under
 * the source view and assigns them to the activity's fields, and unbind sets those fields to null
 * so the activity stops holding its views after teardown.
 */
package com.solrelio.shop.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class TaskWebViewActivity_ViewBinding implements Unbinder {
    private TaskWebViewActivity target;

    public TaskWebViewActivity_ViewBinding(TaskWebViewActivity target) {
        // This constructor searches from the window's decor view, so setContentView must have run
        // before the binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public TaskWebViewActivity_ViewBinding(TaskWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
        // This field is kept as a plain View, so no type check is made.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        TaskWebViewActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvRight = null;
        target.mViewTranslucent = null;
        target.mTvTitle = null;
        target.mWebView = null;
    }
}
