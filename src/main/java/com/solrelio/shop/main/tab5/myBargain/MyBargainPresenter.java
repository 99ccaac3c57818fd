/*
 * Connects the bargain fragment to the model. Each call hands the model the view's lifecycle
 * transformer and a listener. The listener checks the response code, then parses or forwards the
 * result and reports failures back. A code of "0" means success, and list results are parsed into
 * a BaseListEntity of MyBargainEntity.
 */
package com.solrelio.shop.main.tab5.myBargain;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MyBargainEntity;
import com.solrelio.shop.utils.ToastUtil;

public class MyBargainPresenter extends MyBargainContract.Presenter {

    private MyBargainModel model = new MyBargainModel();
    private Context mContext;

    public MyBargainPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void user_get_user_bargain_list(String status, String pageno) {
        // mView.bindLifecycle is read before the request starts, so the view must already be
        // attached when this is called.
        model.user_get_user_bargain_list(mContext, status, pageno, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // A non-zero code reports error 2, the same as a parse error, so the fragment
                // shows its no-data view rather than the error view.
                if (mView != null && getCode(result).equals("0")) {
                    BaseListEntity<MyBargainEntity> bean = getObject(result, new TypeToken<BaseListEntity<MyBargainEntity>>() {
                    }.getType());
                    mView.user_get_user_bargain_list(bean);
                } else if (mView != null) {
                    mView.getError(2);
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
    public void user_get_bargain_delete(String bargain_id) {
        model.user_get_bargain_delete(mContext, bargain_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    mView.user_get_bargain_delete();
                } else {
                    // On a non-zero code, the server message is shown as a toast and the row stays
                    // in the list.
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
