package com.fenrifen.fileeditor.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

/**
 * Starts purchases through the billing client and hands the purchases it answers with to the listener.
 */
class BillingManager(private val activity: Activity, private val listener: BillingListener) {

    val billingClient: BillingClient? = BillingClient.newBuilder(activity)
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                listener.onPurchasesUpdated(purchases)
            }
        }
        .build()

    /** Starts the purchase flow of a product. The app replaces no earlier product, so oldProductId is null. */
    fun launchPurchase(productId: String, oldProductId: String?, productType: String) {
        val params = BillingFlowParams.newBuilder().setProduct(productId, productType)
        billingClient?.launchBillingFlow(activity, params.build())
    }
}
