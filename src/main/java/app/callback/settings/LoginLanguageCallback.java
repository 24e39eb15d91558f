/*
 * Converts the asynchronous service result into a navigation to the language list view of the
 * login flow, attaching the extras captured at construction. With a null inherited callback the
 * result is dropped.
 */
package app.callback.settings;

import android.os.Bundle;

import login.LanguageListView;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class LoginLanguageCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public LoginLanguageCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = LanguageListView.class;
            // Other result types throw ClassCastException; a null result becomes a null entity in
            // the request.
            LoginLanguageEntity entity = (LoginLanguageEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
