/*
 * The constructor reads the map from an Alipay SDK call in one pass and keeps only the fields it
 * knows. Every field is fixed after construction and read through getters. toString prints only
 * the status, the memo and the raw result.
 */
package com.galvolia.basemodule.zhifubao;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map an Alipay SDK call returns, read into resultStatus ("9000" = success), result (the
 * &-separated key=value text) and memo; resultCode, alipayOpenId and authCode are taken from the
 * pairs of result.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /** removeBrackets: strip the quotes that wrap each value ("key=\"value\""). */
    public AliPayResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, result included.
        if (rawResult == null) {
            return;
        }
        // Unknown keys are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // A missing result becomes an empty string, and no pairs are parsed.
        if (result == null) {
            result = "";
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so values may contain '='. Pairs without one are skipped,
            // and a repeated name keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // E.g. auth_code="abc" gives authCode abc when removeBrackets is set, and keeps the
            // quotes otherwise.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (name.equals("alipay_open_id")) {
                alipayOpenId = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            } else if (name.equals("result_code")) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
