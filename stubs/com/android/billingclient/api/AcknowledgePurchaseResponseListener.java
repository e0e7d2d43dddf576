/*
 * Stand-in for Play Billing, which no registry here serves: only the members that the app calls. There is no
 * store here: a purchase flow always answers unpaid (the user cancelled); only a test may hand back a purchase,
 * through deliverPurchase.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
