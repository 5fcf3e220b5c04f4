// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.OrderRequest;

/** Makes no PayPal order: the callback is never called. */
public class CreateOrderActions {
    public void create(OrderRequest order, OnOrderCreated onOrderCreated) {
    }

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
