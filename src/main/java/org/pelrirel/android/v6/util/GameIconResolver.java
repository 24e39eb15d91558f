/*
 * Turns numeric game ids, type strings, enum constants and display flags into Android drawable
 * resource ids, and in one method into a packed color int, for the UI to draw. Every method is a
 * static, side-effect-free switch or if-chain over its arguments. The class holds no fields, so
 * calls can be made in any order. The one internal dependency is the reward lookup, which hands
 * chest rewards to the closed-chest rarity table. Unmatched input is reported differently per
 * method, as -1, 0 or a fallback drawable, so each caller must test for the sentinel its own
 * method uses.
 */
package org.pelrirel.android.v6.util;

import android.graphics.Color;

import androidx.annotation.DrawableRes;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

/**
 * Contains static methods that returns resources values ID's for game related icons.
 */
public final class GameIconResolver {

	/**
	 * Picks a reward icon from the reward kind in chestId. chestRarityId is read only when chestId
	 * is 1, where it is forwarded to getChestCloseRarityIcon. Any chestId without a case returns
	 * -1, and a chest with an unknown rarity also yields -1 through that delegate, so callers see
	 * one sentinel for both failures. Example: getRewardIcon(1, 4) returns close_epic, while
	 * getRewardIcon(4, 0) returns -1.
	 */
	public static int getRewardIcon(int chestId, int chestRarityId) {
		int iconResId;

		switch (chestId) {

			//Chest
			case 1:
				iconResId = getChestCloseRarityIcon(chestRarityId);
				break;

			// Ids 2 and 5 resolve to the same drawable in separate cases, so editing one leaves
			// the other unchanged.
			case 2:
				iconResId = R.drawable.img_reward_history_resource_4_small;
				break;

			case 3:
				iconResId = R.drawable.reward_max_happiness;
				break;

			case 5:
				iconResId = R.drawable.img_reward_history_resource_4_small;
				break;

			case 8:
				iconResId = R.drawable.white_pearl;
				break;

			case 10:
				iconResId = R.drawable.ancient_scroll;
				break;

			case 12:
				iconResId = R.drawable.scepter;
				break;

			case 16:
				iconResId = R.drawable.alliance_boss_fragment;
				break;

			default:
				iconResId = -1;
		}

		return iconResId;
	}

	/**
	 * Levels 1 to 15 each have their own badge whose name carries the level number. Every other
	 * value, including 0, negatives and 16 or more, falls back to village_level_badge. This method
	 * never returns a sentinel, so callers cannot detect an out-of-range level from the result.
	 */
	public static int getBarbarianLevelIcon(int level) {
		int iconResId;

		switch (level) {
			case 1:
				iconResId = R.drawable.icon_barb_lvl_1;
				break;

			case 2:
				iconResId = R.drawable.icon_barb_lvl_2;
				break;

			case 3:
				iconResId = R.drawable.icon_barb_lvl_3;
				break;

			case 4:
				iconResId = R.drawable.icon_barb_lvl_4;
				break;

			case 5:
				iconResId = R.drawable.icon_barb_lvl_5;
				break;

			case 6:
				iconResId = R.drawable.icon_barb_lvl_6;
				break;

			case 7:
				iconResId = R.drawable.icon_barb_lvl_7;
				break;

			case 8:
				iconResId = R.drawable.icon_barb_lvl_8;
				break;

			case 9:
				iconResId = R.drawable.icon_barb_lvl_9;
				break;

			case 10:
				iconResId = R.drawable.icon_barb_lvl_10;
				break;

			case 11:
				iconResId = R.drawable.icon_barb_lvl_11;
				break;

			case 12:
				iconResId = R.drawable.icon_barb_lvl_12;
				break;

			case 13:
				iconResId = R.drawable.icon_barb_lvl_13;
				break;

			case 14:
				iconResId = R.drawable.icon_barb_lvl_14;
				break;

			case 15:
				iconResId = R.drawable.icon_barb_lvl_15;
				break;

			default:
				iconResId = R.drawable.village_level_badge;
		}

		return iconResId;
	}

	/**
	 * The annotation lets Android lint check that the result is used where a drawable id is
	 * expected. Switching on a String compares with equals, so matching is case sensitive, and a
	 * null missionType throws NullPointerException before any case is tried. isClan picks between
	 * two icon sets in every branch. Any type other than the two named ones gets the third pair
	 * rather than a sentinel. Example: ("pillage", true) returns img_missions_4.
	 */
	@DrawableRes
	public static int getMissionIcon(String missionType, boolean isClan) {
		int iconResId;
		switch (missionType) {

			case "siege":
				iconResId = isClan ? R.drawable.img_missions_5 : R.drawable.img_missions_2;
				break;

			case "pillage":
				iconResId = isClan ? R.drawable.img_missions_4 : R.drawable.img_missions_1;
				break;

			default:
				iconResId = isClan ? R.drawable.img_missions_6 : R.drawable.img_missions_3;
		}

		return iconResId;
	}

