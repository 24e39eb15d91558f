/*
 * Base for the app's activities. It makes the window full screen and keeps sticky immersive flags
 * unless the device has both a permanent menu key and key code 4. It forwards a tapped
 * push-notification id to the server once a base URL exists, and it keeps the resumed flag that
 * the fragment wrappers check. The wrappers act at once when resumed is true and otherwise queue
 * on the wrapper's handler. onResumeFragments sets the flag and drains that queue; onPause clears
 * it. The wrapper is made lazily by getSafeFragmentManager, and only operations routed through it
 * are guarded.
 */
package org.pelrirel.android.v6.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AchievementTracker;
import app.callbacks7.LocaleContextWrapper;
import app.push.NoOpCallback;
import app.push.PushRegistrar;
import systemui.UiVisibilityListener;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.push.PushNotificationsAsyncService;

import sdk.wappier.com.Wappier;

public abstract class BaseActivity extends AppCompatActivity implements AndroidFragmentApplication.Callbacks {
    public boolean resumed = false;
    public FragmentManagerWrapper fragmentManager;
    public View decorView;
    public int uiVisibility;

    public interface OnDoneCallback {
        void onDone();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is replaced by the result of wrapWithLocale before the superclass
        // attaches it, so everything this activity resolves through its context goes through that
        // wrapper.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(null, base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        boolean showMenuSoftwareKey;
        ViewConfiguration viewConfig = ViewConfiguration.get(this);
        boolean hasPermanentMenuKey = viewConfig.hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);
        // Immersive mode is skipped only when both keys are reported; if either one is missing, it
        // is enabled.
        if (hasPermanentMenuKey && hasBackKey) {
            showMenuSoftwareKey = false;
        } else {
            showMenuSoftwareKey = true;
        }
        if (showMenuSoftwareKey) {
            // On the other path decorView stays null, and onResume and onWindowFocusChanged use
            // that null to skip reapplying flags.
            decorView = getWindow().getDecorView();
            // Sticky immersive full-screen with hidden navigation
            uiVisibility = 5894;
            decorView.setSystemUiVisibility(5894);
            decorView.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        }
    }

    @Override
    public void onPause() {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
        store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
        super.onPause();
        this.resumed = false;
        if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            Wappier.getInstance().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
        store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
        if (this.decorView != null) {
            int uiFlags = this.uiVisibility;
            if (this.decorView != null) {
                this.decorView.setSystemUiVisibility(uiFlags);
            }
        }
        Intent startIntent = getIntent();
        int notificationId = startIntent.getIntExtra("notification_id_extra", -1);
        if (notificationId != -1) {
            // Removed so that a later resume with the same intent does not report the same tap
            // again.
            startIntent.removeExtra("notification_id_extra");
        }
        // The static field holds an id that could not be sent yet. Example: extra 42 with no base
        // URL stores 42 and sends nothing; the next resume without the extra picks up 42 from the
        // field.
        if (notificationId != -1 || PushRegistrar.lastPlayServicesStatus == -1) {
            PushRegistrar.lastPlayServicesStatus = notificationId;
        } else {
            notificationId = PushRegistrar.lastPlayServicesStatus;
        }
        // Sending needs a non-null, non-empty base URL; the field is reset to -1 before the call,
        // so each id is tracked once.
        if (notificationId != -1 && PelriRelV6App.getBaseUrl() != null && !PelriRelV6App.getBaseUrl().equals("")) {
            PushRegistrar.lastPlayServicesStatus = -1;
            AsyncServiceFactory.createAsyncService(PushNotificationsAsyncService.class, new NoOpCallback()).trackTappedNotification(notificationId);
        }
        if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            Wappier.getInstance().onResume();
            boolean wappierInstalled;
            try {
                wappierInstalled = PelriRelV6App.instance.getPackageManager().getPackageInfo("brabevel.mbc.net", PackageManager.GET_ACTIVITIES) != null;
            } catch (PackageManager.NameNotFoundException e) {
                wappierInstalled = false;
            }
            AchievementTracker.enabled = wappierInstalled;
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Set before draining, so any commit, dismiss or pop issued from here on runs directly
        // instead of being queued.
        this.resumed = true;
        // The queue exists only if getSafeFragmentManager has already created the wrapper;
        // otherwise there is nothing to resend.
        if (this.fragmentManager != null) {
            // Replays the fragment operations queued while the activity was paused
            while (true) {
                ActivityHandler activityHandler = this.fragmentManager.handler;
                if (activityHandler.pendingMessages.isEmpty()) {
                    break;
                }
                // Entries are taken oldest first with pollFirst and passed to sendMessage; the
                // loop ends only when pendingMessages is empty.
                activityHandler.sendMessage(activityHandler.pendingMessages.pollFirst());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the saved flags are applied again, on the same
        // devices as in onResume.
        if (hasFocus && this.decorView != null) {
            int uiFlags = this.uiVisibility;
            if (this.decorView != null) {
                this.decorView.setSystemUiVisibility(uiFlags);
            }
        }
    }

    public final FragmentManagerWrapper getSafeFragmentManager() {
        // Built once and cached; if getSupportFragmentManager returns null, this returns null and
        // tries again on the next call.
        if (this.fragmentManager == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                this.fragmentManager = new FragmentManagerWrapper(fragmentManager, this);
            }
        }
        return this.fragmentManager;
    }

    /**
     * Called when the embedded libGDX village fragment asks the application to exit.
     */
    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
    }
}
