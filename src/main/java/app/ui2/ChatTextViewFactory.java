package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class ChatTextViewFactory implements ViewSwitcher.ViewFactory
{
    public final DiamondBarView owner;
    
    public ChatTextViewFactory(final DiamondBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final View makeView() {
        final TextView textView = new TextView(this.owner.getContext());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        textView.setLayoutParams(layoutParams);
        char c;
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            c = '\u0003';
        }
        else {
            c = '\u0011';
        }
        textView.setGravity((int)c);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return (View)textView;
    }
}
