/*
 * Pairs the screen with its presenter. The Presenter starts the category, post-list and like
 * requests, and the View receives each parsed reply through the method of the same name, plus
 * bindLifecycle for tying requests to the screen.
 */
package com.solrelio.shop.main.tab1.community;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

/**
 * 描述：社区
 */
public interface CommunityContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_community_category_list(BaseListEntity entity);

        void community_get_community_list(BaseListEntity entity);

        void community_community_like(NumEntity numEntity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void community_get_community_category_list(String type);

        public abstract void community_get_community_list(String category_id, String title, String sort_id, String page_no);

        public abstract void community_community_like(String community_id);
    }
}
