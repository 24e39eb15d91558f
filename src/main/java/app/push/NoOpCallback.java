/*
 * Service callback with no controller callbacks that discards every result, for calls whose
 * outcome needs no handling.
 */
package app.push;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NoOpCallback extends AbstractAsyncServiceCallback {
    public NoOpCallback() {
        super(null);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
    }
}
