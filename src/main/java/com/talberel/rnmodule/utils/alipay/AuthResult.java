/*
 * Copies the resultStatus, result and memo entries of the raw map, then splits result on '&' and
 * each piece at its first '=' to fill three fields. Any other key is ignored, and a null map
 * leaves every field null.
 */
package com.talberel.rnmodule.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of AuthTask.authV2. Its "result" is "k=v&k=v…"; result_code, auth_code and
 * alipay_open_id are read from it (values optionally wrapped in quotes).
 */
public class AuthResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String resultCode;
    public String authCode;
    public String alipayOpenId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // Pieces without an '=' are skipped. A value may itself contain '=', because only
                // the first one splits the piece.
                if (eq < 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                // Quotes are stripped only when the value has at least two characters and starts
                // and ends with a quote. For example, "x1" in quotes becomes x1, while a lone
                // quote character stays as it is.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                // When a key repeats, the last occurrence wins.
                if ("result_code".equals(key)) {
                    resultCode = value;
                } else if ("auth_code".equals(key)) {
                    authCode = value;
                } else if ("alipay_open_id".equals(key)) {
                    alipayOpenId = value;
                }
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

    @Override
    public String toString() {
        // resultCode and alipayOpenId are not part of this text.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
