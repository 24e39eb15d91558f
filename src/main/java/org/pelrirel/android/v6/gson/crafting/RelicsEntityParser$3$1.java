/*
 * Captures the Relic type that RelicOptionDeserializer passes to the Gson context.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class RelicsEntityParser$3$1 extends TypeToken<Relic> {
	public RelicsEntityParser$3$1() {
	}
}
