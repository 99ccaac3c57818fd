/*
 * Defines the contract between the comments-and-replies screen and its presenter. The presenter
 * offers three requests: a page of the list, a like on one reply, and creating a reply. The view
 * has a matching callback for each request, plus a lifecycle transformer that the requests use.
 */
package com.solrelio.shop.main.tab5.message.comment;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface MessageCommentContract {

    abstract class Presenter extends BasePresenter<View>{
        public abstract void message_get_comment_list(String page_no);
        public abstract void community_community_reply_like(String community_id, String reply_id);
        public abstract void community_community_reply_create(String community_id,
                                                              String contents, String reply_id, String to_user_id);
    }

    interface View extends BaseView {
        void message_get_comment_list(BaseListEntity entity);
        void community_community_reply_like(NumEntity entity);
        void community_community_reply_create();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }
}
