/*
 * Shows the taxation action screen from a TaxationInfo model. It fills in a description, two
 * fading images, the tax and donation amounts and one row per taxable resource, and sets whether
 * the tax button is enabled. When the model reports that an update is required, the screen instead
 * writes should_update_outpost into its arguments and navigates back. The tax donation list goes
 * to the presenter once the view is created, and closing reloads the data.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.core.model.entity.TaxResource;
import org.pelrirel.core.model.entity.TaxationInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.impl.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class TaxationView extends BaseView {

	private LinearLayout taxResourcesHolder;
	private LinearLayout donationHolder;
	private TextView buttonReason;
	private CustomAnimatingImages animatingImages;
	private TextView description;

	@Override
	public GlobalMapPresenter createPresenter() {
		return new GlobalMapPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.taxation_layout;
	}

	@Override
	protected boolean hasHeader() {
		return true;
	}

	@Override
	protected void initViews(View view) {
		setupFooter(view, getString(R.string.taxation_tax),
				R.drawable.selector_next_turn_ok);
		taxResourcesHolder = (LinearLayout) view.findViewById(
				R.id.tax_resources_holder);
		donationHolder = (LinearLayout) view.findViewById(
				R.id.population_holder_donation);
		buttonReason = (TextView) view.findViewById(R.id.button_reason);
		animatingImages = (CustomAnimatingImages) view.findViewById(R.id
				.animating_image_holder);
		description = (TextView) view.findViewById(R.id.province_description);

	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		loadData((Bundle) null);
	}

	@Override
	protected void updateView() {
		if(((TaxationInfo) model).isUpdateRequired()) {
			// The flag goes into this fragment's argument bundle before navigating back;
			// getArguments must not return null here.
			getArguments().putBoolean("should_update_outpost", true);
			navigator.goBack();
		} else {
			description.setText(getString(R.string.taxation_description));
			animatingImages.setImages(R.drawable.event_image_treasure,
					R.drawable.event_car_taxcollector);
			animatingImages.fadeInSecondImage();
			int gold = ((TaxationInfo) model).getTaxAmount();
			int food = ((TaxationInfo) model).getDonationAmount();
			// The holder is cleared first so each update adds exactly two entries: the tax amount
			// as resource type 0, then the donation amount as type 1.
			donationHolder.removeAllViews();
			ActionResources.addResource(getActivity(), donationHolder,
					0, gold);
			ActionResources.addResource(getActivity(), donationHolder,
					1, food);
			List<TaxResource> taxResources = ((TaxationInfo) model).getTaxResources();
			// The holder is cleared and rebuilt only when the list has entries; a null or empty
			// list leaves its current rows in place.
			if (taxResources != null && !taxResources.isEmpty()) {
				taxResourcesHolder.removeAllViews();
				for (TaxResource taxResource : taxResources) {

					// Each entry's resource type picks both the icon and the name string through
					// ActionResources, and the row shows the entry's amount. A list of three
					// entries yields three rows in list order.
					int resourceId = taxResource.getResourceType();
					int iconId = ActionResources.getIconId(resourceId);
					int nameId = ActionResources.getNameId(resourceId);
					int amount = taxResource.getAmount();
					String name = getString(nameId);
					ActionResources.addResourceRow(getActivity(),
							taxResourcesHolder, iconId, name,
							0, amount,
							1);
				}
			}
			showReason();
		}
	}

	private void showReason() {
		List<Integer> reasons = ((TaxationInfo) model).getReasonIds();
		if (reasons != null && !reasons.isEmpty()) {
			// Any reason disables the tax button and the first one is shown; empty reasons
			// re-enable it and hide the text.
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
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void onViewCreated(View view) {
		super.onViewCreated(view);
		((GlobalMapPresenter) presenter).setTaxDonations(((TaxationInfo) model).getTaxDonationList());
	}

	@Override
	protected String getTitle() {
		// The title uses the same string as the footer button set in initViews.
		return getString(R.string.taxation_tax);
	}
}
