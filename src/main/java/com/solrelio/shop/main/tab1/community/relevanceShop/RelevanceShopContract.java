/*
 * Declares the split for the goods-relevance screen. Each Presenter method starts one request: a
 * page of the goods list, a toggle of one goods item, or the selected count. The View method of
 * the same name receives its parsed result. bindLifecycle lets the presenter tie each request to
 * the view's lifecycle.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface RelevanceShopContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_goods_list(BaseListEntity object);

        void community_select_goods(NumEntity object);

        void community_get_select_goods(NumEntity object);
    }

    abstract class Presenter extends BasePresenter<RelevanceShopContract.View> {
        public abstract void community_get_goods_list(String community_id, String type, String key_word,
                                             String page_number);
        public abstract void community_select_goods(String community_id, String goods_id);

        public abstract  void community_get_select_goods(String community_id);

    }
}
