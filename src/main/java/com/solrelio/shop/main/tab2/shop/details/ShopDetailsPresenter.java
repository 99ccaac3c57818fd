/*
 * Connects the product details view to ShopDetailsModel. Each public method starts one request
 * with the view's bindLifecycle transformer and a listener whose onNext checks the reply code.
 * When the code is "0", the listener hands the view either an entity decoded from the data section
 * or a bare notification. Failures follow one of three patterns: a toast of the reply message, a
 * silent drop for list-style loads, or, for the details call only, a toast plus getError(2).
 * Transport errors reach onError, and only the details call acts on them.
 */
package com.solrelio.shop.main.tab2.shop.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddressEntity;
import com.solrelio.shop.entity.BargainCreateEntity;
import com.solrelio.shop.entity.BargainFriendsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.ShopDetailsActivityEntity;
import com.solrelio.shop.entity.ShopDetailsEntity;
import com.solrelio.shop.entity.SimilarityShopEntity;
import com.solrelio.shop.utils.ToastUtil;

public class ShopDetailsPresenter extends ShopDetailsContract.Presenter {

    /**
     * One model is created per presenter and shared by every request. It is used raw, so the
     * payload type is set by each anonymous ObserverResponseListener<String> below.
     */
    private ShopDetailsModel model;
    /**
     * Handed unchanged to every model call, and kept for the presenter's whole life.
     */
    private Context context;

    public ShopDetailsPresenter(Context context) {
        model = new ShopDetailsModel();
        this.context = context;
    }


    @Override
    public void goods_get_data(String id, String bargain_id, String bargain_detail_id, String discount_id, String activity_type) {
        // mView is dereferenced here without a check, so a view must be attached when a request
        // starts. The callbacks check mView again because the view may be gone by the time the
        // reply arrives.
        model.goods_get_data(context, id, bargain_id, bargain_detail_id, discount_id, activity_type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Both tests sit in one condition, so a reply with code "0" that arrives after the
                // view is detached falls into the else branch and still shows a toast.
                if (mView != null && getCode(o).equals("0")) {
                    ShopDetailsEntity shopDetailsEntity = new Gson().fromJson(getData(o), ShopDetailsEntity.class);
                    mView.goods_get_data(shopDetailsEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                    if (mView != null) {
                        // The details load is the only request that reports failure to the view.
                        // It passes the value 2 both for a non-"0" code and for a transport error.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(2);
                }
            }
        });
    }

    @Override
    public void goods_goods_collect(String goods_id, String type) {
        model.goods_goods_collect(context, goods_id, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // On code "0" the decoded NumEntity goes to the view; any other code shows the
                // reply message as a short toast.
                if (mView != null && getCode(o).equals("0")) {
                    NumEntity shopDetailsEntity = new Gson().fromJson(getData(o), NumEntity.class);
                    mView.goods_goods_collect(shopDetailsEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            // Transport errors are dropped here: there is no toast and no view call, so the screen
            // gets no signal that the collect request failed.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void cart_add_cart(String buy_now, String goods_id, String attribute_id, String attributes_value, String num) {
        model.cart_add_cart(context, buy_now, goods_id, attribute_id, attributes_value, num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // This reply is handled the same way as the collect call: a NumEntity goes to the
                // view on code "0", and anything else shows the reply message as a toast.
                if (mView != null && getCode(o).equals("0")) {
                    NumEntity shopDetailsEntity = new Gson().fromJson(getData(o), NumEntity.class);
                    mView.cart_add_cart(shopDetailsEntity);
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
    public void user_address_get_address_list(String page_on) {
        model.user_address_get_address_list(context, page_on, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // List loads check mView first and ignore any non-"0" code, so a failed address
                // fetch shows nothing to the user.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        // A TypeToken is needed because BaseListEntity is generic, and Gson cannot
                        // recover the AddressEntity element type from a plain Class at runtime.
                        BaseListEntity<AddressEntity> shopDetailsEntity = getObject(o, new TypeToken<BaseListEntity<AddressEntity>>() {
                        }.getType());
                        mView.user_address_get_address_list(shopDetailsEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    public void goods_similarity_list(String id) {
        model.goods_similarity_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        // This uses the same TypeToken pattern for SimilarityShopEntity; a non-"0"
                        // code is ignored without a toast.
                        BaseListEntity<SimilarityShopEntity> shopDetailsEntity = getObject(o, new TypeToken<BaseListEntity<SimilarityShopEntity>>() {
                        }.getType());
                        mView.goods_similarity_list(shopDetailsEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void goods_get_bargain_create(String goods_id, String bargain_id, String attributes_value, String attributes_id) {
        model.goods_get_bargain_create(context, goods_id, bargain_id, attributes_value, attributes_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The decoded BargainCreateEntity goes to the view, and a failed code shows the
                // reply message.
                if (mView != null && getCode(o).equals("0")) {
                    BargainCreateEntity shopDetailsEntity = new Gson().fromJson(getData(o), BargainCreateEntity.class);
                    mView.goods_get_bargain_create(shopDetailsEntity);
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
    public void goods_get_help_cut(String goods_id, String bargain_id, String activity_id) {
        model.goods_get_help_cut(context, goods_id, bargain_id, activity_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Success carries no entity: the view callback takes no arguments, so the reply's
                // data section is never read.
                if (mView != null && getCode(o).equals("0")) {
                    mView.goods_get_help_cut();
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
    public void goods_get_bargain_list(String bargain_id) {
        model.goods_get_bargain_list(context, bargain_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        // The data section is decoded directly as a single BargainFriendsEntity
                        // rather than through getObject, and failure codes are ignored silently.
                        BargainFriendsEntity shopDetailsEntity = new Gson().fromJson(getData(o), BargainFriendsEntity.class);
                        mView.goods_get_bargain_list(shopDetailsEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    public void cart_add_cart_v2(String goods_id, String num, String attribute_id, String attributes_value, String activity_type, String activity_id, String buy_now) {
        model.cart_add_cart_v2(context, goods_id, num, attribute_id, attributes_value, activity_type, activity_id, buy_now, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The v2 cart reply is handled exactly as cart_add_cart's, but it is reported
                // through the separate cart_add_cart_v2 view callback.
                if (mView != null && getCode(o).equals("0")) {
                    NumEntity shopDetailsEntity = new Gson().fromJson(getData(o), NumEntity.class);
                    mView.cart_add_cart_v2(shopDetailsEntity);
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
    public void goods_get_activity_list(String id) {
        model.goods_get_activity_list(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null) {
                    // Activity list failures are ignored like those of the other list loads; only
                    // a "0" code reaches the view.
                    if (getCode(o).equals("0")) {
                        ShopDetailsActivityEntity shopDetailsEntity = new Gson().fromJson(getData(o), ShopDetailsActivityEntity.class);
                        mView.goods_get_activity_list(shopDetailsEntity);
                    }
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
            public void onNext(String o) {
                // Success only notifies the view and ignores any reply data; a failure shows the
                // reply message.
                if (mView != null && getCode(o).equals("0")) {
                    mView.user_address_set_address_default();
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
