/*
 * Quest tab that lets the player pick unfinished, unlocked quests and pay diamonds to replace
 * them. Item taps toggle ids in selectedQuestIds and keep selectedPaidCount in step. The footer
 * button then checks the diamond balance, asks for confirmation when any selected quest already
 * has progress, and otherwise calls requestNewQuests directly. The selection is reset whenever
 * content updates, when the tab is entered, and after each request is sent.
 */
package app.dailyquestsfork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArraySet;

import java.io.Serializable;

import app.fragments.TabContent;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import dailyquests.DailyQuestsHandler;
import dailyquests.DailyQuestsResultCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsItemsTabView;
import org.pelrirel.android.v6.util.LocaleManager;

public class QuestReplaceTabView extends DailyQuestsItemsTabView implements View.OnClickListener {
    public Button replaceButton;
    public TextView priceText;
    /**
     * Ids of quests marked for replacement. onItemClicked uses this set without a null check, so
     * updateContent or onTabEntering must run before any item tap.
     */
    public ArraySet<Integer> selectedQuestIds;
    /**
     * Number of selected quests whose progress is above zero; a nonzero value routes the footer
     * click through the reset warning.
     */
    public byte selectedPaidCount;

    @Override
    public final int getFooterLayoutId() {
        return R.layout.footer_buy_with_diamonds_button;
    }

    @Override
    public final void initFooter(final LayoutInflater inflater, final ViewGroup rootView) {
        super.initFooter(inflater, rootView);
        this.replaceButton = rootView.findViewById(R.id.footer_button);
        this.replaceButton.setText(getString(R.string.replace));
        this.replaceButton.setOnClickListener(this);
        // The button starts disabled, and onItemClicked enables it once at least one quest is
        // selected.
        this.replaceButton.setEnabled(false);

        this.priceText = rootView.findViewById(R.id.footer_price);
    }

    @Override
    public final void showWeeklyProgress() {
        // Shows the model's replacement cost in the footer price field.
        priceText.setText(LocaleManager.format("%s", ((DailyQuestsEntity) model).getGenerationCost()));
    }

    @Override
    public final void onClick(final View view) {
        // Clicks are ignored until a model exists and it allows generating.
        if (this.model == null || !((DailyQuestsEntity) this.model).getCanGenerate()) {
            return;
        }
        disableLayout();
        if (view.getId() == R.id.footer_button) {
            // When the balance is below the cost, for example 40 diamonds against a cost of 50,
            // only the shortfall dialog is shown and nothing is requested.
            if (((DailyQuestsEntity) model).getAvailableDiamonds() < ((DailyQuestsEntity) model).getGenerationCost()) {
                long availableDiamonds = ((DailyQuestsEntity) model).getAvailableDiamonds();
                showNotEnoughDiamondsDialog(((DailyQuestsEntity) model).getGenerationCost(), availableDiamonds);
            } else if (selectedPaidCount > 0) {
                MessageDialog confirmationDialog = DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION,
                        R.string.daily_quests_generate_warning,
                        new QuestResetDialogListener(this));
                confirmationDialog.show(getDialogFragmentManager(), "questResetDialog");
            } else {
                requestNewQuests();
            }
        }
        // This runs right after the dialog is shown or the request is sent, not after the dialog
        // is answered.
        enableLayout();
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // The set is allocated on first use and cleared afterwards, and the paid count is zeroed
        // with it so the two stay consistent.
        if (this.selectedQuestIds == null) {
            this.selectedQuestIds = new ArraySet<>(0);
        } else {
            this.selectedQuestIds.clear();
        }
        this.selectedPaidCount = 0;
    }

    @Override
    public final void onTabEntering(final Bundle args, final TabContent tab) {
        if (this.selectedQuestIds == null) {
            this.selectedQuestIds = new ArraySet<>(0);
        } else {
            this.selectedQuestIds.clear();
        }
        this.selectedPaidCount = 0;
    }

    @Override
    public final void onItemClicked(final View itemView, final int position, final Object item) {
        final DailyQuestsEntity.QuestItem questItem = (DailyQuestsEntity.QuestItem) item;
        // Finished or locked quests cannot be selected, and no quest can be selected while
        // generation is not allowed.
        if (questItem.isFinished() || questItem.isLocked() || !((DailyQuestsEntity) model).getCanGenerate()) {
            return;
        }

        final boolean questSelected = selectedQuestIds.contains(questItem.getId());
        if (questSelected) {
            // The paid counter changes only when the set actually changed, so it cannot drift from
            // the selection.
            if (selectedQuestIds.remove(questItem.getId())) {
                itemView.setBackground(null);
                if (questItem.getProgressPercent() > 0) {
                    selectedPaidCount--;
                }
            }
        } else {
            if (selectedQuestIds.add(questItem.getId())) {
                itemView.setBackgroundResource(R.drawable.wonder_img_frame);
                if (questItem.getProgressPercent() > 0) {
                    selectedPaidCount++;
                }
            }
        }
        // Button state is recomputed after every toggle: it is enabled only while the selection is
        // non-empty and generation is allowed.
        replaceButton.setEnabled(((DailyQuestsEntity) model).getCanGenerate() && !selectedQuestIds.isEmpty());
    }

    public final void requestNewQuests() {
        // The cast throws ClassCastException unless the controller is a DailyQuestsHandler; its
        // listener is handed to the result callback.
        final BaseController tabHandler = (DailyQuestsHandler) controller;
        // The selected ids are copied to an array before the set is cleared below.
        Integer[] array = selectedQuestIds.toArray(new Integer[0]);
        DailyQuestsResultCallback callback = new DailyQuestsResultCallback(tabHandler.listener);
        DailyQuestsAsyncService service = AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, callback);
        service.generateNewQuests(array);
        // Disabling the button and clearing the set after sending keeps the same selection from
        // being sent twice.
        replaceButton.setEnabled(false);
        selectedQuestIds.clear();
    }
}
