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
	public final String trackUrl;

	public MusicDownloadClickListener(final ProfileAssetsFragment fragment, final String trackUrl) {
		this.fragment = fragment;
		this.trackUrl = trackUrl;
	}

	@Override
	public final void onClick(final View view) {
		final AbstractView fragment = this.fragment;
		fragment.disableLayout();
		fragment.startLoading();
		final String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
		// This listener overrides nothing, so no step here re-enables the layout or stops loading
		// after the download.
		final DownloadListener listener = new DownloadListener() {
		};
		final FileDownloadTask task = new FileDownloadTask();
		task.listener = listener;
		task.execute(trackUrl, absolutePath, null);
	}
}
