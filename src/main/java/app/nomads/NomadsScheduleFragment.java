/*
 * updateContent either fills the income group with wood, iron and a countdown or hides it and
 * shows the model's info text, then hands the waves to WaveAdapter. The countdown is a task on the
 * parent's rewardsHelper keyed by the income time view's id: it is removed on tab entry and on
 * view destruction and replaced on each update. A click either sends a claim request whose result
 * goes to the controller's listener or opens a rules dialog.
 */
package app.nomads;

import app.nomads2.NomadsController;
import app.nomads2.NomadsDataCallback;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import app.ui.helpers.AppHelper;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.mvc.controller.Controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Tab showing the claimable war income and the list of nomad waves. The income countdown runs on
 * the parent NomadInvasionFragment's timer.
 */
public class NomadsScheduleFragment extends BaseFragment<NomadsScheduleEntity, NomadsController> implements View.OnClickListener {

    public TextView expireText;
    public TextView woodCountText;
    public TextView ironCountText;
    public TextView incomeTimeText;
    public TextView incomeText;
    /**
     * Toggled against incomeText: exactly one of the two is visible after updateContent.
     */
    public View warIncomeGroup;
    public View warIncomeView;

    public RecyclerView recyclerView;
    public WaveAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.nomads_schedule_layout;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        //warIncome
        warIncomeGroup = view.findViewById(R.id.war_income_group);
        expireText = (TextView) view.findViewById(R.id.expire_text);
        woodCountText = (TextView) view.findViewById(R.id.wood_count);
        ironCountText = (TextView) view.findViewById(R.id.iron_count);
        incomeTimeText = (TextView) view.findViewById(R.id.icome_time);
        IOButton claimBtn = (IOButton) view.findViewById(R.id.claim_btn);
        claimBtn.setOnClickListener(this);
        warIncomeView = view.findViewById(R.id.war_income);
        warIncomeView.setOnClickListener(this);
        incomeText = (TextView) view.findViewById(R.id.income_text);

