/*
 * Pairs the web view screen's view callbacks with its presenter. The presenter starts the pay and
 * upload requests; the view supplies the lifecycle transformer each request uses and receives the
 * parsed PayEntity or UploadEntity.
 */
package com.solrelio.shop.web;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.PayEntity;
import com.solrelio.shop.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface MyWebViewContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void order_pay_order(PayEntity entity);

        void files_upload(UploadEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void order_pay_order(String id, String pay_type, String is_use_money);

        public abstract void files_upload(String file_contents);
    }
}
