/*
 * Palace menu screen: builds a list of four to six entries from the PalaceHomeEntity model. When
 * an entry is tapped, it starts the async load for that section with a callback bound to the
 * controller's listener. Each entry is built with a distinct last argument from 0 to 5, and
 * onItemClick3 switches on rewardIndex over the same values, so the two must stay in step. A
 * static flag makes the quest-driven highlight happen once, and restoring state inside a tutorial
 * reloads the palace home data.
 */
package app.greatpeople.view;

import android.os.Bundle;
import android.view.View;

import app.callback.greatpeople.PalaceHomeCallback;
import app.callback.greatpeople.GreatPeopleController;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nobletokens.NobleTokensAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.emperorarchive.EmperorArchiveAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.marriages.MarriagesAsynService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

import app.nobletokens.NobleTokensTabsFragment;
import app.callback.greatpeople.EmperorArchiveCallback;
import app.callback.greatpeople.GenericGreatPeopleCallback;
import app.callback.greatpeople.GeneralsInDefenseCallback;
import app.callback.greatpeople.GovernorsCallback;
import app.callback.greatpeople.FamilyTreeCallback;
import app.quest.QuestNavigationData;

public class PalaceHomeView extends ListItemScreen<PalaceHomeEntity, GreatPeopleController> {

    /**
     * Static, so it is shared by every instance and survives recreating the screen; nothing shown
     * here resets it, so once set the quest highlight in updateContent is skipped.
     */
    public static boolean initialTabShown;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.palace_title);
    }

    @Override
    public final void onItemClick3(View convertView, int position, ListItem item) {
        super.onItemClick3(convertView, position, item);
        // Indexes without a case, such as 6, get only the superclass handling.
        switch (item.rewardIndex) {
            case 0: {
                // The family-tree callback receives params, so a bundle is created when none
                // exists, and the fromPalace marker is then added to it.
                if (params == null) {
                    params = new Bundle();
                }
                params.putString("fromPalace", "yes");
                BaseController controller = (GreatPeopleController) this.controller;
                AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                        new FamilyTreeCallback(params, controller.listener)).loadFamilyTree();
                break;
            }
            case 1: {
                BaseController controller = (GreatPeopleController) this.controller;
                AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                        new GovernorsCallback(controller.listener)).loadGovernors();
                break;
            }
            case 2: {
                BaseController controller = (GreatPeopleController) this.controller;
                // Uses the same service class as case 1 but calls loadGeneralsInDefense with its
                // own callback.
                AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                        new GeneralsInDefenseCallback(controller.listener)).loadGeneralsInDefense();
                break;
            }
            case 3: {
                BaseController controller = (GreatPeopleController) this.controller;
                AsyncServiceFactory.createAsyncService(MarriagesAsynService.class,
                        new GenericGreatPeopleCallback(controller.listener)).load();
                break;
            }
            case 4: {
                BaseController controller = (GreatPeopleController) this.controller;
                AsyncServiceFactory.createAsyncService(EmperorArchiveAsyncService.class,
                        new EmperorArchiveCallback(controller.listener)).load(100);
                break;
            }
            case 5: {
                BaseController controller = (GreatPeopleController) this.controller;
                // Unlike the other cases, the result goes through a generic view callback aimed at
                // NobleTokensTabsFragment, with MODE_INKOGNITO_OPEN set on it.
                AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class,
                        new AsyncServiceCallbackForView(controller.listener, NobleTokensTabsFragment.class).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))
                        .loadPurchase();
                break;
            }
        }
    }

    @Override
    public final void onItemClicked(View convertView, int position, ListItem data) {
        // Forwards every click to onItemClick3, which runs the superclass handling before
        // dispatching.
        ListItem item = data;
        onItemClick3(convertView, position, item);
    }

    @Override
    public final void refresh() {
        // Refresh only calls showEmpty; it does not reload the items.
        showEmpty();
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // The quest method is read on every update but used only while initialTabShown is false.
        int method = QuestNavigationData.getInstance().method;
        if (!initialTabShown) {
            // Quest method 801 highlights item 1 and 8030 highlights item 2. Other values
            // highlight nothing, yet the flag is still set, so later updates skip this check.
            switch (method) {
                case 801:
                    highlightItem(1);
                    break;
                case 8030:
                    highlightItem(2);
                    break;
            }
            initialTabShown = true;
        }
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Only in the tutorial does restoring state start a fresh palace home load, with the saved
        // state passed into the callback.
        if (isInTutorial) {
            BaseController controller = (GreatPeopleController) this.controller;
            AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                    new PalaceHomeCallback(savedInstanceState, controller.listener)).load();
        }
    }

    @Override
    public final ListItem[] loadItems() {
        // A capacity of 6 covers the four fixed entries plus the two optional ones.
        ArrayList<ListItem> list = new ArrayList<ListItem>(6);
        list.add(new ListItem(R.string.palace_family_tree, R.drawable.img_family_tree, 0, 0));
        list.add(new ListItem(R.string.palace_governors, R.drawable.img_governors, 0, 1));
        list.add(new ListItem(R.string.palace_generals_in_defence, R.drawable.img_generals_in_defence, 0, 2));
        list.add(new ListItem(R.string.palace_marriages, R.drawable.img_marriages, 0, 3));
        // The archive and noble-token entries appear only when the model reports them available,
        // so the list has four to six entries.
        if (model.isArchiveAvailable()) {
            list.add(new ListItem(R.string.palace_emperor_archive, R.drawable.img_emperor_archive, 0, 4));
        }
        if (model.isNobleTokensAvailable()) {
            list.add(new ListItem(R.string.black_market_subtab_meldenor, R.drawable.tavern_home_icon_evderix, 0, 5));
        }
        list.trimToSize();
        // The array is sized from the list, so its length equals the number of entries shown.
        return list.toArray(new ListItem[list.size()]);
    }
}
