package app.profile2;

import android.os.Environment;
import android.view.View;

import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.DownloadListener;
import org.pelrirel.android.v6.util.FileDownloadTask;

/**
 * Downloads one track into the shared public Music directory, with the fragment locked and loading
 * while it runs.
 */
public final class MusicDownloadClickListener implements View.OnClickListener {
	public final ProfileAssetsFragment fragment;
	/** The screen FileDownloadTask reports the download's end to (the fragment). */
	public final AbstractView view;
	public final String trackUrl;

	/**
	 * The download's listener: FileDownloadTask finds the click listener through owner and, when
	 * the download ends, toasts the outcome and unlocks and refreshes its view.
	 */
	public static final class AssetDownloadCallback implements DownloadListener {
		public final MusicDownloadClickListener owner;

		public AssetDownloadCallback(MusicDownloadClickListener owner) {
			this.owner = owner;
		}
	}

	public MusicDownloadClickListener(final ProfileAssetsFragment fragment, final String trackUrl) {
		this.fragment = fragment;
		this.view = fragment;
		this.trackUrl = trackUrl;
	}

	@Override
	public final void onClick(final View view) {
		final AbstractView fragment = this.fragment;
		fragment.disableLayout();
		fragment.startLoading();
		final String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
		// FileDownloadTask re-enables the view through the listener when the download ends.
		final DownloadListener listener = new AssetDownloadCallback(this);
		final FileDownloadTask task = new FileDownloadTask();
		task.listener = listener;
		task.execute(trackUrl, absolutePath, null);
	}
}
