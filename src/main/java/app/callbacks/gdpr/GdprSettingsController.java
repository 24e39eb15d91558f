/*
 * Sends privacy setting changes and data erasure requests to GDPRService, then reports each result
 * to updateListener with a do_logout flag in a Bundle. Each public method first builds its
 * callback. It then creates the service through AsyncServiceFactory and starts the request. The
 * result arrives later in onServiceResult.
 */
package app.callbacks.gdpr;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.BaseController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public final class GdprSettingsController extends BaseController {

    /**
     * The request starts at once through updateSetting. The logout flag is decided only when the
     * result arrives, from the setting value captured here.
     */
    public final void updateSetting2(final int setting, final boolean checked) {
        AsyncServiceFactory.createAsyncService(GDPRService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    Bundle args = new Bundle();
                    // Changing setting 1 ends the session
                    if (setting == 1) {
                        args.putBoolean("do_logout", true);
                    } else {
                        // Any other setting, such as 0 or 2, keeps the session, so the flag is
                        // false.
                        args.putBoolean("do_logout", false);
                    }
                    updateListener.onHoldingResult(args, entity);
                }
            }
        }).updateSetting(setting, checked);
    }

    public final void eraseData(String reason) {
        GDPRService service = AsyncServiceFactory.createAsyncService(GDPRService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    // Erasure always asks for logout, whatever reason was given.
                    Bundle args = SharedHelpers.booleanBundle("do_logout", true);
                    updateListener.onHoldingResult(args, entity);
                }
            }
        });
        // A null or empty reason picks the overload that takes no reason. A reason of a single
        // space is not empty, so it is passed on as is.
        if (reason == null || reason.equals("")) {
            service.eraseData();
        } else {
            service.eraseData(reason);
        }
    }
}
