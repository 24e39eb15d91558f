/*
 * Bottom sheet callback for VillageView that rotates the bottomBarEar view as the sheet settles.
 * It turns to 180 degrees when the sheet is expanded and to 0 when it is collapsed, over 300 ms.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.village2.VillageView;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback
{
    public final VillageView fragment;

    public SheetStateCallback(VillageView f)
    {
        fragment = f;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState)
    {
        VillageView f = fragment;
        long duration = 300;
        // 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and STATE_COLLAPSED. Dragging, settling
        // and hidden states leave the ear as it is.
        if (newState == 3)
        {
            // start() is not called here, because a ViewPropertyAnimator starts on its own at the
            // next frame.
            f.bottomBarEar.
                    animate().
                    rotation(180).
                    setDuration(duration);
        }
        else if (newState == 4)
        {
            f.bottomBarEar.
                    animate().
                    rotation(0).
                    setDuration(duration);
        }
    }

    /**
     * Slide progress is ignored, so the ear turns only once a settled state is reported.
     */
    @Override
    public final void onSlide(View bottomSheet, float slideOffset)
    {
    }
}
