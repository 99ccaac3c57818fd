/*
 * Pairs the group list screen with its presenter: the presenter takes a store id and a page number
 * as strings, and the view gets the parsed page and a lifecycle transformer for the request.
 */
package com.solrelio.shop.main.tab2.shop.group;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface GroupContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void group_user_group_goods_list(BaseListEntity res);
    }

    abstract class Presenter extends BasePresenter<GroupContract.View> {
        public abstract void group_user_group_goods_list(String store_id, String page_no);
    }
}
