/*
 * Lists one kind of daily quest as a tab. The type field picks the economic or military quest
 * array in loadItems and the header avatar in initViews, and bindItem turns each quest into a row
 * with a state icon, text and points.
 */
package org.pelrirel.android.v6.mvc.view.dailyquests;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dailyquests.ui.DailyQuestsFooter;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils2;

public class DailyQuestsItemsTabView extends DailyQuestsFooter {

    /**
     * Set by the creating view before the tab is shown. Any value other than MILITARY, including
     * null, falls back to the economic list and avatar.
     */
    public Type type;

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_daily_quests;
    }

    @Override
    public final void bindItem(View view, int position, Object data) {
        DailyQuestsEntity.QuestItem item = (DailyQuestsEntity.QuestItem) data;
        TextView requirement = ViewUtils2.findChildView(R.id.item_daily_quests_tv, view);
        String originalText = item.getText();
        // Finished is checked before locked, so a quest flagged as both shows the checked icon.
        // Only open quests get their progress appended, e.g. the text followed by " [40%]".
        ImageView iconHolder = ViewUtils2.findChildView(R.id.item_daily_quests_state_icon, view);

        //set state icon and text
        if (item.isFinished()) {
            iconHolder.setImageResource(R.drawable.daily_quests_icon_checked);
            requirement.setText(originalText);
        } else if (item.isLocked()) {
            iconHolder.setImageResource(R.drawable.daily_quests_icon_locked);
            requirement.setText(originalText);
        } else {
            iconHolder.setImageResource(R.drawable.daily_quests_icon_unlocked);
            originalText += " [" + item.getProgressPercent() + "%]";
            requirement.setText(originalText);
        }
        view.setBackground(null);
        // points
        TextView tvPoints = ViewUtils2.findChildView(R.id.item_daily_quests_points, view);
        // The points view is optional and is filled only when the row layout contains it.
        if (tvPoints != null) {
            tvPoints.setText(LocaleManager.format("%s", item.getPoints()));
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        ImageView avatarIv = view.findViewById(R.id.list_header_daily_quests);
        avatarIv.setImageResource(type == Type.MILITARY
                ? R.drawable.avatar_daily_quests_military
                : R.drawable.avatar_daily_quests_economy);
    }

    @Override
    public final Object[] loadItems() {
        // Casts the shared model to DailyQuestsEntity, so the tab must be given that entity.
        return type == Type.MILITARY
                ? ((DailyQuestsEntity) model).getMilitary()
                : ((DailyQuestsEntity) model).getEconomic();
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.list_header_daily_quests;
    }

    public enum Type {
        ECONOMIC, MILITARY
    }
}
