/*
 * Wraps a diamond amount so it can be serialized and compared by value.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers

import java.io.Serializable

data class Diamonds(val amount: Int) : Serializable
