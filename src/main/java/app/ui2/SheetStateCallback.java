package app.ui2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Listener for bottom sheet state changes that turns the sheet arrow to match the state.
 */
public final class SheetStateCallback extends BottomSheetBehavior.c_2
{
    public final SubOptionValueDeserializer fragment;

    public SheetStateCallback(SubOptionValueDeserializer f)
    {
        fragment = f;
    }

    @Override
    public final void a(int newState)
    {
        SubOptionValueDeserializer f = fragment;
        // Both arrow turns run for 300 ms.
        long duration = 300;
        // State 3 turns the arrow to 180 and state 4 turns it to 0; any other state leaves the
        // arrow unchanged.
        if (newState == 3)
        {
            f.sheetArrow.
                    animate().
                    rotation(180).
                    setDuration(duration);
        }
        else if (newState == 4)
        {
            f.sheetArrow.
                    animate().
                    rotation(0).
                    setDuration(duration);
        }
    }
}
