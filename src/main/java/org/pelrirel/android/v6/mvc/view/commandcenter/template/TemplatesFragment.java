/*
 * Hosts the template list. initViews wires a RecyclerView to a TemplatesAdapter with row 0
 * expanded, and updateContent rebuilds the adapter's list from the model's saved presets followed
 * by one EmptyPreset per free slot. Row clicks cast their host back to this fragment to disable
 * views and open dialogs. initViews must run before updateContent, which uses the adapter and
 * empty view that initViews creates.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.fragments.BaseFragment;

import app.mvc.controller.Controller;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import app.commandcenter.template2.TemplateSetupController;

public class TemplatesFragment extends BaseFragment<TemplatesListEntity, TemplateSetupController> implements
        TemplatesAdapter.TemplatesHost {
    public TemplatesAdapter adapter;
    public View emptyView;
    public RecyclerView recyclerView;

    // Returns the controller of the given fragment.
    public static Controller controllerOf(TemplatesFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        recyclerView = root.findViewById(R.id.recycler);
        // Change animations are turned off and then the item animator is removed entirely, so list
        // updates apply with no animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(root.getContext()));
        adapter = new TemplatesAdapter(this);
        // Marks row 0 as expanded without animation before the adapter is attached.
        adapter.expandItem(0, false);
        recyclerView.setAdapter(adapter);
        emptyView = root.findViewById(R.id.empty);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.templates_list_view;
    }

    @Override
    public final void updateContent() {
        ArmyPresets presets = model.getArmyPresets();
        ArrayList<ArmyPresets.Preset> list = new ArrayList<>();
        if (presets != null && presets.getArmyPresets() != null) {
            list.addAll(Arrays.asList(presets.getArmyPresets()));
        }
        // Appends one placeholder per free slot after the saved presets. For example, 3 presets
        // and 2 free slots give 5 rows, the last two being EmptyPreset. Zero or a negative count
        // adds none.
        for (int i = model.getFreeSlots(); i > 0; i--) {
            list.add(new TemplatesAdapter.EmptyPreset());
        }
        adapter.presets = list;
        adapter.notifyDataSetChanged();
        // The empty view shows only when there are neither saved presets nor free slots.
        if (adapter.getItemCount() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }
}
