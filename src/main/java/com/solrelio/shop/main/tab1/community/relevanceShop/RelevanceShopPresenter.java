/*
 * Turns view requests into RelevanceShopModel calls and maps the raw string responses back to the
 * view. A response whose code is "0" is parsed with Gson and passed to the view method of the same
 * name. The list request parses into a paged list of AddShopEntity; the other two parse a
 * NumEntity from the data part. For the list, any other code or a JSON syntax error reports
 * getError(2), and other failures getError(1). The toggle and count requests show the server
 * message as a toast instead.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

import java.lang.reflect.Type;

public class RelevanceShopPresenter extends RelevanceShopContract.Presenter {

    /**
     * The context given at construction is passed to every model call.
     */
    private Context context;
    private RelevanceShopModel model;

    public RelevanceShopPresenter(Context context) {
        model = new RelevanceShopModel();
        this.context = context;
    }

    @Override
    public void community_get_goods_list(String community_id, String type, String key_word, String page_number) {
        // mView is used while the request is built, so a view must be attached when this
        // is called. The callbacks null-check it afterwards.
        model.community_get_goods_list(context, community_id, type, key_word, page_number,
                mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (mView != null) {
                            if (getCode(response).equals("0")) {
                                // The TypeToken keeps the AddShopEntity type argument at runtime,
                                // so Gson builds typed entities instead of generic maps.
                                Type type = new TypeToken<BaseListEntity<AddShopEntity>>() {
                                }.getType();
                                BaseListEntity entity = getObject(response, type);
                                mView.community_get_goods_list(entity);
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
    public void community_select_goods(String community_id, String goods_id) {
       model.community_select_goods(context, community_id, goods_id, mView
               .bindLifecycle(), new ObserverResponseListener<String>() {
           @Override
           public void onNext(String response) {
               // The toast branch also runs when the view has detached, because both checks share
               // one condition.
               if (mView != null && getCode(response).equals("0")) {
                   NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                   mView.community_select_goods(entity);
               } else {
                   ToastUtil.showShortToast(getMessage(response));
               }
           }

           // A transport failure of the toggle leaves the view untouched, so the row keeps its old
           // flag and the count is not refreshed.
           @Override
           public void onError(Throwable e) {
           }
       });
    }

    @Override
    public void community_get_select_goods(String community_id) {
        model.community_get_select_goods(context, community_id, mView
                .bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The fragment uses only select_nums from this result.
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_get_select_goods(entity);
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
