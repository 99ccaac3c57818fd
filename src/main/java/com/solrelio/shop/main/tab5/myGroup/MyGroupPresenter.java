/*
 * Connects the group list screen's view to MyGroupModel. Each request goes through the model with
 * the view's lifecycle transformer, and the String reply is checked for code "0" before the view
 * is told. A listing reply with code 0 is parsed into a BaseListEntity of MyGroupEntity and passed
 * to the view's group_get_group_list, and any other code reports error type 2. A network failure
 * reports type 1, while a JSON parse failure also reports type 2. A delete reply with code 0 calls
 * the view's group_group_delete, and any other reply shows the message from the reply as a toast.
 */
package com.solrelio.shop.main.tab5.myGroup;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MyGroupEntity;
import com.solrelio.shop.utils.ToastUtil;

public class MyGroupPresenter extends MyGroupContract.Presenter {
    private MyGroupModel model;
    private Context context;

    public MyGroupPresenter(Context context) {
        this.context = context;
        model = new MyGroupModel();
    }

    @Override
    public void group_get_group_list(String keywords, String orderType, String pageNo) {
        // mView is read here without a null check, so this must be called while a view is
        // attached. The callbacks below check mView again before they use it.
        model.group_get_group_list(context, keywords, orderType, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseString) {
                if (mView != null) {
                    if (getCode(responseString).equals("0")) {
                        BaseListEntity<MyGroupEntity> responseData = getObject(responseString, new TypeToken<BaseListEntity<MyGroupEntity>>() {
                        }.getType());
                        mView.group_get_group_list(responseData);
                    } else {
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
    public void group_group_delete(String group_id) {
        model.group_group_delete(context, group_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String responseString) {
                if (mView != null && getCode(responseString).equals("0")) {
                    mView.group_group_delete();
                }else{
                    ToastUtil.showShortToast(getMessage(responseString));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }




}
