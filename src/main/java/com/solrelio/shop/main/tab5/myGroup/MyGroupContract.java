/*
 * Pairs the group-list screen's view callbacks with presenter requests: listing a page by keyword
 * and status, and deleting a group by id.
 */
package com.solrelio.shop.main.tab5.myGroup;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyGroupContract {

    interface View extends BaseView{
        void group_get_group_list(BaseListEntity data);
        void group_group_delete();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * All three arguments are strings. The page number is passed as text.
         */
        public abstract void group_get_group_list(String word, String status, String page_no);
        public abstract void group_group_delete(String id);
    }
}
