/*
 * Stand-in for Play Billing, which no registry here serves: only the members that the app calls. There is no
 * store here: a purchase flow always answers unpaid (the user cancelled); only a test may hand back a purchase,
 * through deliverPurchase.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    final String productId;
    final String productType;

    private BillingFlowParams(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productId;
        private String productType;

        public Builder setProduct(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId, productType);
        }
    }
}
