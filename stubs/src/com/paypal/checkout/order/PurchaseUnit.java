// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout.order;

import java.util.List;

public class PurchaseUnit {
    private Payments payments;

    public Payments getPayments() {
        // Never set, so always null; every builder value below is dropped too.
        return payments;
    }

    public static class Builder {
        public Builder referenceId(String referenceId) {
            return this;
        }

        public Builder amount(Amount amount) {
            return this;
        }

        public Builder description(String description) {
            return this;
        }

        public Builder invoiceId(String invoiceId) {
            return this;
        }

        public Builder items(List<Items> items) {
            return this;
        }

        public PurchaseUnit build() {
            return new PurchaseUnit();
        }
    }
}