	/**
	 * Rarity 0 to 4 map to img_chest_1 through img_chest_5, one above the rarity. Every other
	 * value, negatives included, returns img_chest_6. getOpenChestIcon keeps the same numbering,
	 * so a closed and an open image for one rarity stay paired only while both switches are edited
	 * together.
	 */
	public static int getChestIcon(int rarityId) {
		int iconResId;

		switch (rarityId) {

			case 0:
				iconResId = R.drawable.img_chest_1;
				break;

			case 1:
				iconResId = R.drawable.img_chest_2;
				break;

			case 2:
				iconResId = R.drawable.img_chest_3;
				break;

			case 3:
				iconResId = R.drawable.img_chest_4;
				break;

			case 4:
				iconResId = R.drawable.img_chest_5;
				break;

			default:
				iconResId = R.drawable.img_chest_6;
		}

		return iconResId;
	}

	/**
	 * Mirrors getChestIcon using the _open variants. Rarity 2 gives img_chest_3_open, and anything
	 * outside 0 to 4 gives img_chest_6_open.
	 */
	public static int getOpenChestIcon(int rarityId) {
		int iconResId;

		switch (rarityId) {

			case 0:
				iconResId = R.drawable.img_chest_1_open;
				break;

			case 1:
				iconResId = R.drawable.img_chest_2_open;
				break;

			case 2:
				iconResId = R.drawable.img_chest_3_open;
				break;

			case 3:
				iconResId = R.drawable.img_chest_4_open;
				break;

			case 4:
				iconResId = R.drawable.img_chest_5_open;
				break;

			default:
				iconResId = R.drawable.img_chest_6_open;
		}

		return iconResId;
	}

	/**
	 * Unlike getChestIcon, this table starts the close_ chest images at rarity 1 and gives rarity
	 * 0 a diamond image. It then skips from 5 to 20, 21 and 23, so ids 6 to 19 and 22 return -1.
	 * getRewardIcon passes its rarity argument straight through, so the -1 reaches its callers
	 * unchanged.
	 */
	public static int getChestCloseRarityIcon(int rarityId) {
		int chestrarityId;

		switch (rarityId) {

			case 0:
				chestrarityId = R.drawable.img_premium_diamond;
				break;

			case 1:
				chestrarityId = R.drawable.close_common;
				break;

			case 2:
				chestrarityId = R.drawable.close_rare;
				break;

			case 3:
				chestrarityId = R.drawable.close_uncommon;
				break;

			case 4:
				chestrarityId = R.drawable.close_epic;
				break;

			case 5:
				chestrarityId = R.drawable.close_legendary;
				break;

			case 20:
				chestrarityId = R.drawable.close_halloween;
				break;

			case 21:
				chestrarityId = R.drawable.close_winter;
				break;

			case 23:
				chestrarityId = R.drawable.close_barbarian;
				break;

			default:
				chestrarityId = -1;
		}

		return chestrarityId;
	}

	/**
	 * Government ids 1 to 4 and 10 have headers; any other id, 0 included, gets the neutral
	 * header. getGovernmentSelector uses the same id set, so adding a government means adding a
	 * case in each of these lookups.
	 */
	public static final int getGovernmentHeaderIcon(int governmentId) {
		int iconResId;

		switch (governmentId) {
			case 1:
				iconResId = R.drawable.government_header_barbarism;
				break;

			case 2:
				iconResId = R.drawable.government_header_feudalism;
				break;

			case 3:
				iconResId = R.drawable.government_header_monarchy;
				break;

			case 4:
				iconResId = R.drawable.government_header_imperialism;
				break;

			case 10:
				iconResId = R.drawable.government_header_anarchy;
				break;

			default:
				iconResId = R.drawable.government_header_neutral;
		}

		return iconResId;
	}

	public static final int getGovernmentMenuIcon(int governmentId, boolean isLarge) {
		int iconResId;
		switch (governmentId) {
			// Because default shares this body with case 0, every unlisted id, such as 5 or -1,
			// gets the government 0 art. The explicit cases below still match first, because a
			// Java switch jumps by value, not by the order of labels. isLarge picks the top bar
			// variant over the menu variant. Example: (7, true) returns top_bar_government_0.
			case 0:
			default:
				iconResId = isLarge ? R.drawable.top_bar_government_0 : R.drawable.img_menu_government_0;
				break;

			case 1:
				iconResId = isLarge ? R.drawable.top_bar_government_1 : R.drawable.img_menu_government_1;
				break;

			case 2:
				iconResId = isLarge ? R.drawable.top_bar_government_2 : R.drawable.img_menu_government_2;
				break;

			case 3:
				iconResId = isLarge ? R.drawable.top_bar_government_3 : R.drawable.img_menu_government_3;
				break;

			case 4:
				iconResId = isLarge ? R.drawable.top_bar_government_4 : R.drawable.img_menu_government_4;
				break;

			case 10:
				iconResId = isLarge ? R.drawable.top_bar_government_10 : R.drawable.img_menu_government_10;
				break;
		}

		return iconResId;
	}

	/**
	 * Uses the same id set and fallback rule as getGovernmentHeaderIcon but returns a selector
	 * drawable. Id 0 and unknown ids both give the neutral selector.
	 */
	public static final int getGovernmentSelector(int governmentId) {
		int iconResId;

		switch (governmentId) {
			case 1:
				iconResId = R.drawable.governments_barbarism_selector;
				break;

			case 2:
				iconResId = R.drawable.governments_feudalism_selector;
				break;

			case 3:
				iconResId = R.drawable.governments_monarchy_selector;
				break;

			case 4:
				iconResId = R.drawable.governments_imperialism_selector;
				break;

			case 10:
				iconResId = R.drawable.governments_anarchy_selector;
				break;

			default:
				iconResId = R.drawable.governments_neutral_selector;
		}

		return iconResId;
	}

