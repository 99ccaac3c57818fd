package com.solrelio.shop.base;

/**
 * What a Model hands a request's results to: the reply text, or the error that ended it.
 */
public interface ObserverResponseListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
