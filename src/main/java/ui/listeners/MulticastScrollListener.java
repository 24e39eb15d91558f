/*
 * Forwards each scroll change to the primary, if set, and then to every non-null listener in the
 * inherited collection. Unlike the click version, listeners stay registered after firing.
 */
package ui.listeners;

import events.ListenerChain;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;

public final class MulticastScrollListener extends ListenerChain<CustomHorizontalScrollView.OnScrollChangedListener> implements CustomHorizontalScrollView.OnScrollChangedListener
{
	public MulticastScrollListener()
	{
		// The chain starts without a primary.
		super(null);
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		if (primary != null)
		{
			primary.onScrollChanged(l, t, oldl, oldt);
		}

		for (CustomHorizontalScrollView.OnScrollChangedListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}
}
