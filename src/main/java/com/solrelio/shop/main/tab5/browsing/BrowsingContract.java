/*
 * Pairs the browsing screen's view callbacks with the presenter's two requests: one page of
 * browsing history by page number, and deletion of comma-joined goods ids.
 */
package com.solrelio.shop.main.tab5.browsing;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BrowsingContract {

    interface View extends BaseView {
        void user_get_user_browsing_list(BaseListEntity entity);

        void user_get_goods_browsing_delete();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_browsing_list(String pageNo);

        public abstract void user_get_goods_browsing_delete(String ids);
    }
}
