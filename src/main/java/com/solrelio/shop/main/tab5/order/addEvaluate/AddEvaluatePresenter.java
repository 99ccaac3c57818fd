/*
 * Connects the evaluation screen to AddEvaluateModel and turns raw string replies into view
 * callbacks. Each method passes the view's bindLifecycle transformer to the model and handles the
 * reply in a listener. A reply with code "0" counts as success; any other code shows the server
 * message as a toast. An upload reply's data part is parsed into UploadEntity, and a failed upload
 * calls getError on the view so it can close its progress dialog.
 */
package com.solrelio.shop.main.tab5.order.addEvaluate;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.UploadEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AddEvaluatePresenter extends AddEvaluateContract.Presenter {

  private Context context;
  private AddEvaluateModel model;

  public AddEvaluatePresenter(Context context) {
    this.model = new AddEvaluateModel();
    this.context = context;
  }

  @Override
  public void comment_comment_action(String order_id,String goods_id, String attributes_value, String star,
                                     String contents, String pic_url,String type,String event_id,String activity_type) {
    model.comment_comment_action(context, order_id,goods_id,attributes_value,star,contents,pic_url,
            type,event_id,activity_type,mView.bindLifecycle(), new ObserverResponseListener<String>() {
              @Override
              public void onNext(String result) {
                // Only code "0" calls the success callback. Other replies, and replies that arrive
                // after the view is gone, show the server message instead.
                if (mView != null && getCode(result).equals("0")) {
                  mView.comment_comment_action();
                } else {
                  ToastUtil.showShortToast(getMessage(result));
                }
              }

              @Override
              public void onError(Throwable e) {

              }
            });
  }

  @Override
  public void files_upload(String file_contents) {
    model.files_upload(context, file_contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
      @Override
      public void onNext(String result) {
        if (mView != null && getCode(result).equals("0")) {
          // Only the data part of the reply is parsed with Gson into UploadEntity, which supplies
          // the picture URL.
          UploadEntity uploadEntity = new Gson().fromJson(getData(result),UploadEntity.class);
          mView.files_upload(uploadEntity);
        } else {
          ToastUtil.showShortToast(getMessage(result));
          if (mView != null) {
            // Code 2 marks an upload the server rejected; the activity dismisses its progress
            // dialog on any code.
            mView.getError(2);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        if (mView != null) {
          // Code 1 marks a request that failed with an error.
          mView.getError(1);
        }
      }
    });
  }
}
