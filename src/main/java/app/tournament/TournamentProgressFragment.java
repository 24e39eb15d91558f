/*
 * Shows one tournament's progress screen. It binds the tournament card, a countdown, the short and
 * long descriptions and an inactive-error banner. While the tournament runs it shows five category
 * progress bars; once it has finished it shows the claimable milestone and ranking rewards and a
 * footer claim button. initViews finds the views and wires the listeners, and updateContent
 * rebinds everything from the model, so it must run after initViews. Taps on a progress bar come
 * back through the open*Dialog methods, which disable the layout until the reward dialog is
 * dismissed. A successful claim result reaches onHoldingResult, which asks the host to refresh.
 */
package app.tournament;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.tournaments.TournamentsProgressBar;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import ui.countdown.CountdownTimer;
import app.tournaments.DirectViewCallback;
import app.tournaments.ListenerRelayCallback;
import app.tournaments.TournamentsController;
import app.task.AppUtils;

/**
 * The public view fields are filled once in initViews and read by updateContent and
 * bindProgressBar. The fragment itself is the listener for the countdown, the join button, the
 * five progress bars and claim results.
 */
public class TournamentProgressFragment extends BaseFragment<TournamentProgressEntity, TournamentsController> implements CountdownTimer.CountdownListener, View.OnClickListener,
        TournamentsProgressBar.ProgressBarListener, MapHoldingsController.HoldingResultListener {
    public View titleGroup;
    public ImageView expandArrow;
    public TextView shortDescription;
    public TextView longDescription;
    /**
     * Kept so onDestroyView can cancel the pending description collapse posted in initViews.
     */
    public Handler handler;
    public Runnable delayedExpandTask;
    /**
     * Set to null in onDestroyView, so updateContent, which adds tasks to it, only works between
     * initViews and onDestroyView.
     */
    public CountdownTimer countdownTimer;
    public TextView timer;
    public View errorGroup;
    public TextView errorMessage;
    public IOButton joinButton;
    public TournamentsProgressBar diamondsProgress;
    public TournamentsProgressBar resourceProgress;
    public TournamentsProgressBar experienceProgress;
    public TournamentsProgressBar timeboostProgress;
    public TournamentsProgressBar battleProgress;
    public View rewardsButton;
    public View rewardsGroup;
    public TextView rewardDescription;
    public View resourceRewardDivider;
    public View resourceRewards;
    public View dividerRecycler;
    public RecyclerView recycler;
    public TextView rankingRewardTitle;
    public View rankingRewardHolder;
    public TextView rankingRewardDescription;
    public View diamondRankingReward;
    public View messageGroup;
    public TextView timerText;
    public IOButton claimButton;

    /**
     * Shown only when updateContent finds non-empty additional description info and the store
     * check passes.
     */
    public ImageView realRewardsIcon;

    /**
     * Selects the footer layout in which initViews looks up the claim message, timer and claim
     * button through baseViewFooter.
     */
    public TournamentProgressFragment() {
        baseFooterLayout = R.layout.tournament_progress_footer;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        // The footer starts hidden, and updateContent shows it only for a finished tournament.
        hideFooter();
        // Gives the controller a reference back to this fragment.
        controller.fragment = this;
        rankingRewardTitle = view.findViewById(R.id.ranking_reaward_title);
        rankingRewardHolder = view.findViewById(R.id.ranking_reward_holder);
        rankingRewardDescription = view.findViewById(R.id.ranking_reward_description);
        diamondRankingReward = view.findViewById(R.id.diamond_ranking_reward);
        titleGroup = view.findViewById(R.id.tournament_title_group);
        expandArrow = view.findViewById(R.id.expand_arrow);
        // Toggles the long description. A height of 0 counts as collapsed, so the arrow opens it
        // to its measured full height and turns back from 180 to 0 degrees. Any other height is
        // collapsed through expandDescription, which turns the arrow the other way.
        expandArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (longDescription.getHeight() == 0) {
                            // The -2 makes animateViewHeight measure the text's natural height at
                            // the current width instead of using a fixed target.
                            TournamentProgressFragment.animateViewHeight(-2, longDescription);
                            Animation animation = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(300L);
                            animation.setFillAfter(true);
                            view.startAnimation(animation);
                        } else {
                            expandDescription(view);
                        }
                    }
                }
        );
        shortDescription = view.findViewById(R.id.short_description);
        longDescription = view.findViewById(R.id.long_description);
        handler = new Handler();
        // One second after the views are set up, the long description is collapsed to height 0 and
        // the arrow is rotated. The runnable is stored so onDestroyView can remove it before it
        // touches a destroyed view.
        handler.postDelayed(delayedExpandTask = new Runnable() {
            @Override
            public void run() {
                expandDescription(expandArrow);
            }
        }, 1000);
        countdownTimer = new CountdownTimer(this);
        countdownTimer.compensationEnabled = false;
        timer = view.findViewById(R.id.timer);
        errorGroup = view.findViewById(R.id.error_group);
        errorMessage = view.findViewById(R.id.error_message);
        joinButton = view.findViewById(R.id.join_btn);
        diamondsProgress = view.findViewById(R.id.diamonds_progress);
        // Each bar reports taps to this fragment. bindProgressBar later removes or restores this
        // listener depending on whether the error banner is shown.
        diamondsProgress.setProgressBarListener(this);
        resourceProgress = view.findViewById(R.id.resource_progress);
        resourceProgress.setProgressBarListener(this);
        experienceProgress = view.findViewById(R.id.experience_progress);
        experienceProgress.setProgressBarListener(this);
        timeboostProgress = view.findViewById(R.id.timeboost_progress);
        timeboostProgress.setProgressBarListener(this);
        battleProgress = view.findViewById(R.id.battle_progress);
        battleProgress.setProgressBarListener(this);
        rewardsButton = view.findViewById(R.id.info_rewards_btn);
        // Opens the full rewards dialog only when the model has total rewards; otherwise the tap
        // does nothing. The reward object is handed over through a field, while the bundle carries
        // only the title and layout ids.
        rewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getTotalRewards() != null) {
                    TournamentProgressEntity.Reward reward = model.getTotalRewards();
                    TournamentRewardsFragment tournamentRewardsFragment = new TournamentRewardsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("title_txt_id", R.string.tournament_rewards_dialog_title);
                    bundle.putInt("layout_r_id", R.layout.tournament_reward_dialog);
                    tournamentRewardsFragment.setArguments(bundle);
                    tournamentRewardsFragment.reward = reward;
                    tournamentRewardsFragment.show(getChildFragmentManager(), "TournamentAllRewardsDialog");
                }
            }
        });
        rewardsGroup = view.findViewById(R.id.rewards_group);
        rewardDescription = view.findViewById(R.id.reward_description);
        resourceRewardDivider = view.findViewById(R.id.reward_res_divider);
        resourceRewards = view.findViewById(R.id.resource_rewards);
        dividerRecycler = view.findViewById(R.id.divider_recycler);
        recycler = view.findViewById(R.id.recycler);
        recycler.setNestedScrollingEnabled(false);
        // The claim message and button lie in the footer (tournament_progress_footer), which
        // updateContent shows once the tournament has finished.
        // The claim's answer comes back through the controller's update listener.
        controller.updateListener = this;
        messageGroup = baseViewFooter.findViewById(R.id.message_group);
        timerText = baseViewFooter.findViewById(R.id.timer_tv);
        claimButton = baseViewFooter.findViewById(R.id.claim_btn);
        // Disables the root view and layout before sending the claim, so a second tap cannot send
        // it again while the request runs. The claim uses the tournament's id and token.
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableRootView();
                disableLayout();
                // The controller is read into a local so that the same instance supplies both the
                // relay target and its listener.
                TournamentsController controller = TournamentProgressFragment.this.controller;
                AsyncServiceFactory.createAsyncService(TournamentsService.class, new ListenerRelayCallback(controller, controller.listener)).claimTournament(model.getTournament().getId(), model.getTournament().getToken());
            }
        });
        realRewardsIcon = view.findViewById(R.id.info_real_rewards);
    }

    /**
     * In updateContent, this listener is registered only on the join button. For the join button,
     * the layout stays disabled while create/join data loads through a DirectViewCallback. Any
     * other id restores the layout at once.
     */
    @Override
    public void onClick(View v) {
        disableRootView();
        disableLayout();
        int viewId = v.getId();
        if (viewId == R.id.join_btn) {
            CreateAllianceAsyncService service = AsyncServiceFactory.createAsyncService(CreateAllianceAsyncService.class, new DirectViewCallback(controller.listener));
            service.getCreateJoinData();
            return;
        }
        hideContent();
        enableLayout();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending collapse and stops the countdown before the base class tears the
        // view down, so neither runs against detached views.
        if (handler != null && delayedExpandTask != null) {
            handler.removeCallbacks(delayedExpandTask);
        }
        if (countdownTimer != null) {
            countdownTimer.stop();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebinds the whole screen from model in a fixed order: card and countdown, descriptions,
     * error banner, then either the progress bars (running) or the claimable rewards (finished),
     * and last the footer and info icon. It can be called repeatedly, so every view it touches is
     * set to an explicit visibility in both branches.
     */
    @Override
    public void updateContent() {
        TournamentsEntity.Tournament tournament = model.getTournament();
        TournamentCardBinder.bindTournament(titleGroup, tournament);
        // The old task for the same view id is removed first, so repeated updates do not stack two
        // countdowns on one TextView. Time left is multiplied by 1000, so 90 becomes a 90000 ms
        // task.
        countdownTimer.removeTask(timer.getId());
        countdownTimer.addTask(new CountdownTimer.CountdownTask(tournament.getTimeLeft() * 1000L, timer.getId(), timer));
        shortDescription.setText(tournament.getShortDesc());
        // A non-empty bracket name is put before the long text, giving "\nName\n\nLong text"; with
        // a null or empty bracket name, only the long text is shown.
        String longDesc = tournament.getBracketName() != null && !tournament.getBracketName().equals("") ? LocaleManager.format("\n%s\n\n%s", tournament.getBracketName(), tournament.getLongDesc()) : tournament.getLongDesc();
        longDescription.setText(longDesc);
        if (isErrorShown()) {
            // With the banner shown, the join button appears only when the inactive reason is not
            // 1 and PelriRelV6App.isNewsVisible is set.
            if (model.getInactiveReason() != 1 && PelriRelV6App.isNewsVisible) {
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(this);
            } else {
                joinButton.setVisibility(View.GONE);
            }
            errorMessage.setText(model.getInactiveMessage());
            errorGroup.setVisibility(View.VISIBLE);
        } else {
            errorGroup.setVisibility(View.GONE);
        }
        // A running tournament shows the per-category bars; a finished one hides them and shows
        // the claim rewards instead.
        if (!tournament.isFinished()) {
            rewardsButton.setVisibility(View.VISIBLE);
            rewardsGroup.setVisibility(View.GONE);
            // The numbers 1 to 5 are the reward types that bindProgressBar and getRewardDrawable
            // use to pick the bar colour and images.
            bindProgressBar(diamondsProgress, model.getProgress().getDiamonds(), 1);
            bindProgressBar(resourceProgress, model.getProgress().getResources(), 2);
            bindProgressBar(experienceProgress, model.getProgress().getExperience(), 3);
            bindProgressBar(timeboostProgress, model.getProgress().getTimeboost(), 4);
            bindProgressBar(battleProgress, model.getProgress().getBattle(), 5);
        } else {
            diamondsProgress.setVisibility(View.GONE);
            resourceProgress.setVisibility(View.GONE);
            experienceProgress.setVisibility(View.GONE);
            timeboostProgress.setVisibility(View.GONE);
            battleProgress.setVisibility(View.GONE);
            rewardsButton.setVisibility(View.GONE);
            rewardsGroup.setVisibility(View.VISIBLE);
            // The milestone reward earned through the progress bars; the ranking reward is handled
            // separately below.
            TournamentProgressEntity.Reward rewards = model.getRewardsForClaim().getMilestone();
            rewardDescription.setText(rewards.getDescription());
            // The resource block appears if any of the four amounts is above 0. setResourceReward
            // then hides each single row whose amount is 0.
            if (rewards.getResources() != null && (rewards.getResources().getWood() > 0 || rewards.getResources().getStone() > 0 || rewards.getResources().getIron() > 0 || rewards.getResources().getGold() > 0)) {
                resourceRewardDivider.setVisibility(View.VISIBLE);
                resourceRewards.setVisibility(View.VISIBLE);
                // The second argument is the resource type passed to
                // GameIconResolver.getResourceFlagIcon: wood 2, iron 3, stone 4, gold 1.
                setResourceReward(R.id.wood, 2, rewards.getResources().getWood());
                setResourceReward(R.id.iron, 3, rewards.getResources().getIron());
                setResourceReward(R.id.stone, 4, rewards.getResources().getStone());
                setResourceReward(R.id.gold, 1, rewards.getResources().getGold());
            } else {
                resourceRewardDivider.setVisibility(View.GONE);
                resourceRewards.setVisibility(View.GONE);
            }
            // The grid appears when there is a positive diamond amount or at least one item.
            // Inside, a diamond card is added whenever getDiamonds is non-null.
            if ((rewards.getDiamonds() != null && rewards.getDiamonds().getAmount() > 0) || (rewards.getIoItems() != null && rewards.getIoItems().length > 0)) {
                dividerRecycler.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);
                ArrayList<ImperialItem> items = new ArrayList<>();
                if (rewards.getDiamonds() != null) {
                    TournamentProgressEntity.Diamond diamond = rewards.getDiamonds();
                    ItemsAdapter.ImperialItemLocalImage diamondReward = new ItemsAdapter.ImperialItemLocalImage();
                    diamondReward.setGroup("timed");
                    diamondReward.setTimeLeft(diamond.getExpirationTime());
                    diamondReward.setExpirable(true);
                    diamondReward.setQuantityVisual(NumberUtils.groupingFormat.format(Integer.valueOf(diamond.getAmount())));
                    diamondReward.setImageId(R.drawable.diamonds_reward);
                    items.add(diamondReward);
                }
                if (rewards.getIoItems() != null) {
                    items.addAll(Arrays.asList(rewards.getIoItems()));
                }
                // The grid has 3 columns. A single item gets a dummy placed before it, so it lands
                // in the second cell. With LocaleManager.rtl, two items also get a leading dummy,
                // so they take the second and third cells.
                if (items.size() > 0) {
                    if (items.size() == 1) {
                        items.add(0, new ItemsAdapter.ImperialItemDummy());
                    } else if (items.size() == 2 && LocaleManager.rtl) {
                        items.add(0, new ItemsAdapter.ImperialItemDummy());
                    }
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                    recycler.setLayoutManager(layoutManager);
                    // A new adapter is created on every update; useTimers is set before setItems
                    // fills it.
                    ItemsAdapter adapter = new ItemsAdapter(null);
                    adapter.useTimers = false;
                    recycler.setAdapter(adapter);
                    adapter.setItems(items);
                }
            } else {
                dividerRecycler.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }
            // The ranking reward is a single diamond card, filled by hand into
            // diamondRankingReward with the same item fields the grid cards use. Its getDiamonds
            // must be non-null here, because its amount and expiration are read without a check.
            if (model.getRewardsForClaim().getRanking() != null) {
                rankingRewardTitle.setVisibility(View.VISIBLE);
                rankingRewardHolder.setVisibility(View.VISIBLE);
                rankingRewardDescription.setText(model.getRewardsForClaim().getRanking().getDescription());
                TournamentProgressEntity.Diamond diamond = model.getRewardsForClaim().getRanking().getDiamonds();
                ItemsAdapter.ImperialItemLocalImage diamondReward = new ItemsAdapter.ImperialItemLocalImage();
                diamondReward.setGroup("timed");
                diamondReward.setTimeLeft(diamond.getExpirationTime());
                diamondReward.setExpirable(true);
                diamondReward.setQuantityVisual(NumberUtils.groupingFormat.format(Integer.valueOf(diamond.getAmount())));
                diamondReward.setImageId(R.drawable.diamonds_reward);
                View diamondRankingLayout = diamondRankingReward;
                View backgroundImageView = diamondRankingLayout.findViewById(R.id.background_image);
                TextView timerTextView = diamondRankingLayout.findViewById(R.id.timer);
                TextView itemCountTextView = diamondRankingLayout.findViewById(R.id.item_count);
                URLImageView itemImageView = diamondRankingLayout.findViewById(R.id.image);
                TextView quantityVisualTextView = diamondRankingLayout.findViewById(R.id.bonus_data);
                backgroundImageView.setBackgroundResource(ItemsAdapter.getCardBackground(diamondReward.getGroup()));
                // Time left is treated as seconds, as in the countdown above, and is converted to
                // milliseconds for formatDuration.
                timerTextView.setText(AppUtils.formatDuration(diamondReward.getTimeLeft() * 1000L, true, false));

                // A count of 0 makes the view INVISIBLE rather than GONE, so the card's layout
                // does not shift.
                if (diamondReward.getItemCount2() == 0) {
                    itemCountTextView.setVisibility(View.INVISIBLE);
                } else {
                    itemCountTextView.setVisibility(View.VISIBLE);
                    itemCountTextView.setText(String.valueOf(diamondReward.getItemCount2()));
                }
                if (diamondReward.getQuantityVisual() != null && !diamondReward.getQuantityVisual().equals("")) {
                    quantityVisualTextView.setVisibility(View.VISIBLE);
                    quantityVisualTextView.setText(diamondReward.getQuantityVisual());
                } else {
                    quantityVisualTextView.setVisibility(View.INVISIBLE);
                }
                itemImageView.setImageResourceId(diamondReward.getImageId());
            } else {
                rankingRewardTitle.setVisibility(View.GONE);
                rankingRewardHolder.setVisibility(View.GONE);
            }
        }
        // The footer is shown only for a finished tournament. When rewards exist, the button reads
        // claim and the claim countdown runs; otherwise it reads ok. In both cases the button
        // sends the same claim request.
        if (model.getTournament().isFinished()) {
            showFooter();
            if (model.getHaveAnyRewards()) {
                messageGroup.setVisibility(View.VISIBLE);
                claimButton.setText(R.string.claim);
                // Same remove-then-add step as the main timer, keyed on the footer timer's id.
                countdownTimer.removeTask(timerText.getId());
                countdownTimer.addTask(new CountdownTimer.CountdownTask(model.getTournament().getTimeLeft() * 1000L, timerText.getId(), timerText));
            } else {
                messageGroup.setVisibility(View.GONE);
                claimButton.setText(R.string.ok);
            }
            claimButton.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            hideFooter();
        }
        String info = model.getAdditionalDescriptionInfo();
        // The info icon appears only when the two store constants are equal and the info text is
        // non-empty; its listener gets this fragment and the text.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && info != null && !info.equals("")) {
            realRewardsIcon.setVisibility(View.VISIBLE);
            realRewardsIcon.setOnClickListener(new InfoClickListener(this, info));
        } else {
            realRewardsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a reward type to its local icon: 2 special, 3 book, 4 study, 5 military. Type 1 and any
     * other value fall back to the diamonds drawable, so for example 7 gives diamonds_reward.
     */
    public static int getRewardDrawable(int rewardType) {
        int drawable;
        switch (rewardType) {
            case 1:
            default:
                drawable = R.drawable.diamonds_reward;
                break;
            case 2:
                drawable = R.drawable.img_special_reward_2;
                break;
            case 3:
                drawable = R.drawable.book_reward;
                break;
            case 4:
                drawable = R.drawable.study_reward;
                break;
            case 5:
                drawable = R.drawable.military_reward;
                break;
        }
        return drawable;
    }

    @Override
    public void onHoldingResult(Bundle arguments, Object result) {
        // Only a RequestResultEntity result hides the progress and triggers a refresh. A null
        // result or a result of another type is ignored, and the progress indicator stays up.
        if (result != null && result instanceof RequestResultEntity) {
            hideProgress();
            // The host loads the tournament again, so the claimed state shows.
            refreshListener.onRefresh();
        }
    }

    /**
     * Animates the long description down to height 0 and turns the arrow from 0 to 180 degrees.
     * fillAfter keeps the arrow turned once the animation ends. This is called by the delayed task
     * and by the arrow when the description is open.
     */
    public void expandDescription(View v) {
        animateViewHeight(0, longDescription);
        Animation animation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * The banner needs both a non-zero inactive reason and a non-empty message; a reason without a
     * message shows nothing.
     */
    public boolean isErrorShown() {
        return model.getInactiveReason() != 0 && model.getInactiveMessage() != null && !model.getInactiveMessage().equals("");
    }

    /**
     * Shows the last reward already gained on the tapped bar. An unknown id restores the layout at
     * once; otherwise the dialog's dismiss listener restores it.
     */
    public void openProgressLastRewardDialog(int clickedProgressBarId) {
        disableRootView();
        disableLayout();
        if (clickedProgressBarId == R.id.diamonds_progress) {
            showRewardDialog(model.getProgress().getDiamonds().getLastReward());
        } else if (clickedProgressBarId == R.id.resource_progress) {
            showRewardDialog(model.getProgress().getResources().getLastReward());
        } else if (clickedProgressBarId == R.id.experience_progress) {
            showRewardDialog(model.getProgress().getExperience().getLastReward());
        } else if (clickedProgressBarId == R.id.timeboost_progress) {
            showRewardDialog(model.getProgress().getTimeboost().getLastReward());
        } else if (clickedProgressBarId == R.id.battle_progress) {
            showRewardDialog(model.getProgress().getBattle().getLastReward());
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Same dispatch by bar id as the last-reward case, but it shows each category's next reward.
     */
    public void openProgressGiftDialog(int clickedProgressBarId) {
        disableRootView();
        disableLayout();
        if (clickedProgressBarId == R.id.diamonds_progress) {
            showRewardDialog(model.getProgress().getDiamonds().getNextReward());
        } else if (clickedProgressBarId == R.id.resource_progress) {
            showRewardDialog(model.getProgress().getResources().getNextReward());
        } else if (clickedProgressBarId == R.id.experience_progress) {
            showRewardDialog(model.getProgress().getExperience().getNextReward());
        } else if (clickedProgressBarId == R.id.timeboost_progress) {
            showRewardDialog(model.getProgress().getTimeboost().getNextReward());
        } else if (clickedProgressBarId == R.id.battle_progress) {
            showRewardDialog(model.getProgress().getBattle().getNextReward());
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Dispatches exactly as openProgressGiftDialog does and also shows the next reward of the
     * tapped bar.
     */
    public void openProgressItemsDialog(int clickedProgressBarId) {
        disableRootView();
        disableLayout();
        if (clickedProgressBarId == R.id.diamonds_progress) {
            showRewardDialog(model.getProgress().getDiamonds().getNextReward());
        } else if (clickedProgressBarId == R.id.resource_progress) {
            showRewardDialog(model.getProgress().getResources().getNextReward());
        } else if (clickedProgressBarId == R.id.experience_progress) {
            showRewardDialog(model.getProgress().getExperience().getNextReward());
        } else if (clickedProgressBarId == R.id.timeboost_progress) {
            showRewardDialog(model.getProgress().getTimeboost().getNextReward());
        } else if (clickedProgressBarId == R.id.battle_progress) {
            showRewardDialog(model.getProgress().getBattle().getNextReward());
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Shows the tapped bar's current reward. An unknown id restores the layout straight away.
     */
    public void openProgressPrizeDialog(int clickedProgressBarId) {
        disableRootView();
        disableLayout();
        if (clickedProgressBarId == R.id.diamonds_progress) {
            showRewardDialog(model.getProgress().getDiamonds().getCurrentReward());
        } else if (clickedProgressBarId == R.id.resource_progress) {
            showRewardDialog(model.getProgress().getResources().getCurrentReward());
        } else if (clickedProgressBarId == R.id.experience_progress) {
            showRewardDialog(model.getProgress().getExperience().getCurrentReward());
        } else if (clickedProgressBarId == R.id.timeboost_progress) {
            showRewardDialog(model.getProgress().getTimeboost().getCurrentReward());
        } else if (clickedProgressBarId == R.id.battle_progress) {
            showRewardDialog(model.getProgress().getBattle().getCurrentReward());
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Each caller disables the root view and layout first. The dismiss listener undoes that by
     * hiding the content and enabling the layout, whichever way the dialog closes.
     */
    public void showRewardDialog(TournamentProgressEntity.Reward reward) {
        TournamentRewardDialog tournamentRewardDialog = new TournamentRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", R.string.tournament_rewards_dialog_title);
        bundle.putInt("layout_r_id", R.layout.tournament_reward_dialog);
        tournamentRewardDialog.setArguments(bundle);
        tournamentRewardDialog.reward = reward;
        tournamentRewardDialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialogInterface) {
                TournamentProgressFragment.this.hideContent();
                TournamentProgressFragment.this.enableLayout();
            }
        });
        tournamentRewardDialog.show(getChildFragmentManager(), "TournamentRewardDialog");
    }

    /**
     * A viewHeight of -2 measures the view at its current width (AT_MOST) with unbounded height
     * and animates to that height; any other value is used as the target in pixels. For example,
     * from height 0 with a measured height of 240, it animates 0 to 240 over 300 ms.
     * clearAnimation first stops any animation still running on the view.
     */
    public static void animateViewHeight(int viewHeight, final View view) {
        int layoutHeight;
        view.clearAnimation();
        if (viewHeight == -2) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layoutHeight = view.getMeasuredHeight();
        } else {
            layoutHeight = viewHeight;
        }
        ValueAnimator anim = ValueAnimator.ofInt(view.getHeight(), layoutHeight);
        anim.setDuration(300);
        // HeightAnimatorListener receives each frame's animated value for this view.
        anim.addUpdateListener(new HeightAnimatorListener(view));
        anim.start();
    }

    /**
     * Binds one resource row inside resourceRewards. Amounts of 0 or below hide the row, so only
     * the resources actually granted are listed.
     */
    public void setResourceReward(@IdRes int viewId, int resourceType, long resourceValue) {
        View reward = resourceRewards.findViewById(viewId);
        if (resourceValue > 0) {
            reward.setVisibility(View.VISIBLE);
            ImageView flag = reward.findViewById(R.id.item_tutorial_reward_icon);
            TextView value = reward.findViewById(R.id.item_tutorial_reward_text);
            flag.setImageResource(GameIconResolver.getResourceFlagIcon(resourceType));
            // The amount is shown with the shared grouping formatter.
            value.setText(NumberUtils.groupingFormat.format(Long.valueOf(resourceValue)));
        } else {
            reward.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tournament_progress_layout;
    }

    /**
     * Binds one category bar from its progress entry, or hides it when the entry is null. It sets
     * tap handling, colour, fill, the last, next and final reward images, and three text lines.
     * Every view state is set in both branches, because the same bar is rebound on each
     * updateContent call.
     */
    public void bindProgressBar(TournamentsProgressBar progressBar, TournamentProgressEntity.Progress progress, int rewardType) {
        // While the error banner is shown, the bar is dimmed to half opacity and its listener
        // removed, so taps do nothing. Otherwise both are restored, in case an earlier update had
        // dimmed the bar.
        if (isErrorShown()) {
            progressBar.setAlpha(0.5f);
            progressBar.setProgressBarListener(null);
        } else {
            progressBar.setAlpha(1.0f);
            progressBar.setProgressBarListener(this);
        }
        if (progress != null) {
            int progressBarColor;
            switch (rewardType) {
                case 1:
                    progressBarColor = R.drawable.progress_drawable_blue;
                    break;
                case 2:
                    progressBarColor = R.drawable.progress_drawable_yellow;
                    break;
                case 3:
                    progressBarColor = R.drawable.progress_bar_drawable_levels;
                    break;
                case 4:
                    progressBarColor = R.drawable.progress_drawable_red;
                    break;
                case 5:
                    progressBarColor = R.drawable.progress_drawable_dark_blue;
                    break;
                default:
                    progressBarColor = R.drawable.progress_bar_drawable_levels;
                    break;
            }
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressBarColor));
            // With gained points, the fill is scaled to 1000 steps with a minimum: 30 of 400 gives
            // 0.075, which is raised to 0.15 and becomes 150; 200 of 400 gives 500. With no points
            // gained, the raw values give an empty bar. With no next reward, 1 of 1 shows the bar
            // full.
            if (progress.getHasNextReward()) {
                if (progress.getTransitionGainedPoints() > 0) {
                    // at least 15% of the bar is filled once any points are gained
                    int currentProgress = (int) Math.ceil(Math.max((float) progress.getTransitionGainedPoints() / progress.getTransitionPoints(), 0.15f) * 1000.0f);
                    progressBar.progressBar.setMax(1000);
                    progressBar.progressBar.setProgress(currentProgress);
                } else {
                    progressBar.progressBar.setMax(progress.getTransitionPoints());
                    progressBar.progressBar.setProgress(progress.getTransitionGainedPoints());
                }
            } else {
                progressBar.progressBar.setMax(1);
                progressBar.progressBar.setProgress(1);
            }
            String imageUrl;
            progressBar.setStartImage(ContextCompat.getDrawable(getContext(), getRewardDrawable(rewardType)));
            // For types 3 to 5, the bubble takes the first item's image URL, so such rewards need
            // at least one item. Types 1 and 2 use the local type drawable instead. With no last
            // reward, the bubble is cleared through updateBubble("", false).
            if (progress.getLastReward() != null) {
                if (rewardType != 1 && rewardType != 2) {
                    progressBar.updateBubble(progress.getLastReward().getIoItems()[0].getImage(), true);
                } else {
                    Drawable lastReward = ContextCompat.getDrawable(getContext(), getRewardDrawable(rewardType));
                    progressBar.lastRewardBubble.setImageDrawable(lastReward);
                    progressBar.lastReward.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.updateBubble("", false);
            }
            // The next reward counts as the last one once gained reaches all minus one; with 5
            // rewards, 4 gained gives true. In that case it appears in the final reward group
            // instead of the next bubble.
            boolean isLastReward = progress.getGainedRewardsCount() >= progress.getAllRewardsCount() - 1;
            if (progress.getNextReward() != null) {
                if (rewardType != 1 && rewardType != 2) {
                    ImperialItem[] nextItems = progress.getNextReward().getIoItems();
                    imageUrl = nextItems[0].getImage();
                    if (!isLastReward) {
                        // Picasso loads the next item's image into the next bubble with ARGB_8888
                        // bitmaps.
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.config(Bitmap.Config.ARGB_8888);
                        request.into(progressBar.nextRewardBubble);
                        progressBar.nextReward.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.nextReward.setVisibility(View.GONE);
                    }
                    imageUrl = nextItems[0].getImage();
                    if (isLastReward) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.config(Bitmap.Config.ARGB_8888);
                        request.into(progressBar.finalRewardImage);
                        progressBar.finalRewardGroup.setVisibility(View.VISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(progressBar);
                    } else {
                        // INVISIBLE keeps the final group's space. Its click listener is removed
                        // so the hidden group cannot be tapped; when visible, the bar itself
                        // handles the click.
                        progressBar.finalRewardGroup.setVisibility(View.INVISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(null);
                    }
                } else {
                    Drawable nextReward = ContextCompat.getDrawable(getContext(), getRewardDrawable(rewardType));
                    if (!isLastReward) {
                        progressBar.nextRewardBubble.setImageDrawable(nextReward);
                        progressBar.nextReward.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.nextReward.setVisibility(View.GONE);
                    }
                    if (isLastReward) {
                        progressBar.finalRewardGroup.setVisibility(View.VISIBLE);
                        progressBar.finalRewardImage.setImageDrawable(nextReward);
                        progressBar.finalRewardGroup.setOnClickListener(progressBar);
                    } else {
                        progressBar.finalRewardGroup.setVisibility(View.INVISIBLE);
                        progressBar.finalRewardGroup.setOnClickListener(null);
                    }
                }
            }
            // The line under the bar shows the abbreviated gained and total amounts. Under
            // LocaleManager.rtl the two values swap places, so the total comes first.
            String gainedRewardsAmountString = NumberUtils.formatAbbreviated(progress.getGainedRewardsAmount());
            String allRewardsAmountString = NumberUtils.formatAbbreviated(progress.getAllRewardsAmount());
            String underProgressProgress = LocaleManager.rtl ? LocaleManager.format("%s / %s", allRewardsAmountString, gainedRewardsAmountString) : LocaleManager.format("%s / %s", gainedRewardsAmountString, allRewardsAmountString);
            progressBar.setUnderProgressText(underProgressProgress);
            // The line over the bar shows gained and needed points only while the current
            // transition is incomplete; once gained reaches the target, it is cleared.
            if (progress.getTransitionPoints() > progress.getTransitionGainedPoints()) {
                String allTransitionPoints = NumberUtils.groupingFormat.format(progress.getTransitionPoints());
                String gainedTransitionPoints = NumberUtils.groupingFormat.format(progress.getTransitionGainedPoints());
                String overProgressProgress = LocaleManager.rtl ? LocaleManager.format("%s / %s", allTransitionPoints, gainedTransitionPoints) : LocaleManager.format("%s / %s", gainedTransitionPoints, allTransitionPoints);
                progressBar.setOverProgressText(overProgressProgress);
            } else {
                progressBar.setOverProgressText("");
            }
            // The step line reads "label: gained / all", for example "label: 2 / 5". In RTL, the
            // order is reversed to "5 / 2 :label".
            String formatTotal = LocaleManager.rtl ? LocaleManager.format("%d / %d :%s", progress.getAllRewardsCount(), progress.getGainedRewardsCount(), getString(R.string.tournament_reward_step)) : LocaleManager.format("%s: %d / %d", getString(R.string.tournament_reward_step), progress.getGainedRewardsCount(), progress.getAllRewardsCount());
            progressBar.setAboveProgressText(formatTotal);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // A null progress entry hides the whole bar, so that category is simply left out.
            progressBar.setVisibility(View.GONE);
        }
    }
}
