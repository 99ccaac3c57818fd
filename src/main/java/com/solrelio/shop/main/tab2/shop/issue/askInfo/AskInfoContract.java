/*
 * Declares the requests the question screen's presenter handles and the view callback that matches
 * each one: loading data, submitting an answer and liking an answer. The Presenter is abstract and
 * extends BasePresenter for this View, so implementations reach the view through that base class.
 */
package com.solrelio.shop.main.tab2.shop.issue.askInfo;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.AskInfoEntity;
import com.solrelio.shop.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface AskInfoContract  {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();
        void authority_get_authority_data(AskInfoEntity entity);
        void authority_authority_answer_action();
        void authority_answer_like(NumEntity entity);
    }

    abstract class Presenter extends BasePresenter<AskInfoContract.View> {
        public abstract void authority_get_authority_data(String type,String question_id,String page_no);
        public abstract void authority_authority_answer_action(String type,String question_id,String answer_id,String content);
        public abstract void authority_answer_like(String answer_id);
    }

}
