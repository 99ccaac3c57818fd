/*
 * Pairs the message screen with its presenter. The presenter starts the message center fetch, and
 * the view supplies a lifecycle transformer and receives the parsed entity.
 */
package com.solrelio.shop.main.tab5.message;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.MessageCenterEntity;

import io.reactivex.ObservableTransformer;

public interface MessageContract {

    interface View  extends BaseView {
        void message_get_message_center(MessageCenterEntity entity);
        <T> ObservableTransformer<T, T>bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_get_message_center();
    }
}
