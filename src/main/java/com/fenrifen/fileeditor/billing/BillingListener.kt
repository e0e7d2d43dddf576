package com.fenrifen.fileeditor.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import garratro.turboeditor.util.LogUtil

/**
 * Told of the purchases that the store hands back to the given screen.
 */
open class BillingListener(val activity: Activity) {

    open fun onPurchasesUpdated(purchases: List<Purchase>) {
        LogUtil.log("BillingListener", "purchases updated: ${purchases.size}")
    }
}
