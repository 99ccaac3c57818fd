/*
 * Fills TaskRecordActivity's four annotated view fields by looking up their ids in a view tree,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. unbind nulls the fields and the target; a second call throws.
 */
package com.solrelio.shop.main.tab5.taskRecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class TaskRecordActivity_ViewBinding implements Unbinder {
    private TaskRecordActivity target;

    @UiThread
    public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskRecordActivity_ViewBinding(TaskRecordActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here with the field name in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        // The layout id is viewPager while the field is mViewPager; the binding maps one to the
        // other.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskRecordActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
