// Stand-in for JPush's JPushInterface (not served by any registry): push is a service we cannot
// have. setAlias answers its callback at once; messages reach MyReceiver / PushMessageService as
// the "cn.jpush.android.intent.*" broadcasts they listen to.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
