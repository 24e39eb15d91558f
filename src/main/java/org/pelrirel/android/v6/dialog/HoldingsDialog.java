/*
 * Shows a village's holdings in a dialog that hosts a HoldingsFragment as a child fragment.
 * setEntity stores the model in data and holdings, pushes it into the fragment if one exists, and
 * copies provinces, colonies, trade posts, military posts and vassal ids into static state on
 * PelriRelV6App. onCreateView finds or builds the fragment, hands it data if data is already set,
 * attaches it under the holdingsContent container, caps the dialog height and places the window on
 * tablets. onResume refreshes the fragment from data only when the stored holdings contain
 * something to show.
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

import app.controller.callbacks.VillageViewLoader;
import app.dialog.ConsumeTouchListener;
import app.dialog.HoldingsDismissListener;
import app.dialog.LoadingDialogBase;
import app.village2.HoldingsFragment;

import java.util.LinkedHashSet;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.ScreenUtils;

public class HoldingsDialog extends LoadingDialogBase<VillageEntity, VillageViewLoader>
        implements HoldingsFragment.DialogHost {
    public HoldingsFragment holdingsFragment;
    /**
     * Set only by setEntity and read by onResume; while it is null, onResume never refreshes the
     * fragment.
     */
    public VillageEntity.Holdings holdings;
    public View contentView;
    public View tabsView;

    @Override
    public final Bundle buildArguments() {
        return SharedHelpers.booleanBundle("no_frame", true);
    }

    /**
     * The model, its holdings and its personal part are dereferenced without checks, so all three
     * must be present. Provinces and colonies go to setMapEntries with first argument 0, trade and
     * military posts with 1.
     */
    public final void setEntity(VillageEntity model) {
        data = model;
        holdings = model.getHoldings();
        if (holdingsFragment != null) holdingsFragment.updateView(model);
        VillageEntity.Holdings.Personal personal = model.getHoldings().getPersonal();
        VillageEntity.Holdings.Personal.ProvincesItem[] provinces = personal.getProvinces();
        PelriRelV6App.setMapEntries(0, provinces);
        VillageEntity.Holdings.Personal.ColoniesItem[]coloniesItems = personal.getColonies();
        if(coloniesItems != null)
            PelriRelV6App.setMapEntries(0, coloniesItems);
        VillageEntity.Holdings.Personal.VassalsItem [] vassals = personal
                .getVassals();
        if (vassals != null) {
            // Vassal ids build up in the shared insertion-ordered set, created on first use, and
            // nothing here removes them. Example: loads with vassals {4, 7} and then {7, 9} leave
            // the set as 4, 7, 9 and vassalsCount at 2.
            for (VillageEntity.Holdings.Personal.VassalsItem vassal : vassals) {
                int id = vassal.getId();
                if (PelriRelV6App.selectedIds == null) {
                    PelriRelV6App.selectedIds = new LinkedHashSet<>();
                }
                // selectedIdsDirty is only set when an id is new, so repeated loads of the same
                // vassals leave it as it was.
                if (PelriRelV6App.selectedIds.add(id)) {
                    PelriRelV6App.selectedIdsDirty = true;
                }
            }
            PelriRelV6App.vassalsCount = vassals.length;
        }
        VillageEntity.Holdings.Personal.TradePostsItem[]tradePostsItems = personal.getTradePosts();
        if(tradePostsItems != null)
            PelriRelV6App.setMapEntries(1, tradePostsItems);
        VillageEntity.Holdings.Personal.MilitaryPostsItem[]militaryPostsItems = personal.getMilitaryPosts();
        if(militaryPostsItems != null)
            PelriRelV6App.setMapEntries(1, militaryPostsItems);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A restored fragment is reused, otherwise a new one is built; if data is still null,
        // setEntity later supplies it via updateView.
        holdingsFragment = (HoldingsFragment) getChildFragmentManager()
                .findFragmentByTag("holdings_view_tag");
        if (holdingsFragment == null) {
            holdingsFragment = new HoldingsFragment();
        }
        if (data != null) {
            holdingsFragment.setModel(data);
        }
        holdingsFragment.dialogHost = this;
        callback = new DialogButtonListener(this);

        View view = inflater.inflate(R.layout.dialog_holdings, container);
        tabsView = view.findViewById(R.id.tabs_holdings_layout);
        contentView = view.findViewById(R.id.holdingsContent);
        ((ImageView) view.findViewById(R.id.location_close))
                .setOnClickListener(this);
        SizeLimitedRelativeLayout sizeLimitedRelativeLayout = (SizeLimitedRelativeLayout) view;
        // The maximum height is 60% of the screen height, truncated to int, so a 1920 px screen
        // gives 1152 px.
        sizeLimitedRelativeLayout.setMaxHeightPx((int) (ScreenUtils
                .getScreenHeight(getActivity()) * 0.6F));
        sizeLimitedRelativeLayout.requestLayout();
        sizeLimitedRelativeLayout
                .setOnTouchListener(new HoldingsDismissListener(this));
        tabsView.setOnTouchListener(new ConsumeTouchListener());
        FragmentManager fragmentManager = getChildFragmentManager();

        // A fragment restored by tag is already attached and must not be added a second time, so
        // the transaction runs only for a new one.
        if (!holdingsFragment.isAdded()) {
            fragmentManager
                    .beginTransaction()
                    .add(R.id.holdingsContent, holdingsFragment,
                            "holdings_view_tag").commit();
        }

        // Window settings apply only when a dialog window exists. On tablets the window is moved
        // to the left edge, centred vertically, shifted by the main_screen_dialog_offset_left
        // dimension, and the close button is made visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimationsMain;

            boolean isTablet = ScreenUtils.isTablet(getActivity());
            if (isTablet) {
                window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = getResources().getDimensionPixelOffset(R.dimen.main_screen_dialog_offset_left);
                window.setAttributes(params);
                (view.findViewById(R.id.location_close)).setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A refresh is needed when the personal part has more than one province or at least one
        // vassal, colony, trade post or military post. Each later check runs only while no earlier
        // one has matched. Example: exactly one province and nothing else gives false here, so the
        // alliance part decides.
        boolean isNeedToRefresh = false;
        if (holdings != null) {
            VillageEntity.Holdings.Personal personal = holdings.getPersonal();
            if (personal != null) {
                VillageEntity.Holdings.Personal.ProvincesItem[] provinces = personal.getProvinces();
                if (provinces != null && provinces.length > 1) {
                    isNeedToRefresh = true;
                }
                if (!isNeedToRefresh) {
                    VillageEntity.Holdings.Personal.VassalsItem[] vassals = personal.getVassals();
                    if (vassals != null && vassals.length > 0) {
                        isNeedToRefresh = true;
                    }
                }
                if (!isNeedToRefresh) {
                    VillageEntity.Holdings.Personal.ColoniesItem[] coloniesItems = personal.getColonies();
                    if (coloniesItems != null && coloniesItems.length > 0)
                        isNeedToRefresh = true;
                }
                if (!isNeedToRefresh) {
                    VillageEntity.Holdings.Personal.TradePostsItem[] tradePosts = personal.getTradePosts();
                    if (tradePosts != null && tradePosts.length > 0)
                        isNeedToRefresh = true;
                }

                if (!isNeedToRefresh) {
                    VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPosts = personal.getMilitaryPosts();
                    if (militaryPosts != null && militaryPosts.length > 0)
                        isNeedToRefresh = true;
                }
            }
        }
        // A null alliance means no refresh, and hidden alliance holdings force one. Otherwise at
        // least one castle or rally point is needed, and rally points are read only when there are
        // no castles. Example: no hidden holdings, zero castles and two rally points gives true.
        if (!isNeedToRefresh && holdings != null) {
            VillageEntity.Holdings.Alliance alliance = holdings.getAlliance();
            if (alliance == null)
                isNeedToRefresh = false;
            else if (!holdings.hasHiddenAllianceHoldings()) {
                boolean hasVisibleCastles = false;
                boolean hasVisibleRallyPoints = false;
                VillageEntity.Holdings.Alliance.CastlesItem[] castles = alliance.getCastles();
                if (castles != null) {
                    hasVisibleCastles = castles.length > 0;
                }
                if (!hasVisibleCastles) {
                    VillageEntity.Holdings.Alliance.RallyPointsItem[] rallyPoints = alliance.getRallyPoints();
                    if (rallyPoints != null) {
                        hasVisibleRallyPoints = rallyPoints.length > 0;
                    }
                }
                isNeedToRefresh = hasVisibleCastles || hasVisibleRallyPoints;
            } else {
                isNeedToRefresh = true;
            }
        }

        if (isNeedToRefresh) {
            // holdingsFragment was assigned in onCreateView, which runs before onResume.
            holdingsFragment.updateView(data);
        }
    }

    /**
     * Cancelling the dialog triggers nothing here.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {}

}
