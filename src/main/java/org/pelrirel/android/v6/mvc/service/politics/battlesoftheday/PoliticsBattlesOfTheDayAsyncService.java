/*
 * Declares two calls: a battles-of-the-day list under code 367, and a warrior-of-the-day lookup
 * under code 3682.
 */
package org.pelrirel.android.v6.mvc.service.politics.battlesoftheday;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PoliticsBattlesOfTheDayAsyncService extends AsyncService {
	@ServiceMethod("367")
	PoliticsBattlesOfTheDayEntity showBattlesOfTheDay(@Param("startLimit") int startLimit);

    /**
     * The date goes out as a plain String under forDate, so the caller decides its format; nothing
     * here parses or checks it.
     */
    @ServiceMethod("3682")
    WarriorOfTheDayEntity showWarriorOfTheDay(@Param("forDate") String date);
}
