package systemui;

import android.view.View;

import org.pelrirel.android.v6.activity.base.BaseActivity;

/**
 * Puts the activity's immersive full-screen flags back whenever the system bars show again.
 */
public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final BaseActivity activity;

    public UiVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // 4 is the full-screen flag: cleared means the bars came back.
        if ((visibility & 4) == 0 && activity.decorView != null) {
            activity.decorView.setSystemUiVisibility(activity.uiVisibility);
        }
    }
}
