/*
 * Fans one click out to several handlers: the primary, if non-null, fires first and stays
 * registered. The extras in the inherited listeners collection then fire in iteration order, and
 * the collection is drained.
 */
package ui.listeners;

import android.view.View;

import events.ListenerChain;

import java.util.Iterator;

public final class MulticastClickListener extends ListenerChain<View.OnClickListener> implements View.OnClickListener
{
	public MulticastClickListener(View.OnClickListener primary)
	{
		super(primary);
	}

	@Override
	public final void onClick(View v)
	{
		if (primary != null)
		{
			primary.onClick(v);
		}

		// Extra listeners fire once and are then removed.
		Iterator<View.OnClickListener> iterator = listeners.iterator();

		while (iterator.hasNext())
		{
			View.OnClickListener listener = iterator.next();

			if (listener != null)
			{
				listener.onClick(v);
			}

			// Removal goes through the iterator, so null entries are cleared too, and the
			// collection is not changed behind the loop's back, which would risk
			// ConcurrentModificationException.
			iterator.remove();
		}
	}
}
