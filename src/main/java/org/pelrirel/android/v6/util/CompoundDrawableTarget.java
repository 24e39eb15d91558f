/*
 * Picasso target that turns a loaded bitmap into a BitmapDrawable and shows it as one compound
 * drawable of a TextView, on the side picked by the position's ordinal. Failed loads and
 * placeholders are ignored, so the view keeps its current drawables until a bitmap arrives.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class CompoundDrawableTarget implements Target {

	public final Context context;
	public final CompoundDrawablePosition position;
	public final TextView view;

	public CompoundDrawableTarget(FragmentActivity context,
			CompoundDrawablePosition position, TextView textView) {
		this.context = context;
		this.position = position;
		this.view = textView;
	}

	@Override
	public void onBitmapFailed(Exception e, Drawable errorDrawable) {
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		// With a null context the loaded bitmap is dropped and the view is left unchanged.
		if (context != null) {
			BitmapDrawable drawable = new BitmapDrawable(
					context.getResources(), bitmap);
			BitmapDrawable left = null, top = null, right = null, bottom = null;
			// ordinal 1 goes on top, 2 on the right, 3 at the bottom, any other on the left
			switch (position.ordinal()) {
			case 1:
				top = drawable;
				break;
			case 2:
				right = drawable;
				break;
			case 3:
				bottom = drawable;
				break;
			default:
				left = drawable;
			}
			// Passing null for the other three sides clears any drawables already there, and
			// intrinsic bounds size the drawable from the bitmap.
			view.setCompoundDrawablesWithIntrinsicBounds(
					left, top, right, bottom);
		}
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
