/*
 * Stand-in for Play Billing, which no registry here serves: only the members that the app calls. There is no
 * store here: a purchase flow always answers unpaid (the user cancelled); only a test may hand back a purchase,
 * through deliverPurchase.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
