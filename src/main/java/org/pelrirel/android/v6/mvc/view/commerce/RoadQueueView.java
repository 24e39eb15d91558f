/*
 * Builds a single row of four road queue slots from a queue array, in reverse order when the
 * locale is right-to-left. Every slot shares this view's timer and receives the controller,
 * fragment manager, attack flag and diamond balance held here, so those setters have to run before
 * setItems.
 */
package org.pelrirel.android.v6.mvc.view.commerce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.imperialroad.ImperialRoadService;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueView;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public class RoadQueueView extends BaseQueueView {
	public ImperialRoadService controller;
	public ArrayList<RoadQueueItem> items;
	public FragmentManager fragmentManager;
	public int diamonds;
	public boolean underAttack;

	public RoadQueueView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * items must already exist, which only setItems ensures. In left-to-right layouts index i
	 * shows queue[i]; in right-to-left layouts indices 4 down to 1 show queue[i-1]. With a
	 * two-item queue, LTR fills indices 0 and 1, while RTL leaves 4 and 3 empty and then shows
	 * queue[1] and queue[0], mirroring the order. Slots past the queue get a null entity and are
	 * hidden.
	 */
	public final void addQueueItem(ImperialRoadEntity.QueueItem[] queue, int itemIndex) {
		ViewGroup firstRow = getFirstRow();
		RoadQueueItem item = new RoadQueueItem(getContext(), null);
		item.setTimer(getTimer());
		firstRow.addView(item);
		items.add(item);

		if (itemIndex < queue.length || (LocaleManager.rtl && itemIndex <= queue.length)) {
			ImperialRoadEntity.QueueItem data = LocaleManager.rtl && itemIndex <= queue.length
					? queue[itemIndex-1] : queue[itemIndex];

			item.setFragmentManager(fragmentManager);
			item.setController(controller);
			item.setIsUnderAttack(underAttack);
			item.setEntity(data);
			item.setDiamonds(diamonds);
		} else {
			item.setEntity(null);
		}
	}

	public void setController(ImperialRoadService controller) {
		this.controller = controller;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void setIsUnderAttack(boolean isUnderAttack) {
		this.underAttack = isUnderAttack;
	}

	/**
	 * A null or empty queue only hides the view, without rebuilding anything. Otherwise the slot
	 * list is replaced and exactly four slots are added.
	 */
	public void setItems(ImperialRoadEntity.QueueItem[] queue) {
		if (queue == null || queue.length == 0) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		items = new ArrayList<RoadQueueItem>();
		setupRows(0);
		LayoutInflater.from(getContext());
		if (LocaleManager.rtl) {
			for (int i = 4; i > 0; i--) {
				addQueueItem(queue, i);
			}
		} else {
			for (int i = 0; i < 4; i++) {
				addQueueItem(queue, i);
			}
		}
	}
}
