/*
 * Holds a premium's title and period, both as strings, serializable and compared by value.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers

import java.io.Serializable

data class Premium(val title: String, val period: String) : Serializable
