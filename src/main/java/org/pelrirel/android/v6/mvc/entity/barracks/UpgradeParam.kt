/*
 * Serializable pair of a target type and a count, both held as private values.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import java.io.Serializable

class UpgradeParam(private val toType: String?,
                    private val count: Int) : Serializable
