/*
 * Pairs the presenter and view of the store-switch screen. The activity calls
 * Presenter.user_get_store_action with the invite code, and the presenter calls
 * View.user_get_store_action, with no arguments, once the server answers with code "0".
 */
package com.solrelio.shop.main.tab2.store.switchStore;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SwitchStoreContract {

    abstract class Presenter extends BasePresenter<View> {
        //输入店铺邀请码获取店铺信息
        public abstract void user_get_store_action(String inviteCode);
    }

    interface View extends BaseView {
        //输入店铺邀请码获取店铺信息
        void user_get_store_action();

        //用于组织框架绑定生命周期进行管理防止内存泄漏
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
