/*
 * Copies the resultStatus, result and memo entries of the raw map into fields without parsing
 * them. A null map leaves all three null, and a missing key leaves only its own field null.
 */
package com.talberel.rnmodule.utils.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled …), result, memo.
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
