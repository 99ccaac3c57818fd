/*
 * Binds EdittextActivity's four view fields by resource id, looking them up in a given root view
 * or, by default, the activity's decor view. unbind nulls the same fields and releases the target.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all four ids.
 */
package com.solrelio.shop.main.tab5.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class EdittextActivity_ViewBinding implements Unbinder {
    private EdittextActivity target;

    public EdittextActivity_ViewBinding(EdittextActivity target) {
        // Searches the whole window, so the views must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EdittextActivity_ViewBinding(EdittextActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
    }

    @Override
    public void unbind() {
        EdittextActivity target = this.target;
        // A second unbind call finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the activity reference first, so the binder no longer holds on to the activity.
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        target.mEditText = null;
        target.mTvTextNum = null;
    }
}
