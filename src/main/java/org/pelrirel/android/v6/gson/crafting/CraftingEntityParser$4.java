/*
 * Captures the Totem type used to deserialize the crafting entity's rareTotem field.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

class CraftingEntityParser$4 extends TypeToken<Totem> {
	public CraftingEntityParser$4() {
	}
}
