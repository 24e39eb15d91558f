/*
 * Carries a success flag and a message string as a BaseEntity.
 */
package org.pelrirel.android.v6.mvc.entity.profile

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class PlayerIgnoredEntity(val success: Boolean, val message: String): BaseEntity()
