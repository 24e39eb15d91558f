/*
 * Records that a push token upload has succeeded at least once; it passes no controller callbacks.
 */
package app.push;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class PushSentCallback extends AbstractAsyncServiceCallback {
    public PushSentCallback() {
        super(null);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // A null, non-RequestResultEntity or unsuccessful result leaves the has_ever_send_push
        // flag as it was; nothing here ever resets it.
        if (entity instanceof RequestResultEntity && ((RequestResultEntity) entity).getSuccess()) {
            PreferencesHelper.setBooleanPref("has_ever_send_push", true);
        }
    }
}
