/*
 * Declares the asynchronous actions on a person's profile, each keyed by a single personId. Calls
 * that show a profile return a ProfileTabEntity, and addToCourt returns a PendingEntity. The
 * remaining actions return only a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.profile;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ProfileAsyncService extends AsyncService {
    /**
     * The only call here that returns a PendingEntity rather than a profile or message.
     */
    @ServiceMethod(value = "8025")
    PendingEntity addToCourt(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8035")
    ProfileTabEntity loadProfile(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8047")
    ProfileTabEntity makeHeir(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8048")
    MessageEntity assassinateEmperor(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8049")
    MessageEntity cancelMarriage(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8050")
    MessageEntity leaveCourt(@Param(value = "personId") int personId);

    /**
     * Returns the same result type as loadProfile, but under its own service code.
     */
    @ServiceMethod(value = "8052")
    ProfileTabEntity loadPendingToCourtPersonProfile(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8054")
    MessageEntity exileFromCourt(@Param(value = "personId") int personId);
}
