/*
 * Shows a food-aid confirmation panel for one province and sends the aid through a
 * ProvinceActionPresenter. initViews caches the layout's widgets. updateViews then either handles
 * a finished action or fills the panel from the ProvinceAidEntity held in model. The footer button
 * is disabled when the entity lists disabled reasons, and pressing it passes the entity's province
 * and target ids to sendAid.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ProvinceAidEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.presenter.Presenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.UiUtils;
import org.pelrirel.android.seasons.util.VersionUtils;
import org.pelrirel.android.seasons.view.BaseFooterView;

public class ProvinceAid extends BaseFooterView {

	private LinearLayout populationHolder;
	private TextView durationView;
	private BuildRequirementsListView requirementsList;
	private CustomAnimatingImages animatingImages;
	private TextView descriptionView;
	private TextView reasonText;

	/**
	 * Supplies a ProvinceActionPresenter; onNextButtonClicked casts this.presenter to that type,
	 * so the two must stay in step.
	 */
	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_aid;
	}

	public ProvinceActionPresenter newPresenter() {
		return new ProvinceActionPresenter();
	}

	@Override
	protected boolean hasFooterButtons() {
		return true;
	}

	@Override
	protected void initViews(View view) {
		setupFooterButton(view, getString(R.string.donated_res), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		reasonText = (TextView) view.findViewById(R.id.button_reason);
		requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);

		// The split-touch settings change only where VersionUtils reports support: the container
		// splits multi-touch events, while the scroll view neither splits them nor takes focus and
		// asks its parents not to intercept its touches.
		if (VersionUtils.supportsMotionSplitting()) {
			containerView.setMotionEventSplittingEnabled(true);
			scrollView.requestDisallowInterceptTouchEvent(true);
			scrollView.setMotionEventSplittingEnabled(false);
			scrollView.setFocusable(false);
			scrollView.setFocusableInTouchMode(false);
		}
		// Scrolling is turned off on every device, whatever the check above returned.
		setScrollable(false);

		animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
	}

	@Override
	protected void updateViews() {
		// A finished action with a result closes the panel at once; one without a result sets the
		// flag and hands control to the callback instead of redrawing.
		if (((ProvinceAidEntity) model).isActionDone()) {
			if (((ProvinceAidEntity) model).getResult() != null) {
				closeView((Bundle) null);
			} else {
				// The flag is written before onActionCompleted runs, so the callback can already
				// read it from the arguments.
				getArguments().putBoolean("should_update", true);
				callback.onActionCompleted();
			}
		} else {
			animatingImages.setImages(R.drawable.event_image_fertile, R.drawable.herald);
			animatingImages.startAnimating();
			descriptionView.setText(getString(R.string.food_aid_description));

			int populationToTransfer = ((ProvinceAidEntity) model).getPopulation();
			// Clearing first keeps repeated updateViews calls from stacking population summaries.
			populationHolder.removeAllViews();
			UiUtils.addPopulationSummary(getActivity(), populationHolder, 3, populationToTransfer);

			UiUtils.fillRequirements(((ProvinceAidEntity) model).getRequirements(), requirementsList);

			checkDisabledReasons();

			durationView.setText(getString(R.string.instant));
		}
	}

	/**
	 * Disables the footer button and shows the text for only the first reason; a null or empty
	 * list changes nothing.
	 */
	private void checkDisabledReasons() {
		List<Integer> reasons = ((ProvinceAidEntity) model).getDisabledReasons();
		if ((reasons != null) && !reasons.isEmpty()) {
			nextButton.setEnabled(false);
			reasonText.setVisibility(View.VISIBLE);
			int reason = reasons.get(0);
			String text = UiUtils.getReasonText(getActivity(), reason);
			reasonText.setText(text);
		}
	}

	@Override
	protected int getFooterLayoutResId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onNextButtonClicked(View view) {
		super.onNextButtonClicked(view);

		// The base handler runs first, then the aid request goes out for the entity's province and
		// target ids.
		ProvinceActionPresenter presenter = (ProvinceActionPresenter) this.presenter;
		presenter.sendAid(((ProvinceAidEntity) model).getProvinceId(), ((ProvinceAidEntity) model).getTargetId());
	}

	@Override
	protected String getTitle() {
		return getString(R.string.aid);
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		closeView((Bundle) null);
	}
}
