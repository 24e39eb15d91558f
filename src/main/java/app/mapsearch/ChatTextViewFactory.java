/*
 * Supplies each text view the chat TextSwitcher swaps between. Each view is one line wide as its
 * parent, ending in an ellipsis, and aligned left on tablets but centered on phones.
 */
package app.mapsearch;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class ChatTextViewFactory implements ViewSwitcher.ViewFactory {
    public final GlobalMapFragment owner;

    public ChatTextViewFactory(GlobalMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(owner.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        textView.setGravity(ScreenUtils.isTablet(PelriRelV6App.instance) ? Gravity.LEFT : Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
