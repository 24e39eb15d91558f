/*
 * Captures the Relic type that RelicValueDeserializer passes to the Gson context.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

class RelicsEntityParser$2$1 extends TypeToken<Relic> {
	public RelicsEntityParser$2$1() {
	}
}
