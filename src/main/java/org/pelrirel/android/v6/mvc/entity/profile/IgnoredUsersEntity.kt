/*
 * Wraps a nullable array of IgnoredUserData records as a BaseEntity.
 */
package org.pelrirel.android.v6.mvc.entity.profile

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class IgnoredUsersEntity(val ignoredUsersIds: Array<IgnoredUserData>?) : BaseEntity()
