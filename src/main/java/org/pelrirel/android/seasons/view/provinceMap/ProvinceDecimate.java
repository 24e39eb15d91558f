/*
 * Shows the decimation confirmation panel for a province: the village size before and after, a
 * population breakdown per group, and the action's timing. It then sends the decimate request
 * through a ProvinceActionPresenter. initViews caches widgets and labels the first row, and
 * updateViews either reports a finished action to the callback or rebuilds the panel from the
 * ProvinceDecimateEntity in model. Disabled reasons switch off the footer button, and pressing it
 * passes the entity's province and target ids to decimate.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ProvinceDecimateEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.presenter.Presenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.UiUtils;
import org.pelrirel.android.seasons.view.BaseFooterView;

public class ProvinceDecimate extends BaseFooterView {

	private TextView durationView;
	private TextView cooldownView;
	private LinearLayout populationHolder;
	private CustomAnimatingImages animatingImages;
	private TextView reasonText;
	private TextView descriptionView;
	/**
	 * These two fields hold the village size now and after decimation; setupVillageSizeLine finds
	 * them and updateViews fills them.
	 */
	private TextView currentVillageSize;
	private TextView decimatedVillageSize;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.province_decimate;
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
		setupFooterButton(view, getString(R.string.decimate), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonText = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		setupVillageSizeLine(view);
	}

	/**
	 * Only the label row is made visible here; its two size values are filled later by
	 * updateViews.
	 */
	private void setupVillageSizeLine(View view) {
		TextView veryFirst = (TextView) view.findViewById(R.id.very_first_line);
		currentVillageSize = (TextView) view.findViewById(R.id.current_village_size);
		decimatedVillageSize = (TextView) view.findViewById(R.id.decimated_village_size);
		veryFirst.setVisibility(View.VISIBLE);
		veryFirst.setText(getString(R.string.decimate_village_size));
	}

	@Override
	protected void updateViews() {
		if (((ProvinceDecimateEntity) model).isActionDone()) {
			getArguments().putBoolean("should_update", true);
			// Here the callback is null-checked, so a finished action with no callback only
			// records the flag in the arguments.
			if (callback != null) {
				callback.onActionCompleted();
			}
		} else {
			animatingImages.setImages(R.drawable.event_image_persecution, R.drawable.event_car_mercenary);
			animatingImages.startAnimating();
			int populationValue = ((ProvinceDecimateEntity) model).getVillageSize();
			currentVillageSize.setText(UiUtils.formatVillageSize(populationValue));
			// The decimated size is one less than the current one: a village size of 4 shows 4,
			// then 3, each passed through formatVillageSize.
			decimatedVillageSize.setText(UiUtils.formatVillageSize(populationValue-1));
			descriptionView.setText(getString(R.string.decimate_description));

			int population = ((ProvinceDecimateEntity) model).getLoyalPopulation();
			int unsatisfiedPopulation = ((ProvinceDecimateEntity) model).getUnloyalPopulation();
			int hostilePopulation = ((ProvinceDecimateEntity) model).getHostilePopulation();

			String populationAgreesText = getString(R.string.loyal);
			int populationImageId = R.drawable.population_g;
			// Each group line's last argument is 1 for a positive count and -1 otherwise, so a
			// group of 0 gets -1.
			int populationAgreesId = (population > 0) ? 1 : -1;
			// Cleared once before the first of the four lines, so repeated updates don't stack
			// population lines.
			populationHolder.removeAllViews();
			UiUtils.addPopulationLine(getActivity(), populationHolder, populationImageId, populationAgreesText, 0, population, populationAgreesId);

			String populationUnsatisfiedText = getString(R.string.unloyal);
			int populationImageIdUnsatisfied = R.drawable.population_y;
			int populationAgreesIdUnsatisfied = (unsatisfiedPopulation > 0) ? 1 : -1;
			UiUtils.addPopulationLine(getActivity(), populationHolder, populationImageIdUnsatisfied, populationUnsatisfiedText, 0, unsatisfiedPopulation, populationAgreesIdUnsatisfied);

			String populationUnHostileText = getString(R.string.hostile);
			int populationImageIdHostile = R.drawable.population_r;
			int populationAgreesIdHostile = (hostilePopulation > 0) ? 1 : -1;
			UiUtils.addPopulationLine(getActivity(), populationHolder, populationImageIdHostile, populationUnHostileText, 0, hostilePopulation, populationAgreesIdHostile);

			// The total line sets the entity's starting total against the sum of the three groups:
			// loyal 5, unloyal 2 and hostile 3 give 10, shown against getTotalPopulation.
			int totalPopulation = hostilePopulation + population + unsatisfiedPopulation;
			int totalPopulationStart = ((ProvinceDecimateEntity) model).getTotalPopulation();
			String totalPopulationText = getString(R.string.market_total);
			int totalPopulationImageId = R.drawable.population;
			int totalPopulationAgreesId = (totalPopulation > 0) ? 1 : -1;
			UiUtils.addPopulationLine(getActivity(), populationHolder, totalPopulationImageId, totalPopulationText, totalPopulationStart, totalPopulation, totalPopulationAgreesId);

			durationView.setText(getString(R.string.instant));
			// The cooldown is fixed text, 12 followed by the localized months label.
			cooldownView.setText(String.format("12 %s", getString(R.string.months_province)));

			checkDisabledReasons();
		}

	}

	/**
	 * Disables the footer button and shows the text for only the first reason; a null or empty
	 * list leaves the button and reason text unchanged.
	 */
	private void checkDisabledReasons() {
		List<Integer> reasons = ((ProvinceDecimateEntity) model).getDisabledReasons();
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

		// The cast depends on createPresenter returning a ProvinceActionPresenter; the base
		// handler runs before the request.
		ProvinceActionPresenter presenter = (ProvinceActionPresenter) this.presenter;
		presenter.decimate(((ProvinceDecimateEntity) model).getProvinceId(), ((ProvinceDecimateEntity) model).getTargetId());
	}

	@Override
	protected String getTitle() {
		return getString(R.string.decimate);
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		closeView((Bundle) null);
	}
}
