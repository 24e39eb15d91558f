/*
 * Shows a village's holdings as a list under a two-button header, switching between personal
 * holdings, drawn as titled groups that each contain a grid, and alliance holdings, drawn as one
 * row per castle or rally point with visit and donate buttons. onCreateView inflates the base list
 * and the header, then initViews wires the buttons and builds the two listener objects that also
 * keep each tab's data. updateContent picks the starting tab and header visibility from the model,
 * refills both data sources and then hands over to the base class; until initViews has set uiReady
 * it only reschedules itself. selectedTab is the shared switch: getItemLayoutId, getItemViewType2,
 * bindItem and loadItems all branch on whether it equals 2.
 */
package app.village2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.Format;

import app.controller.callbacks.BundledViewCallback;
import app.controller.callbacks.QuestsBundleCallback;
import app.controller.callbacks.ThroneHallArmyController;
import app.controller.callbacks.VillageViewLoader;
import app.adapters.HoldingsGridAdapter;
import app.helpshift.StartupTaskRunnable;
import app.mvc.controller.BaseController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.HoldingsDialog;
import org.pelrirel.android.v6.mvc.entity.village.NamedVillageUnit;
import org.pelrirel.android.v6.mvc.entity.village.Tagged;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.army.ThroneHallArmyAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import pending.PendingState;

public class HoldingsFragment extends BaseListViewFragment<VillageEntity, ThroneHallArmyController, Object> implements View.OnClickListener {
    /**
     * Set once initViews has found the header buttons and built both listeners; until then
     * updateContent does nothing but schedule a retry.
     */
    public boolean uiReady;
    /**
     * Loaded in initViews and passed to setDivider only while the alliance tab is selected.
     */
    public Drawable dividerDrawable;
    public IOButton myLocationsButton;
    public IOButton allianceLocationsButton;
    /**
     * Besides handling grid item clicks, this object owns the list of personal holding groups that
     * loadItems returns; initViews replaces it with a fresh one each time it runs.
     */
    public HoldingsClickListener holdingsAdapter;
    /**
     * Owns the alliance holdings array that loadItems returns and handles the visit buttons;
     * initViews replaces it along with holdingsAdapter.
     */
    public AllianceHoldingVisitClickListener allianceHoldingsAdapter;
    /**
     * Must be a HoldingsDialog whenever sendVassalTribute runs, because that method casts it.
     */
    public DialogHost dialogHost;
    // 0 and 1 show the personal holdings, 2 the alliance holdings
    public int selectedTab = 0;
    /**
     * Kept from onCreateView, together with rootView, so updateContent can inflate the header
     * again after it has been cleared.
     */
    public LayoutInflater inflater;
    public View rootView;
    /**
     * Pixel size of main_screen_dialog_minimum_height, used as the root view's minimum height and
     * as the base for the empty view's padding.
     */
    public int minimumHeight;
    /**
     * Created on first need and reused; a Handler built with no arguments posts to the looper of
     * the thread that creates it.
     */
    public Handler handler;

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final int getItemLayoutId(int listViewType) {
        // Alliance rows (tab 2) use their own layout, while tabs 0 and 1 share the personal
        // layout.
        return selectedTab == 2 ?
                R.layout.component_alliance_holding_list_item :
                R.layout.component_personal_holding_list_item;
    }

    @Override
    public final void setupTouchDismiss(int listItemLayoutId) {
        // Nothing to do
    }

    @Override
    public final int getViewTypeCount2() {
        return 2;
    }

    @Override
    public final int getItemViewType2(int position) {
        // Uses the same test on selectedTab as getItemLayoutId, so a row's view type always
        // matches the layout chosen for it.
        return selectedTab == 2 ? 1 : 0;
    }

