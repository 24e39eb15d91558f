/*
 * Declares map searches for players, alliances and camps as annotated interface methods with no
 * bodies. Each call's arguments are named with @Param and sent under that @ServiceMethod code. The
 * results come back as MapSearchByFilterEntity, except for the player-coordinate lookup.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public interface MapSearchOtherAsyncService extends AsyncService {

	/**
	 * This method and mapSearchPlayersView take one String each but have different codes and
	 * parameter names ("name" versus "allianceName").
	 */
	@ServiceMethod("405")
	public MapSearchByFilterEntity mapSearchPlayersAndAlliances(
			@Param("name") String searchedQuery);

	@ServiceMethod("406")
	public MapSearchByFilterEntity mapSearchPlayersView(
			@Param("allianceName") String alliance);

	@ServiceMethod("4055")
	public SearchPlayersEntity loadPlayerCoordinates(
			@Param("name") String playerName);

	/**
	 * This method and the next three share the code "4010" and take identical parameters. They
	 * differ only in name, so only the tab value and the SearchParams array tell the searches
	 * apart.
	 */
	@ServiceMethod("4010")
	public MapSearchByFilterEntity searchIndependent(@Param("tab") int tab,
			@Param("searchParams") SearchParams[] params);

	@ServiceMethod("4010")
	public MapSearchByFilterEntity searchNomadCamps(@Param("tab") int tab,
			@Param("searchParams") SearchParams[] params);

	@ServiceMethod("4010")
	public MapSearchByFilterEntity searchByRangeAndDistance(
			@Param("tab") int tab,
			@Param("searchParams") SearchParams[] params);

	@ServiceMethod("4010")
	public MapSearchByFilterEntity searchAbandoned(@Param("tab") int tab,
			@Param("searchParams") SearchParams[] params);
}
