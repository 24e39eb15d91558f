/*
 * Holds shared relic data and builds preference keys by formatting a pattern with the current
 * user's authVersion.
 */
package crafting;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public final class RelicClaimKeys {

	public static VillageEntity.Relics relics;

	public static String claimKey(String key) {
		return LocaleManager.format(key, UserSingleton.getInstance().authVersion);
	}

}
