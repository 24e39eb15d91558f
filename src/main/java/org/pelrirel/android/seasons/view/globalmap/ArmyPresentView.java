/*
 * Presents the legions at a province in a header grid, with footer buttons and an instant travel
 * button whose label shows its diamond cost. Once shown, the view asks GlobalMapPresenter to
 * dispatch legions for the model's province, and just before hiding it asks the presenter to call
 * for backup for that same province. When a result carries a map update, updateViews hands the new
 * map items to the PVEMapView fragment, refreshes it and closes instead of drawing legions.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.pelrirel.api.model.entity.ArmyPresentEntity;
import org.pelrirel.api.model.entity.Legion;
import org.pelrirel.api.model.entity.PveMapEntity;
import org.pelrirel.api.model.entity.PveMapItem;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class ArmyPresentView extends BaseView {

	/**
	 * Hidden at the start of every updateViews and shown again only while the model reports a
	 * positive instant travel cost.
	 */
	private Button instantTravelButton;
	private HeaderWithGridViewLayout header;

	@Override
	protected int getLayoutId() {
		return R.layout.pvm_army_present;
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@Override
	protected void setupViews(View v) {
		header = (HeaderWithGridViewLayout) v.findViewById(R.id.army_present_header);
		addLeftFooterButton(v, getString(R.string.call_for_backup), R.drawable.selector_call_for_backup);
		addRightFooterButton(v, getString(R.string.dispatch_legions), R.drawable.selector_dispatch_army);
		// Where split touches are supported, the root splits them while the content layout keeps
		// parents from intercepting and stops splitting itself; bringToFront puts the header above
		// its siblings.
		if (DeviceUtils.supportsMotionEventSplitting()) {
			rootLayout.setMotionEventSplittingEnabled(true);
			contentLayout.requestDisallowInterceptTouchEvent(true);
			contentLayout.setMotionEventSplittingEnabled(false);
			contentLayout.setFocusable(false);
			contentLayout.setFocusableInTouchMode(false);
			header.bringToFront();
		}
		setFullScreen(false);
		instantTravelButton = (Button) v.findViewById(R.id.instant_travel);
		instantTravelButton.setOnClickListener(new InstantTravelClickListener(this));
	}

	/**
	 * Method to send pvE_instant_travel events
	 * 
	 * @param value
	 */
	private void sendInstantTravel(int value) {
		// Skips tracking when no model is bound; otherwise logs the value with the model's level
		// and diamond count, passing the same event name twice.
		if (model != null) {
			BuildingTracker.track(((DispatcherActivity) getActivity())
					.configureLogging(), value, ((ArmyPresentEntity) model).getLevel(),
					((ArmyPresentEntity) model).getDiamonds(), "pvE_instant_travel", "pvE_instant_travel");
		}
	}

	@Override
	protected void onBackPressed() {
		playSound("buttons/win_close.mp3");
		onClose();
	}

	@Override
	public void onClose() {
		// Only a model with an outpost sets the pending flag; the close itself happens in every
		// case.
		if (model != null && ((ArmyPresentEntity) model).getOutpost() != null) {
			PVEMapView.setPendingOutpostOpen(true);
		}
		close((Bundle) null);
	}

	@Override
	protected void updateViews() {
		// Hiding first keeps a button from an earlier model off screen when the new cost is zero
		// or below.
		instantTravelButton.setVisibility(View.INVISIBLE);
		if (((ArmyPresentEntity) model).hasMapUpdate()) {
			List<PveMapItem> civList = ((ArmyPresentEntity) model).getMapItems();
			PVEMapView pve = getPveMapView();
			// If the map fragment is absent the items are dropped, but the view still closes.
			if (pve != null) {
				((PveMapEntity) pve.getEntity()).setMapItems(civList);
				pve.updateViews();
			}
			onClose();
		} else {
			// Legion taps are switched off, so the grid only displays the legions; power is passed
			// as 0.
			header.setLegionClickDisabled(true);
			header.setShouldCheckForTurns(true);
			List<Legion> legions = ((ArmyPresentEntity) model).getLegions();
			String headerTitle = getString(R.string.army_present);
			header.setLegions(legions, headerTitle, 0);
			if (((ArmyPresentEntity) model).getInstantTravelCost() > 0) {
				instantTravelButton.setVisibility(View.VISIBLE);
				// For a cost of 25 the label is the instant string followed by ": 25 "; the
				// trailing space is the character setButtonIcon replaces with the diamond.
				String text = String.format("%s: %d ", getString(R.string.instant),
						((ArmyPresentEntity) model).getInstantTravelCost());
				setButtonIcon(instantTravelButton, text, R.drawable.diamond);
			}
		}
	}

	/**
	 * Method to get pvm map view
	 * 
	 * @return map view
	 */
	public PVEMapView getPveMapView() {
		// Looks the fragment up with its class name as tag; returns null when this view is
		// detached or no such fragment is registered.
		String tag = PVEMapView.class.getName();
		PVEMapView pve = null;
		FragmentActivity fa = getActivity();
		if (fa != null) {
			FragmentManager fm = fa.getSupportFragmentManager();
			if (fm != null) {
				pve = (PVEMapView) fm.findFragmentByTag(tag);
			}
		}
		return pve;
	}

	/**
	 * Method to set button icon
	 * 
	 * @param button button
	 * @param msg string message with image icon as "button text"
	 * @param iconDrawable icon drawable
	 */
	private void setButtonIcon(Button button, String msg, int iconDrawable) {
		SpannableString spanString = new SpannableString(msg);
		Drawable d = getResources().getDrawable(iconDrawable);
		// The icon is drawn at half its intrinsic size, e.g. 40 by 40 for an 80 by 80 drawable,
		// and the span covers only the last character; an empty msg gives a start of -1 and
		// setSpan throws.
		d.setBounds(0, 0, d.getIntrinsicWidth() / 2,
				d.getIntrinsicHeight() / 2);
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		spanString.setSpan(span, spanString.length() - 1, spanString.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		button.setText(spanString);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.army_present);
	}

	@Override
	public BasePresenter createPresenter() {
		return createArmyPresenter();
	}

	public GlobalMapPresenter createArmyPresenter() {
		return new GlobalMapPresenter();
	}

	@Override
	protected void onViewCreated(View v) {
		super.onViewCreated(v);
		actionPending = true;
		startAction();
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onAfterShow(View top) {
		// Reads the province id from the model, so the model must be bound when the view is shown;
		// the same holds before hiding.
		super.onAfterShow(top);
		((GlobalMapPresenter) presenter).dispatchLegions(((ArmyPresentEntity) model).getProvinceId());
	}

	@Override
	protected void onBeforeHide(View top) {
		super.onBeforeHide(top);
		((GlobalMapPresenter) presenter).callForBackup(((ArmyPresentEntity) model).getProvinceId());
	}
}
