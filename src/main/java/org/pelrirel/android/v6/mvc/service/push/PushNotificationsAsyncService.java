/*
 * Declares two push-notification calls: registering a device token together with an application
 * token (code 8887), and recording a tapped notification by its int id (code 8900). Both calls
 * return RequestResultEntity.
 */
package org.pelrirel.android.v6.mvc.service.push;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PushNotificationsAsyncService extends AsyncService {

    @ServiceMethod("8887")
    RequestResultEntity sendPushToken(@Param("deviceToken") String deviceToken,
                                      @Param("applicationToken") String applicationToken);

    @ServiceMethod("8900")
    RequestResultEntity trackTappedNotification(@Param("pushId") int pushId);
}
