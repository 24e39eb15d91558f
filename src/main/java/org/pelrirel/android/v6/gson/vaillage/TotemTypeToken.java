/*
 * TypeToken subclass that fixes Totem as the type Gson reads from its generic superclass.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

class TotemTypeToken extends TypeToken<Totem> {
	public TotemTypeToken() {}
}
