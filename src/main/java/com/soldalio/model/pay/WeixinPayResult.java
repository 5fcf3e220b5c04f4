/*
 * Read-only holder of the WeChat order fields. The first six are handed on as a set into the SDK's
 * pay request, so each value is passed exactly as received, timestamp included as a string.
 */
package com.soldalio.model.pay;

/**
 * A WeChat Pay order with the fields the WeChat SDK pay request needs, plus the trade number used
 * to query the result.
 */
public class WeixinPayResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String outTradeNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
