/*
 * Shows one tab of male avatar choices as a list of three-name rows and saves the name the user
 * picks. bindViews builds avatarGroups first, then setupAdapter creates the adapter from it and
 * registers this view for selections. A chosen name is set on the AllianceMember model, and the
 * model is passed to the ChangeAccountNameController's saveAvatar. The tab host creates this view
 * for index 0.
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

public class AvatarPickerMaleView extends TabView<AllianceMember, ChangeAccountNameController> implements AvatarAdapter.AvatarSelectionListener {

    private ListView list;
    private AvatarAdapter adapter;
    /**
     * Rows of three avatar names, handed unchanged to the adapter.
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
        // Fills the groups first, since setupAdapter reads avatarGroups when it builds the
        // adapter.
        fillAvatarGroups();
        // Set the adapter
        setupAdapter();
    }

    private void fillAvatarGroups() {
        avatarGroups = new ArrayList<String[]>();
        // Thirteen rows of three names, starting at person_41.
        avatarGroups.add(new String[] {"person_41", "person_42", "person_43"});
        avatarGroups.add(new String[] {"person_45", "person_46", "person_47"});
        avatarGroups.add(new String[] {"person_48", "person_49", "person_50"});
        avatarGroups.add(new String[] {"person_51", "person_52", "person_53"});
        avatarGroups.add(new String[] {"person_54", "person_55", "person_56"});
        avatarGroups.add(new String[] {"person_57", "person_58", "person_59"});
        avatarGroups.add(new String[] {"person_60", "person_61", "person_62"});
        avatarGroups.add(new String[] {"person_63", "person_64", "person_65"});
        avatarGroups.add(new String[] {"person_66", "person_67", "person_68"});
        avatarGroups.add(new String[] {"person_69", "person_70", "person_71"});
        avatarGroups.add(new String[] {"person_72", "person_73", "person_74"});
        avatarGroups.add(new String[] {"person_75", "person_76", "person_77"});
        avatarGroups.add(new String[] {"person_78", "person_79", "person_80"});
    }

    @Override
    protected void setupAdapter() {
        adapter = new AvatarAdapter(getContext(), avatarGroups);
        // With this view as the listener, each tap arrives at onAvatarSelected.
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
        // Defers entirely to the base class.
        super.onClick(v);
    }

    @Override
    public void onAvatarSelected(String avatar) {
       // The name goes into the model before saveAvatar is called, so the saved model carries the
       // new choice.
       model.setAvatar(avatar);
       presenter.saveAvatar(model);
    }
}
