/*
 * Screen for the four-chest online reward cycle: a countdown to the next gift or reset, one image
 * per chest step, a reward grid and a footer claim button. updateContent reads the model's claim
 * flag, current step and seconds left, then updates the footer, title, countdown, chest images and
 * adapter. When the countdown reports, and on refresh requests, the screen reloads through
 * openOnlineRewardV6; the footer button claims through claimOnlineRewardV6, and both disable input
 * first. The grid's span lookup works with GridSpacingDecoration, which is added once the list has
 * been measured.
 */
package org.pelrirel.android.v6.mvc.view.onlineReward;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.countdown.CountdownTimer;
import app.task.AppUtils;
import app.onlinereward.OnlineRewardCallback;
import app.onlinereward.OnlineRewardResultCallback;
import app.onlinereward.OnlineRewardScreen;
import app.shop.ItemDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.onlineReward.OnlineRewardAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.ViewUtils2;

public class OnlineRewardFragment extends AbstractView<OnlineRewardV6Entity, OnlineRewardScreen> implements ItemsAdapter.OnItemActionListener, CountdownTimer.CountdownListener, View.OnClickListener {
    public ColonTextView timerTitle;
    public TextView timer;
    public ImageView chest1, chest2, chest3, chest4;
    public RecyclerView recycler;
    public OnlineRewardV6Adapter adapter;
    public GridSpacingDecoration spacingDecoration;
    /**
     * Created lazily in updateContent with this fragment as listener, and dropped when a claim
     * becomes available or the view is destroyed.
     */
    public CountdownTimer giftTimer;
    public IOButton claimButton;

    @Override
    public final int getLayoutResId() {
        return R.layout.online_reward_layout;
    }

