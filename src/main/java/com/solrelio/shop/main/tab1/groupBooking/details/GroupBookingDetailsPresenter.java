/*
 * Runs each group-booking details request through the model and turns the JSON string reply into
 * an entity for the view. Each method passes the view's bindLifecycle transformer and a listener
 * whose onNext checks the reply code with getCode; on "0" the reply is parsed, through getData and
 * Gson or through getObject, and handed to the view method of the same name. Other codes mostly
 * produce a toast from getMessage, while the address list ignores them and the related-groups list
 * reports them through getError. mView must already be attached when a request starts, since
 * bindLifecycle is called on it straight away.
 */
package com.solrelio.shop.main.tab1.groupBooking.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.entity.GroupDetailsEntity;
import com.solrelio.shop.entity.GroupEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.utils.ToastUtil;

public class GroupBookingDetailsPresenter extends GroupBookingDetailsContract.Presenter {
    /**
     * One model instance, made in the constructor, issues every request of this presenter.
     */
    private GroupBookingDetailsModel model;
    /**
     * Passed unchanged as the first argument of every model call.
     */
    private Context context;

    public GroupBookingDetailsPresenter(Context context) {
        this.model = new GroupBookingDetailsModel();
        this.context = context;
    }

    @Override
    public void group_get_group_data(String id) {
        model.group_get_group_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            // Failures are dropped here, as in the next four requests; only
            // group_user_group_goods_list reports them to the view.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // Only code "0" counts as success; the data part of the reply is parsed into a
                // ShopDetailsEntity before the view sees it.
                if (mView != null && getCode(response).equals("0")) {
                    ShopDetailsEntity bean = new Gson().fromJson(getData(response), ShopDetailsEntity.class);
                    mView.group_get_group_data(bean);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void goods_goods_collect(String goods_id, String type) {
        model.goods_goods_collect(context, goods_id, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The collect reply, like the add-to-cart reply, is parsed into NumEntity.
                    NumEntity bean = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.goods_goods_collect(bean);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void group_get_group(String group_id) {
        model.group_get_group(context, group_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    GroupDetailsEntity bean = new Gson().fromJson(getData(response), GroupDetailsEntity.class);
                    mView.group_get_group(bean);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void cart_add_cart(String buy_now, String goods_id, String attribute_id,
                              String attributes_value, String num, String type) {
        // All six arguments are passed through after the context in the same order as the model
        // signature.
        model.cart_add_cart(context, buy_now, goods_id, attribute_id, attributes_value, num, type,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            NumEntity bean = new Gson().fromJson(getData(response), NumEntity.class);
                            mView.cart_add_cart(bean);
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }
                });
    }

    @Override
    public void user_address_get_address_list(String page_no) {
        model.user_address_get_address_list(context, page_no, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Unlike the methods above, a non-zero code shows no toast and the view is
                        // not called at all.
                        if (mView != null) {
                            if (getCode(response).equals("0")) {
                                // getObject parses the whole reply with a TypeToken for
                                // BaseListEntity<AddressEntity>; the anonymous subclass keeps the
                                // element type that a plain class literal would lose to erasure.
                                BaseListEntity bean = getObject(response,
                                        new TypeToken<BaseListEntity<AddressEntity>>() {
                                        }.getType());
                                mView.user_address_get_address_list(bean);
                            }
                        }
                    }
                });
    }

    @Override
    public void group_user_group_goods_list(String id) {
        model.group_user_group_goods_list(context, id, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // 2 for unparsable responses, 1 for other failures
                            if (e instanceof JsonSyntaxException) {
                                mView.getError(2);
                            } else {
                                mView.getError(1);
                            }
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (mView != null) {
                            if (getCode(response).equals("0")) {
                                // Same TypeToken approach as the address list, here with
                                // GroupEntity as the element type.
                                BaseListEntity bean = getObject(response,
                                        new TypeToken<BaseListEntity<GroupEntity>>() {
                                        }.getType());
                                mView.group_user_group_goods_list(bean);
                            } else {
                                // A reply with a non-zero code is reported as 2, the same value
                                // used for a JsonSyntaxException.
                                mView.getError(2);
                            }
                        }
                    }
                });
    }
}
