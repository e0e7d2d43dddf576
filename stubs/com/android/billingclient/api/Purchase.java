/*
 * Stand-in for Play Billing, which no registry here serves: only the members that the app calls. There is no
 * store here: a purchase flow always answers unpaid (the user cancelled); only a test may hand back a purchase,
 * through deliverPurchase.
 */
package com.android.billingclient.api;

/** A purchase, under the short names the app calls: e() its product, b() its state, f() acknowledged. */
public class Purchase {
    public static final int PURCHASED = 1;

    private final String productId;
    private final int purchaseState;
    private final String purchaseToken;
    private boolean acknowledged;

    public Purchase(String productId, int purchaseState, String purchaseToken) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public String e() {
        return productId;
    }

    public int b() {
        return purchaseState;
    }

    public boolean f() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    void acknowledge() {
        acknowledged = true;
    }
}
