/*
 * Defines the view and presenter pair for the bargain list screen. The view receives a loaded page
 * or a delete confirmation and supplies a lifecycle transformer. The presenter starts a list
 * request by status and page number, or a delete by id.
 */
package com.solrelio.shop.main.tab5.myBargain;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyBargainContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void user_get_user_bargain_list(BaseListEntity result);
        void user_get_bargain_delete();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_user_bargain_list(String status, String pageno);
        public abstract void user_get_bargain_delete(String bargain_id);
    }
}
