/*
 * Subclassing TypeToken keeps the full Map<String, LevelBonus> type for Gson, which type erasure
 * would otherwise lose.
 */
package org.pelrirel.android.v6.gson.alliance.premium

import com.google.gson.reflect.TypeToken

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus

class LevelsTypeToken : TypeToken<Map<String, LevelBonus>>()
