/*
 * Loads a remote image with Picasso and shows it as a TextView compound drawable through
 * CompoundDrawableTarget. The request decodes alpha only, is resized to two dimension resources
 * and scaled center-inside. The target is stored as the view's tag so it stays reachable until
 * Picasso calls back. WeakContextHolder is a separate Target that keeps its activity only through
 * a weak reference, along with a URL and cache key, and ignores all of its callbacks.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

public final class PicassoDrawables {

	public static class WeakContextHolder implements Target {

		public final String cacheKey;
		public final WeakReference<Context> contextRef;
		public final String url;

		public WeakContextHolder(FragmentActivity context, String url, String cacheKey) {
			this.contextRef = new WeakReference<Context>(context);
			this.url = url;
			this.cacheKey = cacheKey;
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}
	}

	public static void loadCompoundDrawable(
			FragmentActivity context, TextView textView, String imageUrl,
			CompoundDrawablePosition position, int drawableWidthResId,
			int drawableHeightResId) {
		// Any null argument makes this a no-op, and no request is started.
		if (context == null || textView == null || imageUrl == null) {
			return;
		}
		RequestCreator requestCreator = Picasso.get().load(imageUrl);
		// ALPHA_8 keeps one byte of alpha per pixel and no color.
		requestCreator.config(Bitmap.Config.ALPHA_8);
		Resources res = context.getResources();
		// Sizes are resolved to whole pixels for this screen's density.
		int w = res.getDimensionPixelSize(drawableWidthResId);
		int h = res.getDimensionPixelSize(drawableHeightResId);
		requestCreator.resize(w, h);
		requestCreator.centerInside();
		// Picasso holds targets weakly, so the text view keeps this target alive until the image
		// arrives.
		CompoundDrawableTarget target = new CompoundDrawableTarget(
				context, position, textView);
		// This replaces any earlier tag on the view.
		textView.setTag(target);
		requestCreator.into(target);
	}
}