	/**
	 * Returns 0 for any id outside 1 to 8, 21 and 22, so ids 9 to 20 have no selector here.
	 * Android never assigns 0 as a resource id, so callers can use 0 as the no-icon check.
	 */
	public static int getProvinceIconSelector(int provinceId) {
		int iconResId;
		switch (provinceId) {
			case 1:
				iconResId = R.drawable.province_capital_icon_selector;
				break;

			case 2:
				iconResId = R.drawable.province_icon_selector;
				break;

			case 3:
				iconResId = R.drawable.colony_icon_selector;
				break;

			case 4:
				iconResId = R.drawable.trade_post_icon_selector;
				break;

			case 5:
				iconResId = R.drawable.military_post_icon_selector;
				break;

			case 6:
				iconResId = R.drawable.vassals_icon_selector;
				break;

			case 7:
				iconResId = R.drawable.npc_holding_icon_selector;
				break;

			case 8:
				iconResId = R.drawable.barbarian_holding_icon_selector;
				break;

			case 21:
				iconResId = R.drawable.rally_point_icon_selector;
				break;

			case 22:
				iconResId = R.drawable.castle_icon_selector;
				break;

			default:
				iconResId = 0;
		}

		return iconResId;
	}

	public static int getProvinceTypePictogram(int type) {

		int resId;

		// Capital (1) falls through into the province case, so both share one pictogram. Id 8 is
		// absent here and returns -1. getTopBarPictogram instead maps 8 to the castle image and
		// sends unknown ids to the military post image, so the two lookups are not
		// interchangeable.
		switch (type) {

			//Capital
			case 1:

				//Province
			case 2:
				resId = R.drawable.img_pictogram_topbar_province;
				break;

			//Colony
			case 3:
				resId = R.drawable.img_pictogram_topbar_colony;
				break;

			//Trade post
			case 4:
				resId = R.drawable.img_pictogram_topbar_trade_post;
				break;

			//Military post
			case 5:
				resId = R.drawable.img_pictogram_topbar_military_post;
				break;

			//Vassal
			case 6:
				resId = R.drawable.img_pictogram_topbar_dormelix;
				break;

			//Castle
			case 22:
				resId = R.drawable.img_pictogram_topbar_castle;
				break;

			//Rally point
			case 21:
				resId = R.drawable.img_pictogram_topbar_rally_point;
				break;

			default:
				resId = -1;
		}

		return resId;
	}

	public static final int getLevelsRewardIcon(LevelsReward reward) {
		int resId;

		// A null reward is handled up front and gets the default icon, so the switch below never
		// calls ordinal() on null.
		if (reward == null) {
			return R.drawable.levels_reward_default;
		}

		// Mapped by the enum's declaration order
		switch (reward.ordinal()) {

			// Because the switch keys on ordinal(), inserting, removing or reordering constants in
			// LevelsReward moves every later icon without any compile error. Ordinals 4 to 6, 8 to
			// 10, 23, 25, 27 and 28 have no case and fall to levels_reward_default, as does any
			// ordinal above 39. Example: ordinal 7 gives levels_reward_f8, and ordinal 29 starts
			// the b series with levels_reward_b1.
			case 0:
				resId = R.drawable.levels_reward_f1;
				break;
			case 1:
				resId = R.drawable.levels_reward_f2;
				break;
			case 2:
				resId = R.drawable.levels_reward_f3;
				break;
			case 3:
				resId = R.drawable.levels_reward_f4;
				break;
			case 7:
				resId = R.drawable.levels_reward_f8;
				break;
			case 11:
				resId = R.drawable.levels_reward_f12;
				break;
			case 12:
				resId = R.drawable.levels_reward_f13;
				break;
			case 13:
				resId = R.drawable.levels_reward_f14;
				break;
			case 14:
				resId = R.drawable.levels_reward_f15;
				break;
			case 15:
				resId = R.drawable.levels_reward_f16;
				break;
			case 16:
				resId = R.drawable.levels_reward_f17;
				break;
			case 17:
				resId = R.drawable.levels_reward_f18;
				break;
			case 18:
				resId = R.drawable.levels_reward_f19;
				break;
			case 19:
				resId = R.drawable.levels_reward_f20;
				break;
			case 20:
				resId = R.drawable.levels_reward_f21;
				break;
			case 21:
				resId = R.drawable.levels_reward_f22;
				break;
			case 22:
				resId = R.drawable.levels_reward_f23;
				break;
			case 24:
				resId = R.drawable.levels_reward_f25;
				break;
			case 26:
				resId = R.drawable.levels_reward_f27;
				break;

			case 29:
				resId = R.drawable.levels_reward_b1;
				break;
			case 30:
				resId = R.drawable.levels_reward_b2;
				break;
			case 31:
				resId = R.drawable.levels_reward_b3;
				break;
			case 32:
				resId = R.drawable.levels_reward_b4;
				break;
			case 33:
				resId = R.drawable.levels_reward_b5;
				break;
			case 34:
				resId = R.drawable.levels_reward_b6;
				break;
			case 35:
				resId = R.drawable.levels_reward_b7;
				break;
			case 36:
				resId = R.drawable.levels_reward_b8;
				break;
			case 37:
				resId = R.drawable.levels_reward_b9;
				break;
			case 38:
				resId = R.drawable.levels_reward_b10;
				break;

			case 39:
				resId = R.drawable.levels_reward_r1;
				break;
			default:
				resId = R.drawable.levels_reward_default;
		}

		return resId;
	}

