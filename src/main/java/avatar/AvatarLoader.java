package avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the Picasso targets of the avatar downloads in flight, by URL, so each URL is fetched
 * once at a time and the targets are not collected before Picasso calls them.
 */
public final class AvatarLoader {
	public final ConcurrentHashMap<String, AvatarTarget> targets = new ConcurrentHashMap<>();
	public final AvatarCallback callback;

	public AvatarLoader(AvatarCallback callback) {
		this.callback = callback;
	}

	public static final class AvatarTarget implements Target {
		public final String url;
		public final AvatarLoader loader;

		public AvatarTarget(String url, AvatarLoader loader) {
			this.url = url;
			this.loader = loader;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			loader.targets.remove(url);
			loader.callback.onAvatarLoaded(url, bitmap);
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			loader.targets.remove(url);
			loader.callback.onAvatarLoaded(url, null);
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}
	}
}
