/*
 * Maps reward codes to named rewards and back, and takes a numeric id from the "f"-prefixed codes.
 */
package org.pelrirel.android.v6.util;

/**
 * Codes fall in three prefixed groups: f1 to f29, b1 to b10, and r codes that jump from r2 to r11.
 */
public enum LevelsReward {
	GLOBAL_MAP("f1"),
	ALL_TRAININGS_MENU("f2"),
	ALL_BUILDINGS_MENU("f3"),
	MASS_HIRE("f4"),
	SHORTCUTS("f5"),
	FAST_END_TRAININGS("f6"),
	FAST_END_RESEARCHES("f7"),
	CUT_SHORT_10_MINUTES("f8"),
	DEVELOPMENT_QUEUE_SLOT_3("f9"),
	DEVELOPMENT_QUEUE_SLOT_4("f10"),
	DEVELOPMENT_QUEUE_REORDER("f11"),
	QUESTS("f12"),
	POLLS("f13"),
	ASK_FOR_HELP("f14"),
	ATTACK_PLAYERS("f15"),
	RANKING("f16"),
	JOIN_ALLIANCE("f17"),
	WHEEL_OF_FORTUNE("f18"),
	DAILY_QUESTS("f19"),
	EXCLUSIVE_NOMAD_CAMPS("f20"),
	BOOKMARKS("f21"),
	THRONE_HALL("f22"),
	TECHNOLOGICAL_CALCULATOR("f23"),
	BABYSITTING("f24"),
	VACATION_MODE("f25"),
	SPECIAL_REALMS("f26"),
	WORLD_CUP_QUALIFIER("f27"),
	SKIP_TUTORIAL("f28"),
	SEE_AWARDS("f29"),
	RESEARCH_TIME("b1"),
	CARTOGRAPHY("b2"),
	SETTLE_TIME("b3"),
	TRAINING_TIME("b4"),
	BUILDING_TIME("b5"),
	DEPOT_STATION_CAPACITY("b6"),
	ARMY_CAPACITY("b7"),
	GREAT_PEOPLE_MEDICINE("b8"),
	REDUCE_ANARCHY_DURATION("b9"),
	BLESSED("b10"),
	PREMIUM("r1"),
	STORE_DISCOUNT("r2"),
	SOUNDTRACK_MP3("r11"),
	REWARD_WALLPAPER("r12"),
	PERSONALIZED_ART("r13"),
	TSHIRT("r14"),
	SIGNED_ART_PRINT("r15"),
	PLATING("r16");

	private final String rewardCode;
	
	private LevelsReward(String pRewardCode) {
		rewardCode = pRewardCode;
	}

	/**
	 * Case-sensitive linear search over all constants; an unknown or null code returns null, so
	 * callers must check the result.
	 */
	public static LevelsReward fromRewardCode(String pRewardCode) {
		for (LevelsReward awardEnum : values()) {
			if (awardEnum.rewardCode.equals(pRewardCode)) {
				return awardEnum;
			}
		}
		
		return null;
	}	
	
	/**
	 * Only codes containing "f" give an id, made by removing every "f": "f12" becomes "12", while
	 * "b1", "r2" or a null reward give null.
	 */
	public static String getRewardId(LevelsReward pAwardEnum) {
		if (pAwardEnum != null && pAwardEnum.rewardCode.contains("f")) {
			return pAwardEnum.rewardCode.replace("f", "");
		} else {
			return null;
		}
	}
}
