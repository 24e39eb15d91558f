/*
 * Click listener that sends every click to DiamondBarView.onContentReady, whatever view was
 * clicked.
 */
package app.ui2;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener
{
    public final DiamondBarView fragment;

    public ForwardClickListener(DiamondBarView f)
    {
        fragment = f;
    }

    @Override
    public final void onClick(View v)
    {
        fragment.onContentReady();
    }
}
