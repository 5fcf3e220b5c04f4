/*
 * Read-only pair of strings with no setters, so both values come only from how the object is
 * populated; neither is checked here.
 */
package com.soldalio.model.pay;

/**
 * An Alipay (also PayPal) order: the signed order string passed to the SDK and the trade number
 * used to query the result.
 */
public class ALiPayOrderResult {
    private String sign;
    private String outTradeNo;

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
