package org.pelrirel.android.v6.village;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ViewAnimator, whose displayed child the view's own field follows, as on a device:
 * Robolectric keeps the displayed child apart from the field that a TextSwitcher reads to pick
 * the view for its next text, so every text after the first went into a hidden child (the chat
 * tickers of the village and the map showed an empty line).
 */
@Implements(ViewAnimator.class)
public class ShadowViewAnimator extends org.robolectric.shadows.ShadowViewAnimator {

    @RealObject
    ViewAnimator animator;

    @Implementation
    @Override
    protected void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        ReflectionHelpers.setField(ViewAnimator.class, animator, "mWhichChild", whichChild);
    }
}