    /**
     * Binds the views, sets up the six-span grid with its adapter, and wires the footer claim
     * button.
     */
    @Override
    public final void initViews(View view) {
        timerTitle = view.findViewById(R.id.timer_title);
        timer = view.findViewById(R.id.timer);
        chest1 = view.findViewById(R.id.chest_1);
        chest2 = view.findViewById(R.id.chest_2);
        chest3 = view.findViewById(R.id.chest_3);
        chest4 = view.findViewById(R.id.chest_4);
        recycler = view.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Until the list has been measured and the decoration added, every span size is 0.
                if (spacingDecoration == null) {
                    return 0;
                }
                // The last position always spans the full row; the positions before it are the
                // reward cells.
                int itemCount = adapter.getItemCount();
                int lastPosition = itemCount - 1;
                if (position == lastPosition) {
                    return 6;
                }

                // items of an incomplete last row are stretched to fill it
                int remainder = lastPosition % 3;
                // With 6 items, lastPosition is 5 and the remainder is 2, so positions 0 to 2 span
                // 2, positions 3 and 4 span 3, and position 5 spans 6. With 5 items, the remainder
                // is 1 and position 3 spans 6. With 4 items, all positions before the last span 2.
                if (remainder == 0 || position <= itemCount - 2 - remainder) {
                    return 2;
                } else if (remainder == 1) {
                    return 6;
                }
                return 3;
            }
        });
        recycler.setLayoutManager(layoutManager);

        adapter = new OnlineRewardV6Adapter(this);
        recycler.setAdapter(adapter);
        // The spacing is one column, so a width of 900 gives 300; the null check keeps the
        // decoration from being added twice. Adding a decoration makes the list lay out again, now
        // with real span sizes.
        ViewUtils2.runWhenLaidOut(recycler, new ViewUtils2.SizeCallback() {
            @Override
            public void onSizeAvailable(int width, int height) {
                if (spacingDecoration == null) {
                    spacingDecoration = new GridSpacingDecoration(width / 3);
                    recycler.addItemDecoration(spacingDecoration);
                }
            }
        });

        // The claim button sits in the footer, which stays hidden until a claim is possible.
        claimButton = baseViewFooter.findViewById(R.id.footer_button);
        claimButton.setText(R.string.claim);
        claimButton.setOnClickListener(this);
    }

    /**
     * The layout must be set before calling super so the single-button footer is the one inflated.
     */
    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup container) {
        baseFooterLayout = R.layout.single_button_footer;
        super.initFooter(inflater, container);
        hideFooter();
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.online_reward_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Opens a read-only item dialog for real inventory items.
     */
    @Override
    public final void onItemSelected(ImperialItem item) {
        // Locally built image items such as the diamonds and resources have no item details to
        // show.
        if (item instanceof ItemsAdapter.ImperialItemLocalImage) {
            return;
        }

        disableLayout();
        disableRootView();
        ItemDialog itemDialog = ItemDialog.newInstance(item, 0);
        itemDialog.readOnly = true;
        itemDialog.show(getChildFragmentManager(), "items_dialog");
        enableLayout();
        enableRootView();
    }

    /**
     * Rebuilds the whole screen from the current model.
     */
    @Override
    public final void updateContent() {
        if (model.isCanClaim()) {
            showFooter();
        } else {
            hideFooter();
        }

        boolean canClaimAward = model.isCanClaim();

        int currentStep = model.getCurrentStep();

        // When a claim is possible, the countdown is cancelled and dropped, and the title turns
        // into a plain prompt without a colon.
        if (canClaimAward) {
            if (giftTimer != null) {
                giftTimer.cancel();
                giftTimer = null;
            }
            timer.setVisibility(View.GONE);
            timerTitle.setDisableColon(true);
            timerTitle.setText(R.string.claim_gift);
        } else {
            timerTitle.setDisableColon(false);
            // Step 4 comes after the last chest, which has index 3, so the countdown is for the
            // reset rather than the next gift.
            if (currentStep == 4) {
                timerTitle.setText(R.string.reset_gifts_in);
            } else {
                timerTitle.setText(R.string.next_gifts_in);
            }
            // Seconds become milliseconds; for example, 120 gives 120000 and an end time 120000 ms
            // after the current elapsed real time.
            long millisUntilFinished = model.getTimeLeft() * 1000L;
            String duration = AppUtils.formatDuration(millisUntilFinished, true, true);
            timer.setText(duration);
            timer.setVisibility(View.VISIBLE);

            if (giftTimer == null) {
                giftTimer = new CountdownTimer(this);
            }

            // Tasks are keyed by the timer view's id, so an existing task only has its end time
            // moved, and no second task is added for the same view.
            CountdownTimer.CountdownTask activeTask = giftTimer.timers.get(timer.getId(), null);
            if (activeTask != null) {
                activeTask.endTime = SystemClock.elapsedRealtime() + millisUntilFinished;
            } else {
                giftTimer.add(new CountdownTimer.CountdownTask(millisUntilFinished, timer.getId(), timer));
            }
        }

        // Chest steps 0 to 3 map to the four chest views.
        chest1.setImageResource(chestImageRes(0));
        chest2.setImageResource(chestImageRes(1));
        chest3.setImageResource(chestImageRes(2));
        chest4.setImageResource(chestImageRes(3));

        adapter.populateItems(model);
    }

    /**
     * Called by the countdown timer; disables input and reloads the reward state from the service.
     */
    @Override
    public final void onErrorCode(int tag) {
        disableRootView();
        disableLayout();
        AsyncServiceFactory.createAsyncService(
                OnlineRewardAsyncService.class, new OnlineRewardCallback(controller.listener)
        ).openOnlineRewardV6();
    }

    /**
     * Input is disabled before the request, so the claim cannot be sent twice while it is pending.
     */
    @Override
    public final void onClick(View v) {

        disableRootView();
        disableLayout();

        if (v.getId() == R.id.footer_button) {
            AsyncServiceFactory.createAsyncService(
                    OnlineRewardAsyncService.class, new OnlineRewardResultCallback(controller.listener)
            ).claimOnlineRewardV6();
        }
    }

    /**
     * A refresh reloads the state the same way as the countdown callback.
     */
    @Override
    public final void onRefreshRequested() {
        AsyncServiceFactory.createAsyncService(
                OnlineRewardAsyncService.class, new OnlineRewardCallback(controller.listener)
        ).openOnlineRewardV6();
    }

    /**
     * Nulling the timer makes the next view create a new one.
     */
    @Override
    public final void onDestroyView() {
        if (giftTimer != null) {
            giftTimer.cancel();
            giftTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Picks a chest's image from the current step, the claim flag and whether time is left. For
     * example, at step 1 with time left and no claim: chest 0 is open and empty, chest 1 is closed
     * common, chest 2 is closed common, and chest 3 is closed epic.
     */
    public final int chestImageRes(int chestStep) {
        int currentStep = model.getCurrentStep();
        boolean canClaimAward = model.isCanClaim();
        boolean hasTimeLeft = model.getTimeLeft() > 0;
        // For the current chest, a claim shows it open; with time left it is closed; otherwise it
        // is open and empty.
        if (currentStep == chestStep) {
            if (chestStep != 3) {
                if (canClaimAward) {
                    return R.drawable.open_common;
                } else {
                    return hasTimeLeft ? R.drawable.close_common : R.drawable.open_common_empty;
                }
            }
            if (canClaimAward) {
                return R.drawable.open_epic;
            } else if (hasTimeLeft) {
                return R.drawable.close_epic;
            }
        } else {
            // Chests at or after the current step are closed; earlier chests are open and empty.
            // At step 4, every chest is past.
            if (currentStep <= chestStep) {
                return chestStep == 3 ? R.drawable.close_epic : R.drawable.close_common;
            }
            if (chestStep != 3) {
                return R.drawable.open_common_empty;
            }
        }
        return R.drawable.open_epic_empty;
    }
}
