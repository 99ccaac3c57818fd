/*
 * The constructor reads resultStatus and result from the raw map. It then splits result on "&",
 * and each pair at its first "=", to pick out auth_code and result_code. Any field stays null when
 * the map, the result string or the matching name is absent.
 */
package com.solrelio.shop.tool.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权返回的结果：resultStatus 为 "9000" 且 result 里 result_code 为 "200" 表示授权成功。
 * result 形如 success=true&auth_code=xxx&result_code=200，removeBrackets 为 true 时去掉值两边的引号
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example with removeBrackets true: for success=true&auth_code="A1"&result_code=200,
        // authCode becomes A1 and resultCode becomes 200, and success is skipped. A repeated name
        // keeps its last value.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Pairs with no "=" are skipped. Splitting at the first "=" keeps any later "=" inside
            // the value.
            if (index < 0) {
                continue;
            }
            String name = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // The length check stops a lone quote from counting as both ends.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (TextUtils.equals(name, "auth_code")) {
                authCode = value;
            } else if (TextUtils.equals(name, "result_code")) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
