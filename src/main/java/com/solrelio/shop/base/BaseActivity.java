/*
 * Base activity for screens built on a presenter and view pair. onCreate fixes the setup order:
 * the content view, then the ButterKnife binding, which needs the views to exist, then the
 * presenter and its view, the empty-state views, and finally the init hooks, so initViews and
 * later hooks can use the bound views and mPresenter. onDestroy detaches the presenter.
 * RxAppCompatActivity supplies bindToLifecycle, which bindLifecycle exposes for requests.
 * initProgressDialog must run before showProgressDialog or dismissProgressDialog.
 */
package com.solrelio.shop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.solrelio.shop.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;

/**
 * Base of the screens: sets the layout, binds the views, creates and attaches the presenter (a
 * null one is allowed), then runs initImmersionBar, initViews, initListeners and initData.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {

    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    /** empty views for the lists */
    protected View mNoDataView;
    protected View mErrorView;
    private ProgressDialogHandler mProgressDialogHandler;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        // A subclass that returns null here also skips createView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        // Inflated without a parent, so it is not yet part of any layout; callers attach it where
        // they need it.
        mNoDataView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        mErrorView = getLayoutInflater().inflate(R.layout.view_error, null);
        initImmersionBar();
        initViews();
        initListeners();
        initData();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check matches onCreate, where a null presenter is allowed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** the target reads the bundle with getBundleExtra("bundle") */
    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(new Intent(this, cls).putExtra("bundle", bundle), requestCode);
    }

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void initProgressDialog(ProgressCancelListener listener, boolean cancelable, String msg) {
        // Each call replaces the handler; it must come before showProgressDialog or
        // dismissProgressDialog, which both use it.
        mProgressDialogHandler = new ProgressDialogHandler(this, listener, cancelable, msg);
    }

    public void showProgressDialog() {
        // The message is handled on the main looper, so this can be called from any thread.
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    public void dismissProgressDialog() {
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }
}
