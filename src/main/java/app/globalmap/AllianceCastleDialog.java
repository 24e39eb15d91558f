/*
 * Shows a global-map dialog for an alliance castle: its coordinates, its owner alliance or
 * fortress level, its distance and any garrisoned units, plus action buttons chosen from the
 * entity's permission flags. onContentCreated copies the position and holding id from the fragment
 * arguments into fields. onClick later passes those fields to the services. Each click starts one
 * asynchronous request, whose callback is wired to the controller's listener, and then dismisses
 * the dialog.
 */
package app.globalmap;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.adapters.UnitsGridAdapter;
import app.dialog.GlobalMapDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.DonateArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.util.ViewUtils;

import ui.AllianceMembersCallback;
import ui.AttackWithArgsCallback;
import ui.ForwardingCallback;
import ui.EspionageCastleCallback;
import ui.DonateArmyCallback;
import ui.ServiceControllerAlt;
import ui.VillageCallback;

import app.util2.WorldUtil;

public class AllianceCastleDialog extends GlobalMapDialog<AllianceCastleEntity, ServiceControllerAlt> {

	/**
	 * posX, posY and holdingId stay unset until onContentCreated runs, so the click handlers
	 * depend on content being created first.
	 */
	public int posX;
	public int posY;
	public String holdingId;

	@Override
	public final Bundle buildArguments() {
		Bundle args = new Bundle();
		args.putString("title_txt", "");
		args.putInt("layout_r_id_scrollable", R.layout.view_map_neutral_castle);
		return args;
	}

	@Override
	public final List<GlobalMapButton> createButtons() {
		final List<GlobalMapButton> buttons = new ArrayList<>();
		final boolean isMemberCandidate = data.isMemberCandidate();
		if (data.isOwn()) {
			if (data.getCanDonate()) {
				GlobalMapButton b = new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_donate_army), this, 17);
				b.setLocked(isMemberCandidate);
				buttons.add(b);
			}
			GlobalMapButton b = new GlobalMapButton(getActivity(), getString(R.string.go_there), this, 19);
			b.setLocked(isMemberCandidate);
			buttons.add(b);
		} else {
			if (data.getOwner() == null) {
				if (data.getCanAttack()) {
					buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this, 18));
				}
				if (data.getCanAddBookmark()) {
					buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this, 15));
				}
			} else {
				if (data.getCanAttack()) {
					buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this, 18));
				}
				if (data.getCanSpy()) {
					buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_spy), this, 20));
				}
				if (data.getCanAddBookmark()) {
					buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this, 15));
				}
			}
		}
		return buttons;
	}

	@Override
	public final void onContentCreated(View view) {
		setTitleText(data.getName());
		final Bundle args = getArguments();
		// Missing int keys read as 0, and a missing holdingId reads as null, which later reaches
		// the services unchanged.
		posX = args.getInt("x");
		posY = args.getInt("y");
		holdingId = args.getString("holdingId");

		TextView tvX = (TextView) view.findViewById(R.id.x);
		tvX.setText(String.valueOf(posX));

		TextView tvY = (TextView) view.findViewById(R.id.y);
		tvY.setText(String.valueOf(posY));

		TextView label = (TextView) view.findViewById(R.id.allinces);
		TextView valueView = (TextView) view.findViewById(R.id.alliances_castles);
		String owner = data.getOwner();
		// Unowned castles show the fortress level in normal white text. Owned castles show the
		// alliance name in bold instead.
		if (owner == null) {
			label.setText(R.string.alliance_possesions_fortress);
            label.setTypeface(null, Typeface.NORMAL);
			valueView.setText(String.valueOf(data.getFortressLevel()));
            valueView.setTypeface(null, Typeface.NORMAL);
            valueView.setTextColor(Color.WHITE);
		} else {
		    label.setText(R.string.alliance);
            label.setTypeface(null, Typeface.BOLD);
			valueView.setText(owner);
			// Clicking the alliance name opens its member list
			valueView.setId(21);
			ViewUtils.makeClickable(getActivity(), valueView, this, false);
		}


		TextView tvDistance = (TextView) view.findViewById(R.id.tvDistance);
		tvDistance.setText(String.valueOf(data.getDistance()));

		AllianceCastleEntity.UnitsItem[] units = data.getUnits();
		// The army section stays in its layout default state unless units are present. The array
		// is copied into a list because the grid adapter takes a list.
		if (units != null) {
			view.findViewById(R.id.army).setVisibility(View.VISIBLE);
			ExpandableHeightGridView gridView = (ExpandableHeightGridView) view.findViewById(R.id.gridView);
			ArrayList<AllianceCastleEntity.UnitsItem> list = new ArrayList<>();
			for (int i = 0; i < units.length; i++) {
				list.add(units[i]);
			}
			UnitsGridAdapter adapter = new UnitsGridAdapter(getActivity(), list);
			gridView.setAdapter(adapter);
		}

        applyContentPadding();
	}

	@Override
	public final void onClick(View view) {
		// The superclass handler runs first for every click, and then the tag selects the action.
		super.onClick(view);
		switch (view.getId()) {
		case 19:
			// The member-candidate check is repeated here because locked buttons still deliver
			// clicks. A candidate gets a lock notice instead of the village switch, and the dialog
			// closes in both branches.
			if (data.isMemberCandidate()) {
				DialogFactory.createWithMessage(DialogScreen.DialogType.SIMPLE_FEATURE_LOCK, getString(R.string.alliance_not_full_member), null)
						.show(getFragmentManager(), "lock_dialog");
			} else {
				AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, new VillageCallback(controller.listener))
						.switchToVillage(holdingId, 2);
			}
			dismiss();
			break;
		case 18: {
			// The attack request targets the holding id and is marked as launched from the global
			// map.
			Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(22, "attack_holding_type");
			bundle.putString("attack_target_id", holdingId);
			bundle.putBoolean("attack_from_global_map", true);
			AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackWithArgsCallback(bundle, controller.listener)).load();
			dismiss();
			break;
		}
		case 17:
			// Donating passes the castle distance and holding id to the callback and loads the
			// donation screen for that holding.
			if (data.isMemberCandidate()) {
				DialogFactory.createWithMessage(DialogScreen.DialogType.SIMPLE_FEATURE_LOCK, getString(R.string.alliance_not_full_member), null)
						.show(getFragmentManager(), "lock_dialog");
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("distance", data.getDistance());
				bundle.putString("holdingId", holdingId);
				AsyncServiceFactory.createAsyncService(DonateArmyAsyncService.class, new DonateArmyCallback(bundle, controller.listener))
						.load(holdingId);
			}
			dismiss();
			break;
		case 15:
			// The bookmark is saved with the holding id and the coordinates read from the
			// arguments.
			AsyncServiceFactory.getTerrainService(new ForwardingCallback(controller, controller.listener)).addBookmark(holdingId, posX, posY);
			dismiss();
			break;
		case 21: {
			// The alliance id comes from the entity, not from the arguments.
			int allianceId = data.getAllianceId();
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(allianceId, controller.listener))
					.loadMembers(allianceId);
			dismiss();
			break;
		}
		case 20: {
			// The spy service needs a numeric castle id, so the string holding id is converted and
			// sent together with the coordinates.
			int castleId = WorldUtil.parseInt(holdingId);
			AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new EspionageCastleCallback(controller.listener, castleId, posX, posY))
					.loadSendSpiesCastle(castleId, posX, posY);
			dismiss();
			break;
		}
		default:
			break;
		}
	}
}
