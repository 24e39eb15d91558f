/*
 * Carries a diamond offer with total, now and later amounts, a Long time, an optional
 * AlliancePremiumPackage and two text fields.
 */
package org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage

class DeferredDiamondsEntity(val totalDiamondsValue: Long, val diamondsNowValue: Long, val diamondsLaterValue: Long, val timeLeft: Long, val packageInfo: AlliancePremiumPackage?, val additionalInfo: String, val daysGiven: String) : BaseEntity()
