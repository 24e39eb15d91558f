/*
 * Service callback that sends a result to a SpyReportLauncher's updateListener instead of
 * navigating. It pairs the result with a bundle from SharedHelpers.booleanBundle, keyed
 * "retreatAll" with value true.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RetreatAllCallback extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher spyController;

    public RetreatAllCallback(SpyReportLauncher spyController, Controller.ControllerCallbacks callback) {
        super(callback);
        this.spyController = spyController;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The controller callbacks are only tested here, not called; when none exist the result is
        // not forwarded.
        if (callback != null) {
            Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("retreatAll", true);
            spyController.updateListener.onHoldingResult(bundle, result);
        }
    }
}
