/*
 * Gson TypeToken for HashMap<String, String>, used by getAchievementMap to parse the achievements
 * map.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QuestsTabHostView$2 extends TypeToken<HashMap<String, String>> {
    public QuestsTabHostView$2() {
    }
}
