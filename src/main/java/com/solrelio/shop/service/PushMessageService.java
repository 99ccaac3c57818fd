/*
 * Handles two JPush notification broadcasts. For a received notification it copies the alert text
 * and the JSON extra into a jPushEntity, then sends the "com.xsy.baodeng" broadcast. For an opened
 * notification it starts MainActivity when MainActivity.instence is null, then reads the extra's
 * fields and rtype. Any other action leaves the receiver with no effect. Unlike
 * MyReceiver.processCustomMessage, the receive path here runs whether or not a MainActivity
 * exists.
 */
package com.solrelio.shop.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solrelio.shop.MainActivity;
import com.solrelio.shop.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends BroadcastReceiver {

    public static final String TAG = PushMessageService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("mmmmmm", "收到推送");
            String messageTitle=bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String message = bundle.getString("cn.jpush.android.ALERT");
            final String extras = bundle.getString("cn.jpush.android.EXTRA");
            final jPushEntity jPushEntity = new jPushEntity();
            // The content is set before parsing, so the alert text survives a malformed extra.
            jPushEntity.setContent(message);
            try {
                // Each field below is copied only when its key is present and not JSON null.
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
                // A parse failure shows the exception message as a toast. Execution then goes on
                // to the rtype checks and the broadcast below.
                ToastUtil.showShortToast(e.getMessage());
            }
            if(jPushEntity.getRtype().equals("1")){

            }
            if(jPushEntity.getRtype().equals("2")){
            }
            // Sent for every received notification, parsed or not, to receivers in stopped
            // packages too.
            Intent msgIntent = new Intent("com.xsy.baodeng");
            msgIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(msgIntent);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("mmmmmm", "点击消息");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String s = bundle.getString("cn.jpush.android.EXTRA");
            String rtype="";
            // MainActivity is started with its own intent before the extra is parsed, so a
            // malformed extra cannot stop the launch.
            if(MainActivity.instence == null){
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
            try {
                // A missing extra is parsed as an empty object. Every field then keeps its ""
                // default, and rtype matches no case.
                JSONObject object = new JSONObject(s != null ? s : "{}");
                if(!object.isNull("rtype")){
                    rtype=object.getString("rtype");
                }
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

                switch (rtype){

                    case "1":

                        break;

                    case "2":

                        break;
                    case "3":

                        break;
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here. By this point the activity launch above has
                // already happened.
                e.printStackTrace();
            }
        }
    }


}