	/**
	 * Returns rank image icon
	 */

	public static int getRankingIcon(int rankId) {
		// Rank ids 1 to 15 each map to one image; unknown ids return 0 so the caller can leave the
		// view empty. The suffixes do not follow the id. Id 1 gives img_ranking_champ_0, id 11
		// gives img_ranking_rank_0, and id 10 uses a differently named medal image.
		int iconResId;
		switch (rankId) {
			case 1:
				iconResId = R.drawable.img_ranking_champ_0;
				break;

			case 2:
				iconResId = R.drawable.img_ranking_champ_1;
				break;

			case 3:
				iconResId = R.drawable.img_ranking_champ_2;
				break;

			case 4:
				iconResId = R.drawable.img_ranking_champ_3;
				break;

			case 5:
				iconResId = R.drawable.img_ranking_donor;
				break;

			case 6:
				iconResId = R.drawable.img_ranking_medal;
				break;

			case 7:
				iconResId = R.drawable.img_ranking_medal_1;
				break;

			case 8:
				iconResId = R.drawable.img_ranking_medal_2;
				break;

			case 9:
				iconResId = R.drawable.img_ranking_medal_3;
				break;

			case 10:
				iconResId = R.drawable.img_medal_1_wonder;
				break;

			case 11:
				iconResId = R.drawable.img_ranking_rank_0;
				break;

			case 12:
				iconResId = R.drawable.img_ranking_rank_1;
				break;

			case 13:
				iconResId = R.drawable.img_ranking_rank_2;
				break;

			case 14:
				iconResId = R.drawable.img_ranking_rank_3;
				break;

			case 15:
				iconResId = R.drawable.img_ranking_reporter;
				break;

			default:
				iconResId = 0;
		}

		return iconResId;
	}

	/**
	 * Resolves the icon in three steps. First, missionType 1 or isBarn overrides everything else
	 * and returns the mission 13 image. Otherwise myMissionsId chooses a group, and for ids 7, 13,
	 * 14 and 1 the type argument refines it. isMenu picks the side menu variant over the plain one
	 * in every branch. Any combination without a case returns 0.
	 */
	public static int getMissionSideIcon(int missionType, int myMissionsId, int type, boolean isMenu, boolean isBarn, boolean isCurrent) {
		int resId;
		if (missionType == 1 || isBarn) {
			resId = isMenu ? R.drawable.img_side_menu_mission_13 : R.drawable.img_missions_13;
		} else {
			switch (myMissionsId) {
				case 2:
				case 6:
				case 8:
					resId = isMenu ? R.drawable.img_side_menu_mission_10 : R.drawable.img_missions_10;
					break;
				case 3:
				case 4:
				case 12:
					resId = isMenu ? R.drawable.img_side_menu_mission_14 : R.drawable.img_missions_14;
					break;
				case 5:
					resId = isMenu ? R.drawable.img_side_menu_mission_12 : R.drawable.img_missions_12;
					break;
				case 7:
					switch (type) {
						case 0:
							// The nested ternary groups as isMenu ? (isCurrent ? a : b) :
							// (isCurrent ? c : d). Example: type 0 with isMenu true and isCurrent
							// false gives img_side_menu_mission_1; with isCurrent true it gives
							// img_side_menu_mission_4.
							resId = isMenu ? isCurrent ? R.drawable.img_side_menu_mission_4 : R.drawable.img_side_menu_mission_1 :
									isCurrent ? R.drawable.img_missions_4 : R.drawable.img_missions_1;
							break;
						case 1:
							if (isMenu) {
								resId = isCurrent ? R.drawable.img_side_menu_mission_5 : R.drawable.img_side_menu_mission_2;
							} else {
								resId = isCurrent ? R.drawable.img_missions_5 : R.drawable.img_missions_2;
							}
							break;
						case 2:
							resId = isMenu ? isCurrent ? R.drawable.img_side_menu_mission_6 : R.drawable.img_side_menu_mission_3 :
									isCurrent ? R.drawable.img_missions_6 : R.drawable.img_missions_3;
							break;
						case 3:
							if (isMenu) {
								// When not current, type 3 shows the same mission 2 image that
								// type 1 uses; the two differ only in their current image.
								resId = isCurrent ? R.drawable.img_side_menu_mission_8 : R.drawable.img_side_menu_mission_2;
							} else {
								resId = isCurrent ? R.drawable.img_missions_8 : R.drawable.img_missions_2;
							}
							break;
						case 4:
							// Type 4 ignores isCurrent and always gives the mission 9 image for
							// the chosen variant.
							resId = isMenu ? R.drawable.img_side_menu_mission_9 : R.drawable.img_missions_9;
							break;
						default:
							resId = 0;
					}
					break;
				case 10:
					resId = isMenu ? R.drawable.img_side_menu_mission_11 : R.drawable.img_missions_11;
					break;
				case 13:
				case 14:
					// For ids 13 and 14, type 0 and any type above 4 fall to the default and
					// return 0.
					switch (type) {
						case 1:
							resId = isMenu ? R.drawable.img_side_menu_mission_5 : R.drawable.img_missions_5;
							break;
						case 2:
						case 4:
							resId = isMenu ? R.drawable.img_side_menu_mission_10 : R.drawable.img_missions_10;
							break;
						case 3:
							resId = isMenu ? R.drawable.img_side_menu_mission_4 : R.drawable.img_missions_4;
							break;
						default:
							resId = 0;
					}
					break;
				case 1:
					// Both bounds are exclusive, so only types 1001 to 1005 get the mission 9
					// image; 1000 and 1006 take the mission 11 branch. Example: (2, 1, 1003,
					// false, false, false) returns img_missions_9.
					if (type > 1000 && type < 1006) {
						resId = isMenu ? R.drawable.img_side_menu_mission_9 : R.drawable.img_missions_9;
					} else {
						resId = isMenu ? R.drawable.img_side_menu_mission_11 : R.drawable.img_missions_11;
					}
					break;
				default:
					resId = 0;
			}
		}
		return resId;
	}

