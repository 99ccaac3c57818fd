/*
 * Pairs each of the three presenter requests (category list, favourites page, delete) with a view
 * callback of the same name, and lets the view provide a lifecycle transformer for those requests.
 */
package com.solrelio.shop.main.tab5.collect;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface CollectContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void goods_get_user_collect_category_list(BaseListEntity listEntity);

        void goods_goods_collect_list(BaseListEntity listEntity);

        void goods_get_goods_collect_delete();
    }

    abstract class Presenter extends BasePresenter<CollectContract.View> {
        public abstract void goods_get_user_collect_category_list();

        /**
         * page_no is decimal text, as CollectActivity builds it from its page counter.
         */
        public abstract void goods_goods_collect_list(String category_one_id, String page_no);

        public abstract void goods_get_goods_collect_delete(String id);
    }
}
