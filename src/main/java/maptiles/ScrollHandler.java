package maptiles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

/**
 * Loads the map blocks around the view once scrolling has settled: the view queues message 23 on
 * every scroll and this handler requests the blocks when it arrives.
 */
public final class ScrollHandler extends Handler {
	public final WeakReference<IsometricGlobalMapView> viewRef;

	public ScrollHandler(IsometricGlobalMapView view) {
		super(Looper.getMainLooper());
		this.viewRef = new WeakReference<>(view);
	}

	@Override
	public void handleMessage(Message msg) {
		IsometricGlobalMapView view = viewRef.get();
		if (msg.what == 23 && view != null) {
			view.requestBlocks(false);
		}
	}
}
