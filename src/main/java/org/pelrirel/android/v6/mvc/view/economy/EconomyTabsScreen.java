/*
 * Hosts the economy screen as two tabs, taxes first and happiness second, driven by an
 * EconomyTabsController. Each tab button is labelled by checking the tab's class, and new model
 * data is passed only to the tab that is currently shown.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.view.View;

import app.mvc.controller.Controller;
import economy.EconomyTabsController;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

public class EconomyTabsScreen extends TabHostFragment {

    @Override
    public Controller createController() {
        return new EconomyTabsController();
    }

    /** A reply that opens this screen again (a tax set) reaches the tab on screen. */
    @Override
    public void updateContent() {
        // Before any tab is current, the update is dropped.
        if (currentTab != null) {
            currentTab.updateModel(model, params);
        }
    }

    @Override
    public String getTitleText() {
        return getLocalizedString(R.string.economy_title);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // The order added here sets the order of the tabs.
        List<TabContent> contents = new ArrayList<>(2);
        contents.add(new EconomyTaxesTabView());
        contents.add(new EconomyHappinessTabView());
        return new TabAdapter(contents) {
            @Override
            public View createTabView(TabContent<? extends Serializable,
                    ? extends Controller> tabContent) {
                // A tab of any other class would get a button with a null label.
                String message = null;
                if (tabContent instanceof EconomyTaxesTabView) {
                    message = getLocalizedString(R.string.economy_taxes);
                } else if (tabContent instanceof EconomyHappinessTabView) {
                    message = getLocalizedString(R.string.economy_happiness);
                }

                return createTabButton(message);
            }
        };
    }
}
