/*
 * Runs the likes-and-favorites request for the view and turns its reply into a view callback. A
 * reply whose code is "0" is parsed into a BaseListEntity of MessageCollectEntity and passed on.
 * Any other code, or an error of type JsonSyntaxException, becomes getError(2). Every other
 * failure becomes getError(1).
 */
package com.solrelio.shop.main.tab5.message.collect;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MessageCollectEntity;

public class MessageCollectPresenter extends MessageCollectContract.Presenter {

    private Context context;
    private MessageCollectModel model = new MessageCollectModel();

    public MessageCollectPresenter(Context context) {
        this.context = context;
    }



    /**
     * 收到的赞和收藏列表
     */
    @Override
    public void message_get_comment_like_list(String page_no) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached by
        // then.
        model.message_get_comment_like_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Replies that arrive while mView is null are dropped without any callback.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        BaseListEntity<MessageCollectEntity> entity = getObject(o,
                                new TypeToken<BaseListEntity<MessageCollectEntity>>() {
                                }.getType());
                        mView.message_get_comment_like_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if(e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    }else {
                        mView.getError(1);
                    }
                }
            }

        });
    }

}
