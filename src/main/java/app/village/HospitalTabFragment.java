package app.village;

import android.view.View;

import java.util.ArrayList;

import app.militaryreport.ArmiesReportFragment;
import app.militaryreport.MilitaryReportFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.village.IOVillage;

public class HospitalTabFragment extends ArmiesReportFragment {

	@Override
	public final void setupTabs() {
		ArrayList<View> buttons = new ArrayList<View>();
		boolean isFromBM = true;
		MilitaryReportFragment parentFragment = (MilitaryReportFragment) getParentFragment();
		if (parentFragment!=null){
			// categoryId 16 turns off the healer and hospital buttons. With no parent fragment,
			// they are allowed.
			isFromBM = parentFragment.categoryId!=16;
		}
		// For province type 1, the button shown is the healer on first launch and the hospital
		// otherwise. Other province types get the healer only on first launch.
		if(IOVillage.getProvinceType() == 1) {
			if (PelriRelV6App.isFirstLaunch) {
				if (isFromBM) {
					buttons.add(createTabButton(4, R.string.black_market_healer_tab));
				}
			} else {
				if (isFromBM) {
					buttons.add(createTabButton(5, R.string.elvetor));
				}
			}
		} else {
			if (PelriRelV6App.isFirstLaunch && isFromBM) {
				buttons.add(createTabButton(4, R.string.black_market_healer_tab));
			}
		}

		MilitaryReportFragment parent = (MilitaryReportFragment) getParentFragment();
		if (parent != null && parent.battleOfTheDay && !isInTutorial) {
			buttons.add(createTabButton(3, R.string.simulate));
		}
		// The footer is shown only when at least one button was added, and hidden otherwise.
		if (buttons.size() > 0) {
			TwoColumnsLayout buttonHolder = new TwoColumnsLayout(getActivity(), null);
			buttonHolder.setViews(buttons);
			setFooterView(buttonHolder);
			showFooter();
		} else {
			hideFooter();
		}
	}

}
