/*
 * Declares both sides of the post details screen: View callbacks receive parsed results, and
 * Presenter requests start them, with each pair sharing one name. Presenter extends BasePresenter
 * typed on this View. View must also supply bindLifecycle, whose transformer every model call
 * takes.
 */
package com.solrelio.shop.main.tab1.community.details;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.CommunityDetailsEntity;
import com.solrelio.shop.entity.CommunityReplyEntity;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CommunityDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void community_get_community_data(CommunityDetailsEntity entity);
        void community_get_community_reply_list(CommunityReplyEntity entity);
        /**
         * Like, collect, follow and reply like each report back a NumEntity, while delete and
         * reply create only signal success with no data.
         */
        void community_community_like(NumEntity entity);
        void community_community_collect(NumEntity entity);
        void community_community_follow_post(NumEntity entity);
        void community_community_delete();
        void community_community_reply_create();
        void community_community_reply_like(NumEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void community_get_community_data(String id);
        /**
         * page_no is a string passed to the request unchanged; the page size is fixed in the model
         * and cannot be chosen here.
         */
        public abstract void community_get_community_reply_list(String community_id, String page_no);
        public abstract void community_community_like(String community_id);
        public abstract void community_community_collect(String community_id);
        public abstract void community_community_follow_post(String community_id, String author_user_id);
        public abstract void community_community_delete(String community_id);
        /**
         * All four arguments travel unchanged as strings into the request.
         */
        public abstract void community_community_reply_create(String community_id, String contents, String reply_id, String to_user_id);
        public abstract void community_community_reply_like(String community_id, String reply_id);
    }
}
