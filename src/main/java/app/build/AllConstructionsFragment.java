/*
 * Shows one row per holding from the model, each with a queue view that shares a single countdown
 * timer, plus a footer options panel and an optional diamond-discount banner. updateContent
 * rebuilds every row from the model and re-marks the previously selected item by holding id and
 * item index. Queue callbacks for start, cancel, immediate finish and reduce are forwarded to the
 * controller's all-constructions service; cancelling and not having enough diamonds both go
 * through dialogs first. The selection object is shared state: onEntityClicked and selectQueueItem
 * fill it, and clearSelection resets it. initViews must run before updateContent, because it
 * creates the timer, list, panel, selection and handler that updateContent uses.
 */
package app.build;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueOptionsPanel;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.build.callbacks.AllConstructionsProvider;
import premium2.NotEnoughDiamondsDialog;
import app.mvc.controller.Controller;
import ui.countdown.CountdownTimer;

public class AllConstructionsFragment extends AbstractView<TownHallAllConstructionsEntity, AllConstructionsProvider> implements BuildQueueView.QueueActionListener, BuildQueueOptionsPanel.OptionsPanelListener, CountdownTimer.CountdownListener {
    public LinearLayout itemsContainer;
    public BuildQueueOptionsPanel optionsPanel;
    public ArrayList<BuildQueueView> queueViews;
    public TextView emptyText;
    public Handler handler;
    /**
     * Tracks the holding id, the item's index in that holding's queue, and the queue view. The
     * values -1, -1 and null mean nothing is selected.
     */
    public QueueSelection selection;
    /**
     * Created and started once in initViews, handed to every queue view, and stopped in
     * onDestroyView.
     */
    public CountdownTimer queueTimer;
    public DiamondDiscountBanner discountBanner;
    /**
     * Created lazily on the first discount and reused by later updates. onDestroyView stops it and
     * nulls it, so the next discount creates a fresh one.
     */
    public CountdownTimer discountTimer;

    public final class QueueSelection {
        public int holdingId;
        public int itemIndex;
        public BuildQueueView queueView;
    }

    // Accessors used by the dialog listeners to reach the controller
    public static Controller controllerForCancel(AllConstructionsFragment fragment) {
        return fragment.controller;
    }

    public static Controller controllerForDiamonds(AllConstructionsFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_all_constructions;
    }

    @Override
    public final void initViews(View view) {
        // The timer starts before any queue view exists, so the rows built later in updateContent
        // attach to a timer that is already running.
        this.queueTimer = new CountdownTimer(this);
        this.queueTimer.start();
        this.queueViews = new ArrayList<>();
        this.optionsPanel = new BuildQueueOptionsPanel(getActivity(), null);
        this.baseViewFooter.addView(this.optionsPanel);
        // Closes the panel as soon as it is added to the footer, so it starts hidden until an item
        // is selected or cut-short is allowed.
        this.optionsPanel.onCloseClicked();
        this.optionsPanel.setShowRulesAvailable(false);
        this.optionsPanel.setStartButtonTextId(R.string.start_building);
        this.optionsPanel.setCancelButtonTextId(R.string.cancel_building);
        this.optionsPanel.setOnOptionsPanelClickListener(this);
        this.selection = new QueueSelection();
        // Must follow the creation of the selection object, because clearSelection writes into its
        // fields.
        clearSelection();
        this.itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
        this.discountBanner = (DiamondDiscountBanner) view.findViewById(R.id.diamond_discount_banner);
        this.emptyText = (TextView) view.findViewById(R.id.no_buildings_text_view);
        setupTouchDismiss(R.id.items_container);
        // A Handler built with no arguments binds to the looper of the thread running initViews.
        // updateContent posts its delayed retry through it.
        this.handler = new Handler();
    }

