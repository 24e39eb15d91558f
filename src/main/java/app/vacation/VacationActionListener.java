package app.vacation;

import android.view.View;

/**
 * Stop-vacation click handler for VacationModeFragment2. Sound, then disabling the layout, then the
 * navigator's leaveVacation call, so repeated taps are blocked.
 */
public final class VacationActionListener implements View.OnClickListener {
    public final VacationModeFragment2 fragment;

    public VacationActionListener(VacationModeFragment2 vacationViewFragment) {
        this.fragment = vacationViewFragment;
    }

    @Override
    public final void onClick(View view) {
        VacationModeFragment2 vacationViewFragment = this.fragment;
        vacationViewFragment.playSoundFx();
        vacationViewFragment.disableLayout();
        vacationViewFragment.controller.leaveVacation();
    }
}
