/*
 * Fetches the message center through MessageModel and hands the result to the view. A reply whose
 * code is "0" has its data part parsed by Gson into a MessageCenterEntity and passed to mView.
 * mView must be attached before message_get_message_center runs, because its bindLifecycle is
 * called first.
 */
package com.solrelio.shop.main.tab5.message;

import android.content.Context;

import com.google.gson.Gson;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MessageCenterEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 *消息
 */

public class MessagePresenter extends MessageContract.Presenter {
    private MessageModel model = new MessageModel();
    private Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_get_message_center() {
        model.message_get_message_center(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(final String json) {
                // Any other code, or a view that has gone away, leads to a short toast of the
                // reply's message instead.
                if(mView != null && getCode(json).equals("0")) {
                    MessageCenterEntity entity = new Gson().fromJson(getData(json),MessageCenterEntity.class);
                    mView.message_get_message_center(entity);
                }else{
                    ToastUtil.showShortToast(getMessage(json));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
