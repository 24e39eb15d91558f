/*
 * Click handler for VillageView that first dismisses the quest arrow and then switches the bottom
 * sheet between expanded and collapsed.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.quest.QuestGlowHelper;
import app.village2.VillageView;

public final class SheetToggleListener implements View.OnClickListener
{
    public final VillageView fragment;

    public SheetToggleListener(VillageView f)
    {
        fragment = f;
    }

    @Override
    public final void onClick(View v)
    {
        VillageView f = fragment;
        // The arrow is dismissed on every click, even one that leaves the sheet unchanged.
        QuestGlowHelper.dismissQuestArrow(f.getActivity(), VillageView.getNavHelper(f));
        BottomSheetBehavior behavior = f.bottomSheetBehavior;
        int sheetState = behavior.getState();
        // Expanded (3) collapses to 4 and collapsed (4) expands to 3. While the sheet is dragging,
        // settling or hidden, a click has no effect on it.
        if (sheetState == 3)
        {
            behavior.setState(4);
        }
        else if (sheetState == 4)
        {
            behavior.setState(3);
        }
    }
}
