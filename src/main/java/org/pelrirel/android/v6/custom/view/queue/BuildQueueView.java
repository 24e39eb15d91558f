/*
 * Lays out build queue slots across the two rows of BaseQueueView and relays their clicks through
 * one shared BuildQueueItemListener to a weakly held QueueActionListener. setItems must run before
 * the other item methods: it rebuilds the slot list, pads it with empty slots, and hides the whole
 * view when there are no entries. Selection is kept in selectedItem and shown by that slot's
 * activated settings icon.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;
import org.pelrirel.android.v6.util.LocaleManager;

public class BuildQueueView extends BaseQueueView {

	public ArrayList<BuildQueueItem> items;
	public WeakReference<QueueActionListener> queueActionListener;
	public BuildQueueItem selectedItem;
	public int holdingId;

	public interface QueueActionListener {
		void onQueueAction(int holdingId, QueueEntry itemEntity,
				BuildQueueItem queueItem);

		void onEntityClicked(QueueEntry entity);
	}

	public final BuildQueueItem.Listener itemListener;

	public BuildQueueView(Context context, AttributeSet attr) {
		super(context, attr);
		// The view stays hidden until setItems receives at least one entry.
		setVisibility(View.GONE);
		itemListener = new BuildQueueItemListener(this);
	}

	public final void clearSelection() {
		if (items != null) {
			selectedItem = null;
			for (BuildQueueItem item : items) {
				item.setSettingsActivated(false);
				item.setSettingsButtonClicked(false);
			}
		}
	}

	public final void addItem(QueueEntry[] entities, int position) {

		BuildQueueItem item = null;
		ViewGroup container = null;
		// Positions 0 to 3 go to the first row and 4 to 8 to the second, and any other position
		// creates no slot; positions past the entries get a slot with a null entity, shown empty.
		if(position >= 0 && position <= 8) {
			container = position < 4? (ViewGroup) getFirstRow(): (ViewGroup) getSecondRow();
		}
		if (container != null) {
			item = new BuildQueueItem(getContext(), null);
			item.setTimer(getTimer());
			item.setEventListener(itemListener);
			container.addView(item);
			// items must already exist, which setItems ensures before calling this.
			items.add(item);
		}
		if (item != null) {
			if (position < entities.length) {
				item.setEntity(entities[position]);
			} else {
				item.setEntity(null);
			}
		}
	}

	// true as soon as one item is laid out
	public final boolean areAllItemsLaidOut() {
		if (items != null) {
			for (BuildQueueItem item : items) {
				if (item.laidOut) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Items that can neither cancel nor switch lose their settings button; an empty queue has no
	 * items.
	 */
	public final void hideUnusedSettings() {
		if (items == null) {
			return;
		}
		for (BuildQueueItem item : items) {
			QueueEntry entity = item.getEntity();
			if (entity != null) {
				QueueEntry.QueueOptions options = entity.getAvailableOptions();
				boolean canCancel = options.getCanCancel();
				boolean canSwitch = options.getCanSwitch();
				if (!canCancel && !canSwitch) {
					item.settingsButton.setVisibility(View.GONE);
				}
			}
		}
	}

	public int getHoldingId() {
		return holdingId;
	}

	public QueueEntry getItemWithSelectedSettings() {
		return selectedItem == null ? null : selectedItem.getEntity();
	}

	public List<BuildQueueItem> getItems() {
		return items;
	}

	public void setHoldingId(int id) {
		holdingId = id;
	}

	public void setItemImagesVoiced(boolean value) {
		int res = value ? R.raw.btn_click_d : -1;
		if (items == null) {
			return;
		}
		for (BuildQueueItem item : items) {
			item.setItemImageSound(res);
		}
	}

	public void setItemWithSelectedSettingsIndex(int index) {
		// An index out of range (-1: nothing selected) only clears selectedItem, without resetting
		// the other items' settings icons.
		if (index < 0 || index >= items.size()) {
			selectedItem = null;
		} else {
			clearSelection();
			BuildQueueItem item = items.get(index);
			item.setSettingsActivated(true);
			selectedItem = item;
		}
	}

	public void setItems(QueueEntry[] entities) {

		if (entities != null && entities.length != 0) {
			setVisibility(View.VISIBLE);
			items = new ArrayList<BuildQueueItem>();

			setupRows(entities.length);
			
			// The slot count is the entry count divided by four, plus one, times four: 3 gives 4,
			// 4 gives 8, 5 gives 8, and 8 gives 12 minus 4, which is 8. With 4 entries, the four
			// extra slots land in the second row, which setupRows hid.
			int approxItems = (entities.length / 4 + 1)
					* 4;
			if(entities.length == 8) {
				approxItems -= 4;
			}
			// Right-to-left locales add slots from the highest position down, so each row's
			// children are reversed while every slot still gets the entry for its position.
			if (LocaleManager.rtl) {
				for (int i = approxItems - 1; i >= 0; i--) {
					addItem(entities, i);
				}
			} else {
				for (int i = 0; i < approxItems; i++) {
					addItem(entities, i);
				}
			}
		} else {
			setVisibility(View.GONE);
			items = null;
		}
	}

	public void setQueueActionListener(QueueActionListener listener) {
		queueActionListener = new WeakReference<BuildQueueView.QueueActionListener>(
				listener);
	}
}