	/**
	 * Open counterpart of getChestCloseRarityIcon with the same id set except rarity 0. Rarity 0
	 * has no case here and returns -1, like every other unlisted id. Id 23 resolves to an image
	 * outside the open_ naming used by the other cases.
	 */
	public static int getChestOpenRarityIcon(int rarityId) {
		int chestrarityId;

		switch (rarityId) {

			case 1:
				chestrarityId = R.drawable.open_common;
				break;

			case 2:
				chestrarityId = R.drawable.open_rare;
				break;

			case 3:
				chestrarityId = R.drawable.open_uncommon;
				break;

			case 4:
				chestrarityId = R.drawable.open_epic;
				break;

			case 5:
				chestrarityId = R.drawable.open_legendary;
				break;

			case 20:
				chestrarityId = R.drawable.open_halloween;
				break;

			case 21:
				chestrarityId = R.drawable.open_winter;
				break;

			case 23:
				chestrarityId = R.drawable.img_barbarian_chest_open;
				break;

			default:
				chestrarityId = -1;
		}

		return chestrarityId;
	}

	/**
	 * Shares cases 1 to 4 and 6 with getProvinceTypePictogram but differs elsewhere. Id 8 falls
	 * through into the castle case, and 10 joins 21 on the rally point image. Id 5, along with
	 * every unlisted id, reaches the default military post image, so this method never returns a
	 * sentinel.
	 */
	public static int getTopBarPictogram(int type) {

		int resId;

		switch (type) {

			//Capital
			case 1:

				//Province
			case 2:
				resId = R.drawable.img_pictogram_topbar_province;
				break;

			//Colony
			case 3:
				resId = R.drawable.img_pictogram_topbar_colony;
				break;

			//Trade post
			case 4:
				resId = R.drawable.img_pictogram_topbar_trade_post;
				break;

			//Vassal
			case 6:
				resId = R.drawable.img_pictogram_topbar_dormelix;
				break;

			case 8:

				//Castle
			case 22:
				resId = R.drawable.img_pictogram_topbar_castle;
				break;

			//Rally point
			case 10:
			case 21:
				resId = R.drawable.img_pictogram_topbar_rally_point;
				break;

			default:
				resId = R.drawable.img_pictogram_topbar_military_post;
		}

		return resId;
	}

	/**
	 * Returns earned color by rank id
	 */

	public static int getRankColor(int rankId) {

		// Returns a color, not a resource id, despite the variable name. Color.rgb packs the
		// channels with alpha 255, so case 3 yields 0xFFAB4329, which can be used directly as a
		// color without resource lookup. Rank 6 and every id other than 3, 4 and 5 share the
		// default color.
		int resId;

		switch (rankId) {

			case 3:
				resId = Color.rgb(171, 67, 41);
				break;

			case 4:
				resId = Color.rgb(171, 34, 58);
				break;

			case 5:
				resId = Color.rgb(117, 29, 120);
				break;

			case 6:
			default:
				resId = Color.rgb(198, 115, 75);
				break;
		}

		return resId;
	}

	/**
	 * States 1 to 8 have their own image and state 9 reuses state 6's; any other id returns 0. The
	 * braces around most cases only scope their statements and do not change fall-through.
	 */
	public static int getPlayerStateIcon(int playerStateId) {
		int iconResId;
		switch (playerStateId) {
			case 1: {
				iconResId = R.drawable.img_player_state_1;
				break;
			}

			case 2: {
				iconResId = R.drawable.img_player_state_2;
				break;
			}

			case 3: {
				iconResId = R.drawable.img_player_state_3;
				break;
			}

			case 4: {
				iconResId = R.drawable.img_player_state_4;
				break;
			}

			case 5: {
				iconResId = R.drawable.img_player_state_5;
				break;
			}

			case 6:
			case 9:
				iconResId = R.drawable.img_player_state_6;
				break;

			case 7: {
				iconResId = R.drawable.img_player_state_7;
				break;
			}

			case 8: {
				iconResId = R.drawable.img_player_state_8;
				break;
			}

			default:
				iconResId = 0;
		}
		return iconResId;
	}

