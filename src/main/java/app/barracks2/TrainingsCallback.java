/*
 * Keeps a caller-supplied Bundle and, when a non-null service result arrives, navigates to
 * BarracksTrainingsView with the result cast to BarracksTrainingsEntity and that bundle attached.
 */
package app.barracks2;

import android.os.Bundle;

import app.barracks3.BarracksTrainingsView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TrainingsCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored as given, with no null check or copy, and passed unchanged with the navigation
     * request.
     */
    public final Bundle extras;

    public TrainingsCallback(Bundle extras, Controller.ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null result is dropped without navigating.
        if (result != null) {
            NavigationRequest request = new NavigationRequest<BarracksTrainingsEntity>(
                    BarracksTrainingsView.class,
                    (BarracksTrainingsEntity) result, extras);
            callback.onNavigate(request);
        }
    }
}
