/*
 * Only holds Callback. TCUserMgr.login calls it on the main thread with either a JSON result or a
 * code and a message.
 */
package com.solrelio.shop.tcglobal.net;

import org.json.JSONObject;

/**
 * 直播服务请求的回调
 */
public class TCHTTPMgr {

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }
}
