package avatar;

import android.graphics.Bitmap;

/**
 * Receives the card avatars that AvatarLoader downloads; a failed download arrives as a null
 * bitmap.
 */
public interface AvatarCallback {

	void onAvatarLoaded(String url, Bitmap bitmap);

	void onAvatarError(String tag);
}
