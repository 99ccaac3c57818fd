/*
 * Declares the view and presenter contract for the evaluation screen: the presenter sends uploads
 * and the evaluation, and the view receives each success through a matching callback.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface AddEvaluateContract {

  interface View extends BaseView {

    /**
     * Called only after the server accepts the evaluation with code "0".
     */
    void comment_comment_action();

    /**
     * Receives one parsed reply for each uploaded image.
     */
    void files_upload(UploadEntity uploadEntity);

    <T> ObservableTransformer<T, T> bindLifecycle();
  }

  abstract class Presenter extends BasePresenter<AddEvaluateContract.View> {

    public abstract void comment_comment_action(String order_id,String goods_id, String attributes_value, String star,
                                                String contents, String pic_url,String type,String event_id,String activity_type);

    /**
     * file_contents holds one image encoded as Base64.
     */
    public abstract void files_upload(String file_contents);
  }
}
