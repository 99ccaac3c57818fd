/*
 * Declares the two sides of the user-profile screen: the view callbacks that receive a homepage
 * entity, a page of list results, or a follow or like result, and the abstract presenter with one
 * request method per callback. bindLifecycle lets the presenter tie each request to the view's
 * lifecycle.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.LookUserEntity;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface LookUserContract {
    interface View extends BaseView {
        void community_community_homepage(LookUserEntity entity);
        void community_community_homepage_list(BaseListEntity entity);
        void community_community_follow(NumEntity entity);
        void community_community_like(NumEntity entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void community_community_homepage(String id);
        public abstract void community_community_homepage_list(String type, String status, String page_no);
        public abstract void community_community_follow(String id);
        public abstract void community_community_like(String id);
    }
}
