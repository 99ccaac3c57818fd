// Stand-in for Alipay's PayTask. The served SDK cannot pay here: under Robolectric it answers
// "5000" (a repeated request) while the clock is young and otherwise goes to Alipay's servers and
// its pay page and waits. Alipay is a billing service, so this answers every payment unpaid
// ("4000", payment failed), on the calling thread as payV2 does. Nothing here answers paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝未安装，订单未支付");
        return result;
    }
}
