/*
 * Bridges an RxJava request to a caller's ObserverResponseListener while optionally driving a
 * progress dialog through ProgressDialogHandler. The dialog is shown in onSubscribe and dismissed
 * in onComplete or onError. Values and errors go to the listener, and errors also raise a short
 * toast chosen by exception type. The dialog handler calls back onCancelProgress, which disposes
 * the subscription saved in onSubscribe.
 */
package com.solrelio.shop.base;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.utils.LogUtils;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    private static final String TAG = "ProgressObserver" + "____ ";
    private ObserverResponseListener listener;
    private Disposable d;
    /**
     * Null when isProgress was false, and cleared after the first dismissal, so dismissal happens
     * at most once and later show or dismiss calls do nothing.
     */
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressObserver(Context context, ObserverResponseListener listener, boolean isProgress, boolean cancel, String msg) {
        this.listener = listener;
        if (isProgress) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, cancel, msg);
        }
    }

    // message 1 shows the progress dialog
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    // message 2 dismisses the progress dialog
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Saved before the dialog appears, so a cancel from the dialog can already dispose this
        // subscription.
        this.d = d;
        LogUtils.e(TAG, "onSubscribe: ");
        showProgressDialog();

    }

    @Override
    public void onNext(T t) {
        // The dialog stays up across values; only onComplete or onError dismiss it.
        listener.onNext(t);

    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LogUtils.e(TAG, "onError: " + e);
        // The listener hears the error before the toast. The first matching instanceof branch
        // below picks the message, and a subclass matches its parent's branch.
        listener.onError(e);
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("请求超时");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接失败");
        } else if (e instanceof HttpException) {
            ToastUtil.showShortToast("请求超时");
        } else if (e instanceof JsonSyntaxException) {
            ToastUtil.showShortToast("json解析错误");
        } else {
            ToastUtil.showShortToast("请求失败");
        }

    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        LogUtils.e(TAG, "onComplete: ");

    }


    @Override
    public void onCancelProgress() {
        LogUtils.e(TAG, "requestCancel: ");
        if (!d.isDisposed()) {
            d.dispose();
        }
    }
}
