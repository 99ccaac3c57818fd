/*
 * Links FeedbackActivity to FeedbackModel. It forwards the form values with the view's lifecycle
 * transformer and maps the response string to either the success callback or a toast. A getCode
 * result of "0" counts as success. Any other code shows getMessage's text.
 */
package com.solrelio.shop.main.tab5.setting.feedback;

import android.content.Context;

import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.ToastUtil;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    private FeedbackModel model = new FeedbackModel();
    private Context context;

    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void feekback_feekback_action(String contents, String phone, String email) {
        model.feekback_feekback_action(context, contents, phone, email, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // If mView is null the else branch runs, so the server message is still shown as a
                // toast even though the view is gone.
                if (mView != null && getCode(s).equals("0")) {
                    mView.feekback_feekback_action();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
