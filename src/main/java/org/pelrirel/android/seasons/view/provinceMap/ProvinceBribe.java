/*
 * Shows the bribe confirmation panel for one province and sends the bribe through a
 * ProvinceActionPresenter. initViews caches widgets and adds a fixed first row announcing
 * cancelled support for 6 months. updateViews either reports a finished action or fills the
 * images, instant duration, 6-month cooldown, description and requirements from the
 * ProvinceBribeEntity in model. Disabled reasons switch off the footer button, and pressing it
 * passes the entity's province and target ids to bribe.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ProvinceBribeEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.presenter.Presenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.UiUtils;
import org.pelrirel.android.seasons.view.BaseFooterView;

public class ProvinceBribe extends BaseFooterView {

	private TextView durationView;
	private CustomAnimatingImages animatingImages;
	private TextView reasonText;
	private TextView descriptionView;
	private TextView cooldownView;
	private BuildRequirementsListView requirementsList;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.province_bribe;
	}

	/**
	 * The cast in onNextButtonClicked depends on this returning a ProvinceActionPresenter.
	 */
	public ProvinceActionPresenter newPresenter() {
		return new ProvinceActionPresenter();
	}

	@Override
	protected boolean hasFooterButtons() {
		return true;
	}

	@Override
	protected void initViews(View view) {
		setupFooterButton(view, getString(R.string.bribe), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);

		animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonText = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
		setupFirstLines(view);
	}

	/**
	 * Makes the layout's first row and its amount visible; the amount is the digit 6 followed by
	 * the localized months label, so a label of "months" reads "6 months".
	 */
	private void setupFirstLines(View view) {
		TextView veryFirst = (TextView) view.findViewById(R.id.very_first_line);
		veryFirst.setVisibility(View.VISIBLE);
		veryFirst.setText(getString(R.string.support_canceled));
		TextView veryFirstAmount = (TextView) view.findViewById(R.id.very_first_line_amount);
		veryFirstAmount.setVisibility(View.VISIBLE);
		veryFirstAmount.setText(String.format("6 %s", getString(R.string.months_province)));
	}

	@Override
	protected void updateViews() {
		// A finished bribe never closes the panel here: it always sets should_update and calls the
		// callback, which must be non-null at this point.
		if (((ProvinceBribeEntity) model).isActionDone()) {
			getArguments().putBoolean("should_update", true);
			callback.onActionCompleted();
		} else {
			animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_taxcollector);
			animatingImages.startAnimating();
			durationView.setText(getString(R.string.instant));
			// The cooldown text uses the same 6-month format as the first row's amount.
			cooldownView.setText(String.format("6 %s", getString(R.string.months_province)));
			descriptionView.setText(getString(R.string.bribe_description));

			UiUtils.fillRequirements(((ProvinceBribeEntity) model).getRequirements(), requirementsList);
			checkDisabledReasons();
		}

	}

	/**
	 * Disables the footer button and shows the text for only the first reason; with a null or
	 * empty list nothing is changed.
	 */
	private void checkDisabledReasons() {
		List<Integer> reasons = ((ProvinceBribeEntity) model).getDisabledReasons();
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

		// The base handler runs before the bribe request is sent with the entity's province and
		// target ids.
		ProvinceActionPresenter presenter = (ProvinceActionPresenter) this.presenter;
		presenter.bribe(((ProvinceBribeEntity) model).getProvinceId(), ((ProvinceBribeEntity) model).getTargetId());
	}

	@Override
	protected String getTitle() {
		return getString(R.string.bribe);
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		closeView((Bundle) null);
	}
}
