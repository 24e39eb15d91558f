/*
 * Declares the asynchronous level-up calls for a person. Each call returns a LevelUpEntity, so any
 * step yields the same kind of result. Three calls share the personId and skillType arguments, and
 * chooseSkill also sends the selected skill.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.profile;

import org.pelrirel.android.v6.mvc.controller.greatpeople.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface LevelUpAsyncService extends AsyncService {
    @ServiceMethod(value = "8044")
    LevelUpEntity load(@Param(value = "personId") int personId, @Param(value = "skillType") int skillType);

    @ServiceMethod(value = "8045")
    LevelUpEntity chooseSkill(@Param(value = "personId") int personId, @Param(value = "selectedSkill") int selectedSkill, @Param(value = "skillType") int skillType);

    @ServiceMethod(value = "8046")
    LevelUpEntity offerNew(@Param(value = "personId") int personId, @Param(value = "skillType") int skillType);

    /**
     * Unlike the other calls, this one takes no personId. The item and the controller's OldParams
     * object travel as named parameters instead.
     */
    @ServiceMethod(value = "7902")
    LevelUpEntity useItem(@Param(value = "item") ImperialItem imperialItem, @Param(value = "oldParams") LevelUpController.OldParams oldParams);
}
