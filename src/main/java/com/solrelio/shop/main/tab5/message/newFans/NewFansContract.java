/*
 * Pairs the new-fans screen's view with its presenter: the presenter's two abstract requests, a
 * page of followers and a follow toggle for one user, are answered by the view's two matching
 * callbacks. bindLifecycle supplies the transformer each request is subscribed with.
 */
package com.solrelio.shop.main.tab5.message.newFans;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface NewFansContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取新的粉丝列表
         */
        void message_get_new_fans_list(BaseListEntity mEntity);

        /**
         * 关注用户->取关或关注
         */
        void community_community_follow(NumEntity mEntity);

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取新的粉丝列表
         */
        public abstract void message_get_new_fans_list(String pageNo);

        /**
         * 关注用户->取关或关注
         */
        public abstract void community_community_follow(String follow_user_id);

    }
}
