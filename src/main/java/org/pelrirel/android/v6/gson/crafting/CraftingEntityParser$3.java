/*
 * Captures the Totem type used to deserialize the crafting entity's totem field.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

class CraftingEntityParser$3 extends TypeToken<Totem> {
	public CraftingEntityParser$3() {
	}
}
