/*
 * Captures the Relic type as a Gson TypeToken for runtime deserialization.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class ScrapEntityParser$1$1 extends TypeToken<Relic> {
	public ScrapEntityParser$1$1() {
	}
}
