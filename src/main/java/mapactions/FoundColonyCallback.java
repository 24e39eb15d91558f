/*
 * Decides where to go after a found-colony request returns. A blocking or type-6 message on the
 * entity sends navigation back to GlobalMapFragment at the stored map position; any other result
 * opens FoundColonyScreen with the extras given at construction. The position and extras are fixed
 * at construction and only read here.
 */
package mapactions;

import android.os.Bundle;

import app.map.colony.FoundColonyScreen;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.ui.map.GlobalMapFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class FoundColonyCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;
    /**
     * Map coordinates, written into a new bundle under "x" and "y" only on the return-to-map path.
     */
    public final int posX;
    public final int posY;

    public FoundColonyCallback(ControllerCallbacks callback, int x, int y, Bundle extras) {
        super(callback);
        this.posX = x;
        this.posY = y;
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks navCallback = this.callback;
        // A null inherited callback ends the method before the entity is cast or checked.
        if (navCallback == null) {
            return;
        }
        // A result of another type throws ClassCastException here, before either check runs.
        FoundColonyEntity entity = (FoundColonyEntity) result;
        // On a blocking or type-6 message, go back to the global map at the given position.
        if (AbstractView.hasBlockingMessage(entity) || AbstractView.hasMessageType(entity, new int[] { 6 })) {
            // A fresh bundle carries only the position, e.g. posX 12 and posY 7 give x=12 and y=7;
            // the extras field is not used on this path.
            Bundle bundle = new Bundle();
            bundle.putInt("x", posX);
            bundle.putInt("y", posY);
            NavigationRequest route = new NavigationRequest<>(GlobalMapFragment.class, entity, bundle);
            navCallback.onNavigate(route);
            // Returning here keeps the FoundColonyScreen navigation below from also firing for the
            // same result.
            return;
        }
        // Reached only when neither message check matched; the stored extras go with the entity.
        NavigationRequest route = new NavigationRequest<>(FoundColonyScreen.class, entity, extras);
        navCallback.onNavigate(route);
    }
}
