/*
 * Captures the RelicInfo type as a Gson TypeToken for runtime deserialization.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

class ScrapEntityParser$2$1 extends TypeToken<RelicInfo> {
	public ScrapEntityParser$2$1() {
	}
}
