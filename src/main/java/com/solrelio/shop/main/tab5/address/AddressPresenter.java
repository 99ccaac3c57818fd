/*
 * Connects the address screen to AddressModel: each view call starts the matching request with the
 * view's lifecycle transformer and turns the raw string response into a view callback. A response
 * counts as success only when getCode returns "0". The list call parses the body into a
 * BaseListEntity of AddressEntity and reports failures through getError. The delete, default and
 * order calls report a failed code by toasting the server message.
 */
package com.solrelio.shop.main.tab5.address;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AddressPresenter extends AddressContract.Presenter {

    /**
     * Raw type, created once per presenter and shared by all four requests.
     */
    private AddressModel model;
    private Context context;

    public AddressPresenter(Context context) {
        this.model = new AddressModel();
        this.context = context;
    }

    @Override
    public void user_address_get_address_list(String pageNo) {
        // mView is dereferenced here before the request starts, so these methods must only be
        // called while a view is attached; the null checks inside the callbacks cover a view
        // detached while the request is in flight.
        model.user_address_get_address_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<AddressEntity>>() {
                    }.getType());
                    mView.user_address_get_address_list(entity);
                } else if (mView != null) {
                    // Code 2 is used both for a non-"0" code and, in onError, for a body Gson
                    // cannot parse; 1 covers every other throwable.
                    mView.getError(2);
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
    public void user_address_delete_address(String address_id) {
        model.user_address_delete_address(context, address_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_address_delete_address();
                } else {
                    // getMessage reads the server's message from the same response, so the user
                    // sees the text the server sent with the failed code.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_address_set_address_default(String id) {
        model.user_address_set_address_default(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_address_set_address_default();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_address_action(String id, String address_id) {
        model.order_address_action(context, id, address_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.order_address_action();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
