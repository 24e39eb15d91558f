/*
 * Passes each new slider value to the primary, if non-null, and then to every non-null extra
 * listener, in iteration order. Listeners are kept, so they fire on every change.
 */
package ui.listeners;

import events.ListenerChain;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class MulticastSliderListener extends ListenerChain<CustomSlider.OnSliderValueChangedListener> implements CustomSlider.OnSliderValueChangedListener
{
	public MulticastSliderListener(CustomSlider.OnSliderValueChangedListener primary)
	{
		super(primary);
	}

	@Override
	public final void onValueChanged(int newVal)
	{
		if (primary != null)
		{
			primary.onValueChanged(newVal);
		}

		for (CustomSlider.OnSliderValueChangedListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onValueChanged(newVal);
			}
		}
	}
}
