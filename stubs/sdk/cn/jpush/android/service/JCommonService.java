// Stand-in for JPush's JCommonService (not served by any registry): push is a service we cannot
// have, so this is a plain Service that binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
