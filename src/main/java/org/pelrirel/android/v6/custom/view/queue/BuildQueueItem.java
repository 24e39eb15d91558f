/*
 * Fills a queue slot from a QueueEntry: the building image, its level, the remaining time, and a
 * diamond price with a now button when the entry can be finished early. Clicks on the image and
 * the settings icon report onItemClicked, and the now button reports onActionClicked. Each goes
 * through a weakly held Listener, so a listener with no other strong reference is dropped and
 * clicks then do nothing. Passing null to setEntity hides everything instead.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import ui.listeners.MulticastClickListener;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

public class BuildQueueItem extends BaseQueueItem {

	public WeakReference<Listener> listenerRef;
	public QueueEntry entity;
	public boolean settingsClicked;

	public interface Listener {
		void onItemClicked(QueueEntry entity);

		void onActionClicked(BuildQueueItem item);
	}

	private void setupSettingsView(final QueueEntry entity) {
		settingsButton.setImageResource(R.drawable.img_settings);
		settingsButton.setVisibility(View.VISIBLE);
		settingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (listenerRef != null) {
					Listener listener = listenerRef.get();
					if (listener != null) {
						listener.onItemClicked(entity);
					}
				}
			}
		});
	}

	public BuildQueueItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QueueEntry getEntity() {
		return entity;
	}

	public void setEntity(QueueEntry entity) {
		this.entity = entity;
		// Resets the settings-clicked flag on every rebind, including a rebind to null.
		setSettingsButtonClicked(false);

		if (entity != null) {
			setupMainImage(entity);
			setupSettingsView(entity);
			setupLevelInfo(entity);
			setupTimer(entity);
			setupDiamondCostView(entity);
			// The view tag carries the entry's type id as an Integer; getTypeId reads the entity
			// instead and returns -1 when there is none.
			setTag(Integer.valueOf(entity.getTypeId()));
		} else {
			hideAll();
		}
	}

	public void setItemImageSound(int soundResId) {
		if (buildingIcon != null) {
			buildingIcon.setSoundResId(soundResId);
		}
	}

	public ImageView getSettingsImageView() {
		return settingsButton;
	}

	public void setEventListener(Listener listener) {
		listenerRef = new WeakReference<BuildQueueItem.Listener>(listener);
	}

	private void setupMainImage(final QueueEntry entity) {

		Bitmap bitmap = BitmapHelper.getDevelopmentImage(entity.getTypeId(),
				true);
		buildingIcon.setImageBitmap(bitmap);
		buildingIcon.setVisibility(VISIBLE);
		buildingIcon.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				Listener listener = listenerRef != null ? listenerRef.get()
						: null;
				if (listener != null) {
					listener.onItemClicked(entity);
				}
			}
		});
	}

	private void setupLevelInfo(final QueueEntry entity) {
		int level = entity.getLevel();
		levelText.setText(String.valueOf(level));
		levelContainer.setVisibility(VISIBLE);
	}

	private void setupTimer(QueueEntry entity) {
		// Time left is scaled by 1000 in long arithmetic; for example, 90 becomes 90000, and the
		// long literal keeps a large value from overflowing int.
		long timeLeftMs = entity.getTimeLeft() * 1000L;
		// Without a shared timer, the time text is neither shown nor updated here.
		if (timer == null) {
			return;
		} else {
			timeRemainingText.setVisibility(View.VISIBLE);
		}

		if (entity.getInConstruction()) {
			// start the countdown timer
			int itemId = entity.getId();
			// The task under this entry id is removed before a new one is added, so rebinding the
			// same entry replaces its countdown under that id.
			timer.removeTask(itemId);
			timer.addTask(new CountdownTimer.CountdownTask(timeLeftMs, itemId,
					timeRemainingText));
		} else {
			String time = AppUtils.formatDuration(timeLeftMs, true, true);
			timer.unbindView(timeRemainingText);
			// just show the time
			timeRemainingText.setText(time);
		}
	}

	public final void setSettingsActivated(boolean isActivated) {
		int res = isActivated ? R.drawable.img_settings_activated
				: R.drawable.img_settings;
		settingsButton.setImageResource(res);
		Listener listener = listenerRef != null ? listenerRef.get() : null;
		if (listener != null) {
		}
	}

	private void setupDiamondCostView(final QueueEntry entity) {

		if (entity.getAvailableOptions().getCanFastEnd()) {
			int cost = entity.getDiamondCost();
			diamondsText.setText(NumberUtils.numberFormat.format(cost));

			int orgCost = entity.getDiamondCostOrg();
			if (orgCost != 0) { // if no original cost, then there is no discount
				originalDiamondCost.setIsDiagonal(true);
				originalDiamondCost.setText(NumberUtils.numberFormat.format(orgCost));
				originalDiamondCost.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the space of the struck-through price, so the
				// row does not shift between discounted and undiscounted entries.
				originalDiamondCost.setVisibility(View.INVISIBLE);
			}

			diamondsLayout.setVisibility(View.VISIBLE);
			nowButton.setVisibility(View.VISIBLE);
			// The click handler is wrapped in a MulticastClickListener and also stored on the
			// button under LISTENER_KEY, so code holding the button can reach that same listener
			// instance.
			OnClickListener listener = new MulticastClickListener(
					new OnClickListener() {
						@Override
						public final void onClick(View v) {
							Listener listener = listenerRef != null ? listenerRef
									.get() : null;
							if (listener != null) {
								listener.onActionClicked(BuildQueueItem.this);
							}
						}
					});
			nowButton.setOnClickListener(listener);
			nowButton.setTag(R.id.LISTENER_KEY, listener);
		} else { /* if can't fast end, don't show the cost */
			hideDiamondCost();
		}
	}

	public void setSettingsButtonClicked(boolean value) {
		settingsClicked = value;
	}

	public int getTypeId() {
		return entity == null ? -1 : entity.getTypeId();
	}
}
