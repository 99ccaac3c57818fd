/*
 * Connects the activity tab's view to ActivityModel. Each method starts a request bound to the
 * view's lifecycle, checks the response code, parses the body with Gson and passes the entity to
 * the matching view callback. The view must be attached when a request starts, because
 * bindLifecycle is called on mView. Callbacks check mView again because a response can arrive
 * after the view has detached.
 */
package com.solrelio.shop.main.tab2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.ActivityEntity;
import com.solrelio.shop.entity.BannerEntity;

public class ActivityPresenter extends ActivityContract.Presenter {

    private Context context;
    private ActivityModel model = new ActivityModel();

    public ActivityPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void activity_get_list() {
        model.activity_get_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // Only code "0" counts as success; any other code is reported as error 2, the
                    // same number a JSON parse failure gets below.
                    if (getCode(response).equals("0")) {
                        BaseListEntity<ActivityEntity> entity =
                                getObject(response, new TypeToken<BaseListEntity<ActivityEntity>>() {
                                }.getType());
                        mView.activity_get_list(entity);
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
    public void banner_get_banner_list() {
        model.banner_get_banner_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // Unlike the activity list, only the data part of the response is parsed
                        // here, and a non-zero code produces no view callback.
                        BannerEntity entity = new Gson().fromJson(getData(response), BannerEntity.class);
                        mView.banner_get_banner_list(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