    @Override
    public final void bindItem(View listItemView, int position, Object item) {
        // The item's real type depends on selectedTab, matching what loadItems returned: a
        // HoldingsGroup on the personal tabs and a NamedVillageUnit on the alliance tab.
        Tagged holdingItem = (Tagged) item;
        if (selectedTab != 2) {
            HoldingsClickListener holdingsListener = holdingsAdapter;
            HoldingsClickListener.HoldingsGroup group = (HoldingsClickListener.HoldingsGroup) holdingItem;
            TextView titleView = (TextView) listItemView.findViewById(R.id.holding_title);
            int titleResId = group.titleResId;
            // The listener's presenter is the fragment passed to its constructor in initViews, so
            // localisation, activity and model all come from this screen.
            HoldingsFragment fragment = holdingsListener.presenter;
            titleView.setText(fragment.getLocalizedString(titleResId));
            GridView gridView = (GridView) listItemView.findViewById(R.id.holdings_view);
            gridView.setSelector(R.drawable.listitem_non_selectable);
            // Each group row gets a new grid adapter over that group's items, and clicks on any
            // cell go to the one shared personal listener.
            gridView.setAdapter(new HoldingsGridAdapter(fragment.getActivity(), group.items,
                    fragment.model.getVillageType()));
            gridView.setOnItemClickListener(holdingsListener);
        } else {
            AllianceHoldingVisitClickListener allianceListener = allianceHoldingsAdapter;
            NamedVillageUnit holding = (NamedVillageUnit) holdingItem;
            String name = holding.getName();
            ((TextView) listItemView.findViewById(R.id.alliance_holding_name_txt_view)).setText(name);
            // getMaxLevel supplies the number shown beside the army label and getPriority the
            // number beside the distance label; both are formatted with the shared NumberUtils
            // formatter.
            int armyCount = holding.getMaxLevel();
            TextView armyLabel = (TextView) listItemView.findViewById(R.id.alliance_holding_army_lbl);
            AbstractView owner = allianceListener.screen;
            armyLabel.setText(owner.getLocalizedString(R.string.army));
            TextView armyText = (TextView) listItemView.findViewById(R.id.alliance_holding_army_txt_view);
            Format format = NumberUtils.formatter;
            armyText.setText(format.format(Integer.valueOf(armyCount)));
            int distance = holding.getPriority();
            ((TextView) listItemView.findViewById(R.id.alliance_holding_distance_lbl))
                    .setText(owner.getLocalizedString(R.string.distance));
            ((TextView) listItemView.findViewById(R.id.alliance_holding_distance_txt_view))
                    .setText(format.format(Integer.valueOf(distance)));
            // Both buttons carry the holding id as an Integer tag; visit clicks share one
            // listener, while each donate button gets its own listener bound to this row's
            // holding.
            int id = holding.getId();
            Button visitButton = (Button) listItemView.findViewById(R.id.alliance_holding_visit_button);
            visitButton.setText(owner.getLocalizedString(R.string.visit));
            visitButton.setTag(Integer.valueOf(id));
            visitButton.setOnClickListener(allianceListener);
            Button donateButton = (Button) listItemView.findViewById(R.id.alliance_holding_donate_button);
            donateButton.setText(owner.getLocalizedString(R.string.donate_army_tab_title));
            donateButton.setTag(Integer.valueOf(id));
            donateButton.setOnClickListener(new AllianceHoldingDonateClickListener(allianceListener, holding));
        }
    }

