/*
 * Turns the view's date range into a model request and routes the string response back to the
 * view. A response code of "0" is parsed into BaseListEntity<StatisticsEntity> and delivered; any
 * other code becomes getError(2). On failure, a JsonSyntaxException maps to 2 and anything else to
 * 1, which the activity shows as the error view.
 */
package com.solrelio.shop.main.tab5.statistics;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.StatisticsEntity;

public class StatisticsPresenter extends StatisticsContract.Presenter {
    private StatisticsModel model;
    private Context context;

    public StatisticsPresenter(Context mContext) {
        model = new StatisticsModel();
        this.context = mContext;
    }

    @Override
    public void user_get_data_statistics(String start_time, String end_time) {
        // mView.bindLifecycle() is called when the request starts, so a view must be attached at
        // that point.
        model.user_get_data_statistics(context, start_time, end_time, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The response may come back after the view has detached, so both callbacks drop
                // it when mView is null.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        // The anonymous TypeToken keeps the generic element type, so Gson builds
                        // StatisticsEntity items rather than plain maps.
                        BaseListEntity<StatisticsEntity> data = getObject(o, new TypeToken<BaseListEntity<StatisticsEntity>>() {
                        }.getType());
                        mView.user_get_data_statistics(data);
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
}
