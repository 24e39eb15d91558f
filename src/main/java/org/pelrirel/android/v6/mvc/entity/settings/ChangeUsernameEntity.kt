/*
 * Holds the data for a username change: diamond balance and price, current name, the rights flag,
 * time left and an optional status code.
 */
package org.pelrirel.android.v6.mvc.entity.settings

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class ChangeUsernameEntity(
    val availableDiamonds: Long,
    val diamondsPrice: Int,
    val currentUsername: String?,
    val hasRights: Boolean,
    val timeLeftToChangeUsername: Long,
    val changeNameStatus: Int?,
    private val oldName: String?,
    private val newName: String?
) : BaseEntity()
