/*
 * Copies three entries of a result map into fields at construction and exposes only the status
 * through a getter. toString shows all three, each wrapped in braces.
 */
package com.soldalio.model.pay;

import java.util.Map;

/**
 * The result map returned by the Alipay SDK, read into its three entries. resultStatus "9000"
 * means paid.
 */
public class AliPayResultBean {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResultBean(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and toString then prints "null" inside each
        // pair of braces.
        if (rawResult == null) {
            return;
        }
        // A missing key likewise leaves that field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
