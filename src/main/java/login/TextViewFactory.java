/*
 * Builds the views that a ViewSwitcher flips between for the owning fragment: single-line
 * TextViews that end in an ellipsis when the text is too long.
 */
package login;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
    public final VillageBaseFragment owner;

    public TextViewFactory(VillageBaseFragment villageExtraFragment) {
        this.owner = villageExtraFragment;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(this.owner.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // 3 is Gravity.LEFT, used on tablets, and 17 is Gravity.CENTER, used on other devices.
        textView.setGravity(ScreenUtils.isTablet(PelriRelV6App.instance) ? 3 : 17);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
