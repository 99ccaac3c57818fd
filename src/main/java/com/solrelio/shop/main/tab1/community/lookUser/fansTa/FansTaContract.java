package com.solrelio.shop.main.tab1.community.lookUser.fansTa;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the fans-list screen. The view supplies the lifecycle transformer that the
 * presenter passes to every request.
 */
public interface FansTaContract {

    interface View extends BaseView {

        public <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_his_fans(BaseListEntity entity);

        void community_community_follow(NumEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * pageNo is a 1-based page number given as a string.
         */
        public abstract void community_get_his_fans(String type, String user_id, String pageNo);

        public abstract void community_community_follow(String follow_user_id);
    }
}
