/*
 * Declares the reply screen's view callbacks and presenter requests, paired by name:
 * community_get_community_reply_data, community_community_reply_create and
 * community_community_reply_like each appear once as a presenter request and once as a view
 * callback. View also supplies bindLifecycle, so requests can follow the screen's lifecycle, and
 * Presenter is a BasePresenter over this View.
 */
package com.solrelio.shop.main.tab1.community.details.reply;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.CommunityReplyDetailsEntity;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CommunityReplyContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_community_reply_data(CommunityReplyDetailsEntity communityDetailsEntity);

        void community_community_reply_create();

        void community_community_reply_like(NumEntity numEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void community_get_community_reply_data(String id);

        public abstract void community_community_reply_create(String id, String contents, String reply_id, String to_user_id);

        public abstract void community_community_reply_like(String id, String reply_id);
    }
}
