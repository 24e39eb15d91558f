/*
 * Controller for tabbed screens whose loads report back by tab index. loadTab is left to
 * subclasses. The inner ServiceCallback carries a tab index: its start, finish and failure events
 * go to the shared listener, and its result goes to resultListener with that index. Both fields
 * are read when each event fires.
 */
package app.mvc.controller;

import android.os.Bundle;

import app.fragments.TabHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

public abstract class ViewBaseController<V extends TabHostFragment> extends BaseController {
    public ResultListener resultListener;
    public Bundle arguments;

    public ViewBaseController(Class<V> viewClass) {
        // The ViewForked annotation is looked up only while isNewsVisible is set, and its value is
        // not stored.
        if (PelriRelV6App.isNewsVisible) {
            ViewForked annotation = viewClass.getAnnotation(ViewForked.class);
            if (annotation != null) {
                annotation.value();
            }
        }
    }

    public abstract void loadTab(int i);

    public interface ResultListener {
        void onResult(Serializable data, int i);
    }

    /**
     * As an inner class, each instance reads the enclosing controller's listener and
     * resultListener at event time, so listener must be non-null by then.
     */
    public final class ServiceCallback implements AsyncService.AsyncServiceCallback {
        public final int tabIndex;

        public ServiceCallback(int i) {
            this.tabIndex = i;
        }

        @Override
        public final void onServiceCallStart() {
            listener.onStart();
        }

        @Override
        public final void onServiceCallFailed() {
            listener.onFailure();
        }

        @Override
        public <E extends Serializable> void onServiceResult(E data) {
            // Without resultListener the result is dropped, but start, finish and failure still
            // reach listener.
            if (resultListener != null) {
                resultListener.onResult(data, this.tabIndex);
            }
        }

        @Override
        public final void onServiceCallFinish() {
            listener.onFinish();
        }
    }
}
