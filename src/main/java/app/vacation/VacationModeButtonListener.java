/*
 * Handles taps on the VacationModeFragment stop button: it plays the sound effect, disables the
 * layout, then calls leaveVacation on the navigator, which it gets through
 * VacationModeFragment.getController.
 */
package app.vacation;

import android.view.View;

import app.home.navigation.ViewNavigator;

public final class VacationModeButtonListener implements View.OnClickListener {
    public final VacationModeFragment fragment;

    public VacationModeButtonListener(VacationModeFragment vacationModeFragment) {
        this.fragment = vacationModeFragment;
    }

    @Override
    public final void onClick(View view) {
        VacationModeFragment vacationModeFragment = this.fragment;
        vacationModeFragment.playSoundFx();
        vacationModeFragment.disableLayout();
        ((ViewNavigator) VacationModeFragment.getController(vacationModeFragment)).leaveVacation();
    }
}
