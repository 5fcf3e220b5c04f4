// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout.approve;

import com.paypal.checkout.order.OrderActions;

/** An approved order; never made by the stand-in. */
public class Approval {
    private final OrderActions orderActions = new OrderActions();

    public OrderActions getOrderActions() {
        return orderActions;
    }
}
