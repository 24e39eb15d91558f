/*
 * Shows the daily quests prize list under a weekly chest progress bar and sends claim requests for
 * it. loadData starts the async load; loadItems then supplies the progress items to the list and
 * records which prizes were claimable but unclaimed, and bindItem draws each row. When a recorded
 * prize comes back as claimed, its row shrinks its claim button away. updateContent rebuilds the
 * weekly part: the countdown, the bar target and the row of chests. onClick tells chest, claim-all
 * and single-claim taps apart by view id. onHoldingResult handles results tagged with claim source
 * 4, which showItemDialogView sends through finishAll. The fragment's fields hold the state these
 * methods share: claimedIds, lockedViews, claimSource and timer.
 */
package app.dailyquests.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashSet;

import app.mvc.controller.BaseController;
import dailyquests.DailyQuestsArgsCallback;
import dailyquests.DailyQuestsTabCallback;
import dailyquests.DailyQuestsHandler;
import dailyquests.DailyQuestsUpdateCallback;
import dailyquests.DailyQuestsCallback;
import app.dialog3.MapHoldingsController;
import app.shop.ItemDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.util.CompoundDrawablePosition;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PicassoDrawables;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * As list fragment, scroll listener, click listener and holding result listener, this one object
 * receives every callback. So onClick must tell its sources apart by view id.
 */
