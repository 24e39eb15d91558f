package org.pelrirel.android.v6.village;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for libGDX's GL surface under Robolectric, which has no EGL or OpenGL: the surface
 * view is made but never gets a GL context, so the village's renderer (IOVillage) is created and
 * given its listener but never draws. Pause, resume and destroy wait for the render thread on a
 * device; with no render thread they return at once.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void pause() {
    }

    @Implementation
    protected void resume() {
    }

    @Implementation
    protected void destroy() {
    }
}
