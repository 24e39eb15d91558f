/*
 * Shows the my alliance tab of map search: five fixed buttons sharing one click listener, plus one
 * button for each alliance listed in the model's first war entry. updateContent rebuilds those
 * alliance buttons from the model on each call, and clicking one starts an asynchronous player
 * search by that alliance's name. The static accessors let the click listener, which lives in its
 * own class, reach this fragment's model and controller; every controller accessor returns the
 * same controller.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;
import app.callbacks.MapSearchPlayersCallback;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.Controller;
import app.fragments.BaseFragment;

public class MyAllianceSearchView extends BaseFragment<MapSearchTabMyAllianceEntity,	MapSearchPlayersController> {

	/**
	 * Created in initViews and shared by all five fixed buttons, which it tells apart by view id.
	 */
	public AllianceSearchClickListener buttonClickListener;
	public Button alliesButton;
	public Button tradePostButton;
	public Button militaryPostsButton;
	public Button coloniesButton;
	public Button holdingsButton;
	
	/*Holds buttons from the dynamically created alliance search buttons*/
	public LinearLayout allianceLayout;
	
	/**
	 * Each controller accessor below returns the same controller field; they differ only in which
	 * call site uses them.
	 */
	public static Controller getControllerForPlayers(MyAllianceSearchView view) {
		return view.controller;
	}
	
	public static Serializable getModel(MyAllianceSearchView view) {
		return view.model;
	}

	public static Controller getControllerForAllies(MyAllianceSearchView view) {
		return view.controller;
	}
	public static Controller getControllerForTradePosts(MyAllianceSearchView view) {
		return view.controller;
	}
	public static Controller getControllerForMilitaryPosts(MyAllianceSearchView view) {
		return view.controller;
	}
	public static Controller getControllerForColonies(MyAllianceSearchView view) {
		return view.controller;
	}
	public static Controller getControllerForHoldings(MyAllianceSearchView view) {
		return view.controller;
	}
	
	@Override
	public final void initViews(View view) {
		// The listener is created before the buttons so one instance can be set on all five.
		buttonClickListener = new AllianceSearchClickListener(this);
		alliesButton = (Button) view.findViewById(R.id.allies);
		tradePostButton = (Button) view.findViewById(R.id.trade_post);
		militaryPostsButton = (Button) view.findViewById(R.id.military_posts);
		coloniesButton = (Button) view.findViewById(R.id.search_colonies);
		holdingsButton = (Button) view.findViewById(R.id.search_holdings);
		alliesButton.setOnClickListener(buttonClickListener);
		tradePostButton.setOnClickListener(buttonClickListener);
		militaryPostsButton.setOnClickListener(buttonClickListener);
		coloniesButton.setOnClickListener(buttonClickListener);
		holdingsButton.setOnClickListener(buttonClickListener);
		allianceLayout = (LinearLayout) view.findViewById(
				R.id.map_search_my_alliance_linear_layout);
	}
	
	@Override
	public final void clearContent() {
		// Content is hidden before the base class clears it.
		hideContent();
		super.clearContent();
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_map_search_my_alliance;
	}
	 
	@Override
	public final void updateContent() {
		// The content is hidden before the buttons are rebuilt. Each call removes the old buttons
		// from allianceLayout before adding new ones.
		hideContent();
		allianceLayout.removeAllViews();
		MapSearchTabMyAllianceEntity entity = model;
		MapSearchTabMyAllianceEntity.AlliancesInWarItem[] allianceInWar
				= entity.getAlliancesInWar();
		// Only the first war entry is read. A null or empty list adds no buttons.
		if (allianceInWar != null && allianceInWar.length > 0) {
			MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[] allies
					= allianceInWar[0].getAlliances();
			if (allies != null) {
				// One button per allied alliance, in the order the entity lists them; an alliance
				// array of length 0 adds none.
				final Button buttons[] = new Button[allies.length];
				for (int i = 0; i < buttons.length; i++) {
					buttons[i] = new IOButton(getActivity());
					String allianceName = allies[i].getName();
					buttons[i].setText(allianceName);
					LinearLayout.LayoutParams buttonLayout 
					= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					allianceLayout.addView(buttons[i], buttonLayout);
					// The loop index is copied into a final local so the click listener can find
					// its own button later; the name is read from the button text at click time
					// rather than stored.
					final int finalI = i;
					/*When an alliance button is clicked a service is launched, that gets all players */
					buttons[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
							MapSearchPlayersController controller;
							playSoundFx();
							String name = buttons[finalI].getText().toString();
							Class<MapSearchPlayersFromAlliancesService> allianceLogService 
										 = MapSearchPlayersFromAlliancesService.class;
							// The controller is fetched on each click, so the current controller
							// field is used rather than one captured when the buttons were built.
							controller = (MapSearchPlayersController) getControllerForPlayers(MyAllianceSearchView.this);
							MapSearchPlayersFromAlliancesService service
							 		 	= AsyncServiceFactory.createAsyncService(allianceLogService, 
					  						new MapSearchPlayersCallback(controller.listener));
							service.mapSearchPlayersView(name);
						}
					});
				}
			}
		}
	}

	@Override
	public final boolean handlesBack() {
		// The fragment reports that it does not handle back presses itself.
		return false;
	}
}
