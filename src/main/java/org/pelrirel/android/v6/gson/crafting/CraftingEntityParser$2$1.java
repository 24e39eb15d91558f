/*
 * Captures the RelicInfo type for Gson; RelicInfoDeserializer passes it to the deserialization
 * context.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

class CraftingEntityParser$2$1 extends TypeToken<RelicInfo> {
	public CraftingEntityParser$2$1() {
	}
}
