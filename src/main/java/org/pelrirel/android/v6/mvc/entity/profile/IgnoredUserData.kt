/*
 * Serializable record of one ignored user's id with Long start and end values.
 */
package org.pelrirel.android.v6.mvc.entity.profile

import java.io.Serializable

class IgnoredUserData(val userId: Int, val ignoreStart: Long, val ignoreEnd: Long): Serializable
