package org.pelrirel.android.v6.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

/**
 * Helpers that load remote images through Picasso into views.
 */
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
		public void a() {
		}

		@Override
		public void b(Bitmap bitmap) {
		}

		@Override
		public void c() {
		}
	}

	/**
	 * Loads an image into a TextView side, scaled to fit inside the given dimension resources; a
	 * null activity, view or URL does nothing.
	 */
	public static void loadCompoundDrawable(
			FragmentActivity context, TextView textView, String imageUrl,
			CompoundDrawablePosition position, int drawableWidthResId,
			int drawableHeightResId) {
		if (context == null || textView == null || imageUrl == null) {
			return;
		}
		RequestCreator requestCreator = Picasso.get().load(imageUrl);
		// ALPHA_8 keeps only the alpha channel, so the drawable carries shape but no colour of its
		// own.
		requestCreator.config(Bitmap.Config.ALPHA_8);
		Resources res = requestCreator.picasso.context.getResources();
		int w = res.getDimensionPixelSize(drawableWidthResId);
		int h = res.getDimensionPixelSize(drawableHeightResId);
		Request.Builder builder = requestCreator.data;
		builder.resize(w, h);
		// Mirrors Picasso's own rule that centerInside and centerCrop exclude each other.
		if (builder.centerCrop) {
			throw new IllegalStateException("Center inside can not be used after calling centerCrop");
		}
		builder.centerInside = true;
		// Picasso holds targets weakly, so this target can be collected before the image arrives
		// if nothing else holds it.
		CompoundDrawableTarget target = new CompoundDrawableTarget(
				context, position, textView);
		requestCreator.into(target);
	}
}
