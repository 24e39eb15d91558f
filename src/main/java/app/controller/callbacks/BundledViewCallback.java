/*
 * Service callback that binds its result to VassalTributeView and passes along the caller's params
 * bundle; it adds nothing to the base view callback.
 */
package app.controller.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import vassalviews.VassalTributeView;

public final class BundledViewCallback extends AsyncServiceCallbackForView {

    public BundledViewCallback(Bundle params, Controller.ControllerCallbacks callbacks) {
        super(callbacks, VassalTributeView.class, params);
    }
}
