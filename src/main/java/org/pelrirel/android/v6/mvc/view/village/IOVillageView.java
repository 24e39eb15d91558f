/*
 * A fragment that hosts the libgdx village renderer, IOVillage. The listener and flags given
 * through setVillageListener are stored in fields so that onCreateView can apply them to the
 * IOVillage it creates, and they are also pushed at once to a village that already exists.
 * Tutorial, scroll and update calls are posted with Gdx.app.postRunnable so they run on the render
 * thread. Pause stops continuous rendering, resume asks the listener whether to restart it, and
 * destroy resets the view tracking and disposes the village. updateVillage compares the stored
 * view id to choose between a full init and an in-place update.
 */
package org.pelrirel.android.v6.mvc.view.village;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.google.android.gms.internal.measurement.b0_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.platform.AssetsListener;
import org.pelrirel.village.platform.IOListener;
import org.pelrirel.village.util.Assets;

public class IOVillageView extends AndroidFragmentApplication implements AssetsListener {

    public IOVillage ioVillage;
    /**
     * Held weakly, so this fragment does not keep the listener alive. get() may return null.
     */
    public WeakReference<IOListener> listenerRef;

    /**
     * Volatile because it is written both on the caller's thread and from the render-thread
     * runnable in updateVillage.
     */
    public volatile boolean viewChanged = true;
    public int viewId;

    public boolean largeImagePack;
    public boolean waitForTint;

    public final void setVillageListener(IOListener listener, boolean largeImagePack, boolean waitForTint) {
        // ioVillage is null until onCreateView runs. The fields below carry the values over to it.
        if (ioVillage != null) {
            ioVillage.setIOListener(listener);
            ioVillage.setIsLargeImagePack(largeImagePack);
            ioVillage.setShouldWaitTint(waitForTint);
        }
        listenerRef = new WeakReference<>(listener);
        this.largeImagePack = largeImagePack;
        this.waitForTint = waitForTint;
    }

    public final void applyResumeState() {
        final IOListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            // The listener decides. A false return leaves rendering on demand only.
            if (!listener.onVillageResume()) {
                Gdx.graphics.setContinuousRendering(false);
            } else {
                // Animation is unpaused before continuous rendering resumes, and one frame is
                // requested right away.
                IOVillage.setIsAnimationPaused(false);
                Gdx.graphics.setContinuousRendering(true);
                Gdx.graphics.requestRendering();
            }
        }
    }

    public final void showTutorial(final Integer... tutorialIds) {
        // The runnable runs on the render thread, so ioVillage must have been created by then.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ioVillage.showTutorialArrow(tutorialIds);
            }
        });
    }

    public final void scrollToBuilding(final int buildingId) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ioVillage.scrollToBuilding(buildingId);
            }
        });
    }

    public final boolean updateVillage(final VillageModel model) {
        // Must run before the runnable is posted. The flag returned is computed now and captured
        // for the runnable, which may later set the field to true on the render thread.
        final boolean changed = viewId != model.getView();
        viewChanged = changed;
        viewId = model.getView();

        // Animations are skipped below API 21.
        Assets.setSkipAnimations(Build.VERSION.SDK_INT < 21);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A different view id forces a full init. The same id tries updateView first and
                // falls back to init, marking viewChanged, when that returns false. For example,
                // with viewId 3 a model with view 3 takes the update path, while view 5 takes
                // init.
                if (changed) {
                    ioVillage.init(model, "SEASONS");
                } else {
                    if (!ioVillage.updateView(model)) {
                        viewChanged = true;
                        ioVillage.init(model, "SEASONS");
                    }
                }
            }
        });

        // Reports only the id comparison; the render-thread fallback to init does not affect this
        // result.
        return changed;
    }

    @Override
    public final InputStream getInputStream(String fileName) throws IOException {
        return b0_2.f(PelriRelV6App.instance, "village").getInputStream(fileName);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Motion sensors are off and immersive mode is on.
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = true;


        Assets.setSkipAnimations(Build.VERSION.SDK_INT < 21);

        // IOVillage is given this fragment, which implements AssetsListener. Settings stored
        // before view creation are applied to it next.
        ioVillage = new IOVillage(this);
        if (listenerRef != null) {
            ioVillage.setIOListener(listenerRef.get());
        }
        ioVillage.setIsLargeImagePack(largeImagePack);
        ioVillage.setShouldWaitTint(waitForTint);

        // Builds the libgdx backend and publishes it through the Gdx statics; the graphics surface
        // view is this fragment's view.
        return initializeForView(ioVillage, config);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause can run when no village was created, hence the null check.
        if (ioVillage != null) {
            ioVillage.onBackground();
        }
        // Rendering stays on demand while paused. applyResumeState restarts it if the listener
        // agrees.
        Gdx.graphics.setContinuousRendering(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyResumeState();
    }

    @Override
    public final void onDestroy() {
        // With viewId at -1, the next updateVillage counts as a change and does a full init,
        // unless the model's view is also -1.
        viewChanged = true;
        viewId = -1;

        if (ioVillage != null) {
            // The flag is cleared only when a village existed to dispose.
            DispatcherActivity.isFirstLaunch = false;
            ioVillage.dispose();
        }

        super.onDestroy();
    }

}
