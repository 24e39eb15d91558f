/*
 * Builds the achievement rows after the achievements load and installs the recycler adapter. Each
 * achievement's id is looked up in a JSON map from a string resource. The mapped code then selects
 * a local quest item. Achievements with no map entry or no item are skipped. The matching rows are
 * appended to the shared list and sorted by priority. The claimed count goes into the header.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.games.achievement.Achievement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;

import json.GsonProvider;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public final class AchievementsLoadListener implements OnSuccessListener {

    public final AchievementsAdapter adapter;
    public final Context context;
    public final AchievementsAdapter.AchievementsListener listener;
    /**
     * The list is appended to, not replaced, so it holds whatever it held before plus this load's
     * rows.
     */
    public final ArrayList list;
    public final AchievementsAdapter.PlayerInfo playerInfo;

    public AchievementsLoadListener(AchievementsAdapter adapter, FragmentActivity context, ArrayList list, AchievementsAdapter.PlayerInfo playerInfo,  AchievementsAdapter.AchievementsListener listener) {
        this.adapter = adapter;
        this.context = context;
        this.list = list;
        this.playerInfo = playerInfo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        AnnotatedData res = (AnnotatedData) result;
        // A missing result ends the chain silently, and no adapter is set.
        if (res == null || res.get() == null) {
            return;
        }
        AchievementBuffer achievements = (AchievementBuffer) res.get();
        Gson gson = GsonProvider.getGson();
        // The resource holds a JSON object from achievement id to quest code, parsed into a
        // HashMap<String, String>.
        String StringAchievementsMap = context.getString(R.string.map_achivements);
        TypeToken token = new TypeToken<HashMap<String, String>>() {};
        Type mapType = token.getType();
        TypeToken mapToken = TypeToken.get(mapType);
        HashMap achievementsMap = (HashMap) (StringAchievementsMap == null
                ? null : gson.fromJson(new StringReader(StringAchievementsMap), mapToken));
        HashMap<String, AchievementsEntity.AchievementItem> items = adapter.entity.getAchievementItems();
        Iterator<Achievement> iterator = achievements.iterator();
        int completedCount = 0;
        while (iterator.hasNext()) {
            Achievement achievement = iterator.next();
            String id = achievement.getAchievementId();
            // Two lookups must both succeed: id to code through the map, then code to item through
            // the entity. For example, an id absent from the map or a code absent from items
            // produces no row.
            if (!achievementsMap.containsKey(id)) {
                continue;
            }
            String code = (String) achievementsMap.get(id);
            if (!items.containsKey(code)) {
                continue;
            }
            AchievementsEntity.AchievementItem baseItem = items.get(code);
            AchievementsAdapter.AchievementRow achievementRow = new AchievementsAdapter.AchievementRow();
            achievementRow.achievementId = baseItem.getQuestId();
            achievementRow.available = baseItem.isCurrent();
            achievementRow.completed = baseItem.isFinished();
            // A row counts as claimed only when the local item is taken and the service also
            // reports the achievement unlocked.
            achievementRow.claimed = baseItem.isTaken() && achievement.getState() == Achievement.STATE_UNLOCKED;
            achievementRow.imageId = baseItem.getImageId();
            // The item's tab value becomes the reward id later passed to takeReward.
            achievementRow.rewardId = baseItem.getTab();
            achievementRow.gamesId = id;
            achievement.getName();
            achievementRow.description = achievement.getDescription();
            achievementRow.points = achievement.getXpValue();
            if (achievementRow.claimed) {
                completedCount++;
            }
            list.add(achievementRow);
        }
        // The buffer is released only after every needed value has been copied into the rows.
        achievements.release();
        // Uses AchievementRow.compareTo, so the highest-priority rows come first.
        Collections.sort(list);
        // Installing a new adapter replaces whatever the recycler view showed before.
        AchievementsAdapter.AchievementsRecyclerAdapter recyclerAdapter = new AchievementsAdapter.AchievementsRecyclerAdapter(
                (FragmentActivity) context, list, playerInfo, listener, completedCount);
        adapter.recyclerView.setAdapter(recyclerAdapter);
    }
}
