/*
 * login calls LiveLoginService.login on the caller's thread, then posts the outcome to the main
 * looper. Any code other than OK goes to onFailure with the service's message for that code.
 * Success goes to onSuccess with a JSON object holding only userid.
 */
package com.solrelio.shop.tcglobal;

import android.os.Handler;
import android.os.Looper;

import com.solrelio.shop.tcglobal.net.TCHTTPMgr;
import com.tencent.liteav.login.LiveLoginService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播服务的登录，回调在主线程
 */
public class TCUserMgr {

    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static TCUserMgr instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static TCUserMgr getInstance() {
        if (instance == null) {
            instance = new TCUserMgr();
        }
        return instance;
    }

    public void login(final String userId, String password, final TCHTTPMgr.Callback callback) {
        // Runs synchronously, so login blocks its caller. Only the callback is moved to the main
        // thread.
        final int code = LiveLoginService.login(userId, password);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != LiveLoginService.OK) {
                    callback.onFailure(code, LiveLoginService.getMessage(code));
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    // With this constant key, put does not throw. A null userId just leaves userid
                    // out of the object.
                    data.put("userid", userId);
                } catch (JSONException e) {
                }
                callback.onSuccess(data);
            }
        });
    }
}
