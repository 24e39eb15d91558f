/*
 * Builds a vertical list of collapsible groups from an ExpandableAdapter, with each group's child
 * views shown or hidden under its header. setAdapter and refreshViews inflate one holder per
 * group, in adapter order, so child index i of this layout is always group i. A header click flips
 * the adapter's ExpandState, stores the new value in default SharedPreferences under layoutView
 * plus the group index, and updates that group's visibility with an animation.
 * restoreExpandedState reads the same keys back, with groups expanded when no value is stored.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class NonScrollableExpandableLayout extends LinearLayout {

	/**
	 * Supplies groups, children, icon ids and per-group ExpandState; it must be set before
	 * refreshViews, expand or restoreExpandedState run.
	 */
	private ExpandableAdapter adapter;
	/**
	 * One shared listener for every group's clickable header view; addHolder gives that view the
	 * group index as its id.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Prefix for the preference keys, for example "news" plus index 3 gives "news3";
	 * restoreExpandedState should get the same prefix.
	 */
	private String layoutView;
	private LayoutInflater inflater;

	public NonScrollableExpandableLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NonScrollableExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NonScrollableExpandableLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		clickListener = new HeaderClickListener(this);
	}

	public String getLayoutView() {
		return layoutView;
	}

	public void setLayoutView(String layoutView) {
		this.layoutView = layoutView;
	}

	public void setAdapter(ExpandableAdapter adapter) {
		this.adapter = adapter;
		refreshViews();
	}

	/**
	 * Drops every existing holder and re-inflates all groups, so each group's initial visibility
	 * comes from its current ExpandState.
	 */
	public void refreshViews() {
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			addHolder(i, false);
		}
	}

	/**
	 * The view's id is the group index that addHolder assigned. The new state is persisted first,
	 * then stored in the adapter, then applied to the views.
	 */
	protected void onHeaderClick(View v) {
		final int index = v.getId();
		final ExpandableAdapter.ExpandState state = adapter.getExpandState(index);
		final boolean expanded = state.isExpanded();

		saveExpandedState(layoutView + index, !expanded);
		state.setExpanded(!expanded);
		updateChildVisibility(index, !expanded, true);
	}

	private void saveExpandedState(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
				.putBoolean(key, value).commit();
	}

	/**
	 * The expand icon is refreshed through the adapter before the children change. The last group
	 * is detected by its position among this layout's children.
	 */
	private void updateChildVisibility(int index, boolean expand, boolean animation) {
		final ViewGroup modGroup = (ViewGroup) getChildAt(index);
		final ViewGroup holders = (ViewGroup) modGroup.findViewById(R.id.child_holders);
		final View expandIcon = modGroup.findViewById(adapter.getExpandIconId());
		adapter.updateExpandIcon(expandIcon, index);
		setChildVisibility(holders, expand, animation, index == getChildCount() - 1);
	}

	/**
	 * When expanding, each child holder gets its own entry animation, and every child must be a
	 * ViewGroup. When collapsing with animation, hiding is delayed by 80 ms, the length of the
	 * fade-out, so the close animation can play.
	 */
	private void setChildVisibility(ViewGroup holders, boolean expand, boolean animation,
			boolean isLast) {
		if (expand) {
			holders.setVisibility(View.VISIBLE);
			if (animation) {
				for (int j = 0; j < holders.getChildCount(); j++) {
					setupLayoutAnimation(holders.getChildAt(j));
				}
			}
		} else {
			if (animation) {
				setupLayoutAnimationClose(holders);
				final Handler handler = new Handler();
				final Runnable runnable = new DelayedHideRunnable(
						this, holders, isLast);
				handler.postDelayed(runnable, 80);
			} else {
				setHolderVisibility(holders, isLast);
			}
		}
	}

	/**
	 * The last group's children become INVISIBLE and keep their space; any other group's children
	 * become GONE and take no space.
	 */
	private void setHolderVisibility(ViewGroup holders, boolean isLast) {
		if (isLast) {
			holders.setVisibility(View.INVISIBLE);
		} else {
			holders.setVisibility(View.GONE);
		}
	}

	@SuppressLint("InflateParams")
	private void addHolder(int i, boolean animation) {
		RelativeLayout root = (RelativeLayout) inflater.inflate(
				R.layout.component_nonscrollable_expandable_holder, null);
		final LinearLayout groupHolders = (LinearLayout) root
				.findViewById(R.id.group_holders);
		ViewGroup iconRoot = (ViewGroup) adapter.getGroupView(i, groupHolders);
		// Both the header root and its clickable view take the group index as id, which
		// onHeaderClick reads back.
		iconRoot.setId(i);

		View clickable = iconRoot.findViewById(adapter.getClickableViewId(i));
		if (clickable != null) {
			clickable.setId(i);
			clickable.setOnClickListener(clickListener);
		}
		groupHolders.addView(iconRoot);

		final LinearLayout childHolders = (LinearLayout) root
				.findViewById(R.id.child_holders);
		int paddingSize = getContext().getResources().getDimensionPixelSize(
				R.dimen.dp5);
		childHolders.setPadding(0, paddingSize, 0, paddingSize);
		for (int j = 0; j < adapter.getChildrenCount(i); j++) {
			childHolders.addView(adapter.getChildView(i, j, childHolders));
		}
		final ExpandableAdapter.ExpandState state = adapter.getExpandState(i);
		final boolean isLast = (i == adapter.getGroupCount() - 1);
		// Initial visibility is applied without animation.
		setChildVisibility(childHolders, state.isExpanded(), false, isLast);
		addView(root);
	}

	/**
	 * Does nothing if the group is already expanded. Unlike a header click, it does not write the
	 * state to preferences.
	 */
	public void expand(int position, boolean animation) {
		ExpandableAdapter.ExpandState state = adapter.getExpandState(position);
		if (!state.isExpanded()) {
			state.setExpanded(true);
			updateChildVisibility(position, state.isExpanded(), animation);
		}
	}

	public void restoreExpandedState(String key) {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			boolean expanded = readExpandedState(key + i);
			ExpandableAdapter.ExpandState state = adapter.getExpandState(i);
			state.setExpanded(expanded);
			updateChildVisibility(i, expanded, false);
		}
	}

	/**
	 * Returns true for any key never saved, so groups start expanded.
	 */
	public boolean readExpandedState(String key) {
		return PreferenceManager.getDefaultSharedPreferences(getContext())
				.getBoolean(key, true);// expanded by default
	}

	/**
	 * Runs only when DeviceUtils reports animations enabled. Children fade from 0 to 1 while
	 * scaling from zero width and half height to full size about their centre, over 150 ms, and
	 * all start together because the delay is 0.
	 */
	private final void setupLayoutAnimation(View view) {
		if (DeviceUtils.areAnimationsEnabled()) {
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setFillAfter(false);
			Animation slideAnim = new AlphaAnimation(0.0f, 1.0f);
			slideAnim.setDuration(150);

			animationSet.addAnimation(slideAnim);

			Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.5f,
					1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			scaleAnimation.setDuration(150);

			animationSet.addAnimation(scaleAnimation);

			LayoutAnimationController controller = new LayoutAnimationController(
					animationSet, 0.0f);
			controller.setInterpolator(new AccelerateInterpolator());
			((ViewGroup) view).setLayoutAnimation(controller);
			((ViewGroup) view).startLayoutAnimation();
		}
	}

	/**
	 * The fade-out takes 80 ms while the children slide up by one parent height over 90 ms. The
	 * order is reversed, so the bottom child is listed first, though with zero delay they all
	 * start together.
	 */
	private final void setupLayoutAnimationClose(View view) {
		if (DeviceUtils.areAnimationsEnabled()) {
			final AnimationSet set = new AnimationSet(true);
			final Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(80);
			animation.setFillAfter(false);
			animation.setFillEnabled(false);
			set.addAnimation(animation);
			final TranslateAnimation transformAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, -1);
			transformAnimation.setDuration(90);
			transformAnimation.setFillAfter(true);
			transformAnimation.setFillEnabled(true);
			set.addAnimation(transformAnimation);
			set.setFillAfter(false);
			set.setFillEnabled(false);
			LayoutAnimationController controller = new LayoutAnimationController(
					set, 0.0f);
			controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
			controller.setInterpolator(new AccelerateInterpolator());
			((ViewGroup) view).setLayoutAnimation(controller);
			((ViewGroup) view).startLayoutAnimation();
		}
	}
}
