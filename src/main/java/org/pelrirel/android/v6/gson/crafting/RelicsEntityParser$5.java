/*
 * Captures the Relic type SlotDeserializer uses to decode each slot's relic.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class RelicsEntityParser$5 extends TypeToken<Relic> {
	public RelicsEntityParser$5() {
	}
}
