// Stand-in for the WeChat OpenSDK's BaseResp: WeChat's answer, of a type (5 for a payment) with an
// errCode (0 paid, -1 failed, -2 cancelled).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
