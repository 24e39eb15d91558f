/*
 * Carries a promotion's remaining time and info text, plus an optional array of BannerItem entries
 * that may be null.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BigThreePromotionEntity (val timeLeft: Long,
                              val infoText: String,
                              val banners: Array<BannerItem>?): BaseEntity()
