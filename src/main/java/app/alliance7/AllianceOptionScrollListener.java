/*
 * Shows the quest arrow on one alliance menu row after the list's next layout pass, then stops
 * listening.
 */
package app.alliance7;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public final class AllianceOptionScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final AllianceHomeView page;
  public final ViewTreeObserver observer;
  public final int targetPosition;

  public AllianceOptionScrollListener(AllianceHomeView page, ViewTreeObserver observer, int targetPosition) {
    this.page = page;
    this.observer = observer;
    this.targetPosition = targetPosition;
  }

  @Override
  public final void onGlobalLayout() {
    // Removes itself first, so later layout passes do not show the arrow again.
    observer.removeOnGlobalLayoutListener(this);
    int headers = page.listView.getHeaderViewsCount();
    int firstVisible = page.listView.getFirstVisiblePosition();
    // Converts the adapter position into an index among visible children. For example, target 4
    // with 0 headers and first visible 2 gives child 2.
    int adjustedPosition = targetPosition + headers - firstVisible;
    View childAt = page.listView.getChildAt(adjustedPosition);
    // A row that is off screen has no child view, so no arrow is shown.
    if (childAt == null) {
      return;
    }
    RelativeLayout rlOption = (RelativeLayout) childAt;
    View imageView = rlOption.findViewById(R.id.my_alliance_option_tv);
    AllianceHomeView.getNavHelper(page).showArrow((TextView) imageView, 0x1, 0x2, page.getDialogFragmentManager(), false, true);
  }
}
