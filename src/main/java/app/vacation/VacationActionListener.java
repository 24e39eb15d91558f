package app.vacation;

import android.view.View;

import app.home.navigation.ViewNavigator;

/**
 * Stop-vacation click handler for VacationViewFragment. Sound, then disabling the layout, then the
 * navigator's leaveVacation call, so repeated taps are blocked.
 */
public final class VacationActionListener implements View.OnClickListener {
    public final VacationViewFragment fragment;

    public VacationActionListener(VacationViewFragment vacationViewFragment) {
        this.fragment = vacationViewFragment;
    }

    @Override
    public final void onClick(View view) {
        VacationViewFragment vacationViewFragment = this.fragment;
        vacationViewFragment.playSoundFx();
        vacationViewFragment.disableLayout();
        ((ViewNavigator) VacationViewFragment.getController(vacationViewFragment)).leaveVacation();
    }
}
