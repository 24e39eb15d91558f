/*
 * On each horizontal scroll, finds the bottom menu item tagged with the given number and checks
 * where it lies on screen. If it is too near either edge of buildingPanelA, the quest navigation
 * arrows are dismissed. Otherwise, when the current quest location is one of a few listed values,
 * the view navigates to the matching target.
 */
package app.village2;

import android.graphics.Rect;
import android.view.View;

import app.quest.QuestNavigationData;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;

public final class ScrollVisibilityListener implements CustomHorizontalScrollView.OnScrollChangedListener {
    public final int tag;
    public final VillageView screen;

    public ScrollVisibilityListener(VillageView villageView, int tag) {
        this.screen = villageView;
        this.tag = tag;
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VillageView villageView = this.screen;
        HorizontalScrollMenu bottomMenu = villageView.bottomMenu;
        // The tag is matched as a boxed Integer, and an item carrying it must exist among the menu
        // items.
        View findViewWithTag = bottomMenu.menuItems.findViewWithTag(Integer.valueOf(this.tag));
        Rect rect = new Rect();
        findViewWithTag.getGlobalVisibleRect(rect);
        int left = rect.left;
        // Navigate to the quest target only while the tab lies inside the panel
        if (left - (findViewWithTag.getWidth() / 2) <= villageView.buildingPanelA.getLeft() || left + findViewWithTag.getWidth() >= villageView.buildingPanelA.getRight()) {
            VillageView.getNavHelper(villageView).dismissArrows();
            return;
        }
        int location = QuestNavigationData.getInstance().location;
        // Zero or negative locations do nothing. 240000 navigates to the same target as 228000,
        // and unlisted values are ignored.
        if (location > 0) {
            if (location != 666) {
                switch (location) {
                    case 228000:
                    case 240000:
                        villageView.navigateToTarget(228000, 0, true);
                        return;
                    case 375000:
                        villageView.navigateToTarget(375000, 0, true);
                        return;
                    case 1105000:
                        villageView.navigateToTarget(1105000, 0, true);
                        return;
                    default:
                        return;
                }
            } else {
                villageView.navigateToTarget(666, 0, true);
            }
        }
    }
}
