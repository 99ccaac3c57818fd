/*
 * Connects the post-editing view to AddCommunityModel: each contract method forwards its arguments
 * to the model method of the same name. Along with them it passes the view's lifecycle transformer
 * and an anonymous listener that receives the raw response string. When the response code is "0",
 * the listener parses the payload into an entity and hands it to the view method of the same name;
 * for other codes, most handlers show the server message as a short toast. The view must be
 * attached before a request starts, because mView.bindLifecycle() is called without a check, while
 * every callback tests mView for null before using it.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.CommunityInfoEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AddCommunityPresenter extends AddCommunityContract.Presenter {
    /**
     * The context is only passed on to each model call, and the presenter keeps it for its whole
     * life.
     */
    private Context context;
    public AddCommunityPresenter(Context context){
        this.context=context;
    }
    /**
     * A single model instance, held as a raw type, serves every request this presenter makes.
     */
    private AddCommunityModel model = new AddCommunityModel();

    @Override
    public void community_get_community_category_list(String type) {
        model.community_get_community_category_list(context, type,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    // Only code "0" counts as success; for the category list, any other code is
                    // dropped with no toast and no view callback.
                    if (getCode(t).equals("0")) {
                        // The list payload goes through getObject with a TypeToken so the
                        // CategoryEntity element type survives; the single-object handlers below
                        // instead parse getData with a plain class.
                        BaseListEntity<CategoryEntity> entity = getObject(t, new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());
                        mView.community_get_community_category_list(entity);
                    }
                }
            }
            // Failed requests reach onError and are ignored here, so the view gets no callback for
            // them.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void files_upload(String file_contents) {
        model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        UploadEntity entity = new Gson().fromJson(getData(response), UploadEntity.class);
                        mView.files_upload(entity);
                    }else{
                        ToastUtil.showShortToast(getMessage(response));
                        // Error code 2 marks a response with a non-zero code, while onError below
                        // reports 1 for a failed request, so for uploads the view can tell the two
                        // failures apart.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void community_community_create(String category_id, String title, String contents, String pic_url, String goods_ids, String id) {
        model.community_community_create(context, category_id, title, contents, pic_url, goods_ids, id,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    // A successful create or edit hands no payload to the view; only success is
                    // reported.
                    if (getCode(t).equals("0")) {
                        mView.community_community_create();
                    }else{
                        ToastUtil.showShortToast(getMessage(t));
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void community_get_community_info(String id) {
        model.community_get_community_info(context, id,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        // getData takes the data part of the response, which Gson maps straight
                        // onto CommunityInfoEntity; a non-zero code shows the server message
                        // instead.
                        CommunityInfoEntity entity = new Gson().fromJson(getData(t), CommunityInfoEntity.class);
                        mView.community_get_community_info(entity);
                    }else{
                        ToastUtil.showShortToast(getMessage(t));
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void community_get_select_goods(String community_id) {
        model.community_get_select_goods(context, community_id,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (getCode(t).equals("0")) {
                        // The selected goods arrive as a NumEntity, parsed from the data part in
                        // the same way as the post details.
                        NumEntity entity = new Gson().fromJson(getData(t), NumEntity.class);
                        mView.community_get_select_goods(entity);
                    }else{
                        ToastUtil.showShortToast(getMessage(t));
                    }
                }
            }
            // As with create and info, a failed request here produces no toast and no view
            // callback.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
