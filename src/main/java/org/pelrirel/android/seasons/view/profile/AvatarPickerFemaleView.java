/*
 * Shows one tab of female avatar choices as a list of three-name rows and saves the name the user
 * picks. bindViews fills avatarGroups and then calls setupAdapter, which needs both the list and
 * the groups, and registers this view as the adapter's selection listener. A selection writes the
 * name into the AllianceMember model and passes that model to the ChangeAccountNameController's
 * saveAvatar. A separate tab host creates this view as the tab at index 1.
 */
package org.pelrirel.android.seasons.view.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.entity.model.AllianceMember;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ChangeAccountNameController;
import org.pelrirel.android.seasons.view.TabView;

public class AvatarPickerFemaleView extends TabView<AllianceMember, ChangeAccountNameController> implements AvatarAdapter.AvatarSelectionListener {

    private ListView list;
    private AvatarAdapter adapter;
    /**
     * Each array is one row of three avatar names; the adapter receives the list as built.
     */
    private List<String[]> avatarGroups;

    @Override
    public BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_avatar_picker;
    }

    @Override
    public boolean isCloseable() {
        return false;
    }

    @Override
    protected void bindViews(View view) {
        list = (ListView)view.findViewById(R.id.avatars_list);
        // This call has to come before setupAdapter, which passes avatarGroups to the adapter.
        fillAvatarGroups();
        // Set the adapter
        setupAdapter();
    }

    private void fillAvatarGroups() {
        avatarGroups = new ArrayList<String[]>();
        // Thirteen rows of three names, kept in display order.
        avatarGroups.add(new String[] {"person_01", "person_02", "person_03"});
        avatarGroups.add(new String[] {"person_04", "person_05", "person_06"});
        avatarGroups.add(new String[] {"person_07", "person_08", "person_09"});
        avatarGroups.add(new String[] {"person_10", "person_11", "person_12"});
        avatarGroups.add(new String[] {"person_13", "person_14", "person_15"});
        avatarGroups.add(new String[] {"person_16", "person_17", "person_18"});
        avatarGroups.add(new String[] {"person_19", "person_20", "person_21"});
        avatarGroups.add(new String[] {"person_22", "person_23", "person_24"});
        avatarGroups.add(new String[] {"person_25", "person_26", "person_27"});
        avatarGroups.add(new String[] {"person_28", "person_29", "person_30"});
        avatarGroups.add(new String[] {"person_31", "person_32", "person_33"});
        avatarGroups.add(new String[] {"person_34", "person_35", "person_36"});
        avatarGroups.add(new String[] {"person_37", "person_39", "person_40"});
    }

    @Override
    protected void setupAdapter() {
        adapter = new AvatarAdapter(getContext(), avatarGroups);
        // Registering this view routes avatar taps to onAvatarSelected.
        adapter.setSelectionListener(this);
        list.setAdapter(adapter);
    }

    public ChangeAccountNameController createModel() {
        return new ChangeAccountNameController();
    }

    @Override
    protected void onContentReady(ViewGroup viewGroup) {
        // The progress indicator is hidden once content is ready.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the base click handling.
        super.onClick(v);
    }

    @Override
    public void onAvatarSelected(String avatar) {
       // The model is updated before saving, so saveAvatar receives the chosen name. A null model
       // throws here.
       model.setAvatar(avatar);
       presenter.saveAvatar(model);
    }
}
