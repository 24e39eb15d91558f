/*
 * Serializable holder of an Int time value and long and short description texts.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor

import java.io.Serializable

class DescriptionInfo(val timeUntilUnitsDisappear: Int, val longDesc: String, val shortDesc: String): Serializable
