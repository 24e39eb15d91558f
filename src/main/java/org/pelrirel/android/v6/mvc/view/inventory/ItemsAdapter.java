/*
 * Binds inventory items into card views for a RecyclerView and lets the list's action listener
 * handle taps and refresh requests. Each card gets a background from the item's group, optional
 * count and quantity texts, and an image from a drawable resource or a loaded path. Expirable
 * items show a countdown: through a shared CountdownTimer whose tasks are keyed by adapter
 * position and removed when views are recycled, or as static text when timers are off. Because
 * holders are reused across item kinds, each holder records its timer's original drawables and
 * margins so that binding can put them back.
 */
package org.pelrirel.android.v6.mvc.view.inventory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import ui.countdown.CountdownTimer;
import app.task.AppUtils;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemViewHolder> implements CountdownTimer.CountdownListener {

	public ArrayList<ImperialItem> items;
	public OnItemActionListener listener;
	/**
	 * Created lazily on the first bind that needs a live countdown, and null until then.
	 */
	public CountdownTimer timerManager;
	public boolean useTimers;

	/**
	 * Overloads resolve by static type, so only an argument typed as InventoryItemsListener turns
	 * on live timers.
	 */
	public ItemsAdapter(InventoryItemsListener listener) {
		super();
		this.listener = listener;
		useTimers = true;
	}

	public ItemsAdapter(OnItemActionListener listener) {
		super();
		this.listener = listener;
		useTimers = false;
	}

	/**
	 * Adds nothing when the quantity is zero or negative. Otherwise it adds a resource-group card
	 * showing the quantity in abbreviated form and the given drawable.
	 */
	public static void addResourceItem(@NonNull ArrayList<ImperialItem> items, @DrawableRes int imageRes, int quantity) {
		if (quantity > 0) {
			ImperialItemLocalImage resource = new ImperialItemLocalImage();
			resource.setGroup("resource");
			resource.setQuantityVisual(NumberUtils.formatAbbreviated(quantity));
			resource.setImageId(imageRes);
			resource.setExpirable(true);

			items.add(resource);
		}
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View fork = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.invetory_item_fork, parent, false);

		return new ItemViewHolder(fork);
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, int position) {
		final ImperialItem item = items.get(position);

		// A dummy keeps its grid cell but draws nothing, and returns before any timer or listener
		// is set up.
		if (item instanceof ImperialItemDummy) {
			holder.itemView.setVisibility(View.INVISIBLE);
			return;
		}
		holder.itemView.setVisibility(View.VISIBLE);
		String group = item.getGroup();
		int backgroundRes = getCardBackground(group);

		holder.backgroundImage.setBackgroundResource(backgroundRes);

		// The end time is compared with elapsedRealtime, so it must be on that clock: an end of
		// 10000 at a time of 4000 leaves 6000.
		final long timerDuration = item.getTimerEndTime() - SystemClock.elapsedRealtime();
		if (item.isExpirable() && timerDuration > 0) {
			holder.timerText.setVisibility(View.VISIBLE);

			if (useTimers) {
				if (timerManager == null) {
					timerManager = new CountdownTimer(this, true);
					// Set once when the timer is created.
					timerManager.compensationEnabled = false;
				}

				// The position tag lets the recycle callbacks find and remove this row's task.
				holder.timerText.setTag(position);
				timerManager.addTask(new CountdownTimer.CountdownTask(timerDuration, position, holder.timerText));
			} else {
				// Without live timers, the time left is scaled by 1000 and formatted once, so it
				// does not count down.
				long timeLeft = item.getTimeLeft();
				long millis = timeLeft * 1000;
				String timeLeftString = AppUtils.formatDuration(millis, true, false);
				holder.timerText.setText(timeLeftString);
			}
		} else {
			// Clears any task left for this position by an earlier item that had a countdown.
			if (timerManager != null) {
				timerManager.removeTask(position);
			}
			holder.timerText.setVisibility(View.INVISIBLE);
		}
		// A count of 0 hides the count text.
		int itemCount2 = item.getItemCount2();

		if (itemCount2 == 0) {
			holder.itemCountText.setVisibility(View.INVISIBLE);
		} else {
			holder.itemCountText.setVisibility(View.VISIBLE);
			holder.itemCountText.setText(String.valueOf(item.getItemCount2()));
		}

		// Null and empty quantity texts both hide the bonus text.
		if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
			holder.bonusText.setVisibility(View.VISIBLE);
			holder.bonusText.setText(item.getQuantityVisual());
		} else {
			holder.bonusText.setVisibility(View.INVISIBLE);
		}

		ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

		holder.image.setScaleTypeForReal(scaleType);
		if (item instanceof ImperialItemLocalImage) {
			ImperialItemLocalImage localImageItem = (ImperialItemLocalImage) item;
			// Local-image items use the timer text slot as a label and get fixed margins of 12dp
			// on top and a side margin on the start side, right in RTL and left otherwise.
			holder.image.setImageResourceId(localImageItem.getImageId());
			ConstraintLayout.LayoutParams cLayoutParams = ((ConstraintLayout.LayoutParams) holder.timerText.getLayoutParams());
			int topMargin = ScreenUtils.dpToPx(12.0F, holder.itemView.getContext());
			int bounds = ScreenUtils.dpToPx(7.0F, holder.itemView.getContext());
			// For a resources reward, the timer text shows the income label with no drawables and
			// a 2dp side margin, and is shown even if no countdown is running.
			if (ImperialItemLocalImage.hasResourcesReward(localImageItem)) {
				holder.timerText.setText(holder.itemView.getContext().getString(R.string.income));
				bounds = ScreenUtils.dpToPx(2.0F, holder.itemView.getContext());
				if (LocaleManager.rtl) {
					cLayoutParams.setMargins(0, topMargin, bounds, 0);
				} else {
					cLayoutParams.setMargins(bounds, topMargin, 0, 0);
				}
				holder.timerText.setCompoundDrawables(null, null, null, null);
				holder.timerText.setVisibility(View.VISIBLE);
			} else {
				// Other local images get the default drawables back and a 7dp side margin.
				restoreTimerDrawables(holder);
				if (LocaleManager.rtl) {
					cLayoutParams.setMargins(0, topMargin, bounds, 0);
				} else {
					cLayoutParams.setMargins(bounds, topMargin, 0, 0);
				}
			}
		} else {
			// Remote-image items get the drawables and margins the holder recorded when it was
			// created.
			restoreTimerDrawables(holder);
			((ConstraintLayout.LayoutParams) holder.timerText.getLayoutParams()).setMargins(holder.timerMargins[0],
					holder.timerMargins[1], holder.timerMargins[2], holder.timerMargins[3]);
			String imagePath = item.getImage();
			holder.itemView.getContext();
			holder.image.loadImage(0, 0, imagePath);
		}
		// A new click listener is set on each bind so that a tap reports this position's current
		// item.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener becomes null after detachment, so taps after that do nothing.
				if (listener != null) {
					listener.onItemSelected(item);
				}
			}
		});
	}

	private static void restoreTimerDrawables(ItemViewHolder holder) {
		Drawable[] relative = holder.timerDrawablesRelative;
		// Relative drawables are restored when the layout set a start or end drawable; otherwise
		// the absolute set is used.
		if (relative[0] != null || relative[2] != null) {
			holder.timerText.setCompoundDrawablesRelative(relative[0], relative[1], relative[2], relative[3]);
		} else {
			Drawable[] drawables = holder.timerDrawables;
			holder.timerText.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
	}

	@Override
	public int getItemCount() {
		// Before setItems is called, the list has no rows.
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		if (timerManager != null) {
			timerManager.cancelAll();
		}

		// Dropping the listener stops later taps and timer errors from reaching the list's action
		// listener.
		listener = null;
		super.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public boolean onFailedToRecycleView(ItemViewHolder holder) {
		if (timerManager != null) {
			// The tag is the position set when the countdown started, or null if this holder never
			// had one.
			Integer tag = (Integer) holder.timerText.getTag();
			if (tag != null) {
				timerManager.removeTask(tag);
			}
		}
		return super.onFailedToRecycleView(holder);
	}

	@Override
	public void onViewRecycled(ItemViewHolder holder) {
		if (timerManager != null) {
			Integer tag = (Integer) holder.timerText.getTag();

			if (tag != null) {
				timerManager.removeTask(tag);
			}
		}
		super.onViewRecycled(holder);
	}

	public void setItems(ArrayList<ImperialItem> items) {
		// The list is kept by reference, and every row is rebound.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Null and unknown groups both get the yellow card; "army" and "battle" share the red one.
	 */
	public static int getCardBackground(String group) {
		if (group == null) {
			return R.drawable.yellow_card;
		}
		switch (group) {
			case "resource":
				return R.drawable.green_card;
			case "army":
			case "battle":
				return R.drawable.red_card;
			case "timed":
				return R.drawable.blue_card;
			case "great_people":
				return R.drawable.purpple_card;
			default:
				return R.drawable.yellow_card;
		}
	}

	@Override
	public void onErrorCode(int position) {
		timerManager.cancelAll();
		if (listener != null) {
			listener.onRefreshRequested();
		}
	}

	public interface OnItemActionListener {
		void onItemSelected(ImperialItem item);

		void onRefreshRequested();
	}

	/**
	 * An item whose image comes from a drawable resource id instead of a loaded path.
	 */
	public static class ImperialItemLocalImage extends ImperialItem {

		private int imageId;
		private boolean isResourcesReward;

		/**
		 * The flag can only be set, through markAsResourcesReward, and starts as false.
		 */
		public static boolean hasResourcesReward(ImperialItemLocalImage object) {
			return object.isResourcesReward;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public void markAsResourcesReward() {
			isResourcesReward = true;
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {

		public final View backgroundImage;
		public final TextView timerText;
		public final TextView itemCountText;
		public final URLImageView image;
		public final TextView bonusText;
		public final AnimationLayerImageView backAnimationImage;
		public final AnimationLayerImageView frontAnimationImage;
		/**
		 * Drawables and margins are read when the holder is created, before any bind changes them,
		 * and serve as the defaults that binding restores.
		 */
		private final Drawable[] timerDrawables;
		private final Drawable[] timerDrawablesRelative;
		private final int[] timerMargins;

		public ItemViewHolder(View itemView) {
			super(itemView);

			backgroundImage = itemView.findViewById(R.id.background_image);
			timerText = (TextView) itemView.findViewById(R.id.timer);
			timerDrawables = timerText.getCompoundDrawables();
			timerDrawablesRelative = timerText.getCompoundDrawablesRelative();
			ViewGroup.MarginLayoutParams timerParams = (ViewGroup.MarginLayoutParams) timerText.getLayoutParams();
			timerMargins = new int[] {timerParams.leftMargin, timerParams.topMargin, timerParams.rightMargin, timerParams.bottomMargin};
			itemCountText = (TextView) itemView.findViewById(R.id.item_count);
			image = (URLImageView) itemView.findViewById(R.id.image);
			bonusText = (TextView) itemView.findViewById(R.id.bonus_data);
			backAnimationImage = (AnimationLayerImageView) itemView
					.findViewById(R.id.animation_image_view_back);
			frontAnimationImage = (AnimationLayerImageView) itemView
					.findViewById(R.id.animation_image_view_front);
		}
	}

	/**
	 * Placeholder item that binds to an invisible card.
	 */
	public static class ImperialItemDummy extends ImperialItem {
	}
}
