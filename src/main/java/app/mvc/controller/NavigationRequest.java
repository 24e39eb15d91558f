/*
 * Describes a screen change for ControllerCallbacks.onNavigate: the target view as a canonical
 * class name, its data, its arguments and two flags. The class-based constructor works out the
 * name; while the app's isNewsVisible flag is set, a ViewForked annotation on the class sends the
 * request to the class it names instead. The string-based constructor takes the name as given,
 * including null.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class NavigationRequest<E extends Serializable> {

    public final String viewClassName;

    public final E data;

    public final Bundle arguments;

    /**
     * Both flags default to false and are set by callers after construction, as the village
     * callbacks do with clearBackStack.
     */
    public boolean clearBackStack = false;

    public boolean singleTop = false;

    public NavigationRequest(Class<? extends ImperiaView> viewClass, E data, Bundle arguments) {
        if (PelriRelV6App.isNewsVisible) {
            if (viewClass != null) {
                ViewForked annotation = viewClass.getAnnotation(ViewForked.class);
                // For example, a view annotated with ViewForked that names another view yields
                // that other view's name; an unannotated view yields its own.
                viewClassName = annotation != null ? annotation.value().getCanonicalName() : viewClass.getCanonicalName();
            } else {
                viewClassName = null;
            }
        } else {
            viewClassName = viewClass != null ? viewClass.getCanonicalName() : null;
        }

        this.data = data;
        this.arguments = arguments;
    }

    /**
     * @param arguments     Arguments for view
     * @param data          Data for view
     * @param viewClassName Canonical name of view
     */
    public NavigationRequest(final Bundle arguments, final Serializable data, final String viewClassName) {
        this.viewClassName = viewClassName;
        // The cast is unchecked, so data is not tested against E here.
        this.data = (E) data;
        this.arguments = arguments;
    }
}
