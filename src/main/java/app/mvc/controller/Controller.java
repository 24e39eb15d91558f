/*
 * Declares what a screen controller offers its screen and, through ControllerCallbacks, what the
 * screen offers back: start and finish of work, failure, messages and navigation. BaseController
 * implements the controller side, and the callbacks side is passed into each async service
 * callback. Every other navigation name forwards to onNavigate, and closeView and prepareView
 * forward to onMessage, so an implementer has to supply only five methods.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import app.dialog3.MapHoldingsController.HoldingResultListener;

public interface Controller {
    void onCreate2(Bundle savedInstanceState);

    void loadBuyDiamonds();

    void doActivateBeginnerProtection(boolean isSpecial);

    void setUpdateListener(HoldingResultListener listener);

    void resetListener();

    void openCoordinates(int x, int y);

    void setListener(ControllerCallbacks listener);

    void onRestoreState(Bundle bundle);

    void openProfile(int playerId);

    void continueTutorial();

    void claimReward();

    void resetUpdateListener();

    interface ControllerCallbacks {
        void onFinish();

        void onStart();

        <E extends Serializable> void onNavigate(NavigationRequest<E> navigationRequest);

        void onMessage(final Bundle bundle, final String message);

        void onFailure();

        /** The current screen is about to be left for another one. */
        default void onNavigateAway() {
        }

        // Controllers open screens under these names too.
        default <E extends Serializable> void navigate(NavigationRequest<E> navigationRequest) {
            // Overriding onNavigate changes navigate, openScreen, openView, showView and
            // setListener together, because each forwards the same request here.
            onNavigate(navigationRequest);
        }

        default <E extends Serializable> void openScreen(NavigationRequest<E> navigationRequest) {
            onNavigate(navigationRequest);
        }

        default <E extends Serializable> void openView(NavigationRequest<E> navigationRequest) {
            onNavigate(navigationRequest);
        }

        default <E extends Serializable> void showView(NavigationRequest<E> navigationRequest) {
            onNavigate(navigationRequest);
        }

        /**
         * Whatever its name, this overload opens a screen; it is separate from
         * Controller.setListener, which takes a callbacks object.
         */
        default <E extends Serializable> void setListener(NavigationRequest<E> navigationRequest) {
            onNavigate(navigationRequest);
        }

        default void closeView(Bundle bundle, String message) {
            // closeView and prepareView add nothing beyond onMessage with the same bundle and
            // text.
            onMessage(bundle, message);
        }

        default void prepareView(Bundle bundle, String message) {
            onMessage(bundle, message);
        }
    }
}
