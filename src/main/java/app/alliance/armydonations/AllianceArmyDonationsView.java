/*
 * Shows one alliance member's army donations. updateContent takes the member list from the model
 * and either shows an empty-state message or reveals the member chooser and the donation list.
 * Tapping the chooser opens a picker through MemberChooserClickListener. MemberPickListener then
 * binds the picked member's donations to the list through DonationRowBinder, one row per donation.
 * The public members field is shared with those listeners, so the picker and the row binding both
 * read the array stored by the most recent updateContent call.
 */
package app.alliance.armydonations;

import android.support.v4.media.SharedHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.ViewFactory;
import app.fragments.BaseFragment;
import app.mvc.controller.SimpleController;

import java.text.DecimalFormat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceArmyDonationsView extends
		BaseFragment<AllianceArmyDonationsEntity, SimpleController> {

	public final int itemLayoutRes = R.layout.item_army_donations_list;
	public LinearLayout donationLayout;
	public ExpandableHeightListView donationsList;
	public TextView emptyText;
	public EditText memberChooser;
	/**
	 * Set by updateContent and read by MemberChooserClickListener and MemberPickListener, whose
	 * picker indexes are positions in this array.
	 */
	public AllianceArmyDonationsEntity.AllianceMembersItem[] members;

	@Override
	public final void initViews(View v) {
		memberChooser = (EditText) v.findViewById(R.id.alliance_member_chooser);
		memberChooser.setOnClickListener(new MemberChooserClickListener(this));
		donationsList = (ExpandableHeightListView) v.findViewById(R.id.army_donations_list);
		emptyText = (TextView) v.findViewById(R.id.army_donation_empty_text);
		donationLayout = (LinearLayout) v.findViewById(R.id.alliance_army_donation_layout);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void updateContent() {
		members = model.getAllianceMembers();
		// Null and an empty array are handled the same way: only the message shows, and the
		// chooser layout and the list are hidden.
		if (members == null || members.length == 0) {
			String statusText = getLabel(R.string.alliance_army_donation_no_army);

			emptyText.setText(statusText);
			emptyText.setVisibility(View.VISIBLE);
			donationLayout.setVisibility(View.GONE);
			donationsList.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			donationLayout.setVisibility(View.VISIBLE);
			donationsList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_alliance_army_donations;
	}

	/**
	 * Builds one donation row, and data must be a DonationsItem. When the list passes in a
	 * convertView it is reused, so every text field is set again on each call.
	 */
	public final class DonationRowBinder implements ViewFactory {
		@Override
		public final View createView(LayoutInflater inflater, int position, Object data,
				View convertView, ViewGroup parent) {
			View v = convertView;
			AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem item = (AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem) data;
			if (v == null) {
				v = inflater.inflate(itemLayoutRes, parent, false);
			}
			TextView location = (TextView) v.findViewById(R.id.army_donation_location);
			location.setText(item.getHoldingName());
			TextView date = (TextView) v.findViewById(R.id.army_donation_date);
			date.setText(item.getDate());
			TextView count = (TextView) v.findViewById(R.id.army_donation_count);
			DecimalFormat numberFormat = NumberUtils.decimalFormat;
			// sets the formatted count and returns the net worth view
			TextView netWorth = (TextView) SharedHelpers.setNumberTextAndFind(numberFormat, item.getCount(), count, v,
					R.id.army_donation_net_worth);
			// The net worth points are boxed so that DecimalFormat.format receives them as a
			// Number, using the same format object as the count.
			netWorth.setText(numberFormat.format(Integer.valueOf(item.getNetWorthPoints())));
			return v;
		}
	}
}
