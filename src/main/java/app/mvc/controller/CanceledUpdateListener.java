/*
 * No-op HoldingResultListener that BaseController.resetUpdateListener installs; any result given
 * to it is only logged.
 */
package app.mvc.controller;

import android.os.Bundle;
import android.util.Log;

import app.dialog3.MapHoldingsController.HoldingResultListener;

public final class CanceledUpdateListener implements HoldingResultListener {
    @Override
    public void onHoldingResult(Bundle bundle, Object data) {
        Log.d("iolog1", "Canceled update handeled");
    }
}
