/*
 * Once a measured size arrives, scales the holdings text view's margins and pixel text size in
 * proportion to the width, stores those values in the shared sizes object, and sets the text.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class HoldingsTextScaler implements ViewUtils2.SizeCallback {
	public final MoveArmyHoldingsView.TextSizes sizes;
	public final WeakReference viewRef;
	public final String text;

	public HoldingsTextScaler(MoveArmyHoldingsView.TextSizes sizes, WeakReference viewRef, String text) {
		this.sizes = sizes;
		this.viewRef = viewRef;
		this.text = text;
	}

	@Override
	public final void onSizeAvailable(int width, int height) {
		TextView textView = (TextView) this.viewRef.get();
		if (textView != null) {
			// Everything scales against a 140-pixel reference width; for width 280, scale is 2,
			// giving top margin 29, right margin 18 and text size 66 px.
			float scale = width / 140f;
			sizes.topMargin = (int) (14.7f * scale);
			sizes.rightMargin = (int) (9.38f * scale);
			sizes.textSize = 33f * scale;

			// apply margins
			RelativeLayout.LayoutParams layoutParams =
					(RelativeLayout.LayoutParams) textView.getLayoutParams();
			layoutParams.topMargin = sizes.topMargin;
			layoutParams.rightMargin = sizes.rightMargin;
			// Reassigning the params makes the view pick up the changed margins.
			textView.setLayoutParams(layoutParams);

			// apply text size
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.textSize);

			// apply text content
			textView.setText(text);
		}
	}
}
