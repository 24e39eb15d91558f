/*
 * Shows the current quest from a QuestData model: a progress bar and count, the task and
 * description, an advisor portrait, a two-column grid of reward icons, and either a claim button
 * or a skip button that costs diamonds. updateViews reads the model in a fixed order, and
 * endOfQuests and isCompleted decide what is visible. Claiming adds each positive reward to the
 * village stats, fades the content out, animates the rewards one after another, and asks
 * QuestController for the next quest once the fade time has passed. Skipping with at least 2
 * diamonds asks for confirmation, then deducts 2 diamonds and loads the next quest. With fewer
 * diamonds, or without a village, the skip button opens a DialogFactory dialog instead. Rewards
 * are parsed with Gson from the RewardsData's string form each time they are read.
 */
package org.pelrirel.android.seasons.view.quests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.pelrirel.data.model.entity.Building2;
import org.pelrirel.data.model.entity.QuestData;
import org.pelrirel.data.model.entity.RewardsData;
import org.pelrirel.data.model.entity.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.QuestController;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.AdvisorImages;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class QuestView extends org.pelrirel.android.seasons.view.BaseView implements View.OnClickListener {

    private LinearLayout holder;
    private TextView taskText;
    private CapitalTextView longText;
    private ImageView womanImage;
    private TextView rewardsText;
    private Button nextQuestButton;
    private Button claimButton;
    /**
     * Set from the model's status at the start of updateViews. Every update helper reads it, so it
     * must be set before any of them run.
     */
    private boolean endOfQuests;
    /**
     * Holds the quest's positive diamond reward and is written only while rewards are listed or
     * animated. It is not cleared when a quest has no diamond reward.
     */
    private int diamondReward;
    /**
     * The number of milliseconds used both for fading the content and as the delay before the next
     * quest is requested after a claim. It is zero until initViews sets it to 700.
     */
    long animationDuration;
    private Handler handler;
    private CustomProgressBarHorizontal progressBar;
    private TextView progressText;

    @Override
    public org.pelrirel.android.seasons.controller.BasePresenter createController() {
        return this.newController();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.quests_layout;
    }

    @Override
    protected void initViews(View view) {
        // In the layout this view is a TableLayout, and populateRewards fills it with TableRows.
        holder = (TableLayout) view.findViewById(R.id.holder);
        progressBar = (CustomProgressBarHorizontal) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        longText = (CapitalTextView) view.findViewById(R.id.long_text);
        womanImage = (ImageView) view.findViewById(R.id.woman);
        taskText = (TextView) view.findViewById(R.id.task);
        rewardsText = (TextView) view.findViewById(R.id.rewards_text);
        this.initNextQuestButton(view);
        claimButton = (Button) view.findViewById(R.id.button_claim);
        claimButton.setOnClickListener(this);
        footerView.setVisibility(View.INVISIBLE);
        animationDuration = 700;
    }

    private void initNextQuestButton(View view) {
        this.nextQuestButton = (Button) view.findViewById(R.id.btn_next_quest);
        this.nextQuestButton.setOnClickListener(this);
        // The cost of 2 shown here matches the threshold in onSkipClicked and the amount passed to
        // skipQuest.
        String buttonText = this.l().getString(R.string.skip, String.valueOf(2));
        buttonText = LocaleUtils.format(buttonText, new Object[0]);

        SpannableStringBuilder ssb = new SpannableStringBuilder(buttonText);

        // The diamond icon replaces the second-to-last character of the formatted text; for a
        // 10-character text that is index 8. The text needs at least two characters, otherwise
        // setSpan rejects the range.
        ssb.setSpan(new ImageSpan(l(), R.drawable.img_res_diamonds, DynamicDrawableSpan.ALIGN_BASELINE),
                buttonText.length() - 2, buttonText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.nextQuestButton.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    private void setContentVisible(boolean visible) {
        // Each view fades to the target alpha over animationDuration, and view animators start on
        // their own. After a claim fades everything to 0, updateViews fades it back to 1.
        float alpha = visible ? 1.0f : 0.0f;
        setViewAlpha(progressBar, alpha);
        setViewAlpha(progressText, alpha);
        setViewAlpha(womanImage, alpha);
        setViewAlpha(taskText, alpha);
        setViewAlpha(rewardsText, alpha);
        setViewAlpha(longText, alpha);
        setViewAlpha(holder, alpha);
        setViewAlpha(nextQuestButton, alpha);
        setViewAlpha(claimButton, alpha);
    }

    private void setViewAlpha(View view, float alpha) {
        view.animate().alpha(alpha).setDuration(animationDuration);
    }

    @Override
    protected void updateViews() {
        setContentVisible(true);
        // equals is called on the status, so the model's status must not be null.
        this.endOfQuests = ((QuestData) model).getStatus().equals("end_of_quests");
        updateProgress();
        populateRewards();
        updateTaskText();
        updateWomanImage();
        // A completed quest shows only the claim button, even at the end of quests. At the end of
        // quests with nothing completed, neither button shows. Otherwise the skip button shows
        // unless the quest id equals the last quest id, and the quest id must not be null.
        updateButtons(diamondReward);
        this.onContentReady();
    }

    private void updateButtons(int diamondReward) {
        boolean finished = ((QuestData) model).isCompleted();
        boolean isLastQuest = ((QuestData) model).getQuestId().equals(((QuestData) model).getLastQuestId());

        if (finished) {
            nextQuestButton.setVisibility(View.GONE);
            claimButton.setVisibility(View.VISIBLE);
        }
        else if (endOfQuests) {
            claimButton.setVisibility(View.GONE);
            nextQuestButton.setVisibility(View.GONE);
        } else {
            claimButton.setVisibility(View.GONE);
            if (!isLastQuest) {
                nextQuestButton.setVisibility(View.VISIBLE);
            } else {
                nextQuestButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateWomanImage() {
        int avatarType = ((VillageData) getVillage().getVillageData()).getUser().getAvatarType();
        if (endOfQuests) {
            int womanId = AdvisorImages.getDefaultImage(avatarType);
            womanImage.setImageResource(womanId);
            return;
        }

        // The completed portrait appears only when quests have not ended and the current quest is
        // completed.
        if (((QuestData) model).isCompleted()) {
            int womanId = AdvisorImages.getCompletedImage(avatarType);
            womanImage.setImageResource(womanId);
        } else {
            int womanId = AdvisorImages.getDefaultImage(avatarType);
            womanImage.setImageResource(womanId);
        }
    }

    private void updateTaskText() {
        if (endOfQuests) {
            taskText.setVisibility(View.GONE);
            rewardsText.setVisibility(View.GONE);
            longText.setText(this.b(R.string.no_quest));
        } else {
            taskText.setText(((QuestData) model).getTask());

            // A null description hides the long text instead of showing it empty.
            if (((QuestData) model).getDescription() != null) {
                longText.setVisibility(View.VISIBLE);
                longText.setText(((QuestData) model).getDescription());
            } else {
                longText.setVisibility(View.GONE);
            }
        }
    }

    private void updateProgress() {
        if (endOfQuests) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        } else {
            int progress = ((QuestData) model).getProgress();
            int max = ((QuestData) model).getTarget();
            // Displayed as progress over target, for example 3 / 10. The bar's max is set before
            // its progress.
            String progressString = String.format("%d / %d", progress, max);
            progressText.setText(progressString);
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
    }

    private void populateRewards() {
        // The grid is rebuilt from scratch on every update. It stays empty at the end of quests or
        // when the quest has no rewards.
        holder.removeAllViews();
        int count = 0;
        if(!endOfQuests) {
            Gson gson = new Gson();
            RewardsData rewards = ((QuestData) model).getRewards();
            if (rewards != null) {
                java.util.Map<String, Double> rewardsMap = new HashMap<>();
                // Gson turns the string into a map from reward name, such as rewardWood, to a
                // Double. Iteration then follows the map's order, not the order the rewards were
                // written in.
                rewardsMap = gson.fromJson(rewards.toString(), rewardsMap.getClass());
                Set<Map.Entry<String, Double>> entrySet = rewardsMap.entrySet();
                TableRow currentRow = null;
                for (Map.Entry<String, Double> entry : entrySet) {
                    // Rewards go two per row: a new row starts whenever count is even, and count
                    // grows only for positive rewards. If wood 50, stone 0, gold 20 and iron 5
                    // come in that order, the rows are wood with gold, then iron. A skipped entry
                    // at an even count just makes a fresh row that replaces the unused one.
                    if (count % 2 == 0) {
                        currentRow = new TableRow(l());
                    }
                    // Fractions are truncated, so 0.9 counts as 0 and is skipped.
                    int reward = entry.getValue().intValue();
                    if (reward > 0) {
                        String key = entry.getKey();
                        if (key.equals("rewardDiamond")) {
                            diamondReward = reward;
                        }
                        addRewardView(rewardIconFor(key), reward, currentRow);
                        // A row is attached to the holder when it gets its first reward, at an
                        // even count. The row's second reward is then added to that already
                        // attached row.
                        if (count % 2 == 0 || count == rewardsMap.entrySet().size()) {
                            holder.addView(currentRow);
                        }
                        count++;
                    }
                }
            }
        }
    }

    private int rewardIconFor(String reward) {
        // An unknown key leaves 0, which the text view treats as no icon, so the amount is shown
        // without a picture.
        int resource = 0;
        switch (reward) {
            case "rewardWood":
                resource = R.drawable.wood;
                break;
            case "rewardStone":
                resource = R.drawable.stone;
                break;
            case "rewardGold":
                resource = R.drawable.gold;
                break;
            case "rewardVegetables":
                resource = R.drawable.vegetables;
                break;
            case "rewardIron":
                resource = R.drawable.iron;
                break;
            case "rewardDiamond":
                resource = R.drawable.diamond;
                break;
            case "rewardMeat":
                resource = R.drawable.meat;
                break;
            case "rewardDairy":
                resource = R.drawable.dairy;
                break;
            case "rewardFruit":
                resource = R.drawable.fruits;
                break;
            case "rewardGrains":
                resource = R.drawable.grain;
                break;
            case "rewardTurns":
                resource = R.drawable.turn;
                break;
        }
        return resource;
    }

    private void addRewardView(int iconResource, int rewardValue, TableRow tableRow) {
        TextView tvReward = new TextView(this.l());
        tvReward.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        tvReward.setCompoundDrawablePadding(this.m().getDimensionPixelSize(R.dimen.dp1));
        tvReward.setSingleLine(true);
        // The padding is 75 raw pixels on each side, not scaled by screen density. setTextSize
        // with one argument uses sp.
        tvReward.setPadding(75, 0, 75, 0);
        tvReward.setTextSize((float) 16);
        if (rewardValue > 0) {
            tvReward.setText(String.valueOf(rewardValue));
        }
        tableRow.addView(tvReward);
    }

    @Override
    protected String getScreenTitle() {
        return b(R.string.quests_title);
    }

    public QuestController newController() {
        return new QuestController();
    }

    @Override
    protected void onConfirm(View view) {
        // Rewards are applied while model still holds the finished quest, before the controller is
        // asked for the next one.
        super.onConfirm(view);
        this.applyRewards();
        ((QuestController) this.controller).loadNextQuest();
    }

    private void applyRewards() {
        SeasonVillage village = this.getVillage();
        // The stats object is changed in place for every positive reward and then stored back once
        // through setVillageStats.
        Building2 stats = village.getVillageStats();
        RewardsData rewards = ((QuestData) model).getRewards();
        if (rewards == null) {
            return;
        }
        Gson gson = new Gson();
        java.util.Map<String, Double> rewardsMap = new HashMap<>();
        // A quest without rewards applies nothing, as populateRewards shows nothing for it.
        rewardsMap = gson.fromJson(rewards.toString(), rewardsMap.getClass());
        Set<Map.Entry<String, Double>> entrySet = rewardsMap.entrySet();
        for (Map.Entry<String, Double> entry : entrySet) {
            int reward = entry.getValue().intValue();
            if (reward > 0) {
                applyReward(stats, entry.getKey(), reward);
            }
        }
        village.setVillageStats(stats);
    }

    private void applyReward(Building2 stats, String key, int reward) {
        // Only wood, stone, gold, iron, vegetables and diamonds change the stats. Any other key,
        // such as rewardMeat, leaves them as they are.
        switch (key) {
            case "rewardWood":
                stats.setWood(stats.getWood() + reward);
                break;
            case "rewardStone":
                stats.setStone(stats.getStone() + reward);
                break;
            case "rewardGold":
                stats.setGold(stats.getGold() + reward);
                break;
            case "rewardIron":
                stats.setIron(stats.getIron() + reward);
                break;
            case "rewardVegetables":
                stats.setVegetables(stats.getVegetables() + reward);
                break;
            case "rewardDiamond":
                if (reward > 0) {
                    // Diamonds are tracked before the balance changes. With 30 diamonds, 10 earned
                    // and a reward of 5, the tracker receives 20 and 15, and then the balance
                    // becomes 35.
                    int diamondsBefore = stats.getDiamonds();
                    int tracked = stats.getEarnedDiamonds();
                    BuildingTracker.trackDiamondsEarned((DispatcherActivity) l(), "quest", 0, reward, diamondsBefore - tracked, tracked + reward);
                }
                stats.setDiamonds(stats.getDiamonds() + reward);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_claim:
                // A claim runs in this order: apply rewards, fade the content out, start the
                // reward animations, then request the next quest after animationDuration. That
                // request comes at 700 ms, before the 1000 ms reward animations end.
                this.onActionStarted();
                applyRewards();
                setContentVisible(false);
                showRewardAnimations();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((QuestController) controller).loadNextQuest();
                    }
                }, animationDuration);
                break;
            case R.id.btn_next_quest:
                this.onSkipClicked();
                break;
        }
    }

    private void onSkipClicked() {
        SeasonVillage village = this.getVillage();
        // Without a village the balance counts as 0, so the confirmation is skipped and the
        // DialogFactory dialog is opened instead.
        int diamonds = village != null ? village.getVillageStats().getDiamonds() : 0;
        if (diamonds >= 2) {
                this.showSkipDialog(this.nextQuestButton, b(R.string.skip_toast_title), b(R.string
                        .skip_toast_text), b(R.string.yes), b(R.string.no));
        } else {
            DialogFactory.newInstance(this.l(), (BuildingPresenter) this.controller, 2).a(this.n(),
                    DialogFactory.TAG);
            afterDialogShown();
        }
    }

    private void skipQuest(int diamondsCost) {
        SeasonVillage village = this.getVillage();
        if (village != null) {
            Building2 stats = village.getVillageStats();
            int diamonds = stats.getDiamonds();
            int tracked = stats.getEarnedDiamonds();
            // Diamonds are deducted only when the balance covers the cost, so 5 diamonds at a cost
            // of 2 leave 3. The spend is tracked with the quest id before the new balance is
            // stored.
            if (diamonds >= diamondsCost) {
                BuildingTracker.trackDiamondsSpent(((DispatcherActivity) this.l()).configureLogging(), diamondsCost, tracked, diamonds, "quest: " + ((QuestData) model).getQuestId(), "skip_quest");
                stats.setDiamonds(diamonds - diamondsCost);
                village.setVillageStats(stats);
            }
        }
    }

    private void showSkipDialog(View v, String title, String desc, String firstBtn, String secondBtn) {
        // The first button spends 2 diamonds through skipQuest and then requests the next quest.
        Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title,desc, firstBtn, "", secondBtn, new Dialog2.DialogClickCallback() {
            @Override
            public void onFirstButtonClick() {
                QuestView.this.skipQuest(2);
                ((QuestController) QuestView.this.controller).loadNextQuest();
            }

            @Override
            public void onSecondButtonClick() {
                // declining only closes the dialog
            }
        }).a(this.l().f(), "skip_quest");
    }

    private void showRewardAnimations() {
        // A new Handler is created on each claim to post the staggered reward animations.
        handler = new Handler();

        RewardsData rewards = ((QuestData) model).getRewards();
        Gson gson = new Gson();
        if (rewards != null) {
            java.util.Map<String, Double> rewardsMap = new HashMap<>();
            rewardsMap = gson.fromJson(rewards.toString(), rewardsMap.getClass());
            Set<Map.Entry<String, Double>> entrySet = rewardsMap.entrySet();
            LinearLayout rewardsLayout = (LinearLayout) rootView.findViewById(R.id.quest_rewards_layout);
            // Earlier reward views are removed so that a second claim does not stack its entries
            // on top of them.
            rewardsLayout.removeAllViews();

            int index = 0;

            for (Map.Entry<String, Double> entry : entrySet) {
                int reward = entry.getValue().intValue();
                if (reward > 0) {
                    String key = entry.getKey();
                    if (key.equals("rewardDiamond")) {
                        diamondReward = reward;
                    }

                    int iconResource = rewardIconFor(key);
                    LinearLayout rewardLayout = createRewardLayout(iconResource, reward);
                    rewardsLayout.addView(rewardLayout);

                    // Each positive reward starts 100 ms after the previous one: the first at 0
                    // ms, the second at 100 ms and the third at 200 ms.
                    handler.postDelayed(
                            createRewardRunnable(rewardLayout),
                            index * 100
                    );
                    index++;
                }
            }
        }
    }

    private LinearLayout createRewardLayout(int iconResource, int rewardValue) {
        LinearLayout rewardLayout = new LinearLayout(this.l());
        rewardLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rewardLayout.setLayoutParams(containerParams);
        rewardLayout.setPadding(0, 0, 0, this.m().getDimensionPixelSize(R.dimen.dp5));
        rewardLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvReward = new TextView(this.l());
        // A width of zero with weight 1 lets the text take the row's free width. Right gravity
        // then pushes the amount and its icon to the right edge.
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        tvReward.setLayoutParams(tvParams);
        tvReward.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tvReward.setText(String.valueOf(rewardValue));
        tvReward.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        tvReward.setCompoundDrawablePadding(this.m().getDimensionPixelSize(R.dimen.dp1));
        tvReward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Stays invisible until its delayed animation starts, so it does not flash at full size
        // before that.
        rewardLayout.setVisibility(View.INVISIBLE);

        rewardLayout.addView(tvReward);
        return rewardLayout;
    }

    private Runnable createRewardRunnable(final View rewardLayout) {
        return new Runnable() {
            @Override
            public void run() {
                // Scale, fade in and lift the reward
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(rewardLayout, "scaleX", 0.5f, 1.5f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(rewardLayout, "scaleY", 0.5f, 1.5f, 1f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(rewardLayout, "alpha", 0f, 1f);
                // Moving translationY to -100 lifts the reward by 100 pixels. At the same time it
                // scales from half size up to 1.5 and back to 1, and it fades in, all over 1000
                // ms.
                ObjectAnimator movement = ObjectAnimator.ofFloat(rewardLayout, "translationY", 0f, -100f);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY, alpha, movement);
                set.setDuration(1000);
                set.setInterpolator(new AccelerateDecelerateInterpolator());

                // Show the view only when animation starts
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        rewardLayout.setVisibility(View.VISIBLE);
                    }
                });

                set.start();
            }
        };
    }

    @Override
    public void x() {
        super.x();
    }

}
