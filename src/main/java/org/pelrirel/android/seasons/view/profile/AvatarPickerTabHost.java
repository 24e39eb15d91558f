/*
 * Hosts the avatar picker as two tabs, male at index 0 and female at index 1, each backed by its
 * own TabView fragment. getTabs, createFragment, createTab and onTabSelected all rely on the same
 * index order, so changing the order means changing it in all four. Selecting a tab asks the
 * ChangeAccountNameController to load that tab's avatars into the model. updateTabStates then
 * disables the selected tab's button and enables the others.
 */
package org.pelrirel.android.seasons.view.profile;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.common.entity.model.AllianceMember;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ChangeAccountNameController;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.TabView;

public class AvatarPickerTabHost extends TabHostView<AllianceMember, ChangeAccountNameController> {

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a fresh ChangeAccountNameController.
        return createTabButtons();
    }

    @Override
    protected Fragment createFragment(int index) {
        // Any index other than 0 or 1 leaves this null.
        TabView<AllianceMember, ChangeAccountNameController> tabView = null;
        switch (index) {
        case 0:
            tabView = new AvatarPickerMaleView();
            break;
        case 1:
            tabView = new AvatarPickerFemaleView();
            break;
        }
        return tabView;
    }

    @Override
    protected ArrayList<TabInfo> getTabs() {
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
        // The order here must match createFragment: male first, female second.
        tabs.add(new TabInfo(getString(R.string.male), AvatarPickerMaleView.class.getName()));
        tabs.add(new TabInfo(getString(R.string.female), AvatarPickerFemaleView.class.getName()));
        return tabs;
    }

    @Override
    protected int getTabCount() {
        // Matches the two entries built by getTabs.
        return 2;
    }

    public ChangeAccountNameController createTabButtons() {
        return new ChangeAccountNameController();
    }

    @Override
    protected boolean isTabbed() {
        return true;
    }

    @Override
    protected void onTabSelected(int index) {
        // Each index loads its own avatar set; other indexes load nothing.
        switch (index) {
        case 0:
            presenter.loadMaleAvatars(model);
            break;
        case 1:
            presenter.loadFemaleAvatars(model);
            break;
        }
    }

    @Override
    protected void updateTabStates(int selectedIndex) {
        // Buttons are matched by child position, so the bar's children have to be in tab order.
        // The selected one is disabled, so it cannot be pressed again.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            boolean enabled = true;
            if (i == selectedIndex) {
                enabled = false;
            }
            tabBar.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    protected View createTab(int index, LayoutInflater inflater) {
        View tab = inflater.inflate(R.layout.fortress_tab_button_layout, null);
        // The view id is set to the tab index.
        tab.setId(index);
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ((ImageView) tab.findViewById(R.id.fortress_tab_icon)).setImageResource(showTab(index));
        TextView textViewTabName = ((TextView) tab.findViewById(R.id.tab_names));
        // The label comes from the TabInfo at the same index; getTabs builds a new list on each
        // call.
        textViewTabName.setText(getTabs().get(index).getTag());
        textViewTabName.setTypeface(ImperiaSeasonsApp.getTypeface(getContext()));
        return tab;
    }

    private int showTab(int index) {
        // Both indexes use the same selector; any other index leaves the id at 0.
        int id = 0;

        switch (index) {
        case 0:
            id = R.drawable.selector_fortress_defenses_tab;
            break;
        case 1:
            id = R.drawable.selector_fortress_defenses_tab;
            break;
        }
        return id;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // The title is set after the base setup has run.
        titleView.setText(getTitle());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.avatar);
    }

    @Override
    public String getMusicPath() {
        return "win/win_keep.mp3";
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
    }

    @Override
    protected void onLoad() {
        // Loading the screen runs the same refresh as the base refreshContent.
        refreshContent();
    }
}