        //list
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext()));
        // The adapter starts empty; waves arrive later through updateContent.
        adapter = new WaveAdapter();

        recyclerView.setAdapter(adapter);

    }

    @Override
    public final void onClick(View v) {
        // Every click first disables the screen; the claim branch leaves it disabled here, while
        // the other branches hide content and re-enable the layout.
        disableRootView();
        disableLayout();
        if (v.getId() == R.id.claim_btn) {
            // The outcome of the request is delivered through a NomadsDataCallback wrapping the
            // controller's listener.
            AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsDataCallback(controller.listener))
                    .claimWarIncome();
        } else if (v.getId() == R.id.war_income) {
            // With no model the dialog is skipped, but the layout is still re-enabled below.
            if (null != model) {
                String title = getString(R.string.dialog_title_default);
                String msg = model.getWarIncomeRules();
                // The single OK button needs no action, so the listener does nothing.
                MessageDialog.ButtonListener listener = (dialog, arguments, buttonId) -> { };
                Bundle bundle = new Bundle();
                if (title != null && title.length() != 0) {
                    bundle.putString("title_txt", title);
                }
                bundle.putString("title_txt", title);
                bundle.putString("msg_txt", msg);
                bundle.putInt("neutral_btn_txt_id", R.string.ok);
                bundle.putInt("btn_background_res", R.drawable.button_default_selector);
                // The bundle keys plus the ONE_BUTTON type describe the dialog; DialogFactory
                // builds it from them and it is shown under the tag Info.
                DialogFactory.putDialogType(DialogScreen.DialogType.ONE_BUTTON, bundle);
                DialogFactory.createDialog(bundle, listener).show(getFragmentManager(), "Info");
            }
            hideContent();
            enableLayout();
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onDestroyView() {
        // The countdown task is removed before the view goes away, so the shared timer stops
        // updating this text view.
        Fragment parentFragment = getParentFragment();
        CountdownTimer parentCountdownTimer = null;
        // The timer is only reachable when hosted in NomadInvasionFragment; under any other
        // parent, no countdown is added or removed.
        if (parentFragment instanceof NomadInvasionFragment) {
            parentCountdownTimer = ((NomadInvasionFragment) parentFragment).rewardsHelper;
        }
        if (null != parentCountdownTimer) {
            parentCountdownTimer.removeTask(incomeTimeText.getId());
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        // Assumes a loaded model; a null model throws here.
        NomadsScheduleEntity.WarIncome warIncome = model.getWarIncome();
        if (null != warIncome) {
            warIncomeGroup.setVisibility(View.VISIBLE);
            incomeText.setVisibility(View.GONE);
            expireText.setText(getString(R.string.expire_in));
            woodCountText.setText(NumberUtils.numberFormat.format(warIncome.getWood()));
            ironCountText.setText(NumberUtils.numberFormat.format(warIncome.getIron()));
            // Seconds to milliseconds: 3600 left becomes 3600000, and the text is formatted at
            // once, before the timer's first tick.
            long incomeTime = warIncome.getTimeLeft() * 1000L;
            incomeTimeText.setText(AppUtils.formatDuration(incomeTime, true, true));
            //countdown
            CountdownTimer parentCountdownTimer = null;
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof NomadInvasionFragment) {
                parentCountdownTimer = ((NomadInvasionFragment) parentFragment).rewardsHelper;
            }

            if (null != parentCountdownTimer) {
                // Any earlier task under this id is removed first, so the new one starts from the
                // fresh remaining time.
                parentCountdownTimer.removeTask(incomeTimeText.getId());

                CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(incomeTime,
                        incomeTimeText.getId(), incomeTimeText);
                parentCountdownTimer.addTask(task);
            }
        } else {
            // No income: the group is hidden and the model's explanatory text is shown instead.
            warIncomeGroup.setVisibility(View.GONE);
            incomeText.setText(model.getWarIncomeInfo());
            incomeText.setVisibility(View.VISIBLE);
        }
        // Waves may be null, and getItemCount then reports 0; the whole list is redrawn on every
        // update.
        adapter.waves = model.getWaves();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTabEntering(Bundle bundle, TabContent<? extends Serializable, ? extends Controller> tabContent) {
        // Entering the tab stops the income countdown; within this class only updateContent adds
        // it again.
        Fragment parentFragment = getParentFragment();
        CountdownTimer parentCountdownTimer = null;
        if (parentFragment instanceof NomadInvasionFragment) {
            parentCountdownTimer = ((NomadInvasionFragment) parentFragment).rewardsHelper;
        }
        if (null != parentCountdownTimer) {
            parentCountdownTimer.removeTask(incomeTimeText.getId());
        }
    }

    /**
     * Adapter over a waves array that the fragment replaces directly before calling
     * notifyDataSetChanged.
     */
    public static final class WaveAdapter extends RecyclerView.Adapter {

        public NomadsScheduleEntity.Wave[] waves;

        @Override
        public final int getItemCount() {
            if (null == waves) {
                return 0;
            }
            return waves.length;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders come only from onCreateViewHolder, so this cast holds.
            WaveViewHolder waveViewHolder = (WaveViewHolder) holder;

            int color;

            // The first row gets the highlight color, then rows alternate: position 1 light, 2
            // dark, 3 light, 4 dark.
            if (position == 0) {
                color = R.color.RankingCurrentUserBackground;
            } else if (position % 2 == 0) {
                color = R.color.RankingDarkBackground;
            } else {
                color = R.color.RankingLigthBackground;
            }

            androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(color, waveViewHolder.itemView);

            NomadsScheduleEntity.Wave wave = waves[position];
            waveViewHolder.numberText.setText(String.valueOf(wave.getNumber()));
            waveViewHolder.dateText.setText(wave.getDate());
            waveViewHolder.timeText.setText(wave.getTime());
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = AppHelper.inflateView(parent, R.layout.nomads_wave_item, parent, false);
            return new WaveViewHolder(view);
        }

    }

    /**
     * Looks up the three text views once, so binding does not search the row each time.
     */
    public static final class WaveViewHolder extends RecyclerView.ViewHolder {

        public final TextView numberText;
        public final TextView dateText;
        public final TextView timeText;

        public WaveViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.number);
            dateText = (TextView) itemView.findViewById(R.id.date);
            timeText = (TextView) itemView.findViewById(R.id.time);
        }

    }

}
