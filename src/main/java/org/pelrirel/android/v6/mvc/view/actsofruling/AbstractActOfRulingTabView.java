/*
 * Shows the acts of ruling for one tab, chosen by tabType, as a list of mixed row kinds. loadItems
 * flattens the model into an array that starts with a header row, followed by divider-separated
 * groups or a completed marker. getItemViewType2 and getItemLayoutId map each marker subclass of
 * Action to its own layout, and fillItemView binds each kind. Button clicks go to async services
 * whose callbacks report to controller.listener. reloadData swaps in a fresh adapter and requests
 * the list again. handler and refreshTask, created in initViews, let onFinished schedule a delayed
 * reload that onLoaded cancels.
 */
package org.pelrirel.android.v6.mvc.view.actsofruling;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.service.callbacks2.ActsOfRulingAltCallback;
import app.service.callbacks2.ActsOfRulingCallback;
import app.service.callbacks2.ActsOfRulingDefaultCallback;
import app.service.callbacks2.ActsOfRulingSecondCallback;
import app.service.callbacks2.PremiumActivateExtendCallback;
import app.service.callbacks2.ViewServiceResultCallback;

import app.fragments.BaseItemListFragment;
import app.mvc.controller.SimpleController;
import app.fragments.TabContent;
import app.adapters.CountdownLoader;
import app.adapters.ItemAdapter;
import app.task.AppUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import app.game.TutorialRegistry;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.actsofruling.ActsOfRulingEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.actsofruling.ActsOfRulingService;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

public class AbstractActOfRulingTabView extends BaseItemListFragment<ActsOfRulingEntity, SimpleController, Serializable> implements View.OnClickListener {

    /**
     * Pixel size of the dp60 dimension, set in initViews and used as both width and height when
     * loading a reward item image.
     */
    public int imageSize;
    /**
     * Selects the tab: 2 is locked without an alliance and 3 without premium. The value is also
     * sent with every acts-of-ruling service request.
     */
    public int tabType;
    /**
     * Recomputed in updateContent. When true, claim and start buttons stay disabled and the
     * claim-all footer is hidden.
     */
    public boolean actionsLocked;
    /**
     * Set by onLoaded when an adapter exists and cleared by onTabEntering. clearContent consumes
     * it to trigger one reload.
     */
    public boolean needsReload;
    /**
     * Stays null until initViews runs, so onLoaded and onFinished check it and refreshTask before
     * use.
     */
    public Handler handler;
    public Runnable refreshTask;

    /**
     * The footer layout holds the claim_all button that initViews wires to onClick.
     */
    public AbstractActOfRulingTabView() {
        baseFooterLayout = R.layout.aor_footer;
    }

    /**
     * Marker row asking the user to join an alliance or buy premium. Its private constructor means
     * only code in this class creates it.
     */
    public static class ActivateAction extends ActsOfRulingEntity.Action {
        private ActivateAction() {
        }
    }

    /**
     * Keeps the section title in the goal field, which fillItemView reads back as the divider
     * text.
     */
    public static class DividerAction extends ActsOfRulingEntity.Action {
        public DividerAction(String title) {
            setGoal(title);
        }
    }

    /**
     * Marked started so isRowSelectable treats it as a running countdown while its time left is
     * above zero.
     */
    public static class GenerateNextAction extends ActsOfRulingEntity.Action {
        public GenerateNextAction() {
            setIsStarted(true);
        }
    }

    /**
     * Marker row shown in place of actions when the model list is null or empty.
     */
    public static class CompletedAction extends ActsOfRulingEntity.Action {
        private CompletedAction() {
        }
    }

    /**
     * View types come from getItemViewType2; 0, a plain action, falls through to the default
     * action layout.
     */
    @Override
    public final int getItemLayoutId(int viewType) {
        int resId;
        switch (viewType) {
            case 1:
                resId = R.layout.aor_time_next_item;
                break;
            case 2:
                resId = R.layout.aor_activate_item;
                break;
            case 3:
                resId = R.layout.aor_divider_item;
                break;
            case 4:
                resId = R.layout.aor_completed;
                break;
            default:
                resId = R.layout.aor_action_item;
        }
        return resId;
    }