public class DailyQuestsFragment extends DailyQuestsFooter implements MapHoldingsController.HoldingResultListener, View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Row views last bound as locked or as not yet claimable. A row leaves the set when it is
     * rebound as claimable or claimed, so recycled rows stay accurate. onHoldingResult grows the
     * claim button in on each row in the set.
     */
    public HashSet<View> lockedViews;
    /**
     * Weekly reset countdown. updateContent cancels and replaces it on each update, and
     * onDestroyView cancels it.
     */
    public CountdownTimerTask timer;
    public IOButton finishAllButton;
    public Button claimAllButton;
    public TextView itemText;
    public TextView weeklyTimerText;
    public View itemGroup;

    public ProgressBar progressBar;
    public TextView progressText;
    public LinearLayout chestsContainer;
    public LinearLayout stepsContainer;

    /**
     * Ids that loadItems saw as claimable and unclaimed. bindItem animates a row whose id is here
     * but whose item is now claimed, then drops the id.
     */
    public ArraySet<Long> claimedIds;
    /**
     * The claim_source last read from params in updateContent. This code uses 1 for a single
     * claim, 2 for claim all and 4 for finishAll. Only the value 2 changes behaviour, in onScroll.
     */
    public int claimSource;

    @Override
    public final void initViews(View view) {
        super.initViews(view);

        // Registered so onScroll can clear claimedIds after a claim-all.
        listView.setOnScrollListener(this);

        // Both sets are created before any row is bound, because bindItem and loadItems use them
        // without null checks.
        claimedIds = new ArraySet<Long>();
        lockedViews = new HashSet<View>();
        DailyQuestsHandler dailyQuestsHandler = (DailyQuestsHandler) controller;
        // The handler keeps this fragment as its updateListener. showItemDialogView later passes
        // that listener into DailyQuestsUpdateCallback.
        dailyQuestsHandler.updateListener = this;
        itemGroup = view.findViewById(R.id.item_group);
        itemText = (TextView) view.findViewById(R.id.item_tv);
        finishAllButton = (IOButton) view.findViewById(R.id.finish_all);

        weeklyTimerText = (TextView) view.findViewById(R.id.header_daily_quests_weekly_point_timer);
        claimAllButton = (Button) view.findViewById(R.id.header_daily_quests_prizes_btn_claim_all);
        claimAllButton.setOnClickListener(this);
        ViewGroup layout = (ViewGroup) view.findViewById(R.id.daily_quests_prizes_bar_container);
        progressBar = (ProgressBar) layout.findViewById(R.id.wheel_chests_progress);
        // The bar runs in 1000 units, which updateContent splits into one equal section per chest.
        progressBar.setMax(1000);
        progressText = (TextView) layout.findViewById(R.id.wheel_progress_tv);
        // The points label starts fully transparent and is only revealed later.
        progressText.setAlpha(0);
        chestsContainer = (LinearLayout) layout.findViewById(R.id.wheel_chests_container);
        stepsContainer = (LinearLayout) layout.findViewById(R.id.wheel_steps_container);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.list_header_daily_quests_prizes;
    }

    @Override
    public final int getItemLayoutId(final int position) {
        // Every row uses the same layout, whatever its position.
        return R.layout.item_daily_quests_prizes;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        DailyQuestsEntity.ProgressItem progressItem = (DailyQuestsEntity.ProgressItem) item;
        View divider = ViewUtils2.findChildView(R.id.item_daily_quests_prizes_divider, view);
        TextView bonusText = (TextView) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_tv_bonus, view);
        TextView dailyPoints = (TextView) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_tv_points, view);
        ImageView resourceIcon = (ImageView) ViewUtils2.findChildView(R.id.resource_flag_iv, view);
        TextView resourceFlagAmount = (TextView) ViewUtils2.findChildView(R.id.resource_flag_tv, view);
        Button claimButton = (Button) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_btn_claim, view);
        ImageView claimed = (ImageView) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_iv_claimed, view);

        // The row is only rebound when every child view is found; otherwise it is left exactly as
        // it was.
        if (null != divider && null != bonusText && null != dailyPoints && null != resourceIcon && null != resourceFlagAmount && null != claimButton && null != claimed) {
            // A scale of 0 hides the button, so reset it to full size
            claimButton.setScaleX(1);
            claimButton.setScaleY(1);

            // A bonus row uses the mirror image of a normal row's flag background and icon
            // alignment, and RTL swaps both cases again. Its points text is hidden and its bonus
            // label shown.
            if (progressItem.isBonus()) {
                if (LocaleManager.rtl) {
                    resourceFlagAmount.setBackgroundResource(R.drawable.resource_flag_selector);
                    resourceIcon.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    resourceFlagAmount.setBackgroundResource(R.drawable.resource_flag_flipped_selector);
                    resourceIcon.setScaleType(ImageView.ScaleType.FIT_END);
                }
                dailyPoints.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.GONE);
                bonusText.setVisibility(View.VISIBLE);
            } else {
                if (LocaleManager.rtl) {
                    resourceFlagAmount.setBackgroundResource(R.drawable.resource_flag_flipped_selector);
                    resourceIcon.setScaleType(ImageView.ScaleType.FIT_END);
                } else {
                    resourceFlagAmount.setBackgroundResource(R.drawable.resource_flag_selector);
                    resourceIcon.setScaleType(ImageView.ScaleType.FIT_START);
                }
                dailyPoints.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                bonusText.setVisibility(View.GONE);
            }

            // The flag appears disabled while the prize is locked.
            resourceFlagAmount.setEnabled(!progressItem.isLocked());

            // A locked row can't be claimed: its button is hidden without losing its space, it has
            // no listener, and the row joins lockedViews.
            if (progressItem.isLocked()) {
                dailyPoints.setTextColor(Color.WHITE);
                claimButton.setVisibility(View.INVISIBLE);
                claimButton.setOnClickListener(null);
                lockedViews.add(view);
                claimed.setVisibility(View.GONE);
                resourceIcon.setAlpha(0.4f);
            } else {
                resourceIcon.setAlpha(1.0f);
                dailyPoints.setTextColor(getResources().getColor(R.color.TextColorGold));
                // A claimed row never keeps a click listener. It shows either the claimed icon
                // directly or the shrink animation.
                if (progressItem.isClaimed()) {
                    lockedViews.remove(view);
                    // If the id was recorded in loadItems, the prize was claimable then and has
                    // been claimed since, so the change is animated rather than shown at once.
                    if (claimedIds.contains(progressItem.getId())) {
                        final Button claimedBtn = (Button) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_btn_claim, view);
                        final ImageView finalClaimed = (ImageView) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_iv_claimed, view);
                        // The button shrinks to zero over 300 ms with an anticipate curve.
                        // ButtonRevealAnimationEnd receives both the button and the claimed icon.
                        claimedBtn.animate()
                                .scaleX(0f).scaleY(0f).setDuration(300)
                                .setInterpolator(new AnticipateInterpolator())
                                .setListener(new ButtonRevealAnimationEnd(claimedBtn, finalClaimed));

                        // Dropping the id means a later rebind of this row shows the static
                        // claimed state without animating again.
                        claimedIds.remove(progressItem.getId());
                    } else {
                        claimed.setVisibility(View.VISIBLE);
                        claimButton.setVisibility(View.INVISIBLE);
                    }

                    claimButton.setOnClickListener(null);
                } else {
                    claimed.setVisibility(View.GONE);
                    // A claimable row stores the prize id in the button tag, which onClick reads
                    // back as a Long.
                    if (progressItem.getCanClaim()) {
                        claimButton.setVisibility(View.VISIBLE);
                        claimButton.setOnClickListener(this);
                        claimButton.setTag(progressItem.getId());

                        lockedViews.remove(view);
                    } else {
                        // A row that is neither locked, claimed nor claimable has its button
                        // removed from the layout and is treated as locked.
                        claimButton.setVisibility(View.GONE);
                        claimButton.setOnClickListener(null);
                        lockedViews.add(view);
                    }
                }
            }
            // Points are left-padded with spaces to three characters so rows line up. For example,
            // 5 becomes two spaces and "5", while 1234 stays as it is.
            String amount = String.valueOf(progressItem.getPoints());
            int placeHoldersNeeded = 3 - amount.length();
            if (placeHoldersNeeded > 0) {
                for (int i = 0; i < placeHoldersNeeded; i++) {
                    amount = " " + amount;
                }
            }
            dailyPoints.setText(amount);
            ViewUtils.setFormattedNumber(progressItem.getAmount(), resourceFlagAmount);
            resourceIcon.setImageResource(GameIconResolver.getDailyQuestRewardIcon(progressItem.getRewardType()));
        }
    }

    @Override
    public final void onClick(View view) {
        // Input is disabled for the whole dispatch and enabled again at the end, whichever branch
        // runs.
        disableRootView();

        disableLayout();
        // Chest images built in updateContent all carry this container's id, and each one's tag
        // holds its chest.
        if (view.getId() == R.id.wheel_chests_container) {
            DailyQuestsEntity.DailyQuestRewardChest chest = (DailyQuestsEntity.DailyQuestRewardChest) view.getTag();
            FragmentActivity activity = getActivity();
            // The dialog is only shown while the activity exists and is not finishing.
            if (null != activity && !activity.isFinishing()) {
                FragmentManager fm = activity.getSupportFragmentManager();
                Bundle b = new Bundle();
                // DialogFactory reads these keys when it builds the chest dialog.
                // applyTypeDefaults then fills in the defaults for the two-button type.
                b.putInt("layout_r_id_scrollable", R.layout.dialog_wheel_chest);
                b.putInt("title_txt_id", R.string.quests_reward);
                b.putInt("neutral_btn_txt_id", R.string.ok);
                b.putBoolean("neutral_btn", true);
                DialogScreen.DialogType dialogType = DialogScreen.DialogType.TWO_BUTTONS;
                ChestDialogHandler handler = new ChestDialogHandler(chest);
                DialogFactory.applyTypeDefaults(dialogType, b);
                DialogScreen dialogScreen = DialogFactory.create(b, handler);
                dialogScreen.show(fm, "chest_dialog");
            }
        } else if (view.getId() == R.id.header_daily_quests_prizes_btn_claim_all) {
            this.showLoading();
            BaseController controller = (DailyQuestsHandler) this.controller;
            Bundle args = new Bundle();
            // Claim source 2 travels in the callback args so the result can be told apart from
            // other claims.
            args.putInt("claim_source", 2);
            AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, new DailyQuestsArgsCallback(args, controller.listener))
                    .claimAllPrizes();
        } else if (view.getId() == R.id.item_daily_quests_prizes_btn_claim) {
            // The tag was set in bindItem when the row was claimable.
            Long claimId = (Long) view.getTag();
            this.showLoading();
            BaseController controller = (DailyQuestsHandler) this.controller;
            Bundle args = new Bundle();
            // A single claim is tagged with source 1 and handled by DailyQuestsTabCallback, not
            // DailyQuestsArgsCallback.
            args.putInt("claim_source", 1);
            AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, new DailyQuestsTabCallback(args, controller.listener))
                    .claimPrize(claimId);
        }
        hideContent();
        enableLayout();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the countdown from outliving the view it updates.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        // Claim all is enabled only when the model reports that something can be claimed.
        claimAllButton.setEnabled(((DailyQuestsEntity) model).getCanClaimAll());

        if (timer != null) timer.cancel();
        // The next reset value is scaled by 1000 before it reaches the timer. Any running timer is
        // cancelled first, so only one timer runs.
        timer = new CountdownTimerTask(this, ((DailyQuestsEntity) model).getWeeklyProgress().getNextResetIn() * 1000, 0);
        timer.start();

        // The bar and the chests are only built when the model has at least one chest, so count is
        // always at least 1 below.
        if (null != ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar() && ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar().length != 0) {
            int points = ((DailyQuestsEntity) model).getWeeklyProgress().getPoints();

            float modifier;
            int subtract;

            // The code treats the first chest as the lowest threshold and the last chest as the
            // highest.
            int minimumPoints = ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar()[0].getPoints();

            int maximumPoints = ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar()[((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar().length - 1].getPoints();

            int count = ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar().length;

            // Integer division: 4 chests give 250 units each, while 3 chests give 333, leaving 1
            // unit unused.
            int sectionSize = 1000 / count;

            if (points > minimumPoints) {
                //points are more than minimum, continue counting points from there
                float challengeDif = (maximumPoints - minimumPoints) / ((float) (count - 1)); //points between two neighbouring chests
                modifier = sectionSize / challengeDif;
                // The offset puts the first chest's points exactly at the end of the first
                // section. Example: chests at 100, 200, 300, 400 give a gap of 100 and a modifier
                // of 2.5. Then 250 points map to round(625) + (250 - 250) = 625 units, halfway
                // between the second and third chest.
                subtract = sectionSize - Math.round(minimumPoints * modifier);
            } else {
                //points less than minimum, progress till the first chest
                //progress units per point
                modifier = sectionSize / ((float) minimumPoints);
                subtract = 0;
            }

            // The final bar position in the 0 to 1000 range, rounded to whole units.
            int progressBarTarget = Math.round(points * modifier) + subtract;

            // Text Points
            progressText.setText(LocaleManager.format("%s", ((DailyQuestsEntity) model).getWeeklyProgress().getPoints()));
            ViewGroup.MarginLayoutParams progressMarginLayoutParams = (ViewGroup.MarginLayoutParams) progressText.getLayoutParams();

            // Progress Bar Animation
            ValueAnimator progressBarAnimator = ValueAnimator.ofInt(progressBar.getProgress(), progressBarTarget);
            progressBarAnimator.setDuration(600);
            progressBarAnimator.setInterpolator(new DecelerateInterpolator());
            progressBarAnimator.setStartDelay(300);

            progressBarAnimator.addListener(new AlphaAnimationStart(this));

            // Progress Bar layout listener
            ViewUtils2.runWhenLaidOut(progressBar, new MarginAnimator(this, progressBarAnimator, progressBarTarget, progressMarginLayoutParams));

            ////////////////////////////
            // Reward points and Chests
            ////////////////////////////
            chestsContainer.removeAllViews();
            stepsContainer.removeAllViews();

            // One params object is shared by every child. Each child has weight 1 and width 0, so
            // all children get equal width.
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            // A leading placeholder image and a "0" label fill the first slot, so the weight sum
            // is the chest count plus one.
            ImageView dummyChest = new ImageView(getContext());
            dummyChest.setImageResource(R.drawable.dummy);
            dummyChest.setAdjustViewBounds(true);
            TextView reward = new TextView(getContext());
            reward.setGravity(Gravity.CENTER_HORIZONTAL);
            reward.setText("0");
            dummyChest.setLayoutParams(contentParams);
            reward.setLayoutParams(contentParams);
            chestsContainer.setWeightSum(((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar().length + 1);
            chestsContainer.addView(dummyChest);
            stepsContainer.setWeightSum(((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar().length + 1);
            stepsContainer.addView(reward);

            for (DailyQuestsEntity.DailyQuestRewardChest chest : ((DailyQuestsEntity) model).getWeeklyProgress().getProgressbar()) {
                boolean isChestOpen = chest.isOpen();
                boolean isChestEmpty = chest.isEmpty();
                // The icon depends on the chest's category and on whether it is open and empty.
                int resId = resolveChestIcon(chest.getCategoryId(), isChestOpen, isChestEmpty);
                String chestReward = LocaleManager.format("%s", chest.getPoints());

                ImageView chestContainer = new ImageView(getContext());
                chestContainer.setImageResource(resId);
                chestContainer.setAdjustViewBounds(true);
                TextView chestTextContainer = new TextView(getContext());
                chestTextContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                chestTextContainer.setText(chestReward);
                chestTextContainer.setLayoutParams(contentParams);

                // The container's id marks chest clicks in onClick
                chestContainer.setId(R.id.wheel_chests_container);
                chestContainer.setOnClickListener(this);
                chestContainer.setLayoutParams(contentParams);

                // onClick reads this tag back as the chest for its dialog.
                chestContainer.setTag(chest);

                chestsContainer.addView(chestContainer);
                stepsContainer.addView(chestTextContainer);

                // Wobble open chests that are not empty
                if (isChestOpen && !isChestEmpty) {
                    // After a 7000 ms delay, an open chest that still holds something rotates by
                    // -10 degrees over 92 ms. A CycleInterpolator of 10 turns that into a shake,
                    // and RotateOnAnimationEnd receives the chest view.
                    chestContainer.animate()
                            .rotationBy(-10f)
                            .setDuration(92)
                            .setStartDelay(7000)
                            .setInterpolator(new CycleInterpolator(10f))
                            .setListener(new RotateOnAnimationEnd(chestContainer));

                    chestContainer.animate().start();
                }
            }
        }
        // The item group only shows when the store check passes and the model has at least one IO
        // item. Its compound drawable is the first item's image, placed left for RTL and right
        // otherwise.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && null != ((DailyQuestsEntity) model).getIoItems() && ((DailyQuestsEntity) model).getIoItems().length > 0) {
            itemGroup.setVisibility(View.VISIBLE);
            finishAllButton.setOnClickListener(new OwnerClickListener(this));
            CompoundDrawablePosition position = LocaleManager.rtl ? CompoundDrawablePosition.LEFT : CompoundDrawablePosition.RIGHT;
            PicassoDrawables.loadCompoundDrawable(getActivity(), itemText, ((DailyQuestsEntity) model).getIoItems()[0].getImage(), position, R.dimen.dp35, R.dimen.dp35);
        } else {
            itemGroup.setVisibility(View.GONE);
            // Clearing the listener means a hidden finish-all button does nothing.
            finishAllButton.setOnClickListener(null);
        }
        this.onDetached();
        // Kept so onScroll knows whether the last update followed a claim-all.
        if (null != params && params.containsKey("claim_source"))  this.claimSource = params.getInt("claim_source");
    }

    /**
     * A closed chest always gets the closed icon for its category, and an open chest with contents
     * gets the open icon. Only an open, empty chest depends on the case: categories 2 and 4 have
     * their own empty drawables, while 1 and any other value use the common empty one.
     */
    public static int resolveChestIcon(final int categoryId, final boolean isChestOpen, final boolean isChestEmpty) {
        int result = R.drawable.open_common_empty;
        switch (categoryId) {
            case 1:
                if (isChestOpen) {
                    if (isChestEmpty) {
                        result = R.drawable.open_common_empty;
                    } else {
                        result = GameIconResolver.getChestOpenRarityIcon(categoryId);
                    }
                } else {
                    result = GameIconResolver.getChestCloseRarityIcon(categoryId);
                }
                break;
            case 2:
                if (isChestOpen) {
                    if (isChestEmpty) {
                        result = R.drawable.open_rare_empty;
                    } else {
                        result = GameIconResolver.getChestOpenRarityIcon(categoryId);
                    }
                } else {
                    result = GameIconResolver.getChestCloseRarityIcon(categoryId);
                }
                break;
            case 4:
                if (isChestOpen) {
                    if (isChestEmpty) {
                        result = R.drawable.open_epic_empty;
                    } else {
                        result = GameIconResolver.getChestOpenRarityIcon(categoryId);
                    }
                } else {
                    result = GameIconResolver.getChestCloseRarityIcon(categoryId);
                }
                break;
            default:
                if (isChestOpen) {
                    if (isChestEmpty) {
                        result = R.drawable.open_common_empty;
                    } else {
                        result = GameIconResolver.getChestOpenRarityIcon(categoryId);
                    }
                } else {
                    result = GameIconResolver.getChestCloseRarityIcon(categoryId);
                }
                break;
        }
        return result;

    }

    @Override
    public final void onHoldingResult(Bundle args, final Object model) {
        // Layout and loading state are reset first, before any claim source is checked.
        onLanguageChanged();

        enableLayout();
        hideContent();

        // Only claim source 4, which showItemDialogView sends with finishAll, is acted on here.
        // Any other source, or missing args, changes nothing more.
        if (null != args && args.containsKey("claim_source")) {
            int claimSource = args.getInt("claim_source");
            // The listener carries the new model, so the view can be updated once the grow-in
            // animation ends.
            EntityAnimationEnd entityAnimationEnd = new EntityAnimationEnd(this, (DailyQuestsEntity)model);
            switch (claimSource) {
                case 4: {
                    // With no locked rows there is nothing to animate, so the view is updated at
                    // once.
                    if (0 == lockedViews.size()) {
                        updateView((DailyQuestsEntity) model);
                    } else {
                        for (View view : lockedViews) {
                            final Button claimBtn = (Button) ViewUtils2.findChildView(R.id.item_daily_quests_prizes_btn_claim, view);
                            // Start the buttons from zero scale and grow them in
                            claimBtn.setScaleX(0f);
                            claimBtn.setScaleY(0f);
                            claimBtn.setVisibility(View.VISIBLE);
                            claimBtn.animate()
                                    .scaleX(1f).scaleY(1f).setDuration(300)
                                    .setInterpolator(new OvershootInterpolator())
                                    .setListener(entityAnimationEnd);
                            // Only the first animation reports its end
                            entityAnimationEnd = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        BaseController controller = (DailyQuestsHandler) this.controller;
        // The loaded entity is delivered through the controller's listener, not returned here.
        AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, new DailyQuestsCallback(controller.listener)).load();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // After a claim-all (source 2), any scroll clears the recorded ids. Rows that scroll into
        // view then show the plain claimed state without the shrink animation.
        if (null != claimedIds && 0 != claimedIds.size() && 2 == this.claimSource) claimedIds.clear();
    }

    @Override
    public final Object[] loadItems() {
        // Each prize that can be claimed but is not yet claimed is recorded, and the set ignores
        // ids already present. The model's progress array itself is returned as the list items.
        for (DailyQuestsEntity.ProgressItem progressItem : ((DailyQuestsEntity) model).getProgress()) {
            if (progressItem.getCanClaim() && !progressItem.isClaimed()) claimedIds.add(progressItem.getId());
        }
        return ((DailyQuestsEntity) model).getProgress();
    }

    /** Stops the wobble of the reward chests before a dialog opens over them. */
    public final void cancelAnimations() {
        for (int i = 0; i < chestsContainer.getChildCount(); i++) {
            chestsContainer.getChildAt(i).animate().cancel();
        }
    }

    /**
     * Looks for the first IO item with a positive getItemCount2. If that item is found and at
     * least one progress row is locked, it calls finishAll with that item and a count of 1, tags
     * the call with claim source 4, and returns. In every other case it falls through and opens
     * the item dialog.
     */
    public static void showItemDialogView(DailyQuestsFragment fragment) {
        if (((DailyQuestsEntity) fragment.model).getIoItems() != null) {
            for (ImperialItem ioItem : ((DailyQuestsEntity) fragment.model).getIoItems()) {
                if (ioItem.getItemCount2() > 0) {
                    for (DailyQuestsEntity.ProgressItem progressItem : ((DailyQuestsEntity) fragment.model).getProgress()) {
                        if (progressItem.isLocked()) {
                            BaseController controller = (DailyQuestsHandler) fragment.controller;
                            ImperialItem item = ioItem;
                            Bundle args = new Bundle();
                            args.putInt("claim_source", 4);
                            AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
                                    new DailyQuestsUpdateCallback(controller.listener, controller.updateListener, args)).finishAll(item, 1);
                            return;
                        }
                    }
                    // Only the first IO item with a positive count is considered; when no row is
                    // locked, the loop stops and the dialog opens.
                    break;
                }
            }
        }
        // The dialog always offers the first IO item with a quantity of 1 and allows buying.
        // BuyItemDialogListener and OwnerDismissListener both receive this fragment.
        ItemDialog dialog = ItemDialog.newInstance(((DailyQuestsEntity) fragment.model).getIoItems()[0], 1);
        dialog.callback = new BuyItemDialogListener(fragment);
        dialog.canBuy = true;
        dialog.addDismissListener(new OwnerDismissListener(fragment));
        dialog.show(fragment.getFragmentManager(), "item_dialog_tag");
    }
}
