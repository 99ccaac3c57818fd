// Stand-in for Umeng share's UMShareAPI (not served by any registry): sign-in through a platform
// is a service we cannot have. It answers with the account in ACCOUNT (keys as the callers read
// them, e.g. unionid, name, iconurl) when a setting names one, and with an error while it is null.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The platform account to answer with; null (no account) by default. */
    public static Map<String, String> ACCOUNT = null;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    private void answer(SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (ACCOUNT == null) {
            listener.onError(platform, 0, new IllegalStateException("no " + platform + " account on this device"));
        } else {
            listener.onComplete(platform, 0, new HashMap<>(ACCOUNT));
        }
    }
}
