/*
 * Pairs the detail screen's view and presenter. Each of the presenter's three requests reports
 * back through the view callback of the same name, and bindLifecycle supplies the transformer that
 * the presenter attaches to each request.
 */
package com.solrelio.shop.main.tab2.shop.issue.details;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.IssueDetailsEntity;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface IssueDetailsContract {

    interface View extends BaseView {

        /**
         * Receives a parsed page; the presenter calls it only when the response code is "0".
         */
        void authority_get_authority_answer_data(IssueDetailsEntity data);

        void authority_authority_answer_action();

        void authority_answer_like(NumEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 问答-详情
         */
        public abstract void authority_get_authority_answer_data(String details_id, String pageNo);

        /**
         * 问答-提交回答
         */
        public abstract void authority_authority_answer_action(String type, String question_id, String answer_id, String contents);

        /**
         * 问答-评论-点赞
         */
        public abstract void authority_answer_like(String answer_id);
    }
}
