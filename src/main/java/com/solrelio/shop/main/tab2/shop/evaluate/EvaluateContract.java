/*
 * Defines the presenter–view pair for the review screen: two request methods on the presenter,
 * matching result callbacks on the view, and bindLifecycle, which the presenter passes to the
 * model.
 */
package com.solrelio.shop.main.tab2.shop.evaluate;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface EvaluateContract {


    interface View extends BaseView {

        /**
         * 评价标签
         */
        void comment_comment_category(BaseListEntity result);


        /**
         * 评价列表
         */
        void comment_get_comment_list(BaseListEntity result);

        <T>ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {


        public abstract void comment_comment_category(String type,String goods_id);

        /**
         * label_id is the selected tag id; page is sent as a string.
         */
        public abstract void comment_get_comment_list(String label_id,String type,String goods_id,String page);

    }
}
