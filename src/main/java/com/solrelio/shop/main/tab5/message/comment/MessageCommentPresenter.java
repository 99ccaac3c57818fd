/*
 * Bridges MessageCommentModel and the comment screen's view: each public method starts a request
 * with the view's lifecycle transformer and turns the string response into a view callback. A
 * response code of "0" counts as success. On success the list call parses the body into a
 * BaseListEntity of MessageCommentEntity, the like call parses its data into a NumEntity, and the
 * reply call only signals completion. Only the list call reports failures back to the view,
 * through getError.
 */
package com.solrelio.shop.main.tab5.message.comment;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.MessageCommentEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

public class MessageCommentPresenter extends MessageCommentContract.Presenter {

    /**
     * Built once in the constructor and reused for every request from this presenter.
     */
    private MessageCommentModel model;
    private Context context;

    public MessageCommentPresenter(Context context) {
        model = new MessageCommentModel();
        this.context = context;
    }

    /**
     * 获取我的评论/回复列表
     */
    @Override
    public void message_get_comment_list(String pageNo) {
        // mView is dereferenced here without a null check, so the view must be attached before any
        // request method is called.
        model.message_get_comment_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        BaseListEntity mEntity = getObject(response,
                                new TypeToken<BaseListEntity<MessageCommentEntity>>() {
                                }.getType());
                        mView.message_get_comment_list(mEntity);
                            return;
                    }
                    // A non-"0" code reaches this line and is reported as code 2, the same code as
                    // a parse failure.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);//数据解析异常
                    } else {
                        // Any other failure, such as a network error, is code 1, which keeps it
                        // apart from code 2.
                        mView.getError(1);
                    }
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    @Override
    public void community_community_reply_like(String community_id, String reply_id) {
        model.community_community_reply_like(context, community_id, reply_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    NumEntity mEntity = new Gson().fromJson(getData(response), NumEntity.class);
                    mView.community_community_reply_like(mEntity);
                } else {
                    // This branch runs both for a non-"0" code and when the view is gone, showing
                    // the server's message as a toast.
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 发表评论回复
     */
    @Override
    public void community_community_reply_create(String community_id, String contents, String reply_id, String to_user_id) {
        model.community_community_reply_create(context, community_id, contents, reply_id, to_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (null != mView && getCode(response).equals("0")) {
                    mView.community_community_reply_create();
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
