/*
 * Controller that creates the wheel-of-fortune async service and binds its results to a
 * WheelOfFortuneCallback built from the inherited listener.
 */
package dailyquests;

import fybercontrol.FyberStatsController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;

public final class WheelOfFortuneService extends FyberStatsController {

    /**
     * Each call makes a new service and a new callback, using the listener value held at that
     * moment.
     */
    public final WheelOfFortuneAsyncService getWheelOfFortuneService() {
        return AsyncServiceFactory.createAsyncService(WheelOfFortuneAsyncService.class, new WheelOfFortuneCallback(listener));
    }
}
