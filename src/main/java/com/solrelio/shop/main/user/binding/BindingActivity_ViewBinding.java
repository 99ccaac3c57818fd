/*
 * Fills and clears the @BindView fields of BindingActivity. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor looks up each of the eleven
 * ids and casts the view to its field's type. unbind nulls those same fields and drops the target,
 * so calling it a second time throws IllegalStateException.
 */
package com.solrelio.shop.main.user.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;

@SuppressWarnings("all")
public class BindingActivity_ViewBinding implements Unbinder {
    private BindingActivity target;

    public BindingActivity_ViewBinding(
            BindingActivity target) {
        // Because the decor view is searched, the activity's layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindingActivity_ViewBinding(BindingActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a view is missing or has
        // the wrong type; keep it in step if the field is renamed.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
        target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
    }

    @Override
    public void unbind() {
        BindingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above
        // rather than touching the activity again.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvPhone = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mIvHead = null;
        target.mTvNickname = null;
        target.popupwindow = null;
        target.mRecyclerView = null;
        target.mEtAreaName = null;
    }
}
