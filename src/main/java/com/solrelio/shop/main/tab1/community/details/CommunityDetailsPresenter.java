/*
 * Turns each post-detail action into a call on CommunityDetailsModel and hands the result back to
 * the attached view: loading the post, loading its reply list, liking, collecting, following,
 * deleting, replying and liking a reply. Every request passes the view's bindLifecycle
 * transformer, which is read at call time, so the view must be attached when a method is called.
 * Responses arrive as raw strings. When getCode gives "0", the payload from getData is parsed with
 * Gson into the matching entity and passed to the view method of the same name; any other code is
 * shown as a toast of getMessage. Only the reply-list request reports failures to the view; the
 * other requests leave onError empty.
 */
package com.solrelio.shop.main.tab1.community.details;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.entity.CommunityDetailsEntity;
import com.solrelio.shop.entity.CommunityReplyEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.utils.ToastUtil;

/**
 * 帖子详情
 */
public class CommunityDetailsPresenter extends CommunityDetailsContract.Presenter {
    /**
     * Created once and shared by every request this presenter makes.
     */
    private CommunityDetailsModel model = new CommunityDetailsModel();
    /**
     * Passed straight to each model call; the field is never cleared, so it lives as long as the
     * presenter.
     */
    private Context context;

    public CommunityDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void community_get_community_data(String id) {
        model.community_get_community_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // The mView check covers a view that was detached while the request was in flight.
                if (mView != null && getCode(t).equals("0")) {
                    CommunityDetailsEntity communityDetailsEntity = new Gson().fromJson(getData(t), CommunityDetailsEntity.class);
                    mView.community_get_community_data(communityDetailsEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            // Errors delivered here produce no callback and no toast, so the view stays as it was.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_get_community_reply_list(String id, String reply_id) {
        model.community_get_community_reply_list(context, id, reply_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                // On success the payload becomes a CommunityReplyEntity; a non-"0" code with the
                // view still attached becomes getError(2) instead of a toast.
                if (mView != null && getCode(t).equals("0")) {
                    CommunityReplyEntity communityReplyEntity = new Gson().fromJson(getData(t), CommunityReplyEntity.class);
                    mView.community_get_community_reply_list(communityReplyEntity);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JsonSyntaxException is reported with the same code 2 as a non-"0"
                    // response, and any other Throwable, for example an IOException, gives
                    // getError(1).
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
    public void community_community_like(String id) {
        // Like, collect, follow and reply-like all share one pattern: a "0" code yields a
        // NumEntity parsed from the payload, which goes to the view method of the same name.
        model.community_community_like(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(t), NumEntity.class);
                    mView.community_community_like(numEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_collect(String id) {
        model.community_community_collect(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(t), NumEntity.class);
                    mView.community_community_collect(numEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_follow_post(String user_id, String type) {
        // Takes a user_id and a type rather than a post id; both go to the model unchanged, and
        // the answer is again parsed as a NumEntity.
        model.community_community_follow_post(context, user_id, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(t), NumEntity.class);
                    mView.community_community_follow_post(numEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_delete(String id) {
        // Delete and reply creation have no payload to parse, so a "0" code alone triggers the
        // view callback.
        model.community_community_delete(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    mView.community_community_delete();
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_reply_create(String id, String contents, String reply_id, String to_user_id) {
        // reply_id and to_user_id are passed through unchanged, so the caller decides which reply
        // the new one answers.
        model.community_community_reply_create(context, id, contents, reply_id, to_user_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    mView.community_community_reply_create();
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_community_reply_like(String id, String reply_id) {
        model.community_community_reply_like(context, id, reply_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null && getCode(t).equals("0")) {
                    NumEntity numEntity = new Gson().fromJson(getData(t), NumEntity.class);
                    mView.community_community_reply_like(numEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(t));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
