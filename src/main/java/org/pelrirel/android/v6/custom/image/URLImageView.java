package org.pelrirel.android.v6.custom.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.pelrirel.android.v6.custom.view.MaskImage;

/**
 * Image view that loads its picture from a URL through Picasso, showing the resource image while
 * loading and the failed image when loading fails.
 */
public class URLImageView extends MaskImage {
	public int imageResourceId;
	public int failedImageId;

	public URLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public URLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setImageResourceId(int resId) {
		imageResourceId = resId;
		setImageResource(resId);
	}

	public void setFailedImage(int resId) {
		failedImageId = resId;
	}

	/**
	 * Positive width and height resize the picture to that size; -1 or 0 keeps its own size. An
	 * empty url only shows the resource image.
	 */
	public void loadImage(int width, int height, String url) {
		RequestCreator request = Picasso.get().load(TextUtils.isEmpty(url) ? null : url);
		if (imageResourceId != 0) {
			request.placeholder(imageResourceId);
		}
		if (failedImageId != 0) {
			request.error(failedImageId);
		}
		if (width > 0 && height > 0) {
			request.resize(width, height);
		}
		request.into(this);
	}

	/** Loads a drawable resource the same way, resized when both sizes are given. */
	public void loadResource(int resId, int width, int height) {
		RequestCreator request = Picasso.get().load(resId);
		if (width > 0 && height > 0) {
			request.resize(width, height);
		}
		request.into(this);
	}

	public void setImageUrl(int width, int height, String url) {
		loadImage(width, height, url);
	}
}
