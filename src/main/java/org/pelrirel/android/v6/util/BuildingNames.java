/*
 * Holds a static lookup from numeric building type ids to string resource ids, filled once by the
 * static initializer when the class is first loaded. Callers get a building's display name by
 * passing its id to buildingNameIds. The ids are sparse, with gaps such as 13, 14 or 17 to 19
 * having no entry, and several ids share one name.
 */
package org.pelrirel.android.v6.util;

import android.graphics.Paint;
import android.util.SparseIntArray;

import org.pelrirel.android.seasons.R;

public final class BuildingNames {
    public static Paint paint;
    /**
     * SparseIntArray.get returns 0 for an id without an entry, such as 13, unless a default is
     * passed, so 0 means no name.
     */
    public static final SparseIntArray buildingNameIds = new SparseIntArray();

    static {
        buildingNameIds.put(1, R.string.lumber_mill);
        buildingNameIds.put(2, R.string.iron_mine);
        buildingNameIds.put(3, R.string.stone_query);
        buildingNameIds.put(4, R.string.depot_station);
        buildingNameIds.put(5, R.string.houses_name);
        buildingNameIds.put(6, R.string.farms_farms);
        buildingNameIds.put(7, R.string.university);
        buildingNameIds.put(8, R.string.economy_researches);
        buildingNameIds.put(9, R.string.festivals);
        buildingNameIds.put(10, R.string.market);
        buildingNameIds.put(11, R.string.colonial_office);
        buildingNameIds.put(12, R.string.palace_title);
        buildingNameIds.put(15, R.string.imperial_road_itineraries);
        buildingNameIds.put(16, R.string.monument);
        buildingNameIds.put(20, R.string.military_university);
        buildingNameIds.put(21, R.string.military_researches);
        buildingNameIds.put(22, R.string.infantry_barracks_title);
        buildingNameIds.put(23, R.string.shooting_range_title);
        buildingNameIds.put(24, R.string.cavalry_barracks_title);
        buildingNameIds.put(25, R.string.spy_academy_title);
        buildingNameIds.put(26, R.string.siege_workshop_title);
        buildingNameIds.put(27, R.string.command_center_deployment_fortress);
        buildingNameIds.put(34, R.string.military_camp);
        // Ids 41 through 44 all map to the same imperial_road string. Likewise 27 and 82 share the
        // fortress string, and 80 and 92 share the temple string.
        buildingNameIds.put(41, R.string.imperial_road);
        buildingNameIds.put(42, R.string.imperial_road);
        buildingNameIds.put(43, R.string.imperial_road);
        buildingNameIds.put(44, R.string.imperial_road);
        buildingNameIds.put(80, R.string.temple_temple);
        buildingNameIds.put(82, R.string.command_center_deployment_fortress);
        buildingNameIds.put(90, R.string.town_hall);
        buildingNameIds.put(91, R.string.bank_tab_host_title);
        buildingNameIds.put(92, R.string.temple_temple);
        buildingNameIds.put(93, R.string.view_title_tavern);
        buildingNameIds.put(94, R.string.wonders_title);
        // SparseIntArray keeps its keys sorted, so putting 156 before 155 does not affect lookups.
        buildingNameIds.put(156, R.string.forge_title);
        buildingNameIds.put(155, R.string.elvetor);
        buildingNameIds.put(157, R.string.caves_of_conquest);
    }
}
