/*
 * Connects NewFansModel to NewFansActivity: the list request parses a successful response into a
 * BaseListEntity of AttentionEntity and hands it to the view, and the follow request parses its
 * data into a NumEntity. Failures of the list request reach the view's getError as code 1 or 2,
 * which decides between the error view and the no-data view.
 */
package com.solrelio.shop.main.tab5.message.newFans;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class NewFansPresenter extends NewFansContract.Presenter {

    private NewFansModel model;
    private Context context;

    public NewFansPresenter(Context context) {
        model = new NewFansModel();
        this.context = context;
    }

    /**
     * 获取新的粉丝列表
     */
    @Override
    public void message_get_new_fans_list(String pageNo) {
        // mView is used directly here, so the view must be attached before this is called.
        model.message_get_new_fans_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        BaseListEntity mEntity = getObject(response,
                                new TypeToken<BaseListEntity<AttentionEntity>>() {
                                }.getType());
                        mView.message_get_new_fans_list(mEntity);
                        return;
                    }
                    // A non-"0" code is reported as 2, so the view shows the no-data view on the
                    // first page.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//数据解析异常
                    } else {
                        // Errors other than JSON parse errors become code 1, which the view shows
                        // as the error view on page one.
                        mView.getError(1);
                    }
                }
            }
        });
    }

    /**
     * 关注用户->取关或关注
     */
    @Override
    public void community_community_follow(String follow_user_id) {
        model.community_community_follow(context, follow_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    NumEntity mEntity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_community_follow(mEntity);
                } else {
                    // Reached for a non-"0" code and also when the view is detached; the server
                    // message is shown as a toast.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
