/*
 * Turns a finished family-tree service call into a navigation to FamilyTreeFragment. The
 * navigation carries the loaded entity and the Bundle given at construction. Nothing happens when
 * no controller callbacks were supplied.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.familytreeviews.FamilyTreeFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * Passed unchanged as the fragment arguments; it may be null.
     */
    public final Bundle args;

    public FamilyTreeBundleCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The cast requires the result to be a FamilyTreeEntity; any other non-null type
            // throws ClassCastException here.
            NavigationRequest<?> request = new NavigationRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) result, this.args);
            this.callback.onNavigate(request);
        }
    }
}
