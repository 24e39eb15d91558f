/*
 * Declares a single AsyncService call with no arguments, tagged with ServiceMethod id 350, that
 * returns a FriendInviteEntity.
 */
package org.pelrirel.android.v6.mvc.service.settings.invite

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface InviteFriendAsyncService : AsyncService {
    @ServiceMethod("350")
    fun loadFriendInvite(): FriendInviteEntity
}
