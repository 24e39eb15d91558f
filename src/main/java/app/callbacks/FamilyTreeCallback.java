/*
 * Converts a service result into navigation to FamilyTreeFragment, passing the result as a
 * FamilyTreeEntity together with the Bundle supplied when the callback was built.
 */
package app.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.familytreeviews.FamilyTreeFragment;

public final class FamilyTreeCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public FamilyTreeCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With no controller callback the result is dropped without navigating.
        if (this.callback != null) {
            NavigationRequest<FamilyTreeEntity> request =
                    new NavigationRequest<>(FamilyTreeFragment.class, (FamilyTreeEntity) entity, this.args);
            this.callback.onNavigate(request);
        }
    }
}
