/*
 * Base fragment that follows BaseActivity but splits the setup across the view lifecycle.
 * onCreateView inflates without attaching to the container, binds the views, creates and attaches
 * the presenter and inflates the empty views; onViewCreated then runs the init hooks, so they run
 * again each time the view is recreated. The presenter is detached in onDestroyView rather than
 * onDestroy, and a new one is created with the next view. Unlike in the activity, initData is
 * optional and empty by default.
 */
package com.solrelio.shop.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.solrelio.shop.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;

/**
 * Base of the tab and page fragments: inflates and binds the layout, creates and attaches the
 * presenter (a null one is allowed), then runs initViews, initListeners and initData once the
 * view exists.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {

    /** the host activity */
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    /** empty views for the lists; mLiveView for a list of live rooms */
    protected View mNoDataView;
    protected View mErrorView;
    protected View mLiveView;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        mNoDataView = inflater.inflate(R.layout.view_no_data, null);
        mErrorView = inflater.inflate(R.layout.view_error, null);
        // Uses the same no-data layout as mNoDataView but as a separate instance, since a view can
        // only have one parent.
        mLiveView = inflater.inflate(R.layout.view_no_data, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        initData();
    }

    /**
     * Nothing in this class calls it; a subclass has to call it itself.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void startActivity(Class<?> cls) {
        // Builds the intent from mContext, so this only works after onCreateView has set it.
        startActivity(new Intent(mContext, cls));
    }
}
