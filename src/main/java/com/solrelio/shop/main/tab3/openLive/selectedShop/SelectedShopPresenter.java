/*
 * Turns SelectedShopModel responses into calls on the selected-goods view. Each method passes the
 * view's lifecycle transformer to the model and reads the reply string through the inherited
 * getCode, where "0" means success. The list request parses the reply into a BaseListEntity of
 * AddShopEntity and reports failures as numeric error codes. Delete and reorder report the server
 * message through a toast instead.
 */
package com.solrelio.shop.main.tab3.openLive.selectedShop;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.utils.ToastUtil;

import java.lang.reflect.Type;

public class SelectedShopPresenter extends SelectedShopContract.Presenter {
    private Context context;
    /**
     * A raw SelectedShopModel, so its generic transformer parameter is unchecked.
     */
    private SelectedShopModel model = new SelectedShopModel();

    public SelectedShopPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void room_get_goods_list(String room_id, String type, String key_word, String page) {
        // mView is dereferenced here before any callback runs, so the view must already be
        // attached when this is called.
        model.room_get_goods_list(context, room_id, type, key_word, page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null)
                    if (getCode(s).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<AddShopEntity>>() {
                        }.getType();
                        BaseListEntity entity = getObject(s, type);
                        mView.room_get_goods_list(entity);
                    } else {
                        // A non-zero code and a JsonSyntaxException in onError both map to error
                        // 2, and any other failure maps to 1.
                        mView.getError(2);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
            }
        });
    }

    @Override
    public void room_delete_select_goods(String id, String ids) {
        model.room_delete_select_goods(context, id, ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // The else branch also runs when mView is null, so a detached view still gets a
                // toast with the server message even on code "0".
                if (mView != null && getCode(s).equals("0")) {
                    mView.room_delete_select_goods();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void room_update_goods_sort(String id, String ids) {
        model.room_update_goods_sort(context, id, ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.room_update_goods_sort();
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
