/*
 * Connects the selected-goods screen to RelevanceSelectedModel. Each contract method starts the
 * matching model request with the view's lifecycle transformer and turns the raw string reply into
 * a view callback. A reply counts as a success when getCode(value) equals "0". The list call
 * parses successes into BaseListEntity<AddShopEntity> and maps failures to getError codes. The
 * delete and sort calls either report success to the view or show the reply's message as a toast.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop.selected;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.utils.ToastUtil;

public class RelevanceSelectedPresenter extends RelevanceSelectedContract.Presenter {
    /**
     * Raw-typed model shared by all three requests; the presenter creates it itself.
     */
    private RelevanceSelectedModel model;
    /**
     * Context given at construction and passed to every model call.
     */
    private Context context;

    public RelevanceSelectedPresenter(Context context) {
        this.model = new RelevanceSelectedModel();
        this.context = context;
    }

    @Override
    public void community_get_goods_list(String community_id, String type, String key_word, String page_no) {
        // mView.bindLifecycle() is read before the request starts, so the view must already be
        // attached when this method is called.
        model.community_get_goods_list(context, community_id, type, key_word, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                if (mView != null) {
                    // On code "0" the body is parsed with a TypeToken, so Gson keeps the generic
                    // AddShopEntity element type.
                    if (getCode(value).equals("0")) {
                        BaseListEntity<AddShopEntity> resultBody = getObject(value, new TypeToken<BaseListEntity<AddShopEntity>>() {
                        }.getType());
                        mView.community_get_goods_list(resultBody);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Error code 2 covers both a non-zero reply code and a JsonSyntaxException
                    // from parsing; code 1 covers every other failure passed to onError.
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
    public void community_delete_select_goods(String community_id, String goods_ids) {
        model.community_delete_select_goods(context, community_id, goods_ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                // Success needs both an attached view and code "0"; any other case shows
                // getMessage(value) as a short toast.
                if (mView != null && getCode(value).equals("0")) {
                    mView.community_delete_select_goods();
                } else {
                    ToastUtil.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_update_goods_sort(String community_id, String goods_ids) {
        model.community_update_goods_sort(context, community_id, goods_ids, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String value) {
                // Same rule as the delete call: an attached view and code "0" trigger the view
                // callback, and anything else shows the reply's message as a toast.
                if (mView != null && getCode(value).equals("0")) {
                    mView.community_update_goods_sort();
                } else {
                    ToastUtil.showShortToast(getMessage(value));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
