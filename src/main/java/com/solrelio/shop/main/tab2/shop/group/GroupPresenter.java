/*
 * Sends the group list request through GroupModel and turns its outcome into view callbacks. A
 * response whose code is "0" is parsed into a BaseListEntity of GroupEntity and passed on; any
 * other code reports error type 2. In onError a JSON syntax error reports type 2 and any other
 * failure type 1, which the activity shows as the no-data and error views.
 */
package com.solrelio.shop.main.tab2.shop.group;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.GroupEntity;

public class GroupPresenter extends GroupContract.Presenter {
    private GroupModel model;
    private Context context;

    public GroupPresenter(Context context) {
        this.model = new GroupModel();
        this.context = context;
    }

    @Override
    public void group_user_group_goods_list(String shop_id, String page_no) {
        // mView is read here with no null check, so this must be called while a view is attached.
        model.group_user_group_goods_list(context, shop_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A callback that arrives when mView is null is dropped.
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        BaseListEntity res = getObject(response, new TypeToken<BaseListEntity<GroupEntity>>() {
                        }.getType());
                        mView.group_user_group_goods_list(res);
                    } else {
                        mView.getError(2);
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }



}
