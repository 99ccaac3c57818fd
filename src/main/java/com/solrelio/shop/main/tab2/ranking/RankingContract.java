/*
 * Pairs the ranking screens with their presenter: the presenter's goods_goods_hot_list fetches by
 * column id and category id, and the view's method of the same name receives the parsed result.
 */
package com.solrelio.shop.main.tab2.ranking;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface RankingContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        //栏目--商品列表
        void goods_goods_hot_list(BaseListEntity mListEntity);
    }

    abstract class Presenter extends BasePresenter<View> {

        //排行榜--商品列表
        public abstract void goods_goods_hot_list(String id, String cate_id);
    }
}
