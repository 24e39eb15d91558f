/*
 * Paging state; only the current page and hasNext are readable from outside.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class PagerData(
        val currentPage: Int,
        private val elementsPerPage: Int,
        private val startPage: Int,
        val hasNext: Boolean
) : Serializable
