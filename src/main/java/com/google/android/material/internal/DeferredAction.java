/*
 * Performs one of four tasks, chosen by kind, with the payload cast to the type that kind expects:
 * showing the soft keyboard, checking a username before a registration lookup, ticking a countdown
 * on a council screen, or rebuilding a sound pool. The countdown kind reposts itself on the view's
 * handler and counts down that view's remainingTime field.
 */
package com.google.android.material.internal;

import android.media.SoundPool;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.callback.settings.CouncilOfPrincipalsCallbackAlt;
import app.login.email.MergedRegistrationView;
import app.settings.CouncilOfPrincipalsView;

import login2.LoginRegistrationController;
import login2.RegisterForwardCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

/** Runs one of several deferred actions, chosen by the kind given at construction. */
public final class DeferredAction implements Runnable {
    /**
     * Selects the branch of run(): kinds 0, 1, 3 and 6 each have their own action; any other
     * kind does nothing.
     */
    public final int actionKind;
    /**
     * Cast in run() to View, MergedRegistrationView, CouncilOfPrincipalsView or SoundFxActivity
     * according to actionKind; a payload of the wrong type throws ClassCastException there.
     */
    public final Object target;

    public DeferredAction(int kind, Object payload) {
        actionKind = kind;
        target = payload;
    }

    @Override
    public final void run() {
        Object payload = target;
        switch (actionKind) {
            case 0:
                View view = (View) payload;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 1:
                final MergedRegistrationView registerLoginView =
                    (MergedRegistrationView) payload;
                String username = registerLoginView.usernameInput.getText().toString();
                // Accepts 4 to 15 characters inclusive: "abc" gets the red hint, while "abcd"
                // starts the lookup.
                if (username.length() >= 4 && username.length() <= 15) {
                    LoginRegistrationController registrationController =
                        registerLoginView.controller;
                    // The callback wraps the controller and its listener, so the result of
                    // loadUser goes back to that controller.
                    AsyncServiceFactory.createAsyncService(
                        RegisterUserAsyncService.class,
                        new RegisterForwardCallback(registrationController,
                            registrationController.listener))
                    .loadUser(username);
                    return;
                } else {
                    registerLoginView.usernameInfo.setTextColor(
                        registerLoginView.getResources().getColor(R.color.TextColorRed));
                    registerLoginView.usernameInfo.setText(
                        registerLoginView.getLocalizedString(R.string.login_username_validate));
                    return;
                }
            case 3:
                final CouncilOfPrincipalsView councilOfPrincipalsView = (CouncilOfPrincipalsView) payload;
                // remainingTime is in seconds: 3725 gives hour 1 and min 2, shown as "01 : 02".
                final int hour = councilOfPrincipalsView.remainingTime / 3600;
                final int min = (councilOfPrincipalsView.remainingTime % 3600) / 60;
                // Once the time is negative the council is reloaded and pending posts are removed;
                // after the decrement below both delay checks fail, so nothing is posted again.
                if (councilOfPrincipalsView.remainingTime < 0) {
                    AsyncServiceFactory.createAsyncService(
                        CouncilOfPrincipalsAsyncService.class, new CouncilOfPrincipalsCallbackAlt(
                                councilOfPrincipalsView.controller.listener))
                    .loadCouncil();
                    councilOfPrincipalsView.handler.removeCallbacks(this);
                }
                councilOfPrincipalsView.remainingTime -= 60;
                // Java division truncates toward zero, so min turns negative only at -60 or below;
                // at -30 the text still reads "00 : 00".
                if (min >= 0) {
                    String time = LocaleManager.format("%02d : %02d", hour, min);
                    councilOfPrincipalsView.timeLeftTv.setText(
                        councilOfPrincipalsView.getLocalizedString(R.string.council_next_move) + ": " + time);
                }
                // Tick once a minute; the last partial minute is waited out exactly.
                if (councilOfPrincipalsView.remainingTime >= 0) {
                    councilOfPrincipalsView.handler.postDelayed(this, 60000L);
                    return;
                } else if (60 + councilOfPrincipalsView.remainingTime >= 0) {
                    councilOfPrincipalsView.handler.postDelayed(this, 1000 * (60 + councilOfPrincipalsView.remainingTime));
                    return;
                } else {
                    return;
                }
            case 6:
                final SoundFxActivity activity = (SoundFxActivity) payload;
                // Ids from the old pool are dropped because they mean nothing to the new one.
                activity.loadedSoundIds.clear();
                activity.soundPool.release();
                activity.soundPool =
                    new SoundPool(5, 3, 0);
                activity.hasPausedSounds = true;
                return;
        }
    }
}
