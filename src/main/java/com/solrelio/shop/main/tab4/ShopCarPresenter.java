/*
 * Runs the cart screen's requests through ShopCarModel and turns each JSON string response into a
 * view callback. Each method takes the lifecycle transformer from mView, starts the matching model
 * call, and reads the response with the inherited getCode, getData, getMessage and getObject. A
 * code of "0" means success, and most success paths parse the data into a ShopCarEntity for the
 * view. The two list loads report failures to the view. The other actions show a short toast with
 * the server message instead.
 */
package com.solrelio.shop.main.tab4;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ShopCarEntity;
import com.solrelio.shop.entity.ShopCarLoseEntity;
import com.solrelio.shop.utils.ToastUtil;

public class ShopCarPresenter extends ShopCarContract.Presenter {

    /**
     * A raw ShopCarModel, so its generic transformer and listener types are not checked at compile
     * time; one instance serves every request from this presenter.
     */
    private ShopCarModel model = new ShopCarModel();
    /**
     * Kept so every model call gets the same context.
     */
    private Context cx;

    public ShopCarPresenter(Context cx) {
        this.cx = cx;
    }

    @Override
    public void cart_get_cart_list_v2() {
        // bindLifecycle is called before any null check, so the view must be attached when the
        // request starts.
        model.cart_get_cart_list_v2(cx, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The response can arrive after the view has gone; in that case it is dropped.
                if (mView == null) {
                    return;
                }

                if (getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    // The "data" part of the response is parsed as a whole ShopCarEntity and
                    // passed to the view.
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    mView.cart_get_cart_list_v2(shopCarEntity);
                } else {
                    // A non-zero code is reported as error kind 2, the same kind onError uses for
                    // a JSON syntax failure.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) {
                    return;
                }

                // For example, a malformed body arriving as JsonSyntaxException gives 2, and any
                // other Throwable gives 1.
                if (t instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void cart_get_cant_buy_list() {
        model.cart_get_cant_buy_list(cx, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView == null) {
                    return;
                }

                if (getCode(o).equals("0")) {
                    // A TypeToken supplies the full generic type, because Gson cannot recover
                    // ShopCarLoseEntity from BaseListEntity.class alone after erasure.
                    BaseListEntity<ShopCarLoseEntity> shopCarLoseEntityBaseListEntity = getObject(o, new TypeToken<BaseListEntity<ShopCarLoseEntity>>(){}.getType());
                    // The second argument "0" tells the view that the list is valid.
                    mView.cart_get_cant_buy_list(shopCarLoseEntityBaseListEntity, "0");
                } else {
                    // On failure the view gets a null list with "1", so its handler must accept
                    // null.
                    mView.cart_get_cant_buy_list(null, "1");
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView == null) {
                    return;
                }

                // Every error is reported the same way as a non-zero code, with no split by error
                // type.
                mView.cart_get_cant_buy_list(null, "1");
            }
        });
    }

    @Override
    public void cart_delete_cart(String cart_id) {
        model.cart_delete_cart(cx, cart_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Both conditions share one branch, so a detached view sends the code-"0" case to
                // the else branch and a toast still appears.
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    mView.cart_delete_cart(shopCarEntity);
                } else {
                    // The toast text is the message field from the same response body.
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            // Errors here reach neither the view nor a toast.
            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_add_num(String cart_id, String num) {
        model.cart_add_num(cx, cart_id, num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    // The view gets the cart as the server returns it after the increase.
                    mView.cart_add_num(shopCarEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_minus_num(String cart_id, String num) {
        model.cart_minus_num(cx, cart_id, num, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    // As with add, the refreshed cart comes from the response, not from a local
                    // count change.
                    mView.cart_minus_num(shopCarEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_get_cart_item_update(String cart_id, String attribute_id, String attributes_value) {
        model.cart_get_cart_item_update(cx, cart_id, attribute_id, attributes_value, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // No data is parsed on success; the view is only told that the update
                    // succeeded.
                    mView.cart_get_cart_item_update();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_create_collection_cart(String cart_id) {
        model.cart_create_collection_cart(cx, cart_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // Success carries no data to the view, only the signal.
                    mView.cart_create_collection_cart();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_do_select(String cart_ids) {
        model.cart_do_select(cx, cart_ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    // The server's updated cart after the selection goes to the view.
                    mView.cart_do_select(shopCarEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_update_cart_number(String cart_id, String cart_number) {
        model.cart_update_cart_number(cx, cart_id, cart_number, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // Like the item update, success here passes no cart to the view.
                    mView.cart_update_cart_number();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_do_select2(String activity_id, String selected) {
        model.cart_do_select2(cx, activity_id, selected, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    // The cart returned after the activity selection is passed back.
                    mView.cart_do_select2(shopCarEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void cart_delete_cart2(String activity_id) {
        model.cart_delete_cart2(cx, activity_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    ShopCarEntity shopCarEntity = gson.fromJson(getData(o), ShopCarEntity.class);
                    // The cart left after removing the activity's items goes to the view.
                    mView.cart_delete_cart2(shopCarEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

}
