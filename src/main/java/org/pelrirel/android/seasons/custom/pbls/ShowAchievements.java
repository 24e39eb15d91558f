/*
 * Builds a screen that lists the player's game achievements with star ratings, progress bars and
 * collectable bounties. A background task reads the achievements through the games client that
 * DispatcherActivity holds. Its categorize method puts each one into one of five tiered groups
 * (milestones, happiness, research, PvP, PvM) or into a one-item group of its own, and derives
 * progress numbers from the village data. When the task ends it puts the five tiered groups first,
 * drops the empty ones, and hands groupedAchievements to AchievementAdapter, which draws one row
 * per group. For a tiered group the row shows only the tier the player is on, and the collect
 * button depends on which ids the village data lists as unlocked and as having a bounty.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.achievement.Achievement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pelrirel.api.model.entity.Building2;
import org.pelrirel.api.model.entity.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.screens.AchievementsController;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.dialog.ProgressDialogFragment;
import org.pelrirel.android.seasons.util.AchievementIds;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class ShowAchievements extends BaseView {

    private Button goToGoogleButton;
    private boolean signedIn;
    private final int signInRequestCode = 5000;
    private final int achievementsRequestCode = 5001;
    private ListView achievementsList;
    /**
     * Each entry is one list row: either the list of a tiered group or a one-item list for an
     * achievement that fits no group. One-item rows are added during the background loop, and the
     * five group lists are inserted in front only in onPostExecute.
     */
    private List<List<AchievementItem>> groupedAchievements = new ArrayList<>();
    /**
     * Counted up in the background loop and shown as completed/total in the title.
     */
    private int completedAchievements;
    private int totalAchievements;
    /**
     * Refreshed from the village data on each getView call and read by isUnlocked; an id listed
     * here turns off the collect button for that id.
     */
    private List<String> unlockedAchievementIds;
    /**
     * Refreshed from the village data in bindCollectButton; a completed achievement whose id is
     * listed here gets a visible collect button unless its id is also unlocked.
     */
    private List<String> bountyAchievementIds;
    private AchievementAdapter adapter;
    private List<AchievementItem> milestoneItems = new ArrayList<>();
    private List<AchievementItem> happinessItems = new ArrayList<>();
    private List<AchievementItem> researchItems = new ArrayList<>();
    private List<AchievementItem> pvpItems = new ArrayList<>();
    private List<AchievementItem> pvmItems = new ArrayList<>();
    /**
     * Written in getView through isUnlocked and read later in the same row's bindCollectButton
     * call, so it must be set before that call runs.
     */
    private boolean isCurrentCollected;
    /**
     * Set by categorize for the achievement being read. doInBackground checks them in the order
     * milestone, happiness, research, PvP, PvM and adds the item to the first list whose flag is
     * true.
     */
    private boolean inMilestoneGroup;
    private boolean inHappinessGroup;
    private boolean inResearchGroup;
    private boolean inPvpGroup;
    private boolean inPvmGroup;
    /**
     * True once an achievement matched one of the tiered ids; it is passed into each
     * AchievementItem and is cleared by resetCategoryFlags.
     */
    private boolean categorized;
    /**
     * Tier of the current achievement: 1 to 3 inside a tiered group, 4 for a completed annual fair
     * or prevent immigration achievement, and 0 otherwise.
     */
    private int itemVariant = 0;
    
    /**
     * Created on first show and reused after that; shown by initViews and dismissed when loading
     * ends and in onPause.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Reads every achievement off the main thread and sorts it into the category lists, then
     * publishes them to the list view in onPostExecute. onPostExecute runs after doInBackground
     * returns, which is why the outer fields filled in the background are read only there.
     */
    class AchievementLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Called by the branches that belong to no tier, so that an ungrouped achievement read
         * after a tiered one is not added to that tier's list by the if chain in doInBackground.
         */
        protected void resetCategoryFlags() {
            inHappinessGroup = false;
            inMilestoneGroup = false;
            inResearchGroup = false;
            inPvpGroup = false;
            inPvmGroup = false;
            categorized = false;
        }

        /**
         * Progress of the achievement currently being read. Every branch of categorize overwrites
         * both values, so nothing carries over from one achievement to the next.
         */
        private int currentProgress;
        private int maxProgress;

        @Override
        protected Void doInBackground(Void... arg0) {
            // Passed as 60 together with TimeUnit.SECONDS to the a(...) call on the pending
            // result.
            long maxWaitTime = 60;
            // getActivity returns null once the fragment is detached; in that case nothing is
            // loaded, but onPostExecute still runs.
            if (((DispatcherActivity) getActivity()) != null) {
                com.google.android.gms.common.api.d googleApiClient = ((DispatcherActivity) getActivity()).getGameClient();
                com.google.android.gms.games.achievement.c.a_2 result = (com.google.android.gms.games.achievement.c.a_2) com.google.android.gms.games.b.g
                        .a(googleApiClient, false).a(maxWaitTime, TimeUnit.SECONDS);
                // When f() of b() on the result is nonzero, only a() is called and no items are
                // collected, so every list stays empty.
                if (result.b().f() != 0) {
                    result.a();
                }
                else {
                    com.google.android.gms.games.achievement.a_2 buffer = result.c();
                    int achiCount = buffer.b();

                    for (int j = 0; j < achiCount; j++) {
                        Achievement achievement = buffer.b(j);
                        // Set on each pass to the buffer count, so it stays 0 when the buffer
                        // holds no achievements.
                        totalAchievements = achiCount;

                        // Each achievement whose m() equals Achievement.STATE_UNLOCKED adds one to
                        // completedAchievements.
                        boolean isDone = achievement.m() == Achievement.STATE_UNLOCKED;
                        if (isDone) {
                            completedAchievements++;
                        }

                        boolean isIncremental = (achievement.c() == 1);
                        if (isIncremental) {
                            achievement.n();
                            achievement.j();
                        }

                        String id = achievement.b();
                        String name = achievement.e();
                        String description = achievement.d();

                        // categorize must run before the item is built, because it sets the group
                        // flags, categorized, itemVariant, currentProgress and maxProgress that
                        // the next lines read.
                        int icon = categorize(achievement, isDone);

                        Uri uri = achievement.f();
                        AchievementItem item = new AchievementItem(id, icon,
                                uri, name, description, isDone, categorized,
                                itemVariant, currentProgress, maxProgress);
                        // The order of this chain matters because categorize clears only the flags
                        // of groups checked earlier. For example, after a PvP tier inPvpGroup
                        // stays true when a milestone id comes next, but the milestone check comes
                        // first and wins.
                        if (inMilestoneGroup) {
                            milestoneItems.add(item);
                        }
                        else if (inHappinessGroup) {
                            happinessItems.add(item);
                        }
                        else if (inResearchGroup) {
                            researchItems.add(item);
                        }
                        else if (inPvpGroup) {
                            pvpItems.add(item);
                        }
                        else if (inPvmGroup) {
                            pvmItems.add(item);
                        }
                        else {
                            // Achievements outside the five groups each become a row of their own,
                            // in the order they were read.
                            List<AchievementItem> list = new ArrayList<>(1);
                            if (item != null) {
                                list.add(item);
                                groupedAchievements.add(list);
                            }
                        }
                    }
                    // a() is called on the buffer and then on the result; the buffer is not read
                    // after this.
                    buffer.a();
                    result.a();
                }
            }
            return null;
        }

        /**
         * Compares b() of the achievement with each tier id from AchievementIds and returns the
         * drawable for the row icon. Each tiered branch sets its group flag, clears the flags of
         * groups checked earlier in doInBackground, sets itemVariant to the tier and derives
         * progress from the village data. The annual fair, prevent immigration and fallback
         * branches clear all flags and set progress to zero. Example: research tier two with a
         * research value of 12 gives itemVariant 2 and progress 12 of 30.
         */
        private int categorize(Achievement achievement, boolean isDone) {
            int icon;
            // These values are read for every achievement, so villageData must hold a VillageData
            // before the task runs; pvmWins is the size of the PvM rewards list.
            int happinessVale = ((VillageData) villageData).getHappiness();
            int milestonesVale = ((VillageData) villageData).getMilestones();
            int researchVale = ((VillageData) villageData).getResearch();
            int pvpWins = ((VillageData) villageData).getPvpWins();
            int pvmWins = ((VillageData) villageData).getPvmRewards().size();
            if (achievement.b().equals(
                    AchievementIds.getMilestoneOneId())) {
                inMilestoneGroup = categorized = true;
                itemVariant = 1;
                currentProgress = milestonesVale;
                // The milestone tiers use the milestone value as it is, against maximums of 300,
                // 1000 and 5000.
                maxProgress = 300;
                icon = R.drawable.imageachievement97;
            }
            else if (achievement.b().equals(
                    AchievementIds.getMilestoneTwoId())) {
                inMilestoneGroup = categorized = true;
                itemVariant = 2;
                currentProgress = milestonesVale;
                maxProgress = 1000;
                icon = R.drawable.imageachievement97;
            }
            else if (achievement.b().equals(
                    AchievementIds.getMilestoneThreeId())) {
                inMilestoneGroup = categorized = true;
                itemVariant = 3;
                currentProgress = milestonesVale;
                maxProgress = 5000;
                icon = R.drawable.imageachievement97;
            }
            else if (achievement.b().equals(AchievementIds.getHappinessOneId())) {
                inHappinessGroup = categorized = true;
                inMilestoneGroup = false;
                itemVariant = 1;
                currentProgress = happinessVale;
                maxProgress = 125;
                icon = R.drawable.achievment_happiness;
            }
            else if (achievement.b().equals(AchievementIds.getHappinessTwoId())) {
                inHappinessGroup = categorized = true;
                inMilestoneGroup = false;
                itemVariant = 2;
                currentProgress = happinessVale;
                maxProgress = 145;
                icon = R.drawable.achievment_happiness;
            }
            else if (achievement.b().equals(AchievementIds.getHappinessThreeId())) {
                inHappinessGroup = categorized = true;
                inMilestoneGroup = false;
                itemVariant = 3;
                currentProgress = happinessVale;
                maxProgress = 165;
                icon = R.drawable.achievment_happiness;
            }
            else if (achievement.b().equals(AchievementIds.getResearchOneId())) {
                inResearchGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = false;
                itemVariant = 1;
                currentProgress = researchVale;
                maxProgress = 10;
                icon = R.drawable.achievements_researches;
            }
            else if (achievement.b().equals(AchievementIds.getResearchTwoId())) {
                inResearchGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = false;
                itemVariant = 2;
                currentProgress = researchVale;
                maxProgress = 30;
                icon = R.drawable.achievements_researches;
            }
            else if (achievement.b().equals(AchievementIds.getResearchThreeId())) {
                inResearchGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = false;
                itemVariant = 3;
                currentProgress = researchVale;
                maxProgress = 100;
                icon = R.drawable.achievements_researches;
            }
            else if (achievement.b().equals(AchievementIds.getPvpOneId())) {
                inPvpGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = false;
                itemVariant = 1;
                // Tier one only checks whether there is any PvP win, so its progress is 0 or 1 of
                // 1.
                currentProgress = pvpWins > 0 ? 1 : 0;
                maxProgress = 1;
                icon = R.drawable.pvp_win;
            }
            else if (achievement.b().equals(AchievementIds.getPvpTwoId())) {
                inPvpGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = false;
                itemVariant = 2;
                // Capped at the tier maximum: 73 wins gives 50/50 here and 73/500 on tier three.
                currentProgress = pvpWins > 50 ? 50 : pvpWins;
                maxProgress = 50;
                icon = R.drawable.pvp_win;
            }
            else if (achievement.b().equals(AchievementIds.getPvpThreeId())) {
                inPvpGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = false;
                itemVariant = 3;
                currentProgress = pvpWins > 500 ? 500 : pvpWins;
                maxProgress = 500;
                icon = R.drawable.pvp_win;
            }
            else if (achievement.b().equals(AchievementIds.getPvmOneId())) {
                inPvmGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
                itemVariant = 1;
                // The reward count is capped at the tier maximum and then lowered by one; for
                // example, 8 rewards give 4 of 5 here and 7 of 15 on tier two.
                pvmWins = (pvmWins > 5 ? 5 : pvmWins) - 1;
                currentProgress = pvmWins;
                maxProgress = 5;
                icon = R.drawable.pvm_win;
            }
            else if (achievement.b().equals(AchievementIds.getPvmTwoId())) {
                inPvmGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
                itemVariant = 2;
                pvmWins = (pvmWins > 15 ? 15 : pvmWins) - 1;
                currentProgress = pvmWins;
                maxProgress = 15;
                icon = R.drawable.pvm_win;
            }
            else if (achievement.b().equals(AchievementIds.getPvmThreeId())) {
                inPvmGroup = categorized = true;
                inMilestoneGroup = inHappinessGroup = inResearchGroup = inPvpGroup = false;
                itemVariant = 3;
                pvmWins = (pvmWins > 40 ? 40 : pvmWins) - 1;
                currentProgress = pvmWins;
                maxProgress = 40;
                icon = R.drawable.pvm_win;
            }
            else if (achievement.b().equals(AchievementIds.getAnnualFairId())) {
                // A completed annual fair is marked with variant 4 and an open one with 0; neither
                // belongs to a group or has progress.
                if (isDone) {
                    itemVariant = 4;
                }
                else {
                    itemVariant = 0;
                }
                resetCategoryFlags();
                maxProgress = currentProgress = 0;
                icon = R.drawable.annual_fair;
            }
            else if (achievement.b().equals(
                    AchievementIds.getPreventImmigrationId())) {
                if (isDone) {
                    itemVariant = 4;
                }
                else {
                    itemVariant = 0;
                }
                resetCategoryFlags();
                maxProgress = currentProgress = 0;
                icon = R.drawable.prevent_imigration;
            }
            else {
                // Every other achievement gets variant 0, no group, no progress and the generic
                // icon.
                itemVariant = 0;
                resetCategoryFlags();
                maxProgress = currentProgress = 0;
                icon = R.drawable.simple_achievement;
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Void v) {
            // The dialog is hidden even when the fragment is no longer added, so it is not left on
            // screen.
            hideProgressDialog();
            // This check guards getString, setTitle and achievementsList, which need the fragment
            // attached to its activity.
            if (isAdded()) {
                String title = getString(R.string.achievements) + " "
                        + completedAchievements + "/" + totalAchievements;
                setTitle(title);

                // The adapter's tier logic compares each item with the one just before it in its
                // group, so it relies on this sort.
                Collections.sort(milestoneItems);
                Collections.sort(happinessItems);
                Collections.sort(researchItems);
                Collections.sort(pvpItems);
                Collections.sort(pvmItems);

                // The five groups go in front of the one-item rows added in the background, in the
                // fixed order milestone, happiness, research, PvP, PvM.
                groupedAchievements.add(0, milestoneItems);
                groupedAchievements.add(1, happinessItems);
                groupedAchievements.add(2, researchItems);
                groupedAchievements.add(3, pvpItems);
                groupedAchievements.add(4, pvmItems);
                // List equality compares contents, so this removes every group that is empty, for
                // example the PvM group when no PvM ids were returned.
                groupedAchievements.removeAll(Collections.singleton(new ArrayList<AchievementItem>()));
                // A new adapter is made on each load, using the activity as the context for
                // inflating rows.
                adapter = new AchievementAdapter(getActivity());
                achievementsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
    
    /**
     * Shows nothing unless DispatcherActivity reports the user as signed in. The single dialog is
     * made non-cancelable when it is created, and the isAdded check keeps it from being shown
     * twice.
     */
    protected void showProgressDialog() {
        if (((DispatcherActivity) getActivity()).isSignedIn()) {
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance();
                progressDialog.setCancelable(false);
            }

            if (!progressDialog.isAdded()) {
                FragmentManager fm = getFragmentManager();
                progressDialog.show(fm, "progress_dialog");
            }
        }
    }
    
    /**
     * Does nothing when the dialog was never created.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Hides the dialog so it is not left showing while the screen is paused.
        hideProgressDialog();
    }

    public AchievementsController newPresenter() {
        return new AchievementsController();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_achievements;
    }

    @Override
    protected void initViews(View view) {
        // The progress dialog is shown before the list is looked up and loading is marked; clicks
        // on the go_to_google button are routed through onClick.
        showProgressDialog();
        achievementsList = (ListView) view
                .findViewById(R.id.achievements_list);
        setLoading(true);
        goToGoogleButton = (Button) view.findViewById(R.id.go_to_google);
        goToGoogleButton.setOnClickListener(this);
    }

    /**
     * When signed in, starts the activity from the Intent that b.g.a returns for the games client,
     * with request code 5001; otherwise updateSignInState is called.
     */
    private void loadAchievements(boolean signedIn) {
        if (signedIn) {
            startActivityForResult(com.google.android.gms.games.b.g
                            .a(((DispatcherActivity) getActivity())
                                    .getGameClient()),
                    achievementsRequestCode);
        }
        else {
            updateSignInState();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.go_to_google:
                // Sign-in state is read again on each click and stored in signedIn before loading.
                signedIn = ((DispatcherActivity) getActivity())
                        .isSignedIn();
                loadAchievements(signedIn);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSignInState();
    }
    
    @Override
    protected void scheduleTutorial() {
        // Content is refreshed first. The tutorial runs 1000 ms later, and only when the tutorial
        // flag in the arguments is false, so getArguments must not be null here.
        refreshContent();
        if (!getArguments().getBoolean(AchievementIds.getTutorialKey())) {
            new Handler().postDelayed(new TutorialRunnable(this), 1000);
        }
    }

    /**
     * Draws one row per entry of groupedAchievements. For a tiered group it first picks the single
     * tier to show, then fills the icon and stars, the collect button and the progress bar.
     */
    class AchievementAdapter extends BaseAdapter {

        private Context context;

        public AchievementAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;

            // A recycled row from convertView is reused, and every bind call below overwrites its
            // views.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.achievements_list_item,
                        parent, false);
            }

            // Defaults for a group in which no branch below matches.
            int icon = 0;
            String title = null;
            String description = null;
            int rating = 0;
            String id = "";
            boolean isCompleted = false;
            List<AchievementItem> achievementByPosition = groupedAchievements
                    .get(position);
            AchievementItem previousItem = null;
            unlockedAchievementIds = ((VillageData) villageData).getUnlockedIds();
            boolean isDisabled = false;
            int currentProgress = 0;
            int maxProgress = 0;
            // Every item of a group is visited and later matches overwrite earlier ones. Example
            // with three milestone tiers where tier one is done and tier two is not: the tier one
            // pass matches nothing, and the tier two pass sets id to tier one's id. If that id is
            // unlocked, the row shows tier two with one star; otherwise it shows tier one with no
            // stars.
            if (achievementByPosition.size() > 1) {
                for (int i = 0; i < achievementByPosition.size(); i++) {
                    AchievementItem item = achievementByPosition
                            .get(i);
                    if (i > 0) {
                        previousItem = achievementByPosition
                                .get(i - 1);
                    }
                    // First tier still open: the row shows it with no stars and its own id.
                    if (item.getRating() == 1) {
                        if (!item.isCompleted()) {
                            icon = item.getIconRes();
                            title = item.getName();
                            description = item.getDescription();
                            currentProgress = item.getProgress();
                            maxProgress = item.getMaxProgress();
                            id = item.getId();
                            isCompleted = item.isCompleted();
                            isCurrentCollected = isUnlocked(id);
                            rating = 0;
                        }
                    }
                    else if (item.getRating() == 2) {
                        // The previous item is the earlier tier only because of the sort in
                        // onPostExecute; the id stays that earlier tier's id, so the collect
                        // button and progress visibility follow it.
                        if (!item.isCompleted()
                                && previousItem.isCompleted()) {
                            id = previousItem.getId();
                            isCurrentCollected = isUnlocked(id);
                            
                            if (isCurrentCollected) {
                                icon = item.getIconRes();
                                title = item.getName();
                                description = item.getDescription();
                                currentProgress = item.getProgress();
                                maxProgress = item.getMaxProgress();
                                rating = 1;
                            }
                            else {
                                icon = previousItem.getIconRes();
                                title = previousItem.getName();
                                description = previousItem.getDescription();
                                currentProgress = previousItem.getProgress();
                                maxProgress = previousItem.getMaxProgress();
                                rating = 0;
                            }
                            // isCompleted comes from the earlier tier, which is done, so
                            // bindCollectButton can show its bounty while that tier is not yet
                            // unlocked.
                            isCompleted = previousItem.isCompleted();
                        }
                    }
                    else if (item.getRating() == 3) {
                        if (!item.isCompleted()
                                && previousItem.isCompleted()) {
                            id = previousItem.getId();
                            isCurrentCollected = isUnlocked(id);
                            if (isCurrentCollected) {
                                icon = item.getIconRes();
                                title = item.getName();
                                description = item.getDescription();
                                currentProgress = item.getProgress();
                                maxProgress = item.getMaxProgress();
                                rating = 2;
                            }
                            else {
                                icon = previousItem.getIconRes();
                                title = previousItem.getName();
                                description = previousItem.getDescription();
                                currentProgress = previousItem.getProgress();
                                maxProgress = previousItem.getMaxProgress();
                                rating = 1;
                            }
                            isCompleted = previousItem.isCompleted();
                        }
                        else if (item.isCompleted()) {
                            icon = item.getIconRes();
                            title = item.getName();
                            id = item.getId();
                            isCompleted = item.isCompleted();
                            rating = 3;
                            isCurrentCollected = isUnlocked(id);
                            description = getString(R.string.achievement_is_completed);
                            isDisabled = true;
                        }

                    }
                }
            }
            else {
                // Empty groups are removed before the adapter is set, so a row is not expected to
                // be empty here.
                if (achievementByPosition.size() == 0) {
                    rowView = getView(++position, rowView, parent);
                    return rowView;
                }
                // A one-item row takes the item's own rating; a completed item gets the completed
                // text and is disabled, which hides its progress and reward text.
                AchievementItem item = achievementByPosition
                        .get(0);
                icon = item.getIconRes();
                title = item.getName();
                description = item.getDescription();
                rating = item.getRating();
                id = item.getId();
                isCompleted = item.isCompleted();
                isCurrentCollected = isUnlocked(id);
                if (isCompleted) {
                    description = getString(R.string.achievement_is_completed);
                    isDisabled = true;
                }
            }

            // bindRewardStars writes the default reward text first and bindCollectButton may
            // overwrite it with the bounty amount, so this order must stay.
            TextView reward = (TextView) rowView
                    .findViewById(R.id.reward);
            bindRewardStars(
                    icon,
                    rating,
                    (ImageView) rowView.findViewById(R.id.ach_item_icon),
                    reward, id.equals(AchievementIds.getAnnualFairId()), isDisabled);

            ((TextView) rowView.findViewById(R.id.ach_name)).setText(title);
            ((TextView) rowView.findViewById(R.id.ach_description))
                    .setText(description);

            bindCollectButton(rowView, id, isCompleted, reward);
            
            bindProgress(rowView, id, currentProgress, maxProgress, isDisabled);

            return rowView;
        }
        
        /**
         * Progress is shown only when AchievementIds does not hide it for the id and the row is
         * not disabled; for example, 12 and 30 display as "12/30".
         */
        private void bindProgress(View v, String id, int currentProgress, int maxProgress, boolean isDisabled) {
            CustomProgressBarHorizontal progressBar = (CustomProgressBarHorizontal) v
                    .findViewById(R.id.achievement_progress_bar);
            TextView progressBarText = (TextView) v.findViewById(R.id.achievment_progress_bar_progress);
            if (!AchievementIds.isProgressHidden(id) && !isDisabled) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(maxProgress);
                progressBar.setProgress(currentProgress);
                String progress = currentProgress + "/" + maxProgress;
                progressBarText.setVisibility(View.VISIBLE);
                progressBarText.setText(progress);
            }
            else {
                progressBar.setVisibility(View.GONE);
                progressBarText.setVisibility(View.GONE);
            }
        }

        /**
         * Scans the whole list without stopping early and returns false for a null or empty list.
         */
        protected boolean isUnlocked(String id) {
            boolean isUnlocked = false;

            if (unlockedAchievementIds != null
                    && unlockedAchievementIds.size() > 0) {
                for (String idInset : unlockedAchievementIds) {
                    isUnlocked = idInset.equals(id) ? true : isUnlocked;
                }
            }
            return isUnlocked;
        }

        /**
         * hasBounty is true when the id is listed in the bounty ids, and is forced to false once
         * isCurrentCollected is set. The button is visible and enabled only for a completed row
         * with a bounty, whose reward text then shows getBountyAmount(id). The click listener is
         * attached in every case.
         */
        protected void bindCollectButton(View v, String id,
                boolean isCompleted,
                TextView reward) {
            bountyAchievementIds = ((VillageData) villageData).getBountyIds();
            Button bounty = (Button) v.findViewById(R.id.collect_bounty);

            boolean hasBounty = false;
            final int amount = AchievementIds.getBountyAmount(id);
            if (bountyAchievementIds != null
                    && bountyAchievementIds.size() > 0) {
                for (String idInset : bountyAchievementIds) {
                    hasBounty = idInset.equals(id) ? true : hasBounty;
                }
            }

            if (isCurrentCollected) {
                hasBounty = false;
            }

            if (isCompleted) {
                bounty.setEnabled(hasBounty);
                bounty.setVisibility(hasBounty ? View.VISIBLE : View.GONE);
                if (hasBounty) {
                    reward.setText(String.valueOf(amount));
                }
            }
            else {
                bounty.setEnabled(false);
                bounty.setVisibility(View.GONE);
            }

            bounty.setOnClickListener(new CollectClickListener(this, id, amount, bounty));
        }

        /**
         * Records a tracking event using values from before the change, then adds the amount to
         * the village bounty and saves it with updateStats. Example: bounty 40, limit 100 and
         * amount 50 track -60 and 150, and the new bounty is 90. Does nothing when
         * getSeasonVillage returns null.
         */
        private void collectBounty(int amount) {
            SeasonVillage season = getSeasonVillage();
            if (season != null) {
                Building2 stats = season.getVillageStats();
                int bounty = stats.getBounty();
                int limit = stats.getBountyLimit();
                BuildingTracker.trackEvent(
                        (DispatcherActivity) getActivity(), "achievement", 0, amount, bounty - limit, limit + amount);
                stats.setBounty(bounty + amount);
                season.updateStats(stats);
            }
        }

        /**
         * The icon goes in the background so a star image can draw over it; the transparent image
         * clears any star left on a recycled row. Reward by rating: 0 gives 5 (10 for the annual
         * fair), 1 gives 10 with one star, 2 and 3 give 50, and any other rating, such as 4, gives
         * 5 or 10 with the simple star. The reward text is hidden when the row is disabled.
         */
        protected void bindRewardStars(int icon, int rating,
                ImageView itemIcon, TextView reward, boolean isAnnualFair, boolean isDisabled) {
            int bounty = 10;
            itemIcon.setBackgroundResource(icon);
            itemIcon.setImageDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            switch (rating) {
                case 0:
                    bounty = isAnnualFair ? 10 : 5;
                    break;
                case 1:
                    itemIcon.setImageResource(R.drawable.star1);
                    break;
                case 2:
                    itemIcon.setImageResource(R.drawable.stars2);
                    bounty = 50;
                    break;
                case 3:
                    itemIcon.setImageResource(R.drawable.stars3);
                    bounty = 50;
                    break;
                default:
                    bounty = isAnnualFair ? 10 : 5;
                    itemIcon.setImageResource(R.drawable.simple_achievement_star);
                    break;
            }
            if (isDisabled) {
                reward.setVisibility(View.GONE);
            }
            else {
                reward.setVisibility(View.VISIBLE);
                reward.setText(String.valueOf(bounty));
            }
        }

        @Override
        public int getCount() {
            // groupedAchievements is set at declaration, so the count is normally its size,
            // including before any load.
            return groupedAchievements == null ? 0 : groupedAchievements
                    .size();
        }

        @Override
        public Object getItem(int position) {
            return groupedAchievements == null ? null : groupedAchievements
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // isEnabled returns this same false for every position, so no row counts as enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return areAllItemsEnabled();
        }
    }

    @Override
    protected String getTitle() {
        // Plain title without counts; onPostExecute replaces it with the completed/total version.
        return getString(R.string.achievements);
    }
}
