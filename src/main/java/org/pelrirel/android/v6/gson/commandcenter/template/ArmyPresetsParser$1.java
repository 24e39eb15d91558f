/*
 * Captures the generic HashMap<String, Integer> type so Gson can rebuild army configuration maps.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ArmyPresetsParser$1 extends TypeToken<HashMap<String, Integer>> {
	public ArmyPresetsParser$1() {
	}
}
