/*
 * Pairs the bargain friends screen with its presenter: the presenter takes a bargain id, and the
 * view receives the parsed entity plus a lifecycle transformer that the presenter applies to its
 * request.
 */
package com.solrelio.shop.main.tab2.shop.bargainFriends;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.BargainFriendsEntity;

import io.reactivex.ObservableTransformer;

public interface BargainFriendsContract {

    interface View extends BaseView {

        void goods_get_bargain_list(BargainFriendsEntity mData);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void goods_get_bargain_list(String bargain_id);

    }
}
