/*
 * Pairs a purchase's original JSON string with its signature, with @Keep guarding both from
 * shrinking.
 */
package org.pelrirel.android.v6.billing.google

import androidx.annotation.Keep

@Keep
data class GooglePlayBillingPurchase(
    val mOriginalJson: String,
    val mSignature: String,
)
