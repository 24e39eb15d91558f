/*
 * Gson TypeToken subclass that keeps the HashMap<String, String> type for parsing JSON maps.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AchievementsUIHelper$2$1 extends TypeToken<HashMap<String, String>> {
    public AchievementsUIHelper$2$1() {
    }
}
