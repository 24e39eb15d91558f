/*
 * Captures the RelicInfo type that RelicInfoValueDeserializer passes to the Gson context.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

class RelicsEntityParser$4$1 extends TypeToken<RelicInfo> {
	public RelicsEntityParser$4$1() {
	}
}
