/*
 * Connects the issue view to IssueModel: each presenter method forwards its arguments along with
 * the view's lifecycle transformer and a listener that turns the server reply into a view
 * callback. For the list, a reply whose code is "0" has its data parsed with Gson into
 * IssueEntity. A different code or a JsonSyntaxException reaches the view as getError(2), and any
 * other failure as getError(1). The action call reports success to the view and otherwise shows
 * the server message as a toast.
 */
package com.solrelio.shop.main.tab2.shop.issue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.IssueEntity;
import com.solrelio.shop.utils.ToastUtil;

public class IssuePresenter extends IssueContract.Presenter{

    /**
     * Declared as a raw type, so the String listener and transformer are passed without generic
     * checks.
     */
    private IssueModel model;
    private Context context;

    public IssuePresenter(Context context) {
        model = new IssueModel();
        this.context = context;
    }

    @Override
    public void authority_get_authority_list(String type,String goods_id,String page_no) {
        // mView is dereferenced here to get the transformer, so the view must be attached before
        // this call; the listener checks for null again because the reply can arrive later.
        model.authority_get_authority_list(context,type,goods_id,page_no, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    String retCode = getCode(response);
                    if (retCode.equals("0")) {
                        IssueEntity entity = new Gson().fromJson(getData(response), IssueEntity.class);
                        mView.authority_get_authority_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A parse failure inside the stream is reported the same way as a non-zero
                    // code (2), separately from network and other failures (1).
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
    public void authority_authority_action(String type, String goods_id, String title) {
        model.authority_authority_action(context,type,goods_id,title, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view callback runs only when the code is "0" and the view is attached; every
                // other case shows getMessage of the reply as a toast.
                if (mView != null && getCode(response).equals("0")) {
                    mView.authority_authority_action();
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