	/**
	 * Returns -1 unless three conditions all hold: the flag is not yellow, the gold mine menu flag
	 * is set and a gold mine exists. Within that, showArrow is checked before showClock, so when
	 * both are true the arrow wins; when neither is true the result stays -1. isCastle only
	 * chooses the yellow image over the red one. Example: (true, false, true, false, true, false)
	 * returns img_red_flag_clock.
	 */
	public static int getFlagArrowOrClockIcon(boolean hasGoldMine, boolean flagTypeIsYellow,
	                                          boolean goldMineMenuFlag, boolean showArrow, boolean showClock, boolean isCastle) {
		int resId = -1;

		if (!flagTypeIsYellow && goldMineMenuFlag && hasGoldMine) {

			if (showArrow) {
				resId = isCastle
						? R.drawable.img_yellow_flag_arrow
						: R.drawable.img_red_flag_arrow;
			} else if (showClock) {
				resId = isCastle
						? R.drawable.img_yellow_flag_clock
						: R.drawable.img_red_flag_clock;
			}
		}
		return resId;
	}

	/**
	 * Resource ids 1 to 5 map to flag images in the order gold, wood, iron, stone, population;
	 * anything else returns 0.
	 */
	public static int getResourceFlagIcon(int resourceId) {
		int iconResId;
		switch (resourceId) {
			case 1:
				iconResId = R.drawable.resource_flag_gold;
				break;

			case 2:
				iconResId = R.drawable.resource_flag_wood;
				break;

			case 3:
				iconResId = R.drawable.resource_flag_iron;
				break;

			case 4:
				iconResId = R.drawable.resource_flag_stone;
				break;

			case 5:
				iconResId = R.drawable.resource_flag_population;
				break;

			default:
				iconResId = 0;
		}

		return iconResId;
	}

	/**
	 * Unlike getLevelsRewardIcon there is no null check, so a null rewardType throws
	 * NullPointerException at ordinal().
	 */
	public static int getDailyQuestRewardIcon(DailyQuestsEntity.ProgressItem.RewardType rewardType) {
		int iconResId;
		// Mapped by the enum's declaration order
		switch (rewardType.ordinal()) {
			// This ordinal order runs iron, wood, gold, stone, which differs from the numeric ids
			// in getResourceFlagIcon, so the two tables cannot share an index. Reordering
			// RewardType constants moves the icons, and ordinal 6 or above returns 0.
			case 0:
				iconResId = R.drawable.resource_flag_iron;
				break;

			case 1:
				iconResId = R.drawable.resource_flag_wood;
				break;

			case 2:
				iconResId = R.drawable.resource_flag_gold;
				break;

			case 3:
				iconResId = R.drawable.resource_flag_stone;
				break;

			case 4:
				iconResId = R.drawable.resource_flag_all;
				break;

			case 5:
				iconResId = R.drawable.resource_flag_wheel;
				break;

			default:
				iconResId = 0;
		}

		return iconResId;
	}

	/**
	 * Matching is exact and case sensitive, and a null code throws NullPointerException from the
	 * String switch. Any unknown code falls back to the small_flag_bg image instead of a sentinel,
	 * so an unmapped language still shows a flag. "cs" is the only code whose drawable suffix
	 * differs from it, mapping to small_flag_cz.
	 */
	public static int getLanguageFlag(String languageCode) {

		int resId;

		switch (languageCode) {

			case "tr":
				resId = R.drawable.small_flag_tr;
				break;

			case "en":
				resId = R.drawable.small_flag_en;
				break;

			case "us":
				resId = R.drawable.small_flag_us;
				break;

			case "it":
				resId = R.drawable.small_flag_it;
				break;

			case "bg":
				resId = R.drawable.small_flag_bg;
				break;

			case "el":
				resId = R.drawable.small_flag_el;
				break;

			case "de":
				resId = R.drawable.small_flag_de;
				break;

			case "ro":
				resId = R.drawable.small_flag_ro;
				break;

			case "hr":
				resId = R.drawable.small_flag_hr;
				break;

			case "fr":
				resId = R.drawable.small_flag_fr;
				break;

			case "cs":
				resId = R.drawable.small_flag_cz;
				break;

			case "pt":
				resId = R.drawable.small_flag_pt;
				break;

			case "es":
				resId = R.drawable.small_flag_es;
				break;

			case "vn":
				resId = R.drawable.small_flag_vn;
				break;

			case "ru":
				resId = R.drawable.small_flag_ru;
				break;

			case "sk":
				resId = R.drawable.small_flag_sk;
				break;

			case "pl":
				resId = R.drawable.small_flag_pl;
				break;

			case "sv":
				resId = R.drawable.small_flag_sv;
				break;

			case "hu":
				resId = R.drawable.small_flag_hu;
				break;

			case "ka":
				resId = R.drawable.small_flag_ka;
				break;

			case "ar":
				resId = R.drawable.small_flag_ar;
				break;

			case "lt":
				resId = R.drawable.small_flag_lt;
				break;

			case "sl":
				resId = R.drawable.small_flag_sl;
				break;

			case "id":
				resId = R.drawable.small_flag_id;
				break;

			case "zh":
				resId = R.drawable.small_flag_zh;
				break;

			case "ja":
				resId = R.drawable.small_flag_ja;
				break;

			case "my":
				resId = R.drawable.small_flag_my;
				break;

			case "pk":
				resId = R.drawable.small_flag_pk;
				break;

			case "fa":
				resId = R.drawable.small_flag_fa;
				break;

			case "no":
				resId = R.drawable.small_flag_no;
				break;

			case "br":
				resId = R.drawable.small_flag_br;
				break;

			case "da":
				resId = R.drawable.small_flag_da;
				break;

			case "mt":
				resId = R.drawable.small_flag_mt;
				break;

			case "ee":
				resId = R.drawable.small_flag_ee;
				break;

			case "he":
				resId = R.drawable.small_flag_he;
				break;

			case "lv":
				resId = R.drawable.small_flag_lv;
				break;

			case "uk":
				resId = R.drawable.small_flag_uk;
				break;

			case "mk":
				resId = R.drawable.small_flag_mk;
				break;

			case "hi":
				resId = R.drawable.small_flag_hi;
				break;

			case "ph":
				resId = R.drawable.small_flag_ph;
				break;

			case "sq":
				resId = R.drawable.small_flag_sq;
				break;

			case "az":
				resId = R.drawable.small_flag_az;
				break;

			case "sr":
				resId = R.drawable.small_flag_sr;
				break;

			case "ba":
				resId = R.drawable.small_flag_ba;
				break;

			case "nl":
				resId = R.drawable.small_flag_nl;
				break;

			case "mn":
				resId = R.drawable.small_flag_mn;
				break;

			case "ko":
				resId = R.drawable.small_flag_ko;
				break;

			case "me":
				resId = R.drawable.small_flag_me;
				break;

			default:
				resId = R.drawable.small_flag_bg;
		}

		return resId;
	}

