/*
 * Pairs a LoadingDialogBase subclass with its data and arguments; the generic bounds tie the
 * dialog's data and controller types to E and C. Only arguments can be changed after construction.
 */
package app.mvc.controller;

import android.os.Bundle;

import app.dialog.LoadingDialogBase;

import java.io.Serializable;

public final class ViewDescriptor<E extends Serializable, C extends Controller> {

    public final Class<? extends LoadingDialogBase<E, C>> viewClass;

    public final E data;

    public Bundle arguments;

    public ViewDescriptor(Class<? extends LoadingDialogBase<E, C>> viewClass, E data, Bundle arguments) {
        this.viewClass = viewClass;
        this.data = data;
        this.arguments = arguments;
    }
}
