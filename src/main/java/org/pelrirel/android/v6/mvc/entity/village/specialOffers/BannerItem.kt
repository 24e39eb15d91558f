/*
 * Describes one promotion banner with its title, image URL and a percent kept as text.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers

import java.io.Serializable

class BannerItem (val title: String,
                  val percent: String,
                  val imageUrl: String): Serializable
