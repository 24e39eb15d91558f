/*
 * Turns achievement data into a RecyclerView list with one player header followed by one row per
 * achievement. AchievementsLoadListener fills the rows and priority order, then builds the
 * recycler adapter and sets it on recyclerView. Binding decides per row which tag image, claim
 * button and description to show. Both the header button and each claim button first ask the
 * parent QuestsTabHostView for sign-in. After sign-in they open the achievements screen or unlock
 * and claim the reward.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class AchievementsAdapter {

    /**
     * AchievementsLoadListener sets its adapter once loading finishes, so this must be assigned
     * before that load completes.
     */
    public RecyclerView recyclerView;
    /**
     * Source of the local quest items, keyed by the code taken from the achievements map; it must
     * be set before loading starts.
     */
    public AchievementsEntity entity;

    /**
     * Rows sort in descending priority(): compareTo returns the other row's priority minus this
     * one's, so higher priorities come first and a null argument sorts after this row.
     */
    public static final class AchievementRow implements Comparable {
        public int achievementId;
        public boolean available;
        public boolean completed;
        public boolean claimed;
        public int imageId;
        public int rewardId;
        public String gamesId;
        public String description;
        public long points;

        @Override
        public int compareTo(Object o) {
            AchievementRow row = (AchievementRow) o;
            if (row == null) {
                return -1;
            }
            return row.priority() - priority();
        }

        /**
         * Scores come from the flags. For example, available, completed and unclaimed gives 10 +
         * 15 = 25. Completed and claimed with available gives 15, or 5 without it. Available alone
         * gives 10, the same as completed and unclaimed but unavailable. A row with no flags
         * scores 0.
         */
        public int priority() {
            int priority = 0;
            if (available) priority += 10;
            if (completed && claimed) {
                priority += 5;
            } else if (completed) {
                if (available) {
                    priority += 15;
                } else {
                    priority += 10;
                }
            }
            return priority;
        }
    }

    /**
     * Header data copied out of the Player: the display name and icon URI, the total XP as
     * earnedPoints, and the current level's max XP as maxPoints.
     */
    public static final class PlayerInfo {

        public final Uri imageUri;
        public final String name;
        public final long earnedPoints;
        public final long maxPoints;

        public PlayerInfo(Player player) {
            name = player.getDisplayName();
            imageUri = player.getIconImageUri();
            PlayerLevelInfo levelInfo = player.getLevelInfo();
            PlayerLevel currentLevel = levelInfo.getCurrentLevel();
            earnedPoints = levelInfo.getCurrentXpTotal();
            maxPoints = currentLevel.getMaxXp();
        }
    }

	/**
	 * Has no methods; the click handlers cast the instance to AchievementsFragment, so any other
	 * implementation would fail at the cast.
	 */
	public interface AchievementsListener {}

    /**
     * Position 0 is always the header, and position p > 0 shows rows.get(p - 1).
     */
    public static final class AchievementsRecyclerAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final Context context;
        public final LayoutInflater inflater;
        public final ArrayList<AchievementRow> rows;
        /**
         * The number of claimed rows, shown in the header over the total row count.
         */
        public final int completedCount;
        public final PlayerInfo playerInfo;
        public final AchievementsListener listener;

        public AchievementsRecyclerAdapter(FragmentActivity context, ArrayList rows,
                                           PlayerInfo info, AchievementsListener listener, int completedCount) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context.getResources().getDimensionPixelSize(R.dimen.dp67);
            this.rows = rows;
            this.playerInfo = info;
            this.listener = listener;
            this.completedCount = completedCount;
        }

        /**
         * Adds one for the header, so a null or empty list still shows the header alone.
         */
        @Override
        public int getItemCount() {
            if (rows == null) {
                return 1;
            }
            return rows.size() + 1;
        }

        /**
         * Type 0 is the header and type 1 is an achievement row; onCreateViewHolder and
         * onBindViewHolder both rely on this split.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view;
            if (type == 0) {
                view = inflater.inflate(R.layout.title_achievement_item, parent, false);
                return new TitleViewHolder(view);
            }

            view = inflater.inflate(R.layout.achievement_item, parent, false);
            return new AchievementViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ArrayList<AchievementRow> rows = this.rows;
            Context context = this.context;

            // The header shows the name, the avatar with a default drawable as placeholder,
            // "claimed/total" rows and "earned/max" XP.
            if (position == 0) {
                TitleViewHolder titleHolder =
                        (TitleViewHolder) viewHolder;
                titleHolder.name.setText(playerInfo.name);
                ImageManager imageManager = ImageManager.create(context);
                imageManager.loadImage(titleHolder.avatar, playerInfo.imageUri, R.drawable.img_avatar_personal_small);
                String amount = LocaleManager.format("%d/%d", completedCount, rows.size());
                titleHolder.completedAmount.setText(amount);
                amount = LocaleManager.format("%d/%d", playerInfo.earnedPoints, playerInfo.maxPoints);
                titleHolder.earnedPoints.setText(amount);

                View.OnClickListener signInListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is ignored with no listener; otherwise the parent fragment
                        // must be a QuestsTabHostView, and a successful sign-in opens the
                        // achievements screen.
                        if (listener != null) {
                            AchievementsFragment activity = (AchievementsFragment) listener;
                            QuestsTabHostView tabHostView = (QuestsTabHostView) activity.getParentFragment();
                            tabHostView.requestSignIn(new AchievementsSignInListener(activity));
                        }
                    }
                };
                titleHolder.playGamesButton.setOnClickListener(signInListener);
                return;
            }
            AchievementViewHolder itemHolder =
                    (AchievementViewHolder) viewHolder;
            AchievementRow row = rows.get(position - 1);
            // For example, imageId 7 gives "quest/xhdpi/7.png", which is decoded for the current
            // screen density.
            String path = LocaleManager.format("quest/%s%d.png", "xhdpi/", row.imageId);
            int dpi = ScreenUtils.getDensityDpi();
            Bitmap bitmap = null;
            try {
                bitmap = BitmapHelper.decodeImage(path, dpi, null, false);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // When decoding throws, bitmap stays null and the image is cleared, so a recycled view
            // does not keep the old row's picture.
            itemHolder.questImage.setImageBitmap(bitmap);
            // The tag is hidden first for available rows; the checks below can show it again for a
            // claimed row.
            if (row.available) {
                itemHolder.tagImage.setVisibility(View.GONE);
            }
            if (row.completed && row.claimed) {
                itemHolder.tagImage.setVisibility(View.VISIBLE);
                itemHolder.tagImage.setImageResource(R.drawable.img_system_messages_positive);
            } else if (!row.available && !row.claimed) {
                itemHolder.tagImage.setVisibility(View.VISIBLE);
                itemHolder.tagImage.setImageResource(R.drawable.img_system_messages_locked);
            }

            // Only completed, unclaimed rows can be claimed. The ids are copied into finals so the
            // click handler keeps this row's values after the holder is rebound.
            if (row.completed && !row.claimed) {
                itemHolder.claimButton.setVisibility(View.VISIBLE);
                final String gamesId = row.gamesId;
                final int achievementId = row.achievementId;
                final int rewardId = row.rewardId;
                itemHolder.claimButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            AchievementsFragment activity = (AchievementsFragment) listener;
                            QuestsTabHostView tabHostView = (QuestsTabHostView) activity.getParentFragment();
                            tabHostView.requestSignIn(new ClaimAfterSignInListener(activity, gamesId, achievementId, rewardId));
                        }
                    }
                });
            } else {
                // Hiding the button and clearing its handler stops a recycled holder from claiming
                // a different row's reward.
                itemHolder.claimButton.setVisibility(View.GONE);
                itemHolder.claimButton.setOnClickListener(null);
            }

            // A row with no flags set shows the generic locked text in the lighter colour instead
            // of its own description.
            if (row.available || row.completed || row.claimed) {
                itemHolder.description.setText(row.description);
                itemHolder.description.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
            } else {
                itemHolder.description.setText(context.getString(R.string.achievment_locked));
                itemHolder.description.setTextColor(context.getResources().getColor(R.color.TextColorLight));
            }
            String value = String.valueOf(row.points);
            itemHolder.points.setText(value);
        }
    }

    /**
     * Caches the header's views so binding does no lookups.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView completedAmount;
        public final TextView earnedPoints;
        public final Button playGamesButton;

        public TitleViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            completedAmount = (TextView) itemView.findViewById(R.id.completed_achivements_amount);
            earnedPoints = (TextView) itemView.findViewById(R.id.earned_points_amount);
            playGamesButton = (Button) itemView.findViewById(R.id.play_games_btn);
        }
    }

    /**
     * Caches one achievement row's views; tagImage shows the claimed or locked marker.
     */
    public static final class AchievementViewHolder extends RecyclerView.ViewHolder {
        public final ImageView questImage;
        public final TextView points;
        public final Button claimButton;

        public final ImageView tagImage;
        public final TextView description;

        public AchievementViewHolder(View itemView) {
            super(itemView);
            questImage = (ImageView) itemView.findViewById(R.id.quest_img);
            points = (TextView) itemView.findViewById(R.id.pts_value);
            claimButton = (Button) itemView.findViewById(R.id.claim_btn);
            tagImage = (ImageView) itemView.findViewById(R.id.quest_img_tag);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