    /**
     * Stores the second argument under "distance" and the first, as a string, under "holdingId" in
     * params, creating that bundle if it is absent. It then asks the army service to load its
     * tabs, with a callback that carries the bundle and the controller's listener.
     */
    public final void showArmyTabs(int holdingType, int visitType) {
        if (params == null) {
            params = new Bundle();
        }
        params.putInt("distance", visitType);
        params.putString("holdingId", String.valueOf(holdingType));
        AsyncServiceFactory.createAsyncService(ThroneHallArmyAsyncService.class,
                new QuestsBundleCallback(params, controller.listener)).loadTabs();
        // When this fragment sits inside a DialogFragment, that dialog is closed;
        // dismissAllowingStateLoss still works after the host has saved its state.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null && parentFragment instanceof DialogFragment) {
            ((DialogFragment)parentFragment).dismissAllowingStateLoss();
        }
    }

    public final void sendVassalTribute(int vassalId, int distance, boolean vassalIsVillage) {
        HoldingsDialog dialog = (HoldingsDialog) dialogHost;
        // Any pending value above zero is reset, together with its secondary value and payload,
        // before navigating away.
        if (PendingState.getInstance().primaryValue > 0) {
            PendingState pending = PendingState.getInstance();
            pending.primaryValue = 0;
            pending.secondaryValue = 0;
            pending.payload = null;
        }
        // Villages open through the dialog's controller. Anything else loads the tribute screen
        // with "opened_from_village" set and reports to the listener of the controller, cast to
        // VillageViewLoader. The dialog is dismissed in both cases.
        if (vassalIsVillage) {
            dialog.controller.openHolding(vassalId, distance, vassalIsVillage, null);
        } else {
            BaseController loader = (VillageViewLoader) dialog.controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("opened_from_village", true);
            AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                    new BundledViewCallback(bundle, loader.listener)).load(vassalId);
        }
        dialog.dismiss();
    }

    /**
     * Needs initViews to have run, since it uses both header buttons and dividerDrawable. The
     * active button loses its background and takes the default text colour; the other gets the
     * inactive colour and a divider background whose variant swaps in right-to-left locales. An
     * index outside 0 to 2 is still stored, but the buttons are left untouched.
     */
    public final void selectTab(int index) {
        selectedTab = index;
        int activeTextColor = getResources().getColor(R.color.TextColorInDefaultBackground);
        int inactiveTextColor = getResources().getColor(R.color.TextColorInactiveTab);
        switch (index) {
        case 0:
        case 1: {
            myLocationsButton.setBackgroundResource(0);
            myLocationsButton.setTextColor(activeTextColor);
            if (!LocaleManager.rtl) {
                allianceLocationsButton.setBackgroundResource(R.drawable.tab_dark_dividers);
            } else {
                allianceLocationsButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
            }
            allianceLocationsButton.setTextColor(inactiveTextColor);
            // Personal groups are shown without a list divider; only the alliance case sets one.
            setDivider(null, 0);
            break;
        }

        case 2:
            allianceLocationsButton.setBackgroundResource(0);
            allianceLocationsButton.setTextColor(activeTextColor);
            if (!LocaleManager.rtl) {
                myLocationsButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
            } else {
                myLocationsButton.setBackgroundResource(R.drawable.tab_dark_dividers);
            }
            myLocationsButton.setTextColor(inactiveTextColor);
            setDivider(dividerDrawable, null);
            break;

        default:
            break;
        }
    }

    public final void setModel(VillageEntity model) {
        this.model = model;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void releaseController() {
        // nothing to release
    }

    /**
     * Empty marker type; its only use here is the cast to HoldingsDialog in sendVassalTribute.
     */
    public interface DialogHost {

    }

    @Override
    public final void initViews(View rootView) {
        // The buttons are looked up in rootView but come from the holdings header, so the header
        // must already be inflated into listview_header before this runs, as both onCreateView and
        // updateContent ensure.
        super.initViews(rootView);
        myLocationsButton = rootView.findViewById(R.id.my_locations_button);
        myLocationsButton.setSkipAnimation(true);
        myLocationsButton.setOnClickListener(this);
        allianceLocationsButton = rootView.findViewById(R.id.alliance_locations_button);
        allianceLocationsButton.setSkipAnimation(true);
        allianceLocationsButton.setOnClickListener(this);
        dividerDrawable = getResources().getDrawable(R.drawable.divider_simple);
        // Fresh listeners drop any data the old ones held; updateContent refills them after
        // calling this.
        holdingsAdapter = new HoldingsClickListener(this);
        allianceHoldingsAdapter = new AllianceHoldingVisitClickListener(this);
        uiReady = true;
        itemsEnabled = false;
        isInitUIInvoked = true;
    }

    @Override
    public final void onClick(View v) {
        super.playSoundFx();
        int buttonId = v.getId();

        if (buttonId == R.id.alliance_locations_button) {
            selectTab(2);
            // The list is refreshed after the tab changes because the layout, the view type and
            // the items all read selectedTab.
            refreshItems();
        } else if (buttonId == R.id.my_locations_button) {
            // The personal button selects tab 1, not 0; both show the same content, and
            // updateContent picks 0 only when the header is hidden.
            selectTab(1);
            refreshItems();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = state.inflate(inflater, viewContainer,
                R.layout.view_base_list_view_header_footer);
        addLayoutListener(rootView);
        minimumHeight = getResources()
                .getDimensionPixelOffset(R.dimen.main_screen_dialog_minimum_height);
        rootView.setMinimumHeight(minimumHeight);
        ViewGroup listViewHeaderHolder = rootView.findViewById(R.id.listview_header);
        listViewHeaderHolder.removeAllViews();
        // With a non-null root, LayoutInflater.inflate attaches the layout to listViewHeaderHolder
        // and returns that holder, so headerView is the holder itself, which must be a
        // FrameLayout.
        headerView = (FrameLayout) inflater
                .inflate(R.layout.component_holdings_header, listViewHeaderHolder);
        // Must follow the header inflation, because the tab buttons come from that layout.
        initViews(rootView);
        this.inflater = inflater;
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public final void updateContent() {
        if (uiReady) {
            // The starting tab and header come from the model. With hidden alliance holdings, the
            // result is tab 1 with a visible header if personal holdings exist, otherwise tab 2
            // with the header hidden. Without hidden holdings, the header shows only when the
            // alliance has at least one castle or rally point, opening tab 2 when
            // PelriRelV6App.isSpecialType holds for the current type and tab 1 otherwise. Every
            // other case gives tab 0 and no header.
            boolean hasBeenAllianceMember = model.getHoldings()
                    .hasHiddenAllianceHoldings();
            boolean showHeader = true;
            int targetTab;

            if (hasBeenAllianceMember
                    && model.getHoldings().getPersonal().hasHoldings()) {
                targetTab = 1;
            } else if (hasBeenAllianceMember) {
                targetTab = 2;
                showHeader = false;
            } else {
                VillageEntity.Holdings.Alliance allianceHoldings = model
                        .getHoldings().getAlliance();
                if (allianceHoldings != null) {
                    VillageEntity.Holdings.Alliance.CastlesItem[] castles = allianceHoldings.getCastles();
                    boolean haveAllianceLocations = castles != null && castles.length > 0;
                    if (!haveAllianceLocations) {
                        VillageEntity.Holdings.Alliance.RallyPointsItem[] rallyPoints = allianceHoldings
                                .getRallyPoints();
                        haveAllianceLocations = rallyPoints != null && rallyPoints.length > 0;
                    }
                    if (haveAllianceLocations) {
                        targetTab = PelriRelV6App.isSpecialType(PelriRelV6App.currentType) ? 2 : 1;
                    } else {
                        targetTab = 0;
                        showHeader = false;
                    }
                } else {
                    targetTab = 0;
                    showHeader = false;
                }
            }

            if (showHeader) {
                // If headerView has been cleared since onCreateView, the header is inflated again
                // and initViews reruns, which also replaces both listeners before they are
                // refilled below.
                if (headerView == null) {
                    ViewGroup listViewHeaderHolder = rootView.findViewById(R.id.listview_header);
                    listViewHeaderHolder.removeAllViews();
                    headerView = (FrameLayout) inflater.inflate(R.layout.component_holdings_header, listViewHeaderHolder);
                    initViews(rootView);
                }
                if (headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }
                selectTab(targetTab);
            } else {
                // A tab is selected even when the header is hidden, so selectedTab, and through it
                // the item source, still match the chosen content.
                selectTab(targetTab);
                hideHeader2();
            }

            // Both sources are rebuilt from scratch on every call, so earlier entries never pile
            // up; the alliance category is rebuilt below, the personal ones the dialog published stay.
            PelriRelV6App.mapsByCategory.remove(2);
            HoldingsClickListener holdingsListener = holdingsAdapter;
            // Groups are appended in a fixed order: provinces, colonies, vassals, trade posts,
            // military posts; a null array other than provinces adds no group.
            holdingsListener.groups.clear();
            VillageEntity.Holdings.Personal personal = holdingsListener.presenter.model
                    .getHoldings().getPersonal();
            holdingsListener.addGroup(2, personal.getProvinces());
            VillageEntity.Holdings.Personal.ColoniesItem[] colonies = personal.getColonies();
            if (colonies != null) {
                holdingsListener.addGroup(3, colonies);
            }
            VillageEntity.Holdings.Personal.VassalsItem[] vassals = personal.getVassals();
            if (vassals != null) {
                holdingsListener.addGroup(6, vassals);
            }
            VillageEntity.Holdings.Personal.TradePostsItem[] tradePosts = personal.getTradePosts();
            if (tradePosts != null) {
                holdingsListener.addGroup(4, tradePosts);
            }
            VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPosts = personal.getMilitaryPosts();
            if (militaryPosts != null) {
                holdingsListener.addGroup(5, militaryPosts);
            }

            AllianceHoldingVisitClickListener allianceListener = allianceHoldingsAdapter;
            AbstractView owner = allianceListener.screen;
            VillageEntity.Holdings.Alliance alliance = ((VillageEntity) owner.model).getHoldings().getAlliance();
            if (alliance != null) {
                allianceListener.selectedIndex = ((VillageEntity) owner.model).getVillageType();
                VillageEntity.Holdings.Alliance.CastlesItem[] castles = alliance.getCastles();
                // Castles and rally points are both published under category 2, the category
                // cleared above.
                PelriRelV6App.setMapEntries(2, castles);
                VillageEntity.Holdings.Alliance.RallyPointsItem[] rallyPoints = alliance.getRallyPoints();
                PelriRelV6App.setMapEntries(2, rallyPoints);
                // A null array counts as 0; for example, 3 castles and 2 rally points give an
                // array of 5, with castles at 0 to 2 and rally points at 3 and 4.
                int castlesCount = castles != null ? castles.length : 0;
                int rallyPointsCount = rallyPoints != null ? rallyPoints.length : 0;
                // Castles first, then rally points
                NamedVillageUnit[] holdings = allianceListener.villages =
                        new NamedVillageUnit[castlesCount + rallyPointsCount];
                if (castles != null) {
                    System.arraycopy(castles, 0, holdings, 0, castlesCount);
                }
                if (rallyPoints != null) {
                    System.arraycopy(rallyPoints, 0, allianceListener.villages, castlesCount, rallyPointsCount);
                }
            } else {
                // An empty array rather than null, so the alliance tab always has an array to list
                // after this runs.
                allianceListener.villages = new NamedVillageUnit[0];
            }
            // The base update runs only after both sources hold the new data.
            super.updateContent();
            if (model.getHoldings().hasHiddenAllianceHoldings()) {
                // Padding is taken from minimumHeight; with 1000 px, that is 30 px on each side
                // and 200 px on top when the header is visible, or 350 px when it is not.
                float headerPercent = headerView.getVisibility() == View.VISIBLE ? 0.20f : 0.35f;
                listView.getEmptyView().setPadding((int) (0.03f * minimumHeight), (int) (headerPercent * minimumHeight), (int) (0.03f * minimumHeight), 0);
            }
        } else {
            // Views are not initialised yet, try again shortly
            StartupTaskRunnable runnable = new StartupTaskRunnable(5,
                    (Object) HoldingsFragment.this);
            if (handler == null) {
                handler = new Handler();
            }
            // Each call made before the views are ready posts another StartupTaskRunnable, holding
            // this fragment, to run 200 ms later.
            handler.postDelayed(runnable, 200);
        }
    }

    @Override
    public final String getEmptyText() {
        // The not-full-member message is returned only when the model and its holdings exist and
        // alliance holdings are hidden; otherwise the text is an empty string.
        return (model != null && model.getHoldings() != null
                && model.getHoldings().hasHiddenAllianceHoldings()) ?
                getString(R.string.alliance_not_full_member) : "";
    }

    @Override
    public final Object[] loadItems() {
        // Tabs 0 and 1 return a new array copied from the group list, while tab 2 returns the
        // alliance array itself.
        return selectedTab != 2
                ? holdingsAdapter.groups.toArray(new HoldingsClickListener.HoldingsGroup[0])
                : allianceHoldingsAdapter.villages;
    }

    public HoldingsFragment() {

    }
}
