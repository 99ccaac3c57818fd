/*
 * Turns the raw string responses that EarningsModel delivers into entities and passes them to the
 * attached view. Each request hands the model the view's lifecycle transformer, so the request is
 * tied to the view's lifecycle. A response counts as a success only when getCode returns "0". The
 * list call reports failures to the view through getError. The summary call shows the server
 * message as a toast instead.
 */
package com.solrelio.shop.main.tab5.earnings;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.EarningsEntity;
import com.solrelio.shop.entity.EarningsListEntity;
import com.solrelio.shop.utils.ToastUtil;

public class EarningsPresenter extends EarningsContract.Presenter {
    private Context context;
    private EarningsModel model = new EarningsModel();

    public EarningsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_earnings_list(String type, String start_time, String end_time, String freeze_status, String page) {
        // mView is dereferenced here before any null check, so this must only be called while a
        // view is attached.
        model.user_get_earnings_list(context, type, start_time, end_time, freeze_status, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    // Only code "0" is parsed; any other code goes to getError(2), the same value
                    // used for a malformed JSON body.
                    if (getCode(value).equals("0")) {
                        // The TypeToken keeps the generic argument EarningsListEntity, so Gson
                        // fills the data list with those entities rather than untyped maps.
                        BaseListEntity object = getObject(value, new TypeToken<BaseListEntity<EarningsListEntity>>() {
                        }.getType());
                        mView.user_get_earnings_list(object);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON parse failure is reported as code 2, like a server-side failure,
                    // while any other throwable, such as a network error, is reported as code 1.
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
    public void user_get_user_earnings_data() {
        model.user_get_user_earnings_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                // The data part alone is parsed into EarningsEntity; the else branch shows the
                // response message as a short toast.
                if (mView != null && getCode(value).equals("0")) {
                    Gson gson = new Gson();
                    EarningsEntity entity = gson.fromJson(getData(value), EarningsEntity.class);
                    mView.user_get_user_earnings_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
