/*
 * Declares two AsyncService calls that both return a ChangeUsernameEntity. The call tagged 31104
 * takes no arguments, and 31105 sends the new name under userName.
 */
package org.pelrirel.android.v6.mvc.service.settings

import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface ChangeUsernameService: AsyncService {
    @ServiceMethod("31104")
    fun loadChangeUsername(): ChangeUsernameEntity

    @ServiceMethod("31105")
    fun changeUsername(@Param("userName") userName: String): ChangeUsernameEntity
}
