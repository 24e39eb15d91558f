/*
 * Tags a service result as a craft request and forwards it to the holder's update listener.
 */
package crafting2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class CraftingRequestCallback extends AbstractAsyncServiceCallback {

    public final CraftingCallbackHolder holder;

    public CraftingRequestCallback(CraftingCallbackHolder holder, Controller.ControllerCallbacks listener) {
        super(listener);
        this.holder = holder;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (holder.updateListener != null) {
            // The bundle carries craft_request=true so the listener can tell this result apart. It
            // is built only when a listener exists; a missing listener drops the result.
            Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("craft_request", true);
            holder.updateListener.onHoldingResult(args, result);
        }
    }
}
