/*
 * Captures the Relic type for Gson; RelicDeserializer passes it to the context.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class CraftingEntityParser$1$1 extends TypeToken<Relic> {
	public CraftingEntityParser$1$1() {
	}
}
