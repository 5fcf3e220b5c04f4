// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout.config;

import android.app.Application;

import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;

/** The checkout settings; kept as given. */
public class CheckoutConfig {
    public final String clientId;
    public final String returnUrl;

    public CheckoutConfig(Application application, String clientId, Environment environment, CurrencyCode currencyCode,
                          UserAction userAction, PaymentButtonIntent paymentButtonIntent, SettingsConfig settingsConfig,
                          UIConfig uiConfig, String returnUrl) {
        // Only clientId and returnUrl are kept; the SDK's config keeps every argument.
        this.clientId = clientId;
        this.returnUrl = returnUrl;
    }
}
