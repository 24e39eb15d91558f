package org.pelrirel.android.v6.village;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for libGDX's native library loading under Robolectric: the host has no libgdx.so for
 * Android, so the village's backend (IOVillageView) is made without its natives. Nothing that
 * needs them runs, because the GL surface never renders (ShadowAndroidGraphics).
 */
@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {

    @Implementation
    protected static void load() {
    }
}
