package app.avatar2;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards a finished avatar update to the controller's update listener, tagged with the URL that
 * was sent.
 */
public final class AvatarUpdateCallback extends AbstractAsyncServiceCallback {
    public final AvatarController controller;
    public final String avatarUrl;

    public AvatarUpdateCallback(AvatarController controller, Controller.ControllerCallbacks listener, String avatarUrl) {
        super(listener);
        this.controller = controller;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // No registered listener drops the result silently; a null result is handed on too, so
        // the listener re-enables its layout.
        if (controller.updateListener != null) {
            Bundle keyValue = new Bundle();
            keyValue.putString("update_avatar_url", avatarUrl);
            controller.updateListener.onHoldingResult(keyValue, result);
        }
    }
}
