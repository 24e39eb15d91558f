/*
 * Subclasses TypeToken so that Gson can read RelicInfo as the captured type argument.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

class RelicInfoTypeToken extends TypeToken<RelicInfo> {
	public RelicInfoTypeToken() {}
}
