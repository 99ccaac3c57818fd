/*
 * Pairs the similar-goods presenter, which takes a goods id, with the view that receives the
 * parsed SimilarityEntity and supplies the lifecycle transformer used for the request.
 */
package com.solrelio.shop.main.tab4.similarity;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.SimilarityEntity;

import io.reactivex.ObservableTransformer;

public interface SimilarityContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void cart_get_cart_similarity_list(String goods_id);
    }

    interface View extends BaseView {
        void cart_get_cart_similarity_list(SimilarityEntity model);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
