/*
 * Builds the infiltration panel: a footer button labelled for infiltration, the infiltration
 * title, its own layout and a ProvinceActionPresenter. initViews looks up the duration, cooldown,
 * population, image, reason, description and requirements widgets. updateViews writes nothing into
 * these widgets, so they show what the layout defines. Pressing the footer button runs only the
 * base handler and sends no request.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.presenter.Presenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.view.BaseFooterView;

public class ProvinceInfiltration extends BaseFooterView {

	private TextView durationView;
	private CustomAnimatingImages animatingImages;
	private TextView reasonText;
	private TextView descriptionView;
	private TextView cooldownView;
	private LinearLayout populationHolder;
	private BuildRequirementsListView requirementsList;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.province_infiltration;
	}

	public ProvinceActionPresenter newPresenter() {
		return new ProvinceActionPresenter();
	}

	@Override
	protected boolean hasFooterButtons() {
		return true;
	}

	/**
	 * Looks up the same widget ids as the other province panels but adds no first row.
	 */
	@Override
	protected void initViews(View view) {
		setupFooterButton(view, getString(R.string.infiltrate), R.drawable.selector_next_turn_ok);
		durationView = (TextView) view.findViewById(R.id.aid_duration_amount);
		cooldownView = (TextView) view.findViewById(R.id.aid_cooldown_amount);
		populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
		animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
		reasonText = (TextView) view.findViewById(R.id.button_reason);
		descriptionView = (TextView) view.findViewById(R.id.province_description);
		requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
	}

	@Override
	protected void updateViews() {
	}

	@Override
	protected int getFooterLayoutResId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onNextButtonClicked(View view) {
		super.onNextButtonClicked(view);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.infiltration_name);
	}

	/**
	 * Plays the close sound, then dismisses the panel with a null bundle.
	 */
	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		closeView((Bundle) null);
	}

}
