/*
 * One battle record: date string, optional resources, report id and whether the user won.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class BattleHistoryItem(
        val date: String,
        val resources: Resources?,
        val reportId: Int,
        val isWinner: Boolean
) : Serializable
