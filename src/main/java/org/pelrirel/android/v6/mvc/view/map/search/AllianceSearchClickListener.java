/*
 * Sends clicks on the my alliance tab's five fixed buttons, chosen by view id, to asynchronous
 * searches. The allies button searches players by the alliance name in the owner's model. The
 * other four each send one criterion with filter 6 and their own option, through their own service
 * call and callback type. Every callback is built on the owner fragment's controller listener,
 * read through the owner's static accessors, so the owner must have its model and controller set
 * before a click.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.callbacks.MapSearchFilterEnemyCallback;
import app.callbacks.MapSearchFilterHeroCallback;
import app.callbacks.MapSearchFilterListCallback;
import app.callbacks.MapSearchFilterResultCallback2;
import app.callbacks.MapSearchPlayersCallback;
import app.callbacks.MapSearchPlayersController;
import app.mvc.controller.BaseController;

/**
 * Handles clicks on the fixed search buttons of the my alliance tab.
 */
public final class AllianceSearchClickListener extends AbstractView<MapSearchTabMyAllianceEntity, MapSearchPlayersController>.SafeClickListener {

		/**
		 * The fragment whose model and controller each click reads; it is also the listener's
		 * enclosing instance.
		 */
		public final MyAllianceSearchView owner;
		
		public AllianceSearchClickListener(MyAllianceSearchView view) {
			// SafeClickListener is an inner class of AbstractView, so the owner view must serve as
			// its enclosing instance through this qualified super call.
			view.super();
			owner = view;
		}
		
	    @Override
	    public final void onClickAction(View v) {
	        // Built before the branch so the four criteria branches can share it; the allies
	        // branch leaves it unused.
	        SearchParams tabSearch = new SearchParams();
	        tabSearch.filter = 6;
	        /*In case the user clicked on his Alliance, he may look his allies*/
	        if (v.getId() == R.id.allies) {
	            // Here the search key is the alliance name, not a criteria array.
	            Class<MapSearchPlayersFromAlliancesService> searchAlliesService =
	                    MapSearchPlayersFromAlliancesService.class;
	            String allianceName =
	                    ((MapSearchTabMyAllianceEntity) MyAllianceSearchView.getModel(owner)).getAllianceName();
	            BaseController controller = (MapSearchPlayersController) MyAllianceSearchView.getControllerForAllies(owner);
	            MapSearchPlayersFromAlliancesService service
	                    = AsyncServiceFactory.createAsyncService(searchAlliesService,
	                    new MapSearchPlayersCallback(controller.listener));
	            service.mapSearchPlayersView(allianceName);
	        } else if (v.getId() == R.id.trade_post) {
	            // Option 9 with filter 6 selects this search; options 10, 11 and 12 below select
	            // the other three.
	            tabSearch.option = 9;
	            BaseController controller = (MapSearchPlayersController) MyAllianceSearchView.getControllerForTradePosts(owner);
	            SearchParams[] params = {tabSearch};
	            MapSearchAsyncService service
	                    = AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
	                    new MapSearchFilterHeroCallback(controller.listener));
	            // Each criteria branch passes 2 as the first argument together with a one-element
	            // criteria array.
	            service.loadTradePosts(2, params);
	        } else if (v.getId() == R.id.military_posts) {
	            tabSearch.option = 10;
	            BaseController controller = (MapSearchPlayersController) MyAllianceSearchView.getControllerForMilitaryPosts(owner);
	            SearchParams[] params = {tabSearch};
	            MapSearchAsyncService service
	                    = AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
	                    new MapSearchFilterListCallback(controller.listener));
	            service.loadMilitaryPosts(2, params);
	        } else if (v.getId() == R.id.search_colonies) {
	            tabSearch.option = 11;
	            BaseController controller = (MapSearchPlayersController) MyAllianceSearchView.getControllerForColonies(owner);
	            SearchParams[] params = {tabSearch};
	            MapSearchAsyncService service
	                    = AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
	                    new MapSearchFilterEnemyCallback(controller.listener));
	            service.loadColonies(2, params);
	        } else if (v.getId() == R.id.search_holdings) {
	            tabSearch.option = 12;
	            BaseController controller = (MapSearchPlayersController) MyAllianceSearchView.getControllerForHoldings(owner);
	            SearchParams[] params = {tabSearch};
	            MapSearchTabMyAllianceService service
	            = AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class,
	                 new MapSearchFilterResultCallback2(controller.listener));
	            service.myAllianceHoldings(2, params);
	    }
	}
 }
