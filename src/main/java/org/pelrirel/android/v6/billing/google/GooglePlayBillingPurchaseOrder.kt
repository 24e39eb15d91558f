/*
 * Pairs an optional intention id with a purchase, with @Keep guarding it from shrinking.
 */
package org.pelrirel.android.v6.billing.google

import androidx.annotation.Keep

@Keep
data class GooglePlayBillingPurchaseOrder(val intentionId: String?, val purchase: GooglePlayBillingPurchase)
