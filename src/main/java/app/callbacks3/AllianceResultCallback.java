/*
 * Forwards a service result to a ranking tab loader, tagged with the alliance id given at
 * construction so the receiver knows which alliance the result concerns.
 */
package app.callbacks3;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class AllianceResultCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final CavesRankingTabLoader target;

    public AllianceResultCallback(int allianceId, CavesRankingTabLoader target, Controller.ControllerCallbacks callback) {
        super(callback);
        this.allianceId = allianceId;
        this.target = target;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Each result gets a fresh Bundle holding only the "allianceId" int; the result is
        // forwarded even when it is null.
        Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        target.updateListener.onHoldingResult(args, result);
    }
}
