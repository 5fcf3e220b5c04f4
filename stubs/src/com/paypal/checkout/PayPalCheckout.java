// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout;

import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.shipping.OnShippingChange;

/** Keeps the config and callbacks; a checkout cannot reach PayPal here, so it always ends in onError (unpaid). */
public final class PayPalCheckout {
    private static CheckoutConfig config;
    private static OnError onError;

    private PayPalCheckout() {
    }

    public static void setConfig(CheckoutConfig checkoutConfig) {
        config = checkoutConfig;
    }

    public static void registerCallbacks(OnApprove onApprove, OnShippingChange onShippingChange, OnCancel onCancel, OnError error) {
        onError = error;
    }

    public static void startCheckout(CreateOrder createOrder) {
        // createOrder is never run, and onError fires at once on the calling thread; the SDK runs
        // createOrder and opens checkout.
        if (onError != null) onError.onError(new ErrorInfo("PayPal checkout is not available (stand-in)"));
    }
}