	/**
	 * Ids 1000 to 1053 map one to one onto drawables carrying the same number in their name, and
	 * values outside that range return -1. Each id is a separate case because resource names are
	 * not built at runtime, so a new id needs both the drawable and a case.
	 */
	public static int getSpecialResourceIcon(int id) {

		int resId;

		switch (id) {

			case 1000:
				resId = R.drawable.img_special_resource_1000;
				break;

			case 1001:
				resId = R.drawable.img_special_resource_1001;
				break;

			case 1002:
				resId = R.drawable.img_special_resource_1002;
				break;

			case 1003:
				resId = R.drawable.img_special_resource_1003;
				break;

			case 1004:
				resId = R.drawable.img_special_resource_1004;
				break;

			case 1005:
				resId = R.drawable.img_special_resource_1005;
				break;

			case 1006:
				resId = R.drawable.img_special_resource_1006;
				break;

			case 1007:
				resId = R.drawable.img_special_resource_1007;
				break;

			case 1008:
				resId = R.drawable.img_special_resource_1008;
				break;

			case 1009:
				resId = R.drawable.img_special_resource_1009;
				break;

			case 1010:
				resId = R.drawable.img_special_resource_1010;
				break;

			case 1011:
				resId = R.drawable.img_special_resource_1011;
				break;

			case 1012:
				resId = R.drawable.img_special_resource_1012;
				break;

			case 1013:
				resId = R.drawable.img_special_resource_1013;
				break;

			case 1014:
				resId = R.drawable.img_special_resource_1014;
				break;

			case 1015:
				resId = R.drawable.img_special_resource_1015;
				break;

			case 1016:
				resId = R.drawable.img_special_resource_1016;
				break;

			case 1017:
				resId = R.drawable.img_special_resource_1017;
				break;

			case 1018:
				resId = R.drawable.img_special_resource_1018;
				break;

			case 1019:
				resId = R.drawable.img_special_resource_1019;
				break;

			case 1020:
				resId = R.drawable.img_special_resource_1020;
				break;

			case 1021:
				resId = R.drawable.img_special_resource_1021;
				break;

			case 1022:
				resId = R.drawable.img_special_resource_1022;
				break;

			case 1023:
				resId = R.drawable.img_special_resource_1023;
				break;

			case 1024:
				resId = R.drawable.img_special_resource_1024;
				break;

			case 1025:
				resId = R.drawable.img_special_resource_1025;
				break;

			case 1026:
				resId = R.drawable.img_special_resource_1026;
				break;

			case 1027:
				resId = R.drawable.img_special_resource_1027;
				break;

			case 1028:
				resId = R.drawable.img_special_resource_1028;
				break;

			case 1029:
				resId = R.drawable.img_special_resource_1029;
				break;

			case 1030:
				resId = R.drawable.img_special_resource_1030;
				break;

			case 1031:
				resId = R.drawable.img_special_resource_1031;
				break;

			case 1032:
				resId = R.drawable.img_special_resource_1032;
				break;

			case 1033:
				resId = R.drawable.img_special_resource_1033;
				break;

			case 1034:
				resId = R.drawable.img_special_resource_1034;
				break;

			case 1035:
				resId = R.drawable.img_special_resource_1035;
				break;

			case 1036:
				resId = R.drawable.img_special_resource_1036;
				break;

			case 1037:
				resId = R.drawable.img_special_resource_1037;
				break;

			case 1038:
				resId = R.drawable.img_special_resource_1038;
				break;

			case 1039:
				resId = R.drawable.img_special_resource_1039;
				break;

			case 1040:
				resId = R.drawable.img_special_resource_1040;
				break;

			case 1041:
				resId = R.drawable.img_special_resource_1041;
				break;

			case 1042:
				resId = R.drawable.img_special_resource_1042;
				break;

			case 1043:
				resId = R.drawable.img_special_resource_1043;
				break;

			case 1044:
				resId = R.drawable.img_special_resource_1044;
				break;

			case 1045:
				resId = R.drawable.img_special_resource_1045;
				break;

			case 1046:
				resId = R.drawable.img_special_resource_1046;
				break;

			case 1047:
				resId = R.drawable.img_special_resource_1047;
				break;

			case 1048:
				resId = R.drawable.img_special_resource_1048;
				break;

			case 1049:
				resId = R.drawable.img_special_resource_1049;
				break;

			case 1050:
				resId = R.drawable.img_special_resource_1050;
				break;

			case 1051:
				resId = R.drawable.img_special_resource_1051;
				break;

			case 1052:
				resId = R.drawable.img_special_resource_1052;
				break;

			case 1053:
				resId = R.drawable.img_special_resource_1053;
				break;

			default:
				resId = -1;
		}

		return resId;
	}

