/*
 * Builds the service objects that screens call. Each one is a dynamic proxy for a service
 * interface. Every method call on such a proxy goes to a new AsyncServiceInvocationHandler bound
 * to the given callback. That handler sends the request and later reports start, finish, result or
 * failure through the callback. The named getters are shortcuts that each pass one interface class
 * to createAsyncService.
 */
package org.pelrirel.android.v6.mvc.service;

import java.lang.reflect.Proxy;

import org.pelrirel.android.v6.mvc.service.barracks.BarracksHomeScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksRecruitAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksUpgradeAsyncService;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.InfluenceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.annex.AnnexProvinceService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundColonyService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundOptionsService;
import org.pelrirel.android.v6.mvc.service.map.terrain.TerrainDialogService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalDialogService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

public class AsyncServiceFactory {

	/**
	 * Only static factory methods exist, so the class is never instantiated.
	 */
	private AsyncServiceFactory() {
	}

	/**
	 * Returns a proxy whose calls on TerrainDialogService report through the callback. Each getter
	 * builds a fresh proxy and handler, so two services made from one callback do not share a
	 * handler.
	 */
	public static TerrainDialogService getTerrainService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(TerrainDialogService.class, callback);
	}

	@SuppressWarnings("unchecked")
	public static <S extends AsyncService> S createAsyncService(Class<S> serviceInterface,
																AsyncService.AsyncServiceCallback callback) {
		return (S) Proxy.newProxyInstance(AsyncServiceInvocationHandler.class.getClassLoader(),
				new Class[]{serviceInterface}, new AsyncServiceInvocationHandler(callback));
	}

	/**
	 * Every getter below follows the same pattern. Each call returns a new proxy tied to the
	 * callback passed in.
	 */
	public static BuildScreenAsyncService getBuildScreenService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BuildScreenAsyncService.class, callback);
	}

	public static TownHallAsyncService getTownHallService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(TownHallAsyncService.class, callback);
	}

	public static LoginAsyncService getLoginService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(LoginAsyncService.class, callback);
	}

	public static BarracksHomeScreenAsyncService getHomeScreenService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksHomeScreenAsyncService.class, callback);
	}

	public static BarracksUpgradeAsyncService getUpgradeService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksUpgradeAsyncService.class, callback);
	}

	public static BarracksRecruitAsyncService getRecruitService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksRecruitAsyncService.class, callback);
	}

	public static InfluenceCastlesAsyncService getMapPossesionsService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(InfluenceCastlesAsyncService.class, callback);
	}

	public static FoundOptionsService getFoundOptionsService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(FoundOptionsService.class, callback);
	}

	public static FoundColonyService getFoundLoadService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(FoundColonyService.class, callback);
	}

	public static AnnexProvinceService getAnnexLoadService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(AnnexProvinceService.class, callback);
	}

	public static VillageAsyncService getVillageAsyncService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(VillageAsyncService.class, callback);
	}

	public static VassalDialogService getVassalService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(VassalDialogService.class, callback);
	}

	public static ResourcesCurrentProvinceAsyncService getCurrentProvinceResourceService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(ResourcesCurrentProvinceAsyncService.class, callback);
	}

	public static ResourcesAllProvincesAsyncService getAllProvincesResourceService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(ResourcesAllProvincesAsyncService.class, callback);
	}

}
