/*
 * Receives JPush broadcasts and routes them by intent action. Registration and connection changes
 * are only logged. Custom messages and received notifications are copied into a jPushEntity by
 * processCustomMessage. An opened notification brings up MainActivity when MainActivity.instence
 * is null. printBundle renders every extra into one log line before the dispatch. The static
 * MainActivity.instence is the only outside state read, and it decides both whether an activity is
 * started and whether a message is processed at all.
 */
package com.solrelio.shop.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.solrelio.shop.MainActivity;
import com.solrelio.shop.utils.ToastUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag for every Logger call in this class; the single Log.e call uses its own tag.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from the branches below, such as one from a null bundle or a failed
        // activity start, ends in the empty catch at the end. The receiver then returns without
        // logging it.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action before any branch, so the extras are logged even
            // for actions that fall to the final else.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The ID is read only for the log line and is not passed on.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Received notifications take the same path as custom messages, so both actions
                // end in processCustomMessage.
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Log.e("mmmmmm", "点击消息");
                Intent mainIntent = new Intent(context, MainActivity.class);
                // The context here is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String s = bundle.getString("cn.jpush.android.EXTRA");
                String rtype="";
                try {
                    // A missing or malformed extra ends this branch in the catch block below,
                    // which starts MainActivity in its place.
                    JSONObject object = new JSONObject(s);
                    if(!object.isNull("rtype")){
                        rtype=object.getString("rtype");
                    }
                    // Each of these values defaults to "" when its key is absent or holds JSON
                    // null, since isNull is true in both cases.
                    String get_to_user_id="";
                    if(!object.isNull("to_user_id")){
                        get_to_user_id=object.getString("to_user_id");
                    }
                    String get_to_nick_name="";
                    if(!object.isNull("to_nick_name")){
                        get_to_nick_name=object.getString("to_nick_name");
                    }
                    String get_to_user_head="";
                    if(!object.isNull("to_user_head")){
                        get_to_user_head=object.getString("to_user_head");
                    }
                    String lamp_num="";
                    if(!object.isNull("lamp_num")){
                        lamp_num=object.getString("lamp_num");
                    }

                // This point is reached only after the extra has parsed. A running MainActivity is
                // left as it is, and only a missing one is started, so the launch happens at most
                // once across this line and the catch.
                if(MainActivity.instence == null){
                    context.startActivity(mainIntent);
                }

                    // rtype stays "" when the key is absent, and "" matches no case.
                    switch (rtype){

                        case "1":

                            break;

                        case "2":

                            break;
                        case "3":

                            break;
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    if (MainActivity.instence == null) {
                        context.startActivity(mainIntent);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:…, value:…" entry per extra. The notification ID and the connection
        // flag are read with their typed getters. The JSON extra gets one entry per top-level JSON
        // key, and every other key uses the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is only logged and adds no entry.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged, and the loop moves on to the next key while
                    // keeping the entries already appended.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // Does nothing unless MainActivity.instence is set, so a message that arrives while no
        // MainActivity exists is dropped.
        if (MainActivity.instence != null) {
            String messageTitle=bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");
            final String extras = bundle.getString("cn.jpush.android.EXTRA");
            final jPushEntity jPushEntity = new jPushEntity();
            // The alert text is set before parsing, so it is kept even if the extra fails to
            // parse.
            jPushEntity.setContent(message);
            try {
                // Each field is copied only when its key is present and not JSON null; an absent
                // key leaves the entity's default value.
                JSONObject object = new JSONObject(extras);
                if(!object.isNull("rtype")){
                    jPushEntity.setRtype(object.getString("rtype"));
                }
                if(!object.isNull("title")){
                    jPushEntity.setTitle(object.getString("title"));
                }
                if(!object.isNull("msg_id")){
                    jPushEntity.setMsg_id(object.getString("msg_id"));
                }
                if(!object.isNull("url")){
                    jPushEntity.setUrl(object.getString("url"));
                }
                if(!object.isNull("order_id")){
                    jPushEntity.setOrder_id(object.getString("order_id"));
                }
                if(!object.isNull("order_type")){
                    jPushEntity.setOrder_type(object.getString("order_type"));
                }
                if(!object.isNull("to_user_id")){
                    jPushEntity.setTo_user_id(object.getString("to_user_id"));
                }
                if(!object.isNull("to_nick_name")){
                    jPushEntity.setTo_nick_name(object.getString("to_nick_name"));
                }
                if(!object.isNull("to_user_head")){
                    jPushEntity.setTo_user_head(object.getString("to_user_head"));
                }
                if(!object.isNull("lamp_num")){
                    jPushEntity.setLamp_num(object.getString("lamp_num"));
                }
            } catch (JSONException e) {
                // A parse error is shown as a toast of the exception message. Any fields copied
                // before the error stay set.
                ToastUtil.showShortToast(e.getMessage());
            }
            if(jPushEntity.getRtype().equals("1")){

            }
            if(jPushEntity.getRtype().equals("2")){
            }
        }
    }

}
