/*
 * Sends three community reply requests through CommunityReplyModel and hands the results to the
 * attached view: loading a reply's details, creating a reply, and liking a reply. Each request is
 * bound to the view's lifecycle through mView.bindLifecycle(), so a view must be attached before
 * any method is called. Every response is a raw string whose code, data and message are read with
 * getCode, getData and getMessage. Code "0" with a view present leads to the view callback; any
 * other code shows the message as a short toast.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CommunityReplyDetailsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class CommunityReplyPresenter extends CommunityReplyContract.Presenter{

    private Context context;
    private CommunityReplyModel model;
    public CommunityReplyPresenter(Context context) {
        this.context = context;
        model = new CommunityReplyModel();
    }

    @Override
    public void community_get_community_reply_data(String id) {
        model.community_get_community_reply_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    // Gson parses only the data part of the response into the entity; the code and
                    // message around it are not part of the entity.
                    CommunityReplyDetailsEntity entity = new Gson().fromJson(getData(response), CommunityReplyDetailsEntity.class);
                    mView.community_get_community_reply_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            // Transport failures end here without a toast or a view callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_reply_create(String community_id, String pid, String content, String picture) {
        model.community_community_reply_create(context, community_id, pid, content, picture, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    // A successful creation carries no payload, so the view is only told that it
                    // happened.
                    mView.community_community_reply_create();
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
    public void community_community_reply_like(String id, String community_id) {
        model.community_community_reply_like(context, id, community_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    // The like reply's data part is parsed as a NumEntity and passed to the view
                    // unchanged.
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_community_reply_like(entity);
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
