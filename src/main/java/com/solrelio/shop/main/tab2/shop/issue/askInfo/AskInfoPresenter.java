/*
 * Connects the question screen to AskInfoModel: each request passes its arguments to the model
 * along with the view's lifecycle transformer and a listener that turns the reply into a view
 * callback. Each reply carries a code that is checked against "0". On success, the data part is
 * parsed with Gson into AskInfoEntity or NumEntity and handed to the view. For the data load, a
 * bad code or a JsonSyntaxException becomes getError(2) and any other failure becomes getError(1);
 * the activity uses these to undo paging. The answer and like calls show the server message as a
 * toast when the code is not "0".
 */
package com.solrelio.shop.main.tab2.shop.issue.askInfo;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.AskInfoEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class AskInfoPresenter extends AskInfoContract.Presenter{

    /**
     * Declared as a raw type, so the String listener and transformer are passed without generic
     * checks.
     */
    private AskInfoModel model;
    private Context context;

    public AskInfoPresenter(Context context) {
        model = new AskInfoModel();
        this.context = context;
    }

    @Override
    public void authority_get_authority_data(String type,String question_id,String page_no) {
        // mView is dereferenced to get the transformer, so the view must be attached before this
        // call; the listener checks for null again because the reply can arrive later.
        model.authority_get_authority_data(context,type,question_id,page_no, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    String retCode = getCode(response);
                    // The code is compared as the string "0"; any other value, for example "1",
                    // goes to getError(2) without parsing the data.
                    if (retCode.equals("0")) {
                        AskInfoEntity entity = new Gson().fromJson(getData(response), AskInfoEntity.class);
                        mView.authority_get_authority_data(entity);
                    } else {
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

    @Override
    public void authority_authority_answer_action(String type,String question_id,String answer_id,String content) {
        model.authority_authority_answer_action(context,type,question_id,answer_id,content, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // No data is parsed from this reply; on success the view reloads the list itself.
                if (mView != null && getCode(response).equals("0")) {
                    mView.authority_authority_answer_action();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void authority_answer_like(String answer_id) {
        model.authority_answer_like(context,answer_id, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    // Only the data part of the reply is parsed; the activity takes the like state
                    // and count from it.
                    NumEntity entity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.authority_answer_like(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
