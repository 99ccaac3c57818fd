/*
 * Binds PersonActivity's ten view fields by resource id, in a given root view or by default the
 * activity's decor view. unbind nulls all ten again. ButterKnife's findRequiredViewAsType throws
 * when an id is missing from the layout or its view has another type. Any field added to the
 * activity with @BindView needs a matching lookup here and a matching null assignment in unbind.
 */
package com.solrelio.shop.main.tab5.person;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
    private PersonActivity target;

    public PersonActivity_ViewBinding(PersonActivity target) {
        // Uses the decor view, so the content layout must already be set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * mIvHead must be a CircleImageView in the layout, because the lookup casts to that class.
     */
    public PersonActivity_ViewBinding(PersonActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.mTvBirthday, "field 'mTvBirthday'", TextView.class);
        target.mTvBinding = Utils.findRequiredViewAsType(source, R.id.mTvBinding, "field 'mTvBinding'", TextView.class);
        target.mTvUnBinding = Utils.findRequiredViewAsType(source, R.id.mTvUnBinding, "field 'mTvUnBinding'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the activity reference before nulling its fields, so the binder holds no reference
        // to the activity once unbind returns.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mTvSex = null;
        target.mTvPhone = null;
        target.mTvEmail = null;
        target.mTvBirthday = null;
        target.mTvBinding = null;
        target.mTvUnBinding = null;
    }
}
