/*
 * Sends each contract request through AddShopModel and turns the raw string response into a typed
 * result for the view. A response counts as a success only when getCode returns "0"; the data is
 * then parsed with Gson and passed to the View method of the same name. For the goods list, a
 * non-zero code or a JSON syntax error ends in getError(2) and any other error in getError(1). The
 * two selection calls show the server message as a toast when the code is not "0".
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AddShopPresenter extends AddShopContract.Presenter {
    private AddShopModel model;
    private Context context;

    public AddShopPresenter(Context context) {
        this.model = new AddShopModel();
        this.context = context;
    }

    @Override
    public void room_get_goods_list(String room_id, String type,String key_word, String page) {
        // mView.bindLifecycle() is called while the request is built, so the view must already be
        // attached when this runs.
        model.room_get_goods_list(context, room_id,type,key_word, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // mView is checked again in the callback because the view may have detached while
                // the request was running.
                if (mView != null && getCode(response).equals("0")) {
                    // The TypeToken keeps the AddShopEntity type argument, so the list comes back
                    // as AddShopEntity items, which the fragment reads directly.
                    BaseListEntity result = getObject(response, new TypeToken<BaseListEntity<AddShopEntity>>() {
                    }.getType());
                    mView.room_get_goods_list(result);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // A JSON syntax error is treated like an empty result (2), while network and other
                // errors map to 1 so the fragment shows its error view.
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void room_select_goods(String live_id, String goods_id) {
        model.room_select_goods(context, live_id,goods_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    // getData pulls the data part of the response, which Gson maps onto NumEntity
                    // to carry select_nums.
                    NumEntity result = gson.fromJson(getData(response), NumEntity.class);
                    mView.room_select_goods(result);
                } else {
                    // This branch also runs when the code is "0" but mView has become null, so a
                    // toast can still appear after the view is gone.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    @Override
    public void room_get_select_goods(String live_id) {
        // The fragment passes "0" as live_id, matching the room_select_goods call, so both
        // requests refer to the same room.
        model.room_get_select_goods(context, live_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    Gson gson = new Gson();
                    NumEntity result = gson.fromJson(getData(response), NumEntity.class);
                    mView.room_get_select_goods(result);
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
