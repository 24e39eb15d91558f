/*
 * Opens the donate-army view once the service answers, pairing the result with the caller's Bundle
 * held since construction.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.commandcenter.donate.DonateArmyView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DonateArmyScreenCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public DonateArmyScreenCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // Here the inherited callback is called directly, so it has to be non-null whenever a
        // result arrives. The DonateArmyEntity cast lets null through but throws
        // ClassCastException for any other non-null type.
        this.callback.onNavigate(new NavigationRequest(DonateArmyView.class, (DonateArmyEntity) result, this.args));
    }
}
