/*
 * Sits between OrderFragment and OrderModel. Each method forwards a request with the view's
 * bindLifecycle transformer and reads the raw string reply, where a code of "0" is success. The
 * list call parses the reply into BaseListEntity<OrderEntity> and reports failures through
 * getError: 2 for a non-"0" code or a JSON syntax error, 1 for any other exception. The action
 * calls invoke the matching view callback on success and otherwise show the reply's message as a
 * toast, while their errors are dropped.
 */
package com.solrelio.shop.main.tab5.order;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.OrderEntity;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * 订单逻辑层
 */
public class OrderPresenter extends OrderContract.Presenter {
    private Context context;
    /**
     * Typed on String because every reply arrives as raw JSON text and is parsed here.
     */
    private OrderModel<String> model = new OrderModel<>();

    public OrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_get_order_list(String status, String word, String page_no) {
        model.order_get_order_list(context, status, word, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null) {
                    // mView is checked again because the reply can arrive after the view detaches.
                    if (getCode(o).equals("0")) {
                        // TypeToken keeps the generic element type so Gson builds OrderEntity
                        // items rather than untyped maps.
                        BaseListEntity<OrderEntity> bean = getObject(o, new TypeToken<BaseListEntity<OrderEntity>>() {
                        }.getType());
                        mView.order_get_order_list(bean);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON syntax error is shown like an empty result rather than as a request
                    // failure.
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
    public void order_cancel_order(String id) {
        model.order_cancel_order(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The toast branch also runs when the view is gone, showing the reply's message
                // without a callback.
                if (mView != null && getCode(o).equals("0")) {
                    mView.order_cancel_order();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_delete_order(String id) {
        model.order_delete_order(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    mView.order_delete_order();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_confirm_order(String id) {
        model.order_confirm_order(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    mView.order_confirm_order();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_pay_order(String id, String pay_type, String is_use_money) {
        model.order_pay_order(context, id, pay_type, is_use_money, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // Only the data part of the reply is parsed into PayEntity, after the code
                    // check.
                    PayEntity entity = new Gson().fromJson(getData(o), PayEntity.class);
                    mView.order_pay_order(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
