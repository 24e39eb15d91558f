/*
 * Ties a service call to a target view so that its result becomes navigation to that view. In
 * normal mode the start of the call is sent to the controller as a message naming the view with
 * "waiting_for_model" set to true. The result is then wrapped in a NavigationRequest with that
 * flag set to false and passed to onNavigate. By default this goes to whichever DispatcherActivity
 * is current when the result arrives. The mode must be chosen before the call starts.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

public class AsyncServiceCallbackForView extends AbstractAsyncServiceCallback {

    protected String viewClassName;
    protected Bundle params;
    private boolean started = false;
    private boolean updateCallbackOnResult = true;
    /**
     * Announces the target view through the callback when the call starts; the result is posted as single top.
     */
    public static final int MODE_NORMAL = 1;
    /**
     * No announcement at start; the result is posted without the single-top flag.
     */
    public static final int MODE_INKOGNITO_OPEN = 2;
    /**
     * No announcement at start; the result is posted with the single-top flag.
     */
    public static final int MODE_INKOGNITO_UPDATE = 3;

    private int mode;

    public AsyncServiceCallbackForView(Controller.ControllerCallbacks callback, Class viewClass) {
        this(callback, viewClass, null);
    }

    public AsyncServiceCallbackForView(Controller.ControllerCallbacks callback, Class viewClass, Bundle params) {
        super(callback);
        if (viewClass != null) {
            if (PelriRelV6App.isNewsVisible) {
                ViewForked viewForked = (ViewForked) viewClass.getAnnotation(ViewForked.class);
                if (viewForked != null) {
                    viewClassName = viewForked.value().getCanonicalName();
                } else {
                    viewClassName = viewClass.getCanonicalName();
                }
            } else {
                viewClassName = viewClass.getCanonicalName();
            }
        }

        this.params = params;
        mode = MODE_NORMAL;
    }

    /**
     * Replaces the callback given at construction, so the result reaches the activity that is
     * current now, not the one that started the call.
     */
    public final void acquireCurrentCallback() {
        callback = DispatcherActivity.currentInstance;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onServiceCallStart() {
        started = true;
        // Normal mode reports the start as onMessage rather than onStart. It writes into the
        // caller's params bundle, creating one if none was given. The other modes fall back to the
        // plain onStart.
        if (mode == MODE_NORMAL && callback != null) {
            if (params == null) {
                params = new Bundle();
            }
            params.putBoolean("waiting_for_model", true);
            callback.onMessage(params, viewClassName);
        } else {
            super.onServiceCallStart();
        }
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (viewClassName != null) {
            NavigationRequest<E> request = new NavigationRequest<>(params, result, viewClassName);
            // Only MODE_INKOGNITO_OPEN leaves singleTop false.
            if (mode != MODE_INKOGNITO_OPEN) {
                request.singleTop = true;
            }
            postResult(request);
        }
    }

    /**
     * Returns this so it can be chained after the constructor. It throws once onServiceCallStart
     * has run or when given a value other than the three modes.
     */
    public AsyncServiceCallbackForView setMode(int mode) {
        if (started) {
            throw new IllegalStateException("Can not set the mode after the call has already been started!");
        }

        if (mode != MODE_NORMAL && mode != MODE_INKOGNITO_OPEN && mode != MODE_INKOGNITO_UPDATE) {
            throw new IllegalArgumentException("Trying to set a non-existing mode!");
        }
        this.mode = mode;
        return this;
    }

    public void setUpdateCallbackOnResult(boolean update) {
        updateCallbackOnResult = update;
    }

    /**
     * While updateCallbackOnResult is true (the default), the callback is swapped for
     * DispatcherActivity.currentInstance before onNavigate. A null current instance means nothing
     * is delivered.
     */
    private <E extends Serializable> void postResult(NavigationRequest<E> request) {
        if (updateCallbackOnResult) {
            acquireCurrentCallback();
        }
        if (request.arguments != null) {
            request.arguments.putBoolean("waiting_for_model", false);
        }
        if (callback != null) {
            callback.onNavigate(request);
        }
    }

}
