/*
 * Lists the user's digital rewards, one row per pair of a wallpaper and an optional music track.
 * loadItems hands the model's pair array to the base list. bindItem fills each row and attaches
 * click listeners to the image, the download buttons and the lock icons. updateContent shows or
 * hides the soundtrack header depending on whether any pair has a track. WallpaperDownloadCallback
 * is a Picasso target that locks the layout while loading, saves a loaded bitmap into the device
 * gallery, and then toasts the outcome, re-enables the layout and calls onLanguageChanged.
 */
package app.profile2;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.fragments.BaseListFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.util.FileUtils;
import org.pelrirel.android.v6.util.PicassoDrawables.WeakContextHolder;
import org.pelrirel.android.v6.util.SerializablePair;
import org.pelrirel.android.v6.util.ViewUtils2;
import toast.MessageToaster;

public class ProfileAssetsFragment extends BaseListFragment {
	
	/**
	 * This field is found in initViews and toggled in updateContent, so initViews must have run
	 * before updateContent.
	 */
	public TextView soundtrackTitle;

	@Override
	public final int getItemLayoutId(int viewType) {
		return R.layout.item_profile_assets;
	}

	@Override
	public final void bindItem(View v, int position, Object item) {
		// Each item is one pair from loadItems. first is the wallpaper and must not be null;
		// second is the track and may be null.
		@SuppressWarnings("unchecked")
		SerializablePair<MyProfileTabEntity.DigitalReward, MyProfileTabEntity.DigitalReward> pair = 
			(SerializablePair<MyProfileTabEntity.DigitalReward, MyProfileTabEntity.DigitalReward>) item;
		
		MyProfileTabEntity.DigitalReward digitalReward = pair.first;
		URLImageView wallpaperImageView = (URLImageView) ViewUtils2.findChildView(R.id.item_profile_assets_iv_wallpaper, v);
		ImageView lockImageView = (ImageView) ViewUtils2.findChildView(R.id.item_profile_assets_iv_wallpaper_locked, v);
		IOButton downloadButton = (IOButton) ViewUtils2.findChildView(R.id.item_profile_assets_btn_download_wallpaper, v);
		
		String originalUrl = digitalReward.getUrl();
		int height = getResources().getDimensionPixelSize(R.dimen.profile_assets_bgr_height);
		int width = getResources().getDimensionPixelSize(R.dimen.profile_assets_bgr_width);
		// The preview loads the sample URL when one is given and falls back to the full URL. The
		// click listener always receives the full URL.
		String sampleUrl = digitalReward.getSampleUrl() != null ? digitalReward.getSampleUrl() : originalUrl;
		getActivity();
		wallpaperImageView.loadImage(width, height, sampleUrl);

		wallpaperImageView.setOnClickListener(new WallpaperClickListener(this, originalUrl));
		String notAvailable = digitalReward.getNotAvailable();
		// A null not-available text means the wallpaper is unlocked: the lock is hidden and the
		// button is enabled with a listener. Otherwise that text becomes the lock icon's dialog
		// message and the button is disabled.
		if (null == notAvailable) {
			lockImageView.setVisibility(View.GONE);
			downloadButton.setOnClickListener(new ShareRewardClickListener(this, digitalReward, originalUrl));
			downloadButton.setEnabled(true);
		} else {
			lockImageView.setVisibility(View.VISIBLE);
			lockImageView.setOnClickListener(new ErrorDialogRetryListener(this, notAvailable));
			downloadButton.setEnabled(false);
		}
		
		// The same variable now holds the track. A null second hides the music group, so the row
		// shows only the wallpaper.
		digitalReward = pair.second;
		if (null != digitalReward) {
			View musicRewardView = ViewUtils2.findChildView(R.id.music_reward_group, v);
			if (null != musicRewardView) {
				musicRewardView.setVisibility(View.VISIBLE);
			}
			TextView trackTitleTv = (TextView) ViewUtils2.findChildView(R.id.item_profile_assets_track_name, v);
			ImageView trackLockIv = (ImageView) ViewUtils2.findChildView(R.id.item_profile_assets_iv_track_locked, v);
			IOButton trackDownloadButton = (IOButton) ViewUtils2.findChildView(R.id.item_profile_assets_btn_download_music, v);
			String trackUrl = digitalReward.getUrl();
			trackTitleTv.setText(digitalReward.getName());
			String trackNotAvailable = digitalReward.getNotAvailable();
			// This uses the same lock rule as the wallpaper. A null text enables download through
			// MusicDownloadClickListener; otherwise the lock icon opens an error dialog with that
			// text.
			if (null == trackNotAvailable) {
				trackLockIv.setVisibility(View.GONE);
				trackDownloadButton.setOnClickListener(new MusicDownloadClickListener(this, trackUrl));
				trackDownloadButton.setEnabled(true);
			} else {
				trackLockIv.setVisibility(View.VISIBLE);
				trackLockIv.setOnClickListener(new ErrorDialogOpenListener(this, trackNotAvailable));
				trackDownloadButton.setEnabled(false);
			}
		} else {
			View musicRewardView = ViewUtils2.findChildView(R.id.music_reward_group, v);
			if (null != musicRewardView) {
				musicRewardView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public final Object[] loadItems() {
		// bindItem and updateContent cast these items to reward pairs, so the model must be a
		// MyProfileTabEntity.
		return ((MyProfileTabEntity) model).getDigitalRewards();
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.list_header_profile_assets;
	}

	@Override
	public final void initViews(View v) {
		super.initViews(v);
		soundtrackTitle = (TextView) v.findViewById(R.id.soundrack_title);
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		@SuppressWarnings("unchecked")
        SerializablePair<MyProfileTabEntity.DigitalReward, MyProfileTabEntity.DigitalReward>[] rewards = 
			((MyProfileTabEntity)model).getDigitalRewards();
		
		// The soundtrack header is hidden only when no pair has a track. It is made visible
		// again when a later update contains a track.
		boolean gone = true;
		// Example: pairs (w1, null) and (w2, t2) leave gone false, so the header shows. A lone
		// (w1, null) or an empty array hides it.
		for (SerializablePair<MyProfileTabEntity.DigitalReward, MyProfileTabEntity.DigitalReward> reward : rewards) {
			if (null != reward.second) {
				gone = false;
			}
		}
		
		if (gone) {
			soundtrackTitle.setVisibility(View.GONE);
		} else {
			soundtrackTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reports that this fragment does not handle the back press itself.
	 */
	@Override
	public final boolean handlesBack() {
		return false;
	}

	/**
	 * A Picasso target that stores a loaded wallpaper in the gallery. cacheKey serves as the
	 * inserted image's title and as the wanted file name; url serves as its description.
	 */
	public final class WallpaperDownloadCallback extends WeakContextHolder {
		
		public WallpaperDownloadCallback(final FragmentActivity context, final String url, final String fileName) {
			super(context, url, fileName);
		}

		/**
		 * Shows the failure toast, re-enables the layout and calls onLanguageChanged.
		 * onBitmapLoaded also ends here when the gallery insert returns null.
		 */
		@Override
		public final void onBitmapFailed(final Exception e, final android.graphics.drawable.Drawable errorDrawable) {
			final ProfileAssetsFragment fragment = ProfileAssetsFragment.this;
			MessageToaster.show(fragment.getActivity(), R.string.asset_download_state_failed, 1);
			fragment.enableLayout();
			fragment.onLanguageChanged();
		}

		@Override
		public final void onBitmapLoaded(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from) {
			// The context is held weakly. If it is gone, saving is skipped, but the success toast
			// and re-enable below still run.
			final Context context = contextRef.get();
			if (context != null) {
				final String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, cacheKey, url);
				if (inserted == null) {
					onBitmapFailed(null, null);
					return;
				}
				final Uri parse = Uri.parse(inserted);
				// The inserted URI is turned into a file path. Document URIs are resolved by
				// provider authority, plain content URIs by querying their data column, and file
				// URIs by their path.
				String dataColumn = null;
				if (DocumentsContract.isDocumentUri(context, parse)) {
					if ("com.android.externalstorage.documents".equals(parse.getAuthority())) {
						final String[] split = DocumentsContract.getDocumentId(parse).split(":");
						// Example: document id primary:Pictures/a.jpg gives the external storage
						// directory plus /Pictures/a.jpg. Other volumes leave the path null.
						if ("primary".equalsIgnoreCase(split[0])) {
							dataColumn = Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					} else if ("com.android.providers.downloads.documents".equals(parse.getAuthority())) {
						// Download documents carry a numeric id, which is appended to the public
						// downloads URI before the query.
						dataColumn = FileUtils.getDataColumn(context,
								ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
										Long.valueOf(DocumentsContract.getDocumentId(parse))), null, null);
					} else if ("com.android.providers.media.documents".equals(parse.getAuthority())) {
						// Media document ids have the form type:id. The type picks the image,
						// video or audio table, and the id is the query argument.
						final String[] split2 = DocumentsContract.getDocumentId(parse).split(":");
						final String s = split2[0];
						Uri contentUri = null;
						if ("image".equals(s)) {
							contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						} else if ("video".equals(s)) {
							contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						} else if ("audio".equals(s)) {
							contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}
						dataColumn = FileUtils.getDataColumn(context, contentUri, "_id=?", new String[] { split2[1] });
					}
				} else if ("content".equalsIgnoreCase(parse.getScheme())) {
					dataColumn = FileUtils.getDataColumn(context, parse, null, null);
				} else if ("file".equalsIgnoreCase(parse.getScheme())) {
					dataColumn = parse.getPath();
				}
				// The path is split at its last slash. For example, /sdcard/Pictures/123.jpg gives
				// directory /sdcard/Pictures and name 123.jpg.
				final int lastIndex = dataColumn.lastIndexOf("/");
				final String substring = dataColumn.substring(0, lastIndex);
				final String substring2 = dataColumn.substring(lastIndex + 1);
				File uniqueFile = null;
				// The file is renamed only when both parts are non-empty and the stored name
				// differs from the wanted file name (cacheKey).
				if (substring != null && !substring.equals("") && substring2 != null && !substring2.equals("") && cacheKey != null && !cacheKey.equals("") && !substring2.equals(cacheKey)) {
					final File directory = new File(substring);
					if (directory.exists()) {
						final File file = new File(directory, substring2);
						if (file.exists()) {
							// The stored file is moved to a file that getUniqueFile derives from
							// the directory and cacheKey.
							uniqueFile = FileUtils.getUniqueFile(directory, cacheKey, 0);
							file.renameTo(uniqueFile);
						}
					}
				}
				// After a rename, both the old and the new path are scanned, so the media store is
				// updated for both locations.
				if (null != uniqueFile) {
					MediaScannerConnection.scanFile(context, new String[] { dataColumn }, null, null);
					MediaScannerConnection.scanFile(context, new String[] { uniqueFile.getAbsolutePath() }, null, null);
				}
			}
			final ProfileAssetsFragment fragment = ProfileAssetsFragment.this;
			final Context activity = fragment.getActivity();
			final int text_success = R.string.asset_download_state_success;
			// getActivity returns null once the fragment is detached. In that case the toast is
			// skipped, but the layout is still re-enabled.
			if (activity != null) {
				MessageToaster.showText(activity, activity.getResources().getText(text_success));
			}
			fragment.enableLayout();
			fragment.onLanguageChanged();
		}

		/**
		 * Picasso calls this before the load starts. It locks the layout and starts the loading
		 * state that the loaded and failed callbacks finish.
		 */
		@Override
		public final void onPrepareLoad(final android.graphics.drawable.Drawable placeHolderDrawable) {
			final ProfileAssetsFragment fragment = ProfileAssetsFragment.this;
			fragment.disableLayout();
			fragment.startLoading();
		}
	}
}