    /**
     * The numbers returned here must match the cases in getItemLayoutId and stay below the count
     * of 5 from getViewTypeCount2.
     */
    @Override
    public final int getItemViewType2(int position) {
        ActsOfRulingEntity.Action action = ((ActsOfRulingEntity.Action[]) items)[position];
        int result;
        if (action instanceof CompletedAction) {
            result = 4;
        } else if (action instanceof DividerAction) {
            result = 3;
        } else if (action instanceof ActivateAction) {
            result = 2;
        } else if (action instanceof GenerateNextAction) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public final int getViewTypeCount2() {
        return 5;
    }

    /**
     * A row qualifies only while it is started and still has time left. For example, a started
     * action with 30 seconds left returns true, while a finished one with 0 left returns false.
     */
    @Override
    public final boolean isRowSelectable(Serializable object) {
        ActsOfRulingEntity.Action data = (ActsOfRulingEntity.Action) object;
        return data.getTimeLeft() > 0 && data.getIsStarted();
    }

    @Override
    public final boolean isItemsEnabled() {
        return false;
    }

    /**
     * The id is the remaining time, not the action id, so it changes as the countdown advances.
     */
    @Override
    public final long getRowId(Serializable object) {
        ActsOfRulingEntity.Action data = (ActsOfRulingEntity.Action) object;
        return data.getTimeLeft();
    }

    /**
     * Writes the new remaining time back into the action, so the next bind shows the updated
     * value.
     */
    @Override
    public final void onRowChanged(Serializable object, long newDuration) {
        ActsOfRulingEntity.Action data = (ActsOfRulingEntity.Action) object;
        data.setTimeLeft(newDuration);
    }

    @Override
    public final void bindItem(View itemView, final int position, Serializable item) {
        fillItemView(itemView, (ActsOfRulingEntity.Action) item);
    }

    /**
     * Take a list with one started action S and unstarted A and B. The result is [next, divider
     * "in progress", S, divider "others", A, B]. With none started it is [next, A, B] with no
     * dividers. A null or empty list gives [next, completed].
     */
    @Override
    public final ActsOfRulingEntity.Action[] loadItems() {
        ArrayList<ActsOfRulingEntity.Action> actionList = new ArrayList<>();
        actionList.add(createNextItem());
        //started or finished items first
        ActsOfRulingEntity.Action[] list = model.getList();
        if (list != null && model.getList().length > 0) {
            ArrayList<ActsOfRulingEntity.Action> inProgress = new ArrayList<>();
            ArrayList<ActsOfRulingEntity.Action> others = new ArrayList<>();
            for (ActsOfRulingEntity.Action action : model.getList()) {
                // Finished actions are grouped with started ones, so claimable rows appear in the
                // first section.
                if (action.getIsFinished() || action.getIsStarted()) {
                    inProgress.add(action);
                } else {
                    others.add(action);
                }
            }
            if (inProgress.size() > 0) {
                actionList.add(new DividerAction(getString(R.string.acts_of_ruling_in_progress)));
                actionList.addAll(inProgress);
                if (others.size() > 0) {
                    actionList.add(new DividerAction(getString(R.string.acts_of_ruling_others)));
                    actionList.addAll(others);
                }
            } else {
                actionList.addAll(others);
            }
        } else {
            actionList.add(new CompletedAction());
        }
        return actionList.toArray(new ActsOfRulingEntity.Action[actionList.size()]);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Must run before handler and refreshTask are used, because it is where they are created.
     */
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        IOButton claimAll = (IOButton) baseViewFooter.findViewById(R.id.claim_all);
        claimAll.setOnClickListener(this);
        listView.setDividerHeight(0);
        // Rows react only through their own buttons, so list item clicks and the highlight
        // selector are turned off.
        listView.setOnItemClickListener(null);
        listView.setSelector(android.R.color.transparent);
        imageSize = view.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp60);
        // The Handler binds to the thread that runs initViews. refreshTask simply calls
        // reloadData.
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        };
    }

    /**
     * Entering the tab drops a reload flag left by an earlier onLoaded, so clearContent does not
     * reload on entry.
     */
    @Override
    public final void onTabEntering(Bundle bundle, TabContent tabContent) {
        needsReload = false;
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Locked when tab 2 has no alliance or tab 3 has no premium. Tab 1 is never locked.
        actionsLocked = (tabType == 2 && !model
                .getHasAlliance())
                || (tabType == 3 && !model
                .getIsPremium());

        // Claim-all is offered only when something has finished and the tab is not locked.
        if (model.getHasFinished() && !actionsLocked) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    public final ActsOfRulingEntity.Action createNextItem() {
        ActsOfRulingEntity.Action action;
        // Repeats the lock condition straight from the model instead of reading actionsLocked, so
        // it holds whenever loadItems runs.
        if ((tabType == 2 && !model
                .getHasAlliance())
                || (tabType == 3 && !model
                .getIsPremium())) {
            action = new ActivateAction();
        } else {
            action = new GenerateNextAction();
            // Seeds the header countdown. fillItemView multiplies this value by 1000 before
            // formatting it.
            action.setTimeLeft(model.getTimeToNextGeneration());
        }
        return action;
    }

    public final void fillItemView(View itemView, ActsOfRulingEntity.Action action) {
        if (action instanceof ActivateAction) {
            TextView text = (TextView) itemView.findViewById(R.id.text);
            IOButton button = (IOButton) itemView.findViewById(R.id.button);
            // On tab 1 the activation row hides both its text and its button.
            if (tabType == 1) {
                text.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            } else if (tabType == 2) {
                text.setVisibility(View.VISIBLE);
                text.setText(R.string.acts_of_ruling_alliance_action);
                // The alliance button appears only while the app-wide isNewsVisible flag is set.
                // Tag 2 sends onClick to the create/join alliance request.
                if (PelriRelV6App.isNewsVisible) {
                    button.setVisibility(View.VISIBLE);
                    button.setText(R.string.acts_of_ruling_alliance);
                    button.setTag(2);
                    button.setOnClickListener(this);
                } else {
                    button.setVisibility(View.GONE);
                    button.setOnClickListener(null);
                }
            } else {
                text.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                text.setText(R.string.acts_of_ruling_premium_action);
                // Any tag other than 2 makes onClick load premium data.
                button.setTag(1);
                button.setText(R.string.acts_of_ruling_premium);
                button.setOnClickListener(this);
            }
        } else if (action instanceof GenerateNextAction) {
            TextView time = (TextView) itemView.findViewById(R.id.time);
            long timeLeft = action.getTimeLeft();
            time.setText(AppUtils.formatDuration(timeLeft * 1000, true, true));
        } else if (action instanceof DividerAction) {
            TextView tv = (TextView) itemView.findViewById(R.id.title);
            tv.setText(action.getGoal());
        } else if (action instanceof CompletedAction) {
            //empty in case there is nothing to fill/bind
        } else {
            TextView title = (TextView) itemView.findViewById(R.id.title);
            title.setText(action.getGoal());
            int difficulty = action.getDifficulty();
            // A difficulty outside 1 to 4 keeps the dark title background set here.
            int drawableId = R.drawable.tittle_dark_bgr;
            switch (difficulty) {
                case 1:
                    drawableId = R.drawable.tittle_dark_bgr;
                    break;
                case 2:
                    drawableId = R.drawable.blue_title;
                    break;
                case 3:
                    drawableId = R.drawable.purpple_title;
                    break;
                case 4:
                    drawableId = R.drawable.red_title;
                    break;
            }
            title.setBackgroundResource(drawableId);

            ImageView actImg = (ImageView) itemView
                    .findViewById(R.id.act_img);
            String fileName1 = "quest/%s%d.png";
            String folder = "xhdpi/";
            // With imageId 7 this formats "quest/%s%d.png" into "quest/xhdpi/7.png". The folder is
            // fixed while decoding receives the actual screen density.
            String filePath1 = LocaleManager.format(fileName1,
                    folder, action.getImageId());
            int screenSize = ScreenUtils.getDensityDpi();
            Bitmap actBmp = null;
            // If decoding throws, actBmp stays null, and setImageBitmap then shows no picture.
            try {
                actBmp = BitmapHelper.decodeImage(filePath1,
                        screenSize, BitmapHelper
                                .getBitmapPool(), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            actImg.setImageBitmap(actBmp);

            URLImageView itemImg = (URLImageView) itemView
                    .findViewById(R.id.item_img);
            TextView itemCount = (TextView) itemView
                    .findViewById(R.id.item_count);
            TextView quantityVisual = (TextView) itemView.findViewById(R.id.quantity_visual);
            ActsOfRulingEntity.Reward reward = action.getReward();
            ImperialItem item = reward.getItem();
            // A reward without an item hides the image, the count and the quantity label. The
            // resource counts below are always shown.
            if (item != null) {
                itemImg.setVisibility(View.VISIBLE);
                itemCount.setVisibility(View.VISIBLE);
                quantityVisual.setVisibility(View.VISIBLE);
                // With a null image no load request is made, while the image view still stays
                // visible.
                if (item.getImage() != null) {
                    itemImg.loadImage(imageSize, imageSize,
                            item.getImage());
                }
                itemCount.setText(String.valueOf(item.getItemCount2()));
                quantityVisual.setText(item.getQuantityVisual());
            } else {
                itemImg.setVisibility(View.GONE);
                itemCount.setVisibility(View.GONE);
                quantityVisual.setVisibility(View.GONE);
            }

            TextView woodCount = (TextView) itemView.findViewById(R.id.wood);
            woodCount.setText(NumberUtils.groupingFormat.format(reward.getWood()));
            TextView ironCount = (TextView) itemView.findViewById(R.id.iron);
            ironCount.setText(NumberUtils.groupingFormat.format(reward.getIron()));
            TextView stoneCount = (TextView) itemView.findViewById(R.id.stone);
            stoneCount.setText(NumberUtils.groupingFormat.format(reward.getStone()));
            TextView goldCount = (TextView) itemView.findViewById(R.id.gold);
            goldCount.setText(NumberUtils.groupingFormat.format(reward.getGold()));

            TextView time = (TextView) itemView.findViewById(R.id.time);
            long timeLeft = action.getTimeLeft();
            // INVISIBLE rather than GONE keeps the time slot's space, so rows without a countdown
            // keep the same layout.
            if (timeLeft > 0) {
                time.setText(AppUtils.formatDuration(timeLeft * 1000, true, true));
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.INVISIBLE);
            }
            IOButton actionBtn = (IOButton) itemView
                    .findViewById(R.id.action_btn);
            // The checks run in priority order. A finished action offers claim (tag {4, id})
            // unless locked. A started one shows a disabled claim. Otherwise start is disabled if
            // any action has started or the tab is locked, and enabled with tag {3, id} only when
            // the action can start.
            if (action.getIsFinished()) {
                if (actionsLocked) {
                    actionBtn.setEnabled(false);
                    actionBtn.setOnClickListener(null);
                } else {
                    actionBtn.setEnabled(true);
                    actionBtn.setTag(new int[]{4,
                            action.getId()});
                    actionBtn.setOnClickListener(this);
                }
                actionBtn.setText(R.string.claim);
            } else if (action.getIsStarted()) {
                actionBtn.setEnabled(false);
                actionBtn.setOnClickListener(null);
                actionBtn.setText(R.string.claim);
            } else if (model.getHasStarted() || actionsLocked) {
                actionBtn.setEnabled(false);
                actionBtn.setOnClickListener(null);
                actionBtn.setText(R.string.start);
            } else if (!model.getHasStarted()) {
                actionBtn.setText(R.string.start);
                if (!action.getCanStart()) {
                    actionBtn.setEnabled(false);
                    actionBtn.setOnClickListener(null);
                } else {
                    actionBtn.setEnabled(true);
                    actionBtn.setTag(new int[]{3,
                            action.getId()});
                    actionBtn.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public final void onLoaded() {
        // Cancels any reload that onFinished queued, so a load that just completed does not
        // trigger a second one.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        super.onLoaded();
        CountdownLoader adapter = (CountdownLoader) this.adapter;
        if (adapter != null) {
            // Stops the adapter's countdown and removes all its queued ticks. needsReload then
            // lets the next clearContent fetch fresh data.
            adapter.ticking = false;
            Handler adapterHandler = adapter.tickHandler;
            if (adapterHandler != null) {
                adapterHandler.removeCallbacksAndMessages(null);
            }
            needsReload = true;
        }
    }

    @Override
    public final void onClick(View v) {
        // Input is blocked before any request. Every service path here relies on its callback to
        // restore the view, while an unmatched id re-enables the layout itself.
        disableRootView();
        disableLayout();
        if (v.getId() == R.id.button) {
            // Integer tag set in fillItemView: 2 for the alliance button, 1 for premium.
            int tag = (Integer) v.getTag();
            if (tag == 2) {
                AsyncServiceFactory
                        .createAsyncService(CreateAllianceAsyncService.class,
                                new ViewServiceResultCallback(
                                        controller.listener)).getCreateJoinData();
            } else {
                AsyncServiceFactory
                        .createAsyncService(PremiumAsyncService.class,
                                new PremiumActivateExtendCallback(
                                        controller.listener)).loadPremium();
            }

        } else if (v.getId() == R.id.action_btn) {
            // Tag is {code, action id} from fillItemView: 4 claims, 3 starts. Any other code sends
            // no request and leaves the layout disabled.
            int[] tag = (int[]) v.getTag();
            if (tag[0] == 4) {
                AsyncServiceFactory
                        .createAsyncService(ActsOfRulingService.class,
                                new ActsOfRulingSecondCallback(
                                        controller.listener))
                        .claimActOfRuling(tabType, tag[1]);
            } else if (tag[0] == 3) {
                AsyncServiceFactory
                        .createAsyncService(ActsOfRulingService.class,
                                new ActsOfRulingAltCallback(
                                        controller.listener))
                        .startActOfRuling(tabType, tag[1]);
            }
        } else if (v.getId() == R.id.claim_all) {
            // Claims every finished action of this tab in one request.
            AsyncServiceFactory
                    .createAsyncService(ActsOfRulingService.class,
                            new ActsOfRulingDefaultCallback(
                                    controller.listener))
                    .claimAllActOfRuling(tabType);
        } else {
            hideContent();
            enableLayout();
        }
    }

    public final void reloadData() {
        disableRootView();
        disableLayout();
        if (adapter != null) {
            // Stop the countdown of the old adapter before it is replaced
            ((CountdownLoader) adapter).ticking = false;
        }
        // A new adapter replaces the old one before data arrives, so no rows from the previous
        // load stay bound.
        adapter = createAdapter();
        listView.setAdapter((ItemAdapter) adapter);
        listView.setSelector(R.drawable.listitem_non_selectable);
        // ActsOfRulingCallback receives the list for this tabType through controller.listener.
        AsyncServiceFactory.createAsyncService(ActsOfRulingService.class,
                new ActsOfRulingCallback(controller.listener)).loadActsOfRuling(tabType);
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // The flag is cleared before reloading, so one onLoaded leads to at most one reload here.
        if (needsReload) {
            needsReload = false;
            reloadData();
        }
    }

    @Override
    public final void onViewReady(Bundle bundle) {
        super.onViewReady(bundle);
        // First load of the tab's data once the view exists.
        reloadData();
    }

    @Override
    public final void onFinished(Serializable object) {
        ActsOfRulingEntity.Action action = (ActsOfRulingEntity.Action) object;
        // Matches only a plain Action, never a marker subclass, so the header countdown reaching
        // this method does not cause a reload.
        boolean valid = (action != null && action.getClass().equals(ActsOfRulingEntity.Action.class));
        // Reloads only while the window has focus. The one-second delay gives onLoaded a chance to
        // cancel the refresh if a load arrives first.
        if (valid && handler != null && refreshTask != null && isWindowFocused()) {
            disableRootView();
            disableLayout();
            handler.postDelayed(refreshTask, 1000);
        }
    }
}
