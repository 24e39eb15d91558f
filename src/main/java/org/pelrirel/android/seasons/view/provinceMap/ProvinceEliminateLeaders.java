/*
 * Shows the eliminate-leaders confirmation panel for a province and sends the request through a
 * ProvinceActionPresenter. initViews caches widgets and adds a fixed first row announcing
 * cancelled support for 6 months. updateViews either reports a finished action to the callback or
 * fills the panel from the ProvinceEliminateLeadersEntity in model. That fill covers the hostile
 * population, the population change, an instant duration and a not-applicable cooldown. Disabled
 * reasons switch off the footer button, and pressing it passes the entity's province and target
 * ids to eliminateLeaders.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ProvinceEliminateLeadersEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.presenter.Presenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.UiUtils;
import org.pelrirel.android.seasons.view.BaseFooterView;

public class ProvinceEliminateLeaders extends BaseFooterView {

	private TextView durationView;
	private TextView cooldownView;
	private LinearLayout populationHolder;
	private CustomAnimatingImages animatingImages;
	private TextView reasonText;
	private TextView descriptionView;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.province_eliminate_leaders;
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
		setupFooterButton(view, getString(R.string.eliminate_leaders), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonText = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		setupFirstLines(view);
	}

	/**
	 * Shows the first row with its label and an amount built from the digit 6 and the localized
	 * months label, as the bribe panel does.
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
		// A finished action always sets should_update and then calls the callback, which is not
		// null-checked here.
		if (((ProvinceEliminateLeadersEntity) model).isActionDone()) {
			getArguments().putBoolean("should_update", true);
			callback.onActionCompleted();
		} else {
			// The second image argument is 0 rather than a drawable id.
			animatingImages.setImages(R.drawable.event_image_assassination, 0);
			animatingImages.startAnimating();
			descriptionView.setText(getString(R.string.eliminate_leaders_description));

			int aggressivePopulation = ((ProvinceEliminateLeadersEntity) model).getHostilePopulation();
			String populationHostileText = getString(R.string.hostile);
			int populationImageId = R.drawable.population_r;
			// Cleared before the hostile line and the population summary are added, so repeated
			// updates don't duplicate them.
			populationHolder.removeAllViews();
			// The hostile line's last argument is fixed at 1 whatever the count, including 0,
			// unlike the per-group values in the decimate panel.
			UiUtils.addPopulationLine(getActivity(), populationHolder, populationImageId, populationHostileText, 0, aggressivePopulation, 1);

			int populationChange = ((ProvinceEliminateLeadersEntity) model).getPopulationChange();
			// The summary is appended below the hostile line in the same holder, passing the
			// entity's population change.
			UiUtils.addPopulationSummary(getActivity(), populationHolder, 0, populationChange);

			durationView.setText(getString(R.string.instant));
			cooldownView.setText(getString(R.string.n_a));
			checkDisabledReasons();
		}

	}

	/**
	 * Disables the footer button and shows the text for only the first reason; with a null or
	 * empty list nothing is changed.
	 */
	private void checkDisabledReasons() {
		List<Integer> reasons = ((ProvinceEliminateLeadersEntity) model).getDisabledReasons();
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

		// The base handler runs first, then the request goes out with the entity's province and
		// target ids.
		ProvinceActionPresenter presenter = (ProvinceActionPresenter) this.presenter;
		presenter.eliminateLeaders(((ProvinceEliminateLeadersEntity) model).getProvinceId(), ((ProvinceEliminateLeadersEntity) model).getTargetId());
	}

	@Override
	protected String getTitle() {
		return getString(R.string.eliminate_leaders);
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		closeView((Bundle) null);
	}
}
