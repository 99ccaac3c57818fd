/*
 * Runs the model's requests and turns each string response into view calls: a response code of "0"
 * means success, anything else is treated as a failure. The list callbacks check mView for null
 * first, since the view can go away while a request is pending.
 */
package com.solrelio.shop.main.tab5.browsing;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.BrowsingEntity;
import com.solrelio.shop.utils.ToastUtil;

public class BrowsingPresenter extends BrowsingContract.Presenter {

    private BrowsingModel model = new BrowsingModel<>();
    private Context context;

    public BrowsingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_user_browsing_list(String pageNo) {
        // mView must be attached when a request starts, because its bindLifecycle transformer is
        // fetched right away.
        model.user_get_user_browsing_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The TypeToken keeps the BrowsingEntity element type so the data list is
                        // parsed as BrowsingEntity records.
                        BaseListEntity object = getObject(response, new TypeToken<BaseListEntity<BrowsingEntity>>() {
                        }.getType());
                        mView.user_get_user_browsing_list(object);
                    } else {
                        // A non-"0" code and a JSON parse failure both map to error type 2, which
                        // shows the no-data view; any other throwable maps to type 1, the error
                        // view.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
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
    public void user_get_goods_browsing_delete(String ids) {
        model.user_get_goods_browsing_delete(context, ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The toast with the server message runs whenever the code isn't "0", and also
                // when the view is already gone.
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_get_goods_browsing_delete();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
