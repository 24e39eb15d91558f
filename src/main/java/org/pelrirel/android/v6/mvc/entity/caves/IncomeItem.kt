package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

/**
 * The resource income part of a caves reward ("incomeHours"): its title, description and amount.
 */
class IncomeItem(
        val title: String?,
        val description: String?,
        val amount: String?
) : Serializable
