/*
 * Connects the review view to the model. Each method starts a model request with the view's
 * lifecycle transformer and parses the JSON string when the response code is "0". Gson turns it
 * into a BaseListEntity of tags or reviews, which goes to the matching view callback. For the tag
 * request, other codes and errors produce no view callback. For the list request, they become
 * getError calls.
 */
package com.solrelio.shop.main.tab2.shop.evaluate;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.EvaluateClassifyEntity;
import com.solrelio.shop.entity.EvaluateEntity;

import java.lang.reflect.Type;

public class EvaluatePresenter extends EvaluateContract.Presenter {

    private Context context;
    /**
     * One model instance serves both requests for the presenter's lifetime.
     */
    private EvaluateModel model = new EvaluateModel();


    public EvaluatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void comment_comment_category(String type,String goods_id) {
        // mView.bindLifecycle() is called right away, so a view must be attached before this is
        // called.
        model.comment_comment_category(context, type,goods_id,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The view can detach before the response arrives, so it is checked before any
                // callback.
                if (mView != null) {
                    String code = getCode(result);
                    if (code.equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime so Gson can build the right entity list.
                        Type type = new TypeToken<BaseListEntity<EvaluateClassifyEntity>>() {
                        }.getType();
                        BaseListEntity baseListEntity = getObject(result, type);
                        mView.comment_comment_category(baseListEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void comment_get_comment_list(String label_id,String type, String goods_id, String page) {

        model.comment_get_comment_list(context, label_id,type,goods_id, page,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null) {
                    String code = getCode(result);
                    if (code.equals("0")) {
                        Type type = new TypeToken<BaseListEntity<EvaluateEntity>>() {
                        }.getType();
                        BaseListEntity baseListEntity = getObject(result, type);
                        mView.comment_get_comment_list(baseListEntity);
                    } else {
                        // A non-zero code and a JSON syntax error both report 2, other failures
                        // report 1; EvaluateActivity.getError treats both the same.
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });

    }
}
