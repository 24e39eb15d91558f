/*
 * Fills in and reveals the general's portrait, name and skill list once the spy report's skill
 * list has been laid out. It then unregisters itself, so the work runs once for each registration.
 */
package app.ui.click;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

public final class GeneralLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GeneralSpyReportView view;

    public GeneralLayoutListener(GeneralSpyReportView view) {
        this.view = view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // The portrait is marked as a general and disabled, so it only displays the person.
        view.generalView.setIsGeneral(true);
        view.generalView.setPerson(view.general, false);
        view.generalView.setEnabled(false);

        String name = view.general.getName();
        view.generalNameText.setText(name);
        view.generalNameText.setVisibility(View.VISIBLE);
        view.generalView.setVisibility(View.VISIBLE);
        view.skillsList.setVisibility(View.VISIBLE);

        // Removal matters because updateContent adds a new listener each time it runs. Without it,
        // every later layout pass would repeat this work. removeOnGlobalLayoutListener needs API
        // 16, which is why NewApi is suppressed.
        view.skillsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
