/*
 * Builds one queue slot by inflating the slot layout into itself and keeping the child views as
 * fields, which subclasses fill and hide. The constructor also looks up the activity-wide
 * animation layer. When that layer exists, it schedules an ItemLayoutListener and prepares the
 * delayed and animation runnables. startAnimation posts playTask once the empty-slot image has a
 * size, either at once or after the next global layout through LayoutReadyListener.
 * onDetachedFromWindow removes both runnables and nulls them.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.custom.view.SoundImageButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import globallayout.ItemLayoutListener;
import tasks.DelayedTask;
import ui.countdown.CountdownTimer;

public class BaseQueueItem extends LinearLayout {

	public final ViewGroup diamondsLayout;
	public final ViewGroup levelContainer;
	public final TextView timeRemainingText;
	public final ImageView emptySlot;
	public final ImageView settingsButton;
	public final SoundImageButton buildingIcon;
	public final TextView levelText;
	public final TextView diamondsText;
	public CountdownTimer timer;
	public final Button nowButton;
	public final StrikeThroughRedTextView originalDiamondCost;
	public final AnimationLayerFrameLayout animationLayer;
	public AnimationFactory.AnimationOptions animationOptions;
	public DelayedTask delayedTask;
	public QueueAnimationRunnable playTask;
	public boolean laidOut;

	public static final int DEFAULT_VALUE = 0;

	public BaseQueueItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Width 0 with weight 1 makes sibling slots in a horizontal row share its width equally;
		// for example, four slots each get a quarter.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
				1);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		setLayoutParams(params);
		// ViewGroups skip their own drawing by default; clearing the flag makes this item draw
		// itself too.
		setWillNotDraw(false);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.queue_item_layout, this, true);
		settingsButton = (ImageView) findViewById(R.id.build_screen_queue_imageview_settings);
		buildingIcon = (SoundImageButton) findViewById(R.id.build_screen_queue_imageview_building_icon);
		levelContainer = (ViewGroup) findViewById(R.id.build_screen_queue_container_level);
		levelText = (TextView) findViewById(R.id.build_screen_queue_textview_level);
		nowButton = (Button) findViewById(R.id.build_screen_queue_button_now);
		diamondsLayout = (ViewGroup) findViewById(R.id.build_screen_queue_diamonds_layout);
		diamondsText = (TextView) findViewById(R.id.build_screen_queue_textview_diamonds);
		originalDiamondCost = ((StrikeThroughRedTextView) findViewById(R.id.diamond_cost_original));
		timeRemainingText = (TextView) findViewById(R.id.build_screen_queue_textview_time_remaining);
		emptySlot = (ImageView) findViewById(R.id.build_screen_queue_imageview_empty_slot);

		// The context must be an Activity, otherwise the cast throws; a null result leaves the
		// item without animation, and startAnimation checks for that.
		animationLayer = (AnimationLayerFrameLayout) ((Activity) getContext())
				.findViewById(R.id.animation_layer);

		int topMargin = getResources().getDimensionPixelSize(R.dimen.dp5);
		if (animationLayer != null) {
			ViewUtils.onNextGlobalLayout(this, new ItemLayoutListener(this,
					topMargin));
		}

		delayedTask = new DelayedTask(1, this);
		playTask = new QueueAnimationRunnable(this);
	}

	public final void hideDiamondCost() {
		diamondsLayout.setVisibility(INVISIBLE);
		nowButton.setVisibility(INVISIBLE);
		nowButton.setOnClickListener(null);
	}

	public final void hideAll() {
		buildingIcon.setVisibility(View.GONE);
		settingsButton.setVisibility(View.GONE);
		settingsButton.setOnClickListener(null);
		levelContainer.setVisibility(View.GONE);
		// The text is cleared as well as hidden, so a reused slot does not show the previous
		// entry's time if it is made visible again.
		timeRemainingText.setText("");
		timeRemainingText.setVisibility(View.GONE);
		hideDiamondCost();
	}

	public final void startAnimation() {
		if (!AnimationSettings.canAnimate() || animationLayer == null) {
			return;
		}

		// An item not yet added to a parent has nothing to unclip, so nothing is scheduled.
		ViewGroup parent = (ViewGroup) getParent();
		if (parent == null) {
			return;
		}

		// allow drawing outside the item's bounds
		parent.setClipChildren(false);
		parent.setClipToPadding(false);
		setClipChildren(false);
		setClipToPadding(false);
		// A non-zero size means emptySlot is already measured, so the runnable is posted at once;
		// otherwise posting waits for the next global layout of emptySlot.
		if (emptySlot.getWidth() != 0 && emptySlot.getHeight() != 0) {
			laidOut = true;
			if (playTask != null) {
				post(playTask);
			}
		} else {
			ViewUtils.onNextGlobalLayout(emptySlot,
					new LayoutReadyListener((BuildQueueItem) this));
		}
	}

	public Button getNowButton() {
		return nowButton;
	}

	@Override
	public final void onDetachedFromWindow() {

		// Both runnables are removed and nulled, so a startAnimation or layout callback that
		// arrives after detach finds null and posts nothing, unless the fields are set again.
		if (playTask != null) {
			removeCallbacks(playTask);
			playTask = null;
		}

		if (delayedTask != null) {
			removeCallbacks(delayedTask);
			delayedTask = null;
		}

		super.onDetachedFromWindow();
	}

	/**
	 * Unlike BaseQueueView.setTimer, this replaces any timer already stored.
	 */
	public void setTimer(CountdownTimer timer) {
		this.timer = timer;
	}
}
