/*
 * Research variant of the build screen. Every service call carries the selected tier, which comes
 * from the model's sub-tab. The tier buttons and loadCategory reload data through a newly created
 * service that reports to the controller's listener. Each click disables the root view, and
 * refresh or a dialog dismissal enables it again, so taps are blocked while a load or the rules
 * dialog is pending. updateContent shows the tier bar only when the model carries academy tier
 * text, and marks the current tier.
 */
package app.build;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public abstract class ResearchScreen extends BuildScreenBaseView implements View.OnClickListener{

    public Button tierOneButton;
    public Button tierTwoButton;
    public Button tierThreeButton;
    public View tiersView;

    @Override
    public final void loadCategory(int categoryId) {
        // A new service is created for each load with the category in its arguments; it requests
        // the currently selected tier.
        Bundle arguments = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(categoryId, "category");
        BuildScreenController.createService(categoryId, arguments, controller.listener).loadTier(categoryId, getSelectedTier());
    }

    @Override
    public final void buildItem(int category, BuildScreenEntity.ItemsItem item) {
        // The pending count is raised before the request is sent; research always asks for an
        // amount of 1.
        pendingQueueCount++;
        controller.getService(category).buildItemTier(category, item.getId2(), 1, getSelectedTier());
    }

    @Override
    public final int getCancelButtonTextId() {
        return R.string.cancel_research;
    }

    @Override
    public final int getItemDisplayId(BuildScreenEntity.ItemsItem item) {
        return R.string.fast_research;
    }

    @Override
    public final int getStartButtonTextId() {
        return R.string.start_research;
    }

    @Override
    public final void cancelQueueItem(int category, int type) {
        controller.getService(category).cancelItemTier(category, type, getSelectedTier());
    }

    @Override
    public final void instantBuildItem(int category, int type) {
        controller.getService(category).doInstantTier(category, type, getSelectedTier());
    }

    @Override
    public final void switchQueueItem(int category, int type) {
        controller.getService(category).doSwitchTier(category, type, getSelectedTier());
    }

    @Override
    public final void reduceQueueItem() {
        int category = getBuildCategory();
        controller.getService(category).reduceItemTier(category, getSelectedTier());
    }

    /**
     * With no model or a sub-tab of 0, tier 1 is used. A sub-tab of 3 gives 3 and 0 gives 1.
     */
    public final int getSelectedTier() {
        return model != null && model.getSubTab() > 0 ? model.getSubTab() : 1;
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Pairs with the disableRootView calls in onClick and onRulesClicked, releasing input once
        // new data is shown.
        enableRootView();
    }

    @Override
    public final void onRulesClicked() {
        // Input stays blocked until the dismiss listener below re-enables it.
        disableRootView();

        String title = getString(R.string.rules);
        String message;

        // Tier text from the model is preferred; the bundled rules string is the fallback.
        if (model != null && model.getAcademyTiersInfo() != null) {
            message = model.getAcademyTiersInfo();
        } else {
            message = String.format(getString(R.string.academy_rules_text));
        }

        MessageDialog rulesDialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, title, message, null);
        rulesDialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public final void onDismissed(DialogInterface dialog) {
                enableRootView();
            }
        });

        rulesDialog.show(getFragmentManager(), "rules dialog");
    }

    @Override
    public final void initViews(View root) {
        super.initViews(root);

        tiersView = root.findViewById(R.id.tiers);

        ImageButton button = (ImageButton) root.findViewById(R.id.info_btn);
        button.setOnClickListener(this);

        tierOneButton = (Button) root.findViewById(R.id.tier_one);
        // Locale.ENGLISH keeps the tier number formatted the same in every locale.
        tierOneButton.setText(String.format(Locale.ENGLISH, getString(R.string.academy_tier_button_title), 1));
        tierOneButton.setOnClickListener(this);

        tierTwoButton = (Button) root.findViewById(R.id.tier_two);
        tierTwoButton.setText(String.format(Locale.ENGLISH, getString(R.string.academy_tier_button_title), 2));
        tierTwoButton.setOnClickListener(this);

        tierThreeButton = (Button) root.findViewById(R.id.tier_three);
        tierThreeButton.setText(String.format(Locale.ENGLISH, getString(R.string.academy_tier_button_title), 3));
        tierThreeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Disabled before dispatch. The info button disables again inside onRulesClicked, and
        // unknown views re-enable at once.
        disableRootView();

        if (v.getId() == R.id.info_btn) {
            onRulesClicked();

        } else if (v.getId() == R.id.tier_one) {
            // Tier buttons load with the fragment's own arguments. Input stays disabled until
            // refresh runs.
            BuildScreenController.createService(getBuildCategory(), getArguments(), controller.listener).loadTier(getBuildCategory(), 1);

        } else if (v.getId() == R.id.tier_two) {
            BuildScreenController.createService(getBuildCategory(), getArguments(), controller.listener).loadTier(getBuildCategory(), 2);

        } else if (v.getId() == R.id.tier_three) {
            BuildScreenController.createService(getBuildCategory(), getArguments(), controller.listener).loadTier(getBuildCategory(), 3);

        } else {
            enableRootView();
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        // Null or empty tier text hides the bar and returns early, leaving the buttons untouched.
        if (model.getAcademyTiersInfo() == null || model.getAcademyTiersInfo().equals("")) {
            tiersView.setVisibility(View.GONE);
            return;
        }

        tiersView.setVisibility(View.VISIBLE);

        int tier = model.getSubTab();

        // Sub-tab 0 counts as tier 1, matching getSelectedTier. The current tier's button is
        // selected and disabled so it cannot reload itself. For tier 2, the second button is
        // selected and disabled while the other two stay enabled.
        tierOneButton.setSelected(tier == 1 || tier == 0);
        tierOneButton.setEnabled(tier != 1 && tier != 0);

        tierTwoButton.setSelected(tier == 2);
        tierTwoButton.setEnabled(tier != 2);

        tierThreeButton.setSelected(tier == 3);
        tierThreeButton.setEnabled(tier != 3);
    }
}
