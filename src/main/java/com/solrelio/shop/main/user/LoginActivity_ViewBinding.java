/*
 * Binds LoginActivity's @BindView fields to views in its layout, and clears them again, following
 * ButterKnife's binding pattern. The one-argument constructor binds against the window's decor
 * view, so the activity's layout must already be set. Each lookup through findRequiredViewAsType
 * fails with an exception that names the field if the id is missing or the view has another type.
 * unbind() releases the references and works only once.
 */
package com.solrelio.shop.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvPhoneText = Utils.findRequiredViewAsType(source, R.id.mTvPhoneText, "field 'mTvPhoneText'", TextView.class);
        target.mIvOther = Utils.findRequiredViewAsType(source, R.id.mIvOther, "field 'mIvOther'", ImageView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.mTvOther, "field 'mTvOther'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
        target.mLayPhone = Utils.findRequiredViewAsType(source, R.id.mLayPhone, "field 'mLayPhone'", LinearLayout.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.mIvPhone, "field 'mIvPhone'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.mIvPassword, "field 'mIvPassword'", ImageView.class);
        target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.mEtPassWord, "field 'mEtPassWord'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.mTvLogin, "field 'mTvLogin'", TextView.class);
        target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
        target.popupwindow = Utils.findRequiredViewAsType(source, R.id.popupwindow, "field 'popupwindow'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.mEtAreaName, "field 'mEtAreaName'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of quietly succeeding; target is cleared first, so the
        // binding stops holding the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the view references held by the activity after unbinding.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mTvPhone = null;
        target.mTvPhoneText = null;
        target.mIvOther = null;
        target.mTvOther = null;
        target.mLayout = null;
        target.mTvSendCode = null;
        target.mLayPhone = null;
        target.mIvPhone = null;
        target.mEtPhone = null;
        target.mIvPassword = null;
        target.mEtPassWord = null;
        target.mTvLogin = null;
        target.mIvAgree = null;
        target.popupwindow = null;
        target.mRecyclerView = null;
        target.mEtAreaName = null;
    }
}
