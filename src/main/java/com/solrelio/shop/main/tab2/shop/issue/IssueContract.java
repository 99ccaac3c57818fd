/*
 * Pairs the question screen with its presenter: the presenter loads a page of questions for a type
 * and goods id, or posts new content. The view gets the parsed page, a bare success signal after a
 * post, and a lifecycle transformer.
 */
package com.solrelio.shop.main.tab2.shop.issue;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.IssueEntity;

import io.reactivex.ObservableTransformer;

public interface IssueContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void authority_get_authority_list(IssueEntity res);
        void authority_authority_action();
    }

    abstract class Presenter extends BasePresenter<IssueContract.View> {
        public abstract void authority_get_authority_list(String type, String goods_id, String page_no);

        public abstract void authority_authority_action(String type, String goods_id, String content);
    }
}
