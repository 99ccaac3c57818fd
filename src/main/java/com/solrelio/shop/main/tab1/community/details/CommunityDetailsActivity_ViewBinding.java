/*
 * Links CommunityDetailsActivity's view fields to the views in its layout, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Each field is filled by id through ButterKnife's Utils, which
 * throws when a required view is missing or has another type. unbind may run only once: afterwards
 * every field is null, and a second call throws IllegalStateException.
 */
package com.solrelio.shop.main.tab1.community.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;

public class CommunityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; setting it to null doubles as the marker that the bindings
     * are cleared.
     */
    private CommunityDetailsActivity target;

    public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
        // The decor view is the window's top view, so the search covers the whole layout, toolbar
        // included; the content view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name serves only as the text of the error thrown when the lookup fails.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.mTvAttention, "field 'mTvAttention'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
        target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
        target.mIvZan = Utils.findRequiredViewAsType(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
        target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
        target.mTvComment_num = Utils.findRequiredViewAsType(source, R.id.mTvComment_num, "field 'mTvComment_num'", TextView.class);
        // mViewTranslucent is looked up without a type, so no cast is checked and the field stays
        // a plain View.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        CommunityDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind stops at the check above
        // instead of nulling the fields again.
        this.target = null;

        // Nulling every field drops the activity's references into the view tree; any use of these
        // fields after unbind will find null.
        target.mToolbar = null;
        target.mIvRight = null;
        target.mIvHead = null;
        target.mTvNickName = null;
        target.mTvTime = null;
        target.mTvAttention = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mLayBottom = null;
        target.mEtContents = null;
        target.mIvZan = null;
        target.mTvZan = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mTvComment_num = null;
        target.mViewTranslucent = null;
    }
}
