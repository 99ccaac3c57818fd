/*
 * Loads similar goods through SimilarityModel and hands the result to the view. A response counts
 * as success only when the view is still attached and its code field is "0"; then its data part is
 * parsed with Gson into SimilarityEntity and passed to the view callback.
 */
package com.solrelio.shop.main.tab4.similarity;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.SimilarityEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * ================================================
 * 描述:相似商品
 * <p>
 * ================================================
 */
public class SimilarityPresenter extends SimilarityContract.Presenter {
    private SimilarityModel model;
    private Context context;

    public SimilarityPresenter(Context context) {
        this.model = new SimilarityModel();
        this.context = context;
    }

    /**
     * 相似商品
     *
     * @param goods_id 商品ID
     */
    @Override
    public void cart_get_cart_similarity_list(String goods_id) {
        // The view's lifecycle transformer is fetched when the request starts, so the view must be
        // attached at that point.
        model.cart_get_cart_similarity_list(context, goods_id, mView.bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (null != mView && getCode(o.toString()).equals("0")) {
                    SimilarityEntity model = new Gson().fromJson(getData(o.toString()), SimilarityEntity.class);
                    mView.cart_get_cart_similarity_list(model);
                } else {
                    // Any other response, including a success that arrives after the view
                    // detached, shows the server message as a short toast.
                    ToastUtil.showShortToast(getMessage(o.toString()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
