package app.talrivel;

import android.os.Bundle;

import app.rallenex.RalleNexFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the military report screen with the result, reusing the caller's arguments bundle.
 */
public final class RalleNexCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public RalleNexCallback(Bundle arguments, ControllerCallbacks callbacks) {
        super(callbacks);
        this.arguments = arguments;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            boolean isResult = result instanceof RalleNexResultEntity;
            // This is the same Bundle instance, not a copy, so the flag written below also changes
            // the caller's arguments.
            Bundle bundle = arguments;
            // Only a RalleNexResultEntity carries the generals-tab flag; for other results
            // the key is left as it was.
            if (isResult) {
                bundle.putBoolean("has_generals_tab", ((RalleNexResultEntity) result).isShowGeneralsTab());
            }
            NavigationRequest request = new NavigationRequest<>(RalleNexFragment.class, result, bundle);
            callback.onNavigate(request);
        }
    }
}
