/*
 * Callback that passes the amount, pay type and email, all as strings, to start a payment.
 */
package com.soldalio.ui.viewinterface;

public interface IPayCallback {
    void startPay(String money,String payType,String email);
}
