package intents;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the activity of the intent a task delivers (e.g. the Play Games achievements screen) from
 * the given fragment.
 */
public final class StartActivityListener implements OnSuccessListener<Intent> {
    public final Fragment fragment;

    public StartActivityListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Intent intent) {
        fragment.startActivity(intent);
    }
}
