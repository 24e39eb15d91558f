package org.pelrirel.android.v6.mvc.view.village;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.b_2;
import com.badlogic.gdx.backends.android.c_2;
import com.badlogic.gdx.backends.android.d;
import com.badlogic.gdx.backends.android.f_2;
import com.badlogic.gdx.backends.android.g_2;
import com.badlogic.gdx.backends.android.h_2;
import com.badlogic.gdx.backends.android.j_2;
import com.badlogic.gdx.backends.android.l_2;
import com.badlogic.gdx.backends.android.r_2;
import com.google.android.gms.internal.measurement.b0_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import k.a_2;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.platform.AssetsListener;
import org.pelrirel.village.platform.IOListener;
import org.pelrirel.village.util.Assets;

import y.i;

/**
 * Hosts the libgdx village inside this view. The listener is held weakly so this view does not
 * keep it alive.
 */
public class IOVillageView extends h_2 implements AssetsListener {

    public IOVillage ioVillage;
    public WeakReference<IOListener> listenerRef;

    public boolean viewChanged = true;
    public int viewId;

    public boolean largeImagePack;
    public boolean waitForTint;

    /**
     * May be called before or after onCreateView. The values are stored here so onCreateView can
     * apply them to a village created later.
     */
    public final void setVillageListener(IOListener listener, boolean largeImagePack, boolean waitForTint) {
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
        // With no live listener, rendering is left as it is.
        final IOListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            if (!listener.onVillageResume()) {
                ((j_2) Gdx.graphics).j(false);
            } else {
                IOVillage.setIsAnimationPaused(false);
                ((j_2) Gdx.graphics).j(true);
                ((j_2) Gdx.graphics).i();
            }
        }
    }

    public final void showTutorial(final Integer... tutorialIds) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ioVillage.showTutorialArrow(tutorialIds);
            }
        });
    }

    public final boolean updateVillage(final VillageModel model) {
        // Must run before the runnable is posted. The flag returned is computed now, while the
        // runnable reads the field later on the render thread and may set it to true.
        viewChanged = viewId != model.getView();
        viewId = model.getView();

        // Animations are skipped below API 21.
        Assets.setSkipAnimations(Build.VERSION.SDK_INT < 21);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (viewChanged) {
                    ioVillage.init(model, "SEASONS");
                } else {
                    // When an in-place update fails, the village is rebuilt fully and marked as
                    // changed, but only after this method has already returned.
                    if (!ioVillage.updateView(model)) {
                        viewChanged = true;
                        ioVillage.init(model, "SEASONS");
                    }
                }
            }
        });

        return viewChanged;
    }

    @Override
    public final InputStream getInputStream(String fileName) throws IOException {
        return b0_2.f(PelriRelV6App.instance, "village").b(fileName);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        final b_2 config = new b_2();

        config.e = false;
        config.f = false;
        config.h = true;


        Assets.setSkipAnimations(Build.VERSION.SDK_INT < 21);

        ioVillage = new IOVillage(this);
        if (listenerRef != null) {
            ioVillage.setIOListener(listenerRef.get());
        }
        ioVillage.setIsLargeImagePack(largeImagePack);
        ioVillage.setShouldWaitTint(waitForTint);

        // Builds the libgdx backend by hand and then publishes it through the Gdx statics. Those
        // assignments must come last so the statics never point at half-built parts.
        B = new i();
        a_2 resolutionStrategy = config.j;
        a = new j_2(this, config, resolutionStrategy == null ? new a_2() : resolutionStrategy);
        b = l_2.a(this, getActivity(), a.a, config);
        d = new c_2(getActivity(), config);
        e = new f_2(getResources().getAssets(), getActivity().getFilesDir().getAbsolutePath());
        h = new r_2(this);
        t = ioVillage;
        u = new Handler();
        i_2 = new d(getActivity());
        addLifecycleListener(new g_2(this));
        Gdx.app = this;
        Gdx.input = b;
        Gdx.audio = d;
        Gdx.files = e;
        Gdx.graphics = a;
        Gdx.net = h;

        // Returns the graphics surface view as this fragment's view.
        return a.a;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ioVillage != null) {
            ioVillage.onBackground();
        }
        ((j_2) Gdx.graphics).j(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyResumeState();
    }

    @Override
    public final void onDestroy() {
        // Resetting the view id forces the next updateVillage to do a full init.
        viewChanged = true;
        viewId = -1;

        if (ioVillage != null) {
            DispatcherActivity.isFirstLaunch = false;
            ioVillage.dispose();
        }

        super.onDestroy();
    }

}