    @Override
    public final void onDestroyView() {
        if (this.queueTimer != null) {
            this.queueTimer.stop();
        }
        if (this.discountTimer != null) {
            this.discountTimer.stop();
            this.discountTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        // If any queue view reports areAllItemsLaidOut, nothing is rebuilt. A re-run is posted 100
        // ms later, and this repeats until no view reports true.
        if (this.queueViews != null) {
            for (final BuildQueueView queueView : this.queueViews) {
                if (queueView.areAllItemsLaidOut()) {
                    // Retry once the queue animation has finished
                    Runnable runnable = new Runnable() {
                        @Override
                        public final void run() {
                            AllConstructionsFragment.this.updateContent();
                        }
                    };
                    this.handler.postDelayed(runnable, 100L);
                    return;
                }
            }
        }
        // The old selection is read before clearSelection wipes it, so a rebuilt row with the same
        // holding id can mark the same index again.
        int selectedHoldingId = this.selection.holdingId;
        int selectedItemIndex = this.selection.itemIndex;
        clearSelection();
        TownHallAllConstructionsEntity.HoldingsItem[] holdings = this.model.getHoldings();
        // Without an attached activity the rows are left as they are, but the banner, empty text
        // and panel logic below still run.
        if (getActivity() != null) {
            this.itemsContainer.removeAllViews();
            this.queueViews.clear();
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            if (holdings != null) {
                for (TownHallAllConstructionsEntity.HoldingsItem holdingsItem : holdings) {
                    // Inflated with no parent and then added explicitly, so each holding gets its
                    // own fresh row.
                    View itemView = layoutInflater.inflate(R.layout.all_constructions_list_item, null);
                    this.itemsContainer.addView(itemView);
                    String name = holdingsItem.getName();
                    ((TextView) itemView.findViewById(R.id.holding_name_view)).setText(name);
                    BuildQueueView queueView = (BuildQueueView) itemView.findViewById(R.id.build_queue);
                    itemView.findViewById(R.id.queue_container).setBackgroundResource(R.drawable.img_queue_all_constructions);
                    queueView.setTimer(this.queueTimer);
                    queueView.setItems(holdingsItem.getQueue());
                    int holdingId = holdingsItem.getId();
                    queueView.setHoldingId(holdingId);
                    queueView.setQueueActionListener(this);
                    queueView.setItemImagesVoiced(true);
                    if (selectedHoldingId == holdingId) {
                        queueView.setItemWithSelectedSettingsIndex(selectedItemIndex);
                    }
                    // Overwritten on every pass, so after the loop this holds the last row's queue
                    // view while holding id and index stay -1. That non-null view is what lets the
                    // clearing blocks further down run whenever at least one row exists.
                    this.selection.queueView = queueView;
                    this.queueViews.add(queueView);
                    queueView.hideUnusedSettings();
                }
            }
        }
        BuildScreenEntity.DiamondDiscount diamondDiscount = ((TownHallAllConstructionsEntity) this.model).getDiamondDiscount();
        if (diamondDiscount != null) {
            String diamondDiscountPercent = diamondDiscount.getDiamondDiscountPercent();
            String title = diamondDiscount.getTitle();
            long timeLeft = diamondDiscount.getTimeLeft();
            this.discountBanner.setContent(diamondDiscountPercent, title);
            if (this.discountTimer == null) {
                this.discountTimer = new CountdownTimer(this, false);
            }
            // timeLeft is multiplied by 1000 for the banner countdown; for example, 90 becomes
            // 90000.
            this.discountBanner.startCountdown(1000 * timeLeft, this.discountTimer);
            this.discountBanner.setVisibility(0);
        }
        // A null or empty holdings array shows the empty message and hides the footer. Otherwise
        // the text is set to GONE (8).
        if (holdings == null || holdings.length == 0) {
            this.emptyText.setText(getString(R.string.all_constructions_empty_text));
            this.emptyText.setVisibility(0);
            hideFooter();
        } else {
            this.emptyText.setVisibility(8);
        }
        // Panel handling runs only when at least one row was built.
        if (this.queueViews != null && this.queueViews.size() > 0 && this.optionsPanel != null && this.model != null) {
            // When cutting short is allowed, the panel opens with the first option on, and the
            // fourth option depends on the source. The panel's listener, set to this fragment in
            // initViews, is then notified by hand.
            if (this.model.getCanCutShort()) {
                // A "evlavia" source turns on the fourth panel option; any other source, or
                // none, leaves it off.
                if (this.model.getCutShortFrom() == null || !this.model.getCutShortFrom().equals("evlavia")) {
                    this.optionsPanel.setViews(this.optionsPanel.createButtons(true, false, false, false));
                    this.optionsPanel.setVisibility(0);
                    BuildQueueOptionsPanel.OptionsPanelListener listener = this.optionsPanel.optionsPanelClickListener;
                    if (listener != null) {
                        listener.onOptionsShown();
                    }
                } else {
                    this.optionsPanel.setViews(this.optionsPanel.createButtons(true, false, false, true));
                    this.optionsPanel.setVisibility(0);
                    BuildQueueOptionsPanel.OptionsPanelListener listener2 = this.optionsPanel.optionsPanelClickListener;
                    if (listener2 != null) {
                        listener2.onOptionsShown();
                    }
                }
                // After showing the panel, the selection is cleared and the method returns,
                // leaving the panel open.
                if (this.selection.queueView != null) {
                    this.selection.queueView.clearSelection();
                    clearSelection();
                    return;
                }
                return;
            }
            // When cutting short is not allowed, the selection is cleared and the panel closed.
            if (this.selection.queueView != null) {
                this.selection.queueView.clearSelection();
                clearSelection();
                this.optionsPanel.onCloseClicked();
            }
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.all_constructions);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Scans every holding's queue using equals and returns true on the first match. It returns
     * false when holdings is null or nothing matches, so a cancel can be refused for an item that
     * is no longer queued.
     */
    public static boolean containsItem(AllConstructionsFragment fragment, QueueEntry item) {
        TownHallAllConstructionsEntity.HoldingsItem[] holdings = fragment.model.getHoldings();
        if (holdings != null) {
            for (int i = 0; i < holdings.length; i++) {
                TownHallAllConstructionsEntity.HoldingsItem.QueueItem[] queue = holdings[i].getQueue();
                for (TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem : queue) {
                    if (queueItem.equals(item)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onReduceByTen() {
        // Passes null, so the reduce request carries no specific item.
        this.controller.getAllConstructionsService().reduce(null);
    }

    @Override
    public final void onStartItem(final int holdingId, final QueueEntry item) {
        int id = item.getId();
        String purposeType = item.getPurposeType();
        // Moves the item to the front of its holding's queue, identified by holding id, item id
        // and purpose type.
        this.controller.getAllConstructionsService().moveToFront(holdingId, id, purposeType);
    }

    @Override
    public final void onCancelItem(final int holdingId, final QueueEntry item) {
        MessageDialog dialog = DialogFactory.instantiate(CancelItemDialog.class, CancelItemDialog.newArguments(item), new MessageDialog.ButtonListener() {
            @Override
            public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
                // Only button id 111 confirms; any other button leaves the queue untouched.
                if (buttonId == 111) {
                    // The item may have finished while the dialog was open
                    if (AllConstructionsFragment.containsItem(AllConstructionsFragment.this, item)) {
                        int id = item.getId();
                        String purposeType = item.getPurposeType();
                        ((AllConstructionsProvider) AllConstructionsFragment.controllerForCancel(AllConstructionsFragment.this)).getAllConstructionsService().cancel(holdingId, id, purposeType);
                    } else {
                        AllConstructionsFragment.this.showError(R.string.construction_finished_text);
                    }
                }
            }
        });
        // Runs on every dismissal, confirmed or not, so the content overlay is hidden in both
        // cases.
        dialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public final void onDismissed(DialogInterface dialog2) {
                AllConstructionsFragment.this.hideContent();
            }
        });
        dialog.show(getFragmentManager(), "cancel item dialog");
    }

    @Override
    public final void onQueueAction(final int holdingId, final QueueEntry item, BuildQueueItem view) {
        int diamonds = ((TownHallAllConstructionsEntity) this.model).getAvailableDiamonds();
        int cost = item.getDiamondCost();
        // An equal balance is enough: 50 diamonds against a cost of 50 goes ahead. Disabling the
        // now button blocks repeat taps while the request runs.
        if (diamonds >= cost) {
            view.nowButton.setEnabled(false);
            int id = item.getId();
            String purposeType = item.getPurposeType();
            this.controller.getAllConstructionsService().doImmediate(holdingId, id, purposeType);
            return;
        }
        // Otherwise the dialog receives the cost and the current balance. Its confirm button leads
        // to the diamond purchase, and its dismissal is handled by DialogCloseListener.
        MessageDialog dialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newInstance(cost, diamonds), new ConstructionDiamondsListener(this));
        dialog.addDismissListener(new DialogCloseListener(this));
        dialog.show(getFragmentManager(), "DIAMONDS");
    }

    @Override
    public final void onEntityClicked(QueueEntry item) {
        // Walks every item in every queue. The clicked item toggles its settings open or closed,
        // and every other item has its settings turned off, so at most one item across all rows
        // stays open.
        if (this.queueViews != null) {
            for (BuildQueueView queueView : this.queueViews) {
                List<BuildQueueItem> children = queueView.getItems();
                if (children == null) {
                    continue;
                }
                for (int i = 0; i < children.size(); i++) {
                    BuildQueueItem buildQueueItem = children.get(i);
                    if (buildQueueItem != null && buildQueueItem.getEntity() != null) {
                        if (buildQueueItem.getEntity().equals(item)) {
                            if (buildQueueItem.settingsClicked) {
                                this.optionsPanel.onCloseClicked();
                                buildQueueItem.setSettingsActivated(false);
                                clearSelection();
                                buildQueueItem.setSettingsButtonClicked(false);
                            } else {
                                // i is the item's position in this queue's list. It is stored so
                                // that updateContent can re-mark the same slot after a rebuild.
                                selectQueueItem(queueView.getHoldingId(), i, item, queueView, true);
                                buildQueueItem.setSettingsActivated(true);
                                buildQueueItem.setSettingsButtonClicked(true);
                            }
                        } else {
                            buildQueueItem.setSettingsActivated(false);
                            buildQueueItem.setSettingsButtonClicked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onOptionsHidden() {
        // Clears the selection only if one is set, but always hides the footer.
        if (this.selection.queueView != null) {
            this.selection.queueView.clearSelection();
            clearSelection();
        }
        hideFooter();
    }

    @Override
    public final void onOptionsShown() {
    }

    @Override
    public final void onRulesClicked() {
        // Rules are not offered on this screen (setShowRulesAvailable(false)).
    }

    public final void selectQueueItem(int holdingId, int index, QueueEntry item, BuildQueueView queueView, boolean selected) {
        // Selecting records holding, index and view, then opens the panel for that item.
        // Deselecting closes the panel and resets the selection.
        if (selected) {
            BuildQueueView oldQueueView = this.selection.queueView;
            this.selection.holdingId = holdingId;
            this.selection.itemIndex = index;
            this.selection.queueView = queueView;
            this.optionsPanel.showFor(holdingId, item);
            return;
        }
        this.optionsPanel.onCloseClicked();
        clearSelection();
    }

    public final void clearSelection() {
        // -1 serves as the "none" value that updateContent compares against real holding ids.
        this.selection.holdingId = -1;
        this.selection.itemIndex = -1;
        this.selection.queueView = null;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // Reloads the screen data only while the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            this.controller.getAllConstructionsService().load();
        }
    }
}
