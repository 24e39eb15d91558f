/*
 * Shows missions in a dialog that hosts a MissionsListFragment as a child fragment and registers
 * itself as one of that fragment's listeners. onCreateView finds or builds the fragment, attaches
 * it under missionsContent, caps the height, positions the window on tablets and picks the
 * starting tab through the static MissionsListFragment.hacky. onResume passes data to the fragment
 * on every resume. onDataChanged starts a MissionsAsyncService load through the controller, but
 * only while the dialog is added. When viewListener is set before onCreateView, a layout listener
 * reports the fragment to it as the ready view.
 */
package org.pelrirel.android.v6.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.controller.callbacks.QuestsListenerDispatch;
import app.controller.callbacks.QuestsListenerHolder;
import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.dialog.MissionsDismissListener;
import app.dialog.SwallowTouchListener;
import app.village2.MissionsListFragment;

import java.io.Serializable;

import missions2.MissionInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.MissionsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;

public class MissionsDialog<E extends MissionsAbstractEntity, C extends QuestsListenerHolder>
        extends LoadingDialogBase<E, C> implements MissionsListFragment.MissionListener {
    public MissionsListFragment missionsFragment;
    /**
     * Optional, and it must be assigned before onCreateView, because that is the only point where
     * the layout listener that calls it is attached.
     */
    public ViewReadyListener viewListener;

    @Override
    public final Bundle buildArguments() {
        return SharedHelpers.booleanBundle("no_frame", true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        missionsFragment = (MissionsListFragment) getChildFragmentManager()
                .findFragmentByTag("missions_view_tag");
        if (missionsFragment == null) {
            missionsFragment = new MissionsListFragment();
        }
        // Registers this dialog with the fragment's listeners so it receives MissionListener
        // calls.
        missionsFragment.listeners.add(this);
        callback = new MissionsButtonListener(this);

        if (viewListener != null) {
            missionsFragment.addGlobalLayoutListener(new MissionsLayoutListener(this));
        }

        View view = inflater.inflate(R.layout.dialog_missions, container);

        SizeLimitedRelativeLayout sizeLimitedLayout = (SizeLimitedRelativeLayout) view;
        // Caps the height at 60% of the screen height, truncated, so an 800 px screen gives 480
        // px.
        sizeLimitedLayout.setMaxHeightPx((int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6F));
        sizeLimitedLayout.requestLayout();
        sizeLimitedLayout.setOnTouchListener(new MissionsDismissListener(this));
        sizeLimitedLayout.findViewById(R.id.tabs_missions_layout)
                .setOnTouchListener(new SwallowTouchListener());

        ((ImageView) view.findViewById(R.id.missions_close)).setOnClickListener(this);

        FragmentManager fm = getChildFragmentManager();
        // A fragment restored by tag is already attached and must not be added twice, so only a
        // new one is added here.
        if (!missionsFragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.missionsContent, missionsFragment,
                            "missions_view_tag")
                    .commit();
        }

        // Tab 2 opens on request or when only the second list is present, tab 1 otherwise
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("open_alliance_tab")) {
            // hacky is static, so this choice is shared by all MissionsListFragment
            // instances.
            MissionsListFragment.hacky = 2;
        } else {
            // Only null is checked, so an empty items array still counts as missions and selects
            // tab 1. Example: with no open_alliance_tab argument, null items and non-null rewards,
            // hacky becomes 2. With null data it becomes 1.
            boolean hasMissions = false;
            if (data != null) {
                MissionInfo info = data.getMissions();
                IMissionItem[] items = (info != null) ? info.getItems() : null;
                hasMissions = items != null;
            }

            if (hasMissions) {
                MissionsListFragment.hacky = 1;
            } else {
                boolean hasRewards = false;
                if (data != null) {
                    MissionInfo info = data.getMissions();
                    IMissionItem[] rewards = (info != null) ? info.getRewards() : null;
                    hasRewards = rewards != null;
                }
                if (hasRewards) {
                    MissionsListFragment.hacky = 2;
                } else {
                    MissionsListFragment.hacky = 1;
                }
            }
        }

        // On tablets the window sits at the left, centred vertically and shifted by
        // main_screen_dialog_offset_left pixels.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimationsMain;

            boolean isTablet = ScreenUtils.isTablet(getActivity());
            if (isTablet) {
                window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = getResources().getDimensionPixelOffset(R.dimen.main_screen_dialog_offset_left);
                window.setAttributes(params);
            }
        }

        return view;
    }

    @Override
    public final void onDataChanged() {
        // The load is started only while the dialog is attached. The controller is cast to
        // QuestsListenerHolder, and it and its listener are wrapped in a QuestsListenerDispatch
        // that goes to the factory together with the service class.
        if (isAdded()) {
            MissionsAsyncService service = AsyncServiceFactory.createAsyncService(MissionsAsyncService.class,
                    new QuestsListenerDispatch((QuestsListenerHolder) controller, ((QuestsListenerHolder) controller).listener));
            service.load();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Relies on onCreateView having set missionsFragment. The current data, which may be null,
        // is passed on every resume.
        missionsFragment.updateView((MissionsAbstractEntity) data);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * Receives the dialog's fragment as a view. MissionsLayoutListener calls it with
     * missionsFragment on each global layout pass.
     */
    public interface ViewReadyListener {
        void onViewReady(AbstractView<? extends Serializable, ? extends Controller> view);
    }
}
