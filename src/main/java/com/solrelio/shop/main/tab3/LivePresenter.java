/*
 * Runs the live list and join requests through LiveModel and turns the string responses into view
 * calls. For the list, a "0" code is parsed into BaseListEntity<LiveEntity> and passed on. A
 * non-zero code or a parse failure gives getError(2), and any other error gives getError(1), and
 * LiveFragment shows its error view only for 1. For a join, a "0" code calls the view's
 * room_join_room, and any other code shows the server's message as a toast.
 */
package com.solrelio.shop.main.tab3;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.LiveEntity;
import com.solrelio.shop.utils.ToastUtil;

public class LivePresenter extends LiveContract.Presenter {
    private Context context;
    private LiveModel model = new LiveModel();

    public LivePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void room_get_list(String pageNo) {
        // bindLifecycle is called before the request is made, so the view must be attached now.
        // The callbacks check mView for null because the view may be detached by the time they
        // run.
        model.room_get_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic type at run time, so
                        // parsing can target LiveEntity items.
                        BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<LiveEntity>>() {
                        }.getType());
                        mView.room_get_list(entity);
                    } else {
                        //列表失败，弹出错误页面的加载
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // JsonSyntaxException means a body arrived but could not be parsed, so it is
                    // reported as 2, like a server error. Everything else is reported as 1, a
                    // network failure.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//解析异常
                    } else {
                        mView.getError(1);//网络异常
                    }
                }
            }
        });
    }

    @Override
    public void room_join_room(String roomID) {
        model.room_join_room(context, roomID, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.room_join_room();
                } else {
                    //进入直播间失败，提示原因
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
