/*
 * Concrete TypeToken subclass whose generic superclass records Relic for Gson.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class RelicTypeToken extends TypeToken<Relic> {
	public RelicTypeToken() {}
}
