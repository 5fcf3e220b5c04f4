/*
 * No setters exist, so both strings are null unless they are filled when the object is created
 * from data.
 */
package com.soldalio.model.pay;

/**
 * A Paystack order: the page to open for payment and the trade number used to query the result.
 */
public class PaystackOrderResult {
    private String authorizationUrl;
    private String outTradeNo;

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
