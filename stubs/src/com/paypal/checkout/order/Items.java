// Stand-in for the PayPal Checkout SDK (com.paypal.checkout:android-sdk 1.1.0 needs appcompat 1.4+ / androidx.core 1.7+,
// beyond Debian's aapt1, and a library not on Maven Central): written from the app's calls. Nothing is paid here.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.ItemCategory;

public class Items {
    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public Builder category(ItemCategory category) {
            return this;
        }

        public Builder description(String description) {
            return this;
        }

        public Builder quantity(String quantity) {
            return this;
        }

        public Builder unitAmount(UnitAmount unitAmount) {
            return this;
        }

        public Items build() {
            // Every builder value is dropped; the SDK's Items carries them.
            return new Items();
        }
    }
}
