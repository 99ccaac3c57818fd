/*
 * Connects the following-list view to AttentionTaModel, turning each raw JSON string reply into an
 * entity for the view. The list request treats code "0" as success and parses the page with a
 * TypeToken for AttentionEntity. Any other code, or a JsonSyntaxException, reports error type 2,
 * and any other exception reports type 1. The view uses this value to end its refresh and to pick
 * the no-data or error view.
 */
package com.solrelio.shop.main.tab1.community.lookUser.attentionTa;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AttentionEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AttentionTaPresenter extends AttentionTaContract.Presenter {
    private Context context;
    private AttentionTaModel model;

    public AttentionTaPresenter(Context context) {
        this.model = new AttentionTaModel();
        this.context = context;
    }

    //获取TA/我的的关注列表
    @Override
    public void community_get_his_follow(String type,String user_id,String pageNo) {
        model.community_get_his_follow(context, type,user_id,pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    BaseListEntity entity = getObject(response, new TypeToken<BaseListEntity<AttentionEntity>>() {}.getType());
                    mView.community_get_his_follow(entity);
                } else if (mView != null) {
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

    //关注接口
    @Override
    public void community_community_follow(String follow_user_id) {
        model.community_community_follow(context, follow_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The data is parsed as a NumEntity whose is_collect the view copies onto the
                    // tapped row; a non-"0" code only shows the server message as a toast.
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
