package com.solrelio.shop.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread, bound to the view's lifecycle, and hands the reply to the
 * listener on the main thread, with an optional progress dialog.
 */
public class BaseModel {

    public <T> void subscribe(Context context, Observable observable, ObserverResponseListener listener,
                              ObservableTransformer<T, T> transformer, boolean isDialog, boolean cancel, String msg) {
        observable.compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, listener, isDialog, cancel, msg));
    }
}
