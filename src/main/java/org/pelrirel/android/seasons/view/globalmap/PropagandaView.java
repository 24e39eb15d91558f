/*
 * Shows the propaganda action screen from a PropagandaInfo model. It fills in a description, two
 * fading images, the per-turn cost row, the requirements and the effect duration, and sets whether
 * the action button can be pressed. When the model reports that an update is required, the screen
 * instead writes should_update_outpost into its arguments and navigates back. The model's donation
 * list is handed to the presenter once the view is created, and closing reloads the data.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.core.model.entity.PropagandaInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.impl.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class PropagandaView extends BaseView {

	private LinearLayout donationHolder;
	private TextView buttonReason;
	private CustomAnimatingImages animatingImages;
	private TextView description;
	private BuildRequirementsListView requirementsList;
	private TextView perTurnLaw;
	private TextView effectValue;

	@Override
	public GlobalMapPresenter createPresenter() {
		return new GlobalMapPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_propaganda;
	}

	@Override
	protected boolean hasHeader() {
		return true;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void initViews(View view) {
		setupFooter(view, getString(R.string.propaganda),
				R.drawable.selector_next_turn_ok);
		donationHolder = (LinearLayout) view.findViewById(
				R.id.population_holder_donation);
		buttonReason = (TextView) view.findViewById(R.id.button_reason);
		animatingImages = (CustomAnimatingImages) view.findViewById(R.id
				.animating_image_holder);
		description = (TextView) view.findViewById(R.id.province_description);
		requirementsList = (BuildRequirementsListView) view.findViewById(R
				.id.requirements_list);
		perTurnLaw = (TextView) view.findViewById(R.id.per_turn_law);
		effectValue = (TextView) view.findViewById(R.id.effect_value);

	}

	@Override
	protected void updateView() {
		// The flag is written into this fragment's argument bundle before navigating back;
		// getArguments must not return null here or the call fails.
		if(((PropagandaInfo) model).isUpdateRequired()) {
			getArguments().putBoolean("should_update_outpost", true);
			navigator.goBack();
		} else {
			description.setText(getString(R.string.propaganda_description));
			animatingImages.setImages(R.drawable.event_image_tavern,
					R.drawable.event_image_scout);
			animatingImages.fadeInSecondImage();
			int perTurn = ((PropagandaInfo) model).getPerTurnLaw();
			// The holder is cleared before any row is added, so repeated updates do not stack
			// rows. With a negative per-turn value it stays empty and the per-turn label is
			// hidden. A value of 0 or more adds one resource of type 3; for example, perTurn 2
			// adds a row for 2.
			donationHolder.removeAllViews();
			if(perTurn < 0) {
				perTurnLaw.setVisibility(View.GONE);
			} else {
				perTurnLaw.setVisibility(View.VISIBLE);
				ActionResources.addResource(getActivity(), donationHolder,
						3, perTurn);
			}
			ActionResources.setRequirements(((PropagandaInfo) model).getRequirements(),
					requirementsList);
			int effect = ((PropagandaInfo) model).getEffectDuration();
			// Duration and unit word are joined by a space; an effect duration of 6 gives "6 "
			// followed by the lowercase months string.
			effectValue.setText(String.format("%1$d %2$s", effect,
					getString(R.string.months_lowercase)));
			showReason();
		}
	}

	private void showReason() {
		List<Integer> reasons = ((PropagandaInfo) model).getReasonIds();
		// Only the first reason is shown; any reason disables the action button. Empty reasons
		// re-enable it and hide the text.
		if (reasons != null && !reasons.isEmpty()) {
			okButton.setEnabled(false);
			buttonReason.setVisibility(View.VISIBLE);
			int reason = reasons.get(0);
			String text = ActionResources.getReasonText(getActivity(), reason);
			buttonReason.setText(text);
		} else {
			okButton.setEnabled(true);
			buttonReason.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		loadData((Bundle) null);
	}

	@Override
	protected String getTitle() {
		// The title uses the same string as the footer button set in initViews.
		return getString(R.string.propaganda);
	}

	@Override
	protected void onViewCreated(View view) {
		// The model is read at creation time, so it must already be set when onViewCreated runs.
		super.onViewCreated(view);
		((GlobalMapPresenter) presenter).setDonations(((PropagandaInfo) model).getDonationList());
	}
}
