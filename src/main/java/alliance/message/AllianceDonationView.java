/*
 * Shows an alliance donation system message through the shared donation-view base. The footer is
 * hidden, the message and unit grid are shown, and one line reports the net points subtracted,
 * formatted with digit grouping.
 */
package alliance.message;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceDonationView extends AllianceDonationView2<MessagesSystemAllianceDonationEntity> {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.msg_alliance);
	}

    @Override
    public final void initViews(View view) {
        // The base class binds the views first, and the footer is hidden only after that binding.
        super.initViews(view);
        hideFooter();
    }

    @Override
	public final void updateContent() {
		// message
		showMessage();
		// grid of units
		showDonatedUnits(model.getArmy());

		// The label is a format string whose single placeholder takes the grouped number, for
		// example 12345 printed as 12,345 when the grouping separator is a comma.
		String netWorth = getLabel(R.string.msg_net_points_alliance);
		netWorthView.setText(String.format(netWorth,
                NumberUtils.groupingFormat.format(model
                        .getNetPointsSubtracted())));
	}

    @Override
    public final void onClick(View v) {

    }
}
