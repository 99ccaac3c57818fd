/*
 * Turns raw string replies into entities for the screen. Each method calls the model with
 * mView.bindLifecycle() and a listener whose onNext accepts a reply only when getCode returns "0"
 * and the view is still attached, then parses the reply with Gson. Only the post-list request
 * reports failures to the view: an error code or a parse failure gives getError(2), and other
 * errors give getError(1). Category failures are dropped, so the screen never requests the post
 * list. A like reply with another code shows its message as a toast, and like request errors are
 * ignored.
 */
package com.solrelio.shop.main.tab1.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * 描述：社区
 */
public class CommunityPresenter extends CommunityContract.Presenter {
    /**
     * Created once in the constructor and used for every request this presenter makes.
     */
    private CommunityModel model;
    private Context context;

    public CommunityPresenter(Context context) {
        this.model = new CommunityModel();
        this.context = context;
    }

    @Override
    public void community_get_community_category_list(String type) {
        model.community_get_community_category_list(context, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    // The anonymous TypeToken subclass keeps the element type, so Gson builds
                    // CategoryEntity items inside BaseListEntity.
                    BaseListEntity list = getObject(result, new TypeToken<BaseListEntity<CategoryEntity>>() {
                    }.getType());
                    mView.community_get_community_category_list(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_get_community_list(String category_id, String title, String sort_id, String page_no) {
        model.community_get_community_list(context, category_id, title, sort_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    BaseListEntity list = getObject(result, new TypeToken<BaseListEntity<CommunityEntity>>() {
                    }.getType());
                    mView.community_get_community_list(list);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JsonSyntaxException counts as bad data (2), and anything else, such as a
                    // connection failure, counts as a network error (1). The code chooses which
                    // empty view the screen shows.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//数据错误
                    } else {
                        mView.getError(1);//网络错误
                    }
                }
            }
        });
    }

    @Override
    public void community_community_like(String community_id) {
        model.community_community_like(context, community_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    // Only the data part of the reply is parsed, into a NumEntity that holds the
                    // new counts.
                    NumEntity entity = new Gson().fromJson(getData(result), NumEntity.class);
                    mView.community_community_like(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