	/**
	 * Calls equals on the argument, so a null resource throws NullPointerException at the first
	 * test, and unknown strings return 0. The image numbers do not follow the test order. Here
	 * happiness gets resource_5 and cut_research_time gets resource_6, the reverse of
	 * getRewardHistoryIcon.
	 */
	public static int getRewardResourceIcon(String resource) {
		int resId;

		if (resource.equals("wood")) {
			resId = R.drawable.img_reward_resource_1;
		} else if (resource.equals("iron")) {
			resId = R.drawable.img_reward_resource_2;
		} else if (resource.equals("stone")) {
			resId = R.drawable.img_reward_resource_3;
		} else if (resource.equals("gold")) {
			resId = R.drawable.img_reward_resource_4;
		} else if (resource.equals("cut_research_time")) {
			resId = R.drawable.img_reward_resource_6;
		} else if (resource.equals("happiness")) {
			resId = R.drawable.img_reward_resource_5;
		} else if (resource.equals("resource")) {
			resId = R.drawable.img_special_reward_2;
		} else if (resource.equals("army")) {
			resId = R.drawable.img_special_reward_1;
		} else {
			resId = 0;
		}

		return resId;
	}

	/**
	 * Accepts the same keys as getRewardResourceIcon except resource and army, and a null argument
	 * throws NullPointerException. Every string not matched above, "empty" or anything else,
	 * returns img_reward_history_resource_7, so this method never returns a sentinel.
	 */
	public static int getRewardHistoryIcon(String resource) {
		int resId;

		if (resource.equals("wood")) {
			resId = R.drawable.img_reward_history_resource_1;
		} else if (resource.equals("iron")) {
			resId = R.drawable.img_reward_history_resource_2;
		} else if (resource.equals("stone")) {
			resId = R.drawable.img_reward_history_resource_3;
		} else if (resource.equals("gold")) {
			resId = R.drawable.img_reward_history_resource_4;
		} else if (resource.equals("cut_research_time")) {
			resId = R.drawable.img_reward_history_resource_5;
		} else if (resource.equals("happiness")) {
			resId = R.drawable.img_reward_history_resource_6;
		} else {
			resId = resource.equals("empty") ? R.drawable.img_reward_history_resource_7 : R.drawable.img_reward_history_resource_7;
		}

		return resId;
	}

	/**
	 * Wonder ids 1 to 18 each have one image; 0 and other ids return 0. Ids 1 to 7 use images with
	 * a _home suffix and ids 8 onward use names without it, so renames must cover both naming
	 * patterns.
	 */
	public static int getWonderHomeImage(int wonderId) {

		int resId;

		switch (wonderId) {
			case 1:
				resId = R.drawable.img_the_mystical_obelisk_home;
				break;

			case 2:
				resId = R.drawable.img_the_fire_summit_home;
				break;

			case 3:
				resId = R.drawable.img_the_heavens_tower_home;
				break;

			case 4:
				resId = R.drawable.img_the_sun_pyramids_home;
				break;

			case 5:
				resId = R.drawable.img_the_general_home;
				break;

			case 6:
				resId = R.drawable.img_the_great_horseman_home;
				break;

			case 7:
				resId = R.drawable.img_the_palace_of_dawn_home;
				break;

			case 8:
				resId = R.drawable.img_the_golden_watchtower;
				break;

			case 9:
				resId = R.drawable.img_the_mystic_grounds;
				break;

			case 10:
				resId = R.drawable.img_the_dragons_blockade;
				break;

			case 11:
				resId = R.drawable.img_the_forbidden_palace;
				break;

			case 12:
				resId = R.drawable.img_the_gate_of_victory;
				break;

			case 13:
				resId = R.drawable.img_the_gardens_of_life;
				break;

			case 14:
				resId = R.drawable.img_the_temple_of_doom;
				break;

			case 15:
				resId = R.drawable.img_the_tomb_of_war;
				break;

			case 16:
				resId = R.drawable.img_the_ancient_observatory;
				break;

			case 17:
				resId = R.drawable.img_warmasters_altar;
				break;

			case 18:
				resId = R.drawable.img_the_aqueduct;
				break;

			default:
				resId = 0;
		}

		return resId;
	}

	/**
	 * Indices 2 to 5 pick their own stage image. Index 1, 0, negatives and anything above 5 all
	 * give world_boss_01, so the method never signals an out-of-range index.
	 */
	public static int getWorldBossIcon(int durationIndex) {
		int evolutionIconId;

		switch (durationIndex) {
			case 5:
				evolutionIconId = R.drawable.world_boss_05;
				break;

			case 4:
				evolutionIconId = R.drawable.world_boss_04;
				break;

			case 3:
				evolutionIconId = R.drawable.world_boss_03;
				break;

			case 2:
				evolutionIconId = R.drawable.world_boss_02;
				break;

			default:
				evolutionIconId = R.drawable.world_boss_01;
		}
		return evolutionIconId;
	}
}
