/*
 * Connects the user-page view to LookUserModel. Each method starts one model request with the
 * view's lifecycle transformer and a listener that receives the raw JSON string response. A code
 * of "0" means success: the payload from getData, or from getObject for the paged list, is parsed
 * with Gson into an entity and handed to the matching view callback. For the three single-object
 * calls, any other code only shows the server message as a short toast. The list call instead
 * reports every failure through getError so the view can end its refresh state.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.entity.LookUserEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class LookUserPresenter extends LookUserContract.Presenter {
    private Context context;
    private LookUserModel model;

    public LookUserPresenter(Context context) {
        this.model = new LookUserModel();
        this.context = context;
    }

    @Override
    public void community_community_homepage(String user_id) {
        model.community_community_homepage(context, user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The null check on mView lets a reply that arrives with no view attached skip the
                // callback; in that case the else branch still shows the server message.
                if (mView != null && getCode(response).equals("0")) {
                    LookUserEntity entity = new Gson().fromJson(getData(response), LookUserEntity.class);
                    mView.community_community_homepage(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void community_community_follow(String follow_user_id) {
        model.community_community_follow(context, follow_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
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

    @Override
    public void community_community_homepage_list(String user_id, String type, String pageNo) {
        model.community_community_homepage_list(context, user_id, type, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The TypeToken keeps the CommunityEntity element type, so getObject can build
                    // a typed BaseListEntity rather than a list of generic maps.
                    BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<CommunityEntity>>() {}.getType());
                    mView.community_community_homepage_list(entity);
                } else if (mView != null) {
                    // Error type 2 covers both a non-"0" code and unparsable JSON, and type 1
                    // covers any other exception; the view picks the no-data or the error view
                    // from this value.
                    mView.getError(2);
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
    public void community_community_like(String community_id) {
        model.community_community_like(context, community_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_community_like(entity);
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
