/*
 * Defines the contract between the likes-and-favorites screen and its presenter: the presenter
 * requests one page by number, and the view receives the parsed page and supplies a lifecycle
 * transformer.
 */
package com.solrelio.shop.main.tab5.message.collect;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageCollectContract {

    abstract class Presenter extends BasePresenter<View>{
        public abstract void message_get_comment_like_list(String page_no);

    }


    interface View extends BaseView {
        void message_get_comment_like_list(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }
}
