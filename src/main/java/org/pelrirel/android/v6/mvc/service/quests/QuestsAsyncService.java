/*
 * Declares quest calls for opening a tab, taking a reward, loading achievements and starting
 * navigation to a mission. Code 2501 is shared by openTab and the argument-less loadQuests. Code
 * 2503 is shared by four takeReward overloads.
 */
package org.pelrirel.android.v6.mvc.service.quests;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface QuestsAsyncService extends AsyncService {

    @ServiceMethod("2501")
    QuestsEntity openTab(@Param("tab") int tab);

    /**
     * Every takeReward overload sends tab and questId under code 2503 and varies only in postId:
     * absent here, then long, String or String[]. Java picks the overload by the static type of
     * the argument, so a bare null postId would not compile, because it matches both the String
     * and the String[] form.
     */
    @ServiceMethod("2503")
    QuestsEntity takeReward(@Param("tab") int tab, @Param("questId") int questId);

    @ServiceMethod("2503")
    QuestsEntity takeReward(@Param("tab") int tab, @Param("questId") int questId, @Param("postId") long postId);

    @ServiceMethod("2503")
    QuestsEntity takeReward(@Param("tab") int tab, @Param("questId") int questId, @Param("postId") String postId);

    @ServiceMethod("2503")
    QuestsEntity takeReward(@Param("tab") int tab, @Param("questId") int questId, @Param("postId") String[] postId);

    @ServiceMethod("2504")
    AchievementsEntity loadAchievments();

    /**
     * The mission id is sent under the name id, not missionId.
     */
    @ServiceMethod("2505")
    QuestNavigationEntity startNavigation(@Param("id") int missionId);

    @ServiceMethod("2501")
    QuestsEntity loadQuests();
}
