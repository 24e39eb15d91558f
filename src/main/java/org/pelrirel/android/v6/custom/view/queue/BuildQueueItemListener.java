/*
 * Bridges slot clicks to the queue view's weakly held QueueActionListener. Entry clicks are
 * forwarded only when the entry can be cancelled or switched, which is the same condition under
 * which hideUnusedSettings keeps the settings icon. Now-button clicks are passed on with the
 * view's holdingId, read at click time, and the slot's entity.
 */
package org.pelrirel.android.v6.custom.view.queue;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;

public final class BuildQueueItemListener implements BuildQueueItem.Listener {
	public final BuildQueueView view;

	public BuildQueueItemListener(BuildQueueView view) {
		this.view = view;
	}

	@Override
	public final void onItemClicked(QueueEntry entity) {
		
		// get the weak ref
		WeakReference<BuildQueueView.QueueActionListener> ref = view.queueActionListener;
		if (ref != null) {
			// and get the ref to the queue action listener
			BuildQueueView.QueueActionListener listener = ref.get();
			// The entity must be non-null with options, since they are read before the listener
			// check.
			QueueEntry.QueueOptions options = entity.getAvailableOptions();
			boolean show = options.getCanCancel() || options.getCanSwitch();
			if (listener != null && show) {
				listener.onEntityClicked(entity);
			}
		}
	}

	@Override
	public final void onActionClicked(BuildQueueItem item) {
		WeakReference<BuildQueueView.QueueActionListener> ref = view.queueActionListener;
		if (ref != null) {
			// and get the ref to the queue action listener
			BuildQueueView.QueueActionListener listener = ref.get();
			if (listener != null) {
				QueueEntry entity = item.getEntity();

				listener.onQueueAction(view.holdingId, entity, item);
			}
		}
	}

}
