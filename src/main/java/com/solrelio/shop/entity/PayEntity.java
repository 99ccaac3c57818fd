package com.solrelio.shop.entity;

/**
 * The payment data returned for an order or a recharge: the Alipay sign, the WeChat Pay fields, and
 * the status.
 */
public class PayEntity {

    private String ali_sign;
    private String app_id;
    private String noncestr;
    private String partner;
    private String prepayid;
    private String sign;
    private String timestamp;
    private String amount;
    private String status;

    public String getAli_sign() {
        return ali_sign;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartner() {
        return partner;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
