/*
 * Turns a language-service result into navigation. The result is cast to LoginLanguageEntity and
 * paired with the stored bundle in a request for LanguageListView, which is sent through the
 * inherited callback.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import login.LanguageListView;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class LoginLanguageCallback extends AbstractAsyncServiceCallback {
    /**
     * Bundle passed unchanged to the language screen; LoginRegistrationController.loadLanguage
     * supplies it.
     */
    public final Bundle args;

    public LoginLanguageCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result. A result of any type other than LoginLanguageEntity
        // throws ClassCastException at the cast.
        if (callback != null) {
            Class<LanguageListView> fragmentClass = LanguageListView.class;
            NavigationRequest navigationRequest =
                    new NavigationRequest(fragmentClass, (LoginLanguageEntity) result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
