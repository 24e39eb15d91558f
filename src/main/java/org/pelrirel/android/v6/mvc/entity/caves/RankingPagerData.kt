/*
 * Ranking paging state where the user's own page and rank are nullable; showTop and elementPerPage
 * are private.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class RankingPagerData(
        val currentPage: Int,
        private val showTop: Boolean,
        val myPage: Int?,
        val myRank: Int?,
        val hasNext: Boolean,
        private val elementPerPage: Int
) : Serializable
