/*
 * ViewSwitcher factory for GameStartRouteAlt. ViewSwitcher calls makeView for each of its two
 * children, and every call builds a new single-line TextView. The text is left-aligned on tablets
 * and centred elsewhere.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class TextViewFactory implements ViewSwitcher.ViewFactory
{
    public final GameStartRouteAlt fragment;

    public TextViewFactory(GameStartRouteAlt f)
    {
        fragment = f;
    }

    @Override
    public final View makeView()
    {
        TextView chatMsg =
                new TextView(fragment.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the switcher's width and
        // is as tall as its content.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(-1, -2);
        chatMsg.setLayoutParams(layoutParams);
        PelriRelV6App instance = PelriRelV6App.instance;
        // The tablet check uses the application instance, not the fragment's context, so both
        // children always share the same alignment.
        boolean isTablet =
                ScreenUtils.isTablet(instance);
        int gravity;
        if (isTablet)
        {
            gravity = Gravity.LEFT;
        }
        else
        {
            gravity = Gravity.CENTER;
        }
        chatMsg.setGravity(gravity);
        // With one line and a trailing ellipsis, a long message is cut off at the end instead of
        // wrapping.
        chatMsg.setMaxLines(1);
        TextUtils.TruncateAt trailing =
                TextUtils.TruncateAt.END;
        chatMsg.setEllipsize(trailing);
        return chatMsg;
    }
}
