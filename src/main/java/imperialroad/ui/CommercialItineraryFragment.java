/*
 * Shows the commercial itinerary as a RoadsItinerariesFragment variant. It loads the itinerary
 * through an asynchronous service whose callback reports to the controller's listener. initViews
 * adds an upgrade button to the footer that opens the build screen through
 * BuildButtonClickListener. Each content update shows the current settlement type icon and level
 * label. Once the model reports the itinerary at max level, the upgrade button is disabled and
 * relabelled.
 */
package imperialroad.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;

import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;
import org.pelrirel.android.v6.util.GameIconResolver;
import app.imperialroad.ImperialRoadModule;
import app.imperialroad.RoadsItinerariesCallback;

public class CommercialItineraryFragment extends RoadsItinerariesFragment {

	public Button upgradeButton;

	public CommercialItineraryFragment() {
		// lazyLoad is cleared at construction, so shouldShowFrameBackground returns true unless
		// something later sets it back.
		lazyLoad = false;
	}

	/**
	 * Static accessor through which BuildButtonClickListener reads this fragment's controller.
	 */
	public static Controller getController(CommercialItineraryFragment currentFragment) {
        return currentFragment.controller;
    }

    @Override
	public final String getTitleText() {
		return getLocalizedString(R.string.commercial_itinerary);
	}

	@Override
	public final boolean shouldShowFrameBackground() {
		return !lazyLoad;
	}

	@Override
	public final boolean isSettlementInfoEnabled() {
		return true;
	}

	@Override
	public final void loadData(Bundle args) {
		// The superclass load runs first, then the commercial itinerary request starts. The cast
		// requires the controller to be an ImperialRoadModule.
		super.loadData(args);
		RoadItinerariesAsyncService service = AsyncServiceFactory
				.createAsyncService(
                        RoadItinerariesAsyncService.class,
						new RoadsItinerariesCallback(
                                ((ImperialRoadModule) controller).listener));
		service.loadCommercialItinerary();
	}

	@Override
	public final void initViews(View v) {
		super.initViews(v);

		String upgradeItineraryTxt = getLocalizedString(R.string.commercial_itinerary_upgrade_itinerary);
		LayoutInflater from = LayoutInflater.from(getActivity());
		upgradeButton = (Button) from.inflate(R.layout.simple_button, null);
		upgradeButton.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		final float scale = getResources().getDisplayMetrics().density;
		// Converts 10 dp to pixels, rounding to the nearest pixel. At density 2.0, 10*2+0.5 gives
		// 20.5, which truncates to 20 px.
		int padding = (int) (10 * scale + 0.5f);
		upgradeButton.setPadding(padding, 0, padding, 0);
		upgradeButton.setText(upgradeItineraryTxt);
		upgradeButton.setOnClickListener(new BuildButtonClickListener(this));
		baseViewFooter.addView(upgradeButton);
		showFooter();
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		int typeImage = GameIconResolver.getTopBarPictogram(PelriRelV6App.currentType);
		settlementInfo.setCompoundDrawablesWithIntrinsicBounds(typeImage, 0, 0, 0);
		String infoTxt = PelriRelV6App.currentLevelLabel;
		settlementInfo.setText(infoTxt);
		settlementInfo.setVisibility(View.VISIBLE);
		// Nothing here re-enables the button or restores its text once max level has been
		// reported.
		if (model.isCurrentItineraryMaxLevel()) {
			upgradeButton.setEnabled(false);
			upgradeButton.setText(getLocalizedString(R.string.imperial_road_max_level));
		}

	}
}
