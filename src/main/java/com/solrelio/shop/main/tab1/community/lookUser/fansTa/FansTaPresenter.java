/*
 * Turns the view's fans-list and follow requests into model calls and routes each string reply by
 * its code. A code of "0" parses the payload for the view; any other code becomes an error type or
 * a toast. The context given to the constructor goes to every model call. The view's lifecycle
 * transformer is taken when the call is made, so the view must be attached when a request starts.
 */
package com.solrelio.shop.main.tab1.community.lookUser.fansTa;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * Presenter for the fans-list screen. It turns server replies into view callbacks and error
 * types.
 */
public class FansTaPresenter extends FansTaContract.Presenter {
    private Context context;
    private FansTaModel model;

    public FansTaPresenter(Context context) {
        this.model = new FansTaModel();
        this.context = context;
    }

    //获取TA/我的的粉丝列表
    @Override
    public void community_get_his_fans(String type, String user_id, String pageNo) {
        model.community_get_his_fans(context, type, user_id, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A reply with code "0" is parsed as a page of AttentionEntity rows. Any other
                // code reports error type 2, the same type as a malformed body.
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<AttentionEntity>>() {}.getType());
                    mView.community_get_his_fans(entity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON counts as type 2, and every other failure counts as type 1.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    //关注接口
    @Override
    public void community_community_follow(String follow_user_id) {
        model.community_community_follow(context, follow_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // On success only the data part of the reply is parsed into a NumEntity. On a
                    // non-zero code the server's message is toasted and the view is not called.
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_community_follow(entity);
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
