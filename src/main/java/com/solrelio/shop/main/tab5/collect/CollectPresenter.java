/*
 * Sends the favourites requests through a CollectModel and turns each string response into view
 * calls. Every request hands the model mView.bindLifecycle(), so a view must be attached when a
 * method is called. Callbacks check mView again, since the view may be gone when a response
 * arrives. A response counts as success only when getCode returns "0", and list bodies are then
 * parsed with Gson into a BaseListEntity of the matching entity type. Failures reach the view as
 * getError codes, while a failed delete shows the server message as a toast.
 */
package com.solrelio.shop.main.tab5.collect;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CollectEntity;
import com.solrelio.shop.utils.ToastUtil;

public class CollectPresenter extends CollectContract.Presenter {

    private Context context;

    public CollectPresenter(Context context) {
        this.context = context;
    }

    private CollectModel model = new CollectModel();

    @Override
    public void goods_get_user_collect_category_list() {
        model.goods_get_user_collect_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    // Only the code "0" is parsed; any other code is reported as error 3, the same
                    // code used for a failed request below.
                    if (getCode(s).equals("0")) {
                        mView.goods_get_user_collect_category_list((BaseListEntity) getObject(s, new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType()));
                    } else {
                        mView.getError(3);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(3);
                }
            }
        });
    }

    @Override
    public void goods_goods_collect_list(String pageNo, String pageSize) {
        model.goods_goods_collect_list(context, pageNo, pageSize, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    if (getCode(s).equals("0")) {
                        mView.goods_goods_collect_list((BaseListEntity) getObject(s, new TypeToken<BaseListEntity<CollectEntity>>() {
                        }.getType()));
                    } else {
                        // A body with a non-zero code is reported as code 2, the same as a Gson
                        // syntax error in onError.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Gson syntax errors give code 2, and any other throwable gives code 1.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void goods_get_goods_collect_delete(String collectId) {
        model.goods_get_goods_collect_delete(context, collectId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // The toast branch runs whenever the view is detached, whatever the code was.
                // onError below is empty, so a failed delete request shows nothing.
                if (mView != null && getCode(s).equals("0")) {
                    mView.goods_get_goods_collect_delete();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
