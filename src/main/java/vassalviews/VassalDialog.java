/*
 * Base dialog for a vassal on the global map, holding the shared layout, button list and click
 * routing for the enemy and own-vassal subclasses. onCreate reads x, y and holdingId from the
 * arguments and creates the button list. onContentCreated fills coordinates, distance, owner,
 * alliance and points through abstract getters, and subclasses add buttons with addButton. Every
 * button and the clickable owner and alliance texts carry an integer action id, and onClick
 * switches on that id to start the matching async request through the controller's listener.
 */
package vassalviews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.GlobalMapDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import calravel.AllianceMembersCallback;
import calravel.AttackCallback;
import calravel.DelegatingCallback;
import calravel.EmptyServiceController;
import calravel.NamedUserCallback;
import calravel.PrivateConversationCallback;
import calravel.SpySendCallback;
import calravel.VassalTributeCallback;

public abstract class VassalDialog<E extends Serializable> extends
		GlobalMapDialog<E, EmptyServiceController> {

	/**
	 * Filled by addButton and returned by createButtons; it exists only after onCreate, so buttons
	 * cannot be added earlier. Each createButtons call in the subclasses appends again to this
	 * same list.
	 */
	public ArrayList<GlobalMapButton> buttons4;

	/**
	 * The arguments bundle read in onCreate; case 19 also writes into it before handing it to its
	 * callback.
	 */
	public Bundle args;

	public int xCoord;
	public int yCoord;

	public String holdingId;

	@Override
	public void onContentCreated(View rootView) {
		applyContentPadding();
				
		((TextView) rootView.findViewById(R.id.dormelix_x)).setText(NumberUtils.groupingFormat.format(xCoord));
		((TextView) rootView.findViewById(R.id.dormelix_y)).setText(NumberUtils.groupingFormat.format(yCoord));
		((TextView) rootView.findViewById(R.id.dormelix_distance)).setText(NumberUtils.groupingFormat.format(getDistance()));
		
		// The owner row is shown only when a name exists, so subclasses returning null keep it
		// hidden.
		if (getOwnerName() != null) {
	        rootView.findViewById(R.id.component_divider).setVisibility(View.VISIBLE);
	        rootView.findViewById(R.id.dormelix_user_name_layout).setVisibility(View.VISIBLE);
	        String userName = getOwnerName();
	        TextView textView = (TextView) rootLayout.findViewById(R.id.tvName);
	        textView.setText(userName);
	        // 22: open the owner's profile
	        textView.setId(22);
	        ViewUtils.makeClickable(getActivity(), textView, this, true);
	    }
		
		if (getAllianceName() != null) {
	    	rootView.findViewById(R.id.component_divider).setVisibility(View.VISIBLE);
	        rootView.findViewById(R.id.dormelix_alliance_layout).setVisibility(View.VISIBLE);
	        TextView allianceTitle = (TextView) rootView.findViewById(R.id.dormelix_alliance);
	        allianceTitle.setText(getAllianceName());
	        // 21: open the alliance members
	        allianceTitle.setId(21);
	        ViewUtils.makeClickable(getActivity(), allianceTitle, this, false);
	    }
		
		// Alliance points are shown for every subclass except MyVassalDialog.
		if (!(this instanceof MyVassalDialog)) {
			rootView.findViewById(R.id.component_divider).setVisibility(View.VISIBLE);
		    rootView.findViewById(R.id.dormelix_alliance_points_layout).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.dormelix_alliance_points)).setText(NumberUtils.groupingFormat.format(getAlliancePoints()));
		}
		
		setTitleText(getNameLowerCase());
	}

	public abstract int getAlliancePoints();

	/**
	 * Lowercases with the app's default language as the locale, so case mapping follows that
	 * language rather than the device locale.
	 */
	public String getNameLowerCase() {
		Locale locale = new Locale(PelriRelV6App.defaultLanguage);
		return getName().toLowerCase(locale);
	}

	public abstract String getName();

	public abstract int getVassalId();

	public abstract String getOwnerName();

	public abstract int getOwnerId();

	public abstract int getAllianceId();

	public abstract String getAllianceName();

	public abstract int getDistance();

	@Override
	public final Bundle buildArguments() {
		// The title is left empty here because onContentCreated sets it from the vassal name.
		Bundle params = new Bundle();
		params.putString("title_txt", "");
		params.putInt("layout_r_id", R.layout.dialog_dormelix);
		return params;
	}

	@Override
	public List<GlobalMapButton> createButtons() {
		return buttons4;
	}

	/**
	 * Needs onCreate to have run, since buttons4 is created there. This dialog and actionId are
	 * passed to the button, matching the ids onClick switches on.
	 */
	public final void addButton(int actionId, String caption) {
		GlobalMapButton gpb = new GlobalMapButton(getActivity(), caption, this, actionId);
		buttons4.add(gpb);		
	}

	@Override
	public final void onClick(View view) {
		// The base click handling runs first for every click, before the action id is examined.
		super.onClick(view);
		int id = view.getId();
		switch (id) {
		// The vassal id is also stored as dormelixId in the shared arguments bundle, which goes to
		// the callback; the dialog then closes.
		case 19: { // go to the vassal
			args.putInt("dormelixId", getVassalId());
			EmptyServiceController serviceController = controller;
			int vassalId = getVassalId();
			AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
					new VassalTributeCallback(args, serviceController.listener)).load(vassalId);
			dismiss();
			break;
		}
		case 15: { // bookmark
			// Reads holdingId again from the arguments rather than from the field, though both
			// come from the same key.
			String holdingId = args.getString("holdingId");
			EmptyServiceController serviceController = controller;
			AsyncServiceFactory.getTerrainService(new DelegatingCallback(serviceController, serviceController.listener))
					.addBookmark(holdingId, xCoord, yCoord);
			// Only the go-to and bookmark actions dismiss the dialog; the other actions leave it
			// open while their request runs.
			dismiss();
			break;
		}
		case 20: { // spy
			EmptyServiceController serviceController = controller;
			int ownerId = getOwnerId();
			int vassalId = getVassalId();
			Bundle bundle = new Bundle();
			bundle.putInt("holdingType", 6);
			AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
					new SpySendCallback(bundle, serviceController.listener)).loadSendSpies(ownerId, vassalId);
			break;
		}
		case 25: { // turn into vassal
			EmptyServiceController serviceController = controller;
			// The attack request carries holdingId as its target and flags itself as started from
			// the global map and as an annex into a vassal.
			Bundle bundle = new Bundle();
			bundle.putString("attack_target_id", holdingId);
			bundle.putInt("attack_holding_type", 6);
			bundle.putBoolean("attack_from_global_map", true);
			bundle.putBoolean("turn_into_dormelix_attack_annex", true);
			bundle.putInt("attack_type", 3);
			AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
					new AttackCallback(bundle, serviceController.listener)).load();
			break;
		}
		case 21: { // open the alliance members
			EmptyServiceController serviceController = controller;
			int allianceId = getAllianceId();
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
					new AllianceMembersCallback(allianceId, serviceController.listener)).loadMembers(allianceId);
			break;
		}
		case 22: { // open the owner's profile
			EmptyServiceController serviceController = controller;
			String ownerName = getOwnerName();
			int ownerId = getOwnerId();
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
					new NamedUserCallback(ownerId, serviceController.listener, ownerName)).loadOtherProfile(ownerId);
			break;
		}
		case 23: { // send message
			int ownerId = getOwnerId();
			String ownerName = getOwnerName();
			EmptyServiceController serviceController = controller;
			AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
					new PrivateConversationCallback(ownerId, serviceController.listener, ownerName)).openPrivateMessageThread(ownerId, 1);
			break;
		}

		default:
			break;
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buttons4 = new ArrayList<GlobalMapButton>();
		args = getArguments();
		xCoord = args.getInt("x");
		yCoord = args.getInt("y");
		holdingId = args.getString("holdingId");
		args.getString("subId");
	}

}
