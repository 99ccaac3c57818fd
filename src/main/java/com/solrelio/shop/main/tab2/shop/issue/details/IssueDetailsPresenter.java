/*
 * Connects the activity to IssueDetailsModel; each request passes the view's lifecycle transformer
 * and a listener that checks the response code. For a detail load, code "0" is parsed with Gson
 * into IssueDetailsEntity and handed to the view. Any other code, or a JSON syntax failure,
 * reports error 2, and other failures report error 1. Submit and like results reach the view on
 * "0" and otherwise show the response message as a toast, while their onError handlers do nothing.
 */
package com.solrelio.shop.main.tab2.shop.issue.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IssueDetailsEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class IssueDetailsPresenter extends IssueDetailsContract.Presenter {

    private Context context;
    private IssueDetailsModel model;

    public IssueDetailsPresenter(Context context) {
        // The context is the one passed at creation, and it is handed to every model call.
        model = new IssueDetailsModel();
        this.context = context;
    }

    @Override
    public void authority_get_authority_answer_data(String details_id, String pageNo) {
        model.authority_get_authority_answer_data(context, details_id, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // If the view has been detached by the time the response arrives, nothing is
                // delivered.
                if (mView == null) {
                    return;
                }
                if (getCode(response).equals("0")) {
                    IssueDetailsEntity data = new Gson().fromJson(getData(response), IssueDetailsEntity.class);
                    mView.authority_get_authority_answer_data(data);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) {
                    return;
                }
                // A malformed body arrives as a JsonSyntaxException and counts as the same error 2
                // as a non-zero code.
                if (throwable instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void authority_authority_answer_action(String type, String question_id, String answer_id, String contents) {
        model.authority_authority_answer_action(context, type, question_id, answer_id, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // When the view is gone or the code is not "0", the response's message is shown as
                // a toast instead.
                if (mView != null && getCode(response).equals("0")) {
                    mView.authority_authority_answer_action();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void authority_answer_like(String answer_id) {
        model.authority_answer_like(context, answer_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // The like result carries the new count and is_like flag, which the view
                    // applies to the header or to the selected row.
                    NumEntity data = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.authority_answer_like(data);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }



}
