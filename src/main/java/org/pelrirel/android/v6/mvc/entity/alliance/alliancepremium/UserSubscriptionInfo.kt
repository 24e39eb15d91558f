/*
 * Serializable subscription record; userId and boughtBy are private, so callers can read only
 * expiresIn.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.io.Serializable

data class UserSubscriptionInfo(
    private val userId: String?,
    private val boughtBy: String?,
    val expiresIn: Long?
) : Serializable
