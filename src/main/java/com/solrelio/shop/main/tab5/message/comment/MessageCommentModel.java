/*
 * Issues the three comment-related requests of the message screen: fetching a page of the user's
 * comments and replies, liking a reply, and posting a reply. Each method builds a name-value list,
 * turns it into a URL with Api.getUrl, and passes the same values again as separate arguments to
 * the matching service call. It then hands the resulting observable to the inherited subscribe,
 * together with the caller's lifecycle transformer and listener. The current user's id is read
 * from PreferencesManager on every call rather than passed in.
 */
package com.solrelio.shop.main.tab5.message.comment;

import android.content.Context;

import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseModel;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageCommentModel<T> extends BaseModel {

    /**
     * 获取我的评论/回复列表
     */
    public void message_get_comment_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, final ObserverResponseListener mListener) {
        // The page size is fixed at 20 in both the pair list and the direct argument; changing one
        // without the other would make the URL and the call disagree.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("page_no", pageNo));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().message_get_comment_list(Api.getUrl(Api.WsMethod.message_get_comment_list, pairs),
                pageNo, "20", PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, false, "");
    }

    /**
     * 评论点赞
     */
    public void community_community_reply_like(Context context, String communityId, String reply_id, ObservableTransformer<T, T> transformer, final ObserverResponseListener mListener) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("community_id", communityId));
        pairs.add(new BasicNameValuePair("reply_id", reply_id));
        // Every request appends the stored app user id last, after the call-specific fields.
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_community_reply_like(Api.getUrl(Api.WsMethod.community_community_reply_like, pairs),
                communityId, reply_id, PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, false, "");
    }

    /**
     * 发表评论回复
     */
    public void community_community_reply_create(Context context, String community_id, String contents, String reply_id,
                                                 String to_user_id, ObservableTransformer<T, T> transformer, final ObserverResponseListener mListener) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("community_id", community_id));
        pairs.add(new BasicNameValuePair("contents", contents));
        pairs.add(new BasicNameValuePair("reply_id", reply_id));
        pairs.add(new BasicNameValuePair("to_user_id", to_user_id));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The service arguments come in the order community, contents, reply id, target user, then
        // app user id, matching the order of the pair list.
        subscribe(context, Api.getApiService().community_community_reply_create(Api.getUrl(Api.WsMethod.community_community_reply_create, pairs),
                community_id, contents, reply_id, to_user_id,PreferencesManager.getInstance().getAppUserId()), mListener, transformer, false, false, "");
    }

}
