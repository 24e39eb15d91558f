/*
 * Shows a list of missions in one of two tabs, personal or alliance, chosen by the static hacky
 * value that all instances share. updateContent waits until initViews has set listReady, then
 * takes the tab's array from the model's MissionInfo, sorts it with TypeComparator and rebuilds
 * the countdown adapter. Row countdowns report through onFinished, which tracks one selected
 * mission and calls the registered MissionListener objects. showData later checks whether reloaded
 * data still shows that mission at zero time left. Tab buttons and errors also notify the
 * listeners, while the details button loads the mission list for the current tab.
 */
package app.village2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.adapters.CountdownLoader;
import app.controller.callbacks.MissionsTabCallback;
import app.controller.callbacks.QuestsListenerHolder;
import app.task.AppUtils;
import missions2.MissionInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AdapterListScreen;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;
import ui.countdown.CountdownTimer.CountdownListener;
import view.GlobalLayoutObserver;

public class MissionsListFragment extends AdapterListScreen<Serializable, QuestsListenerHolder, Object> implements View.OnClickListener, CountdownListener {
    // Selected tab: 1 = personal missions, 2 = alliance missions
    public static int hacky = 1;
    /**
     * Rows of the current tab; loadItems returns this array, and each updateContent resets it to
     * empty.
     */
    public IMissionItem[] missions;
    /**
     * Set at the end of initViews; until then updateContent reschedules itself.
     */
    public boolean listReady;
    /**
     * Created on the first retry and reused for later ones.
     */
    public Handler handler;
    public ViewGroup headerContainer;
    public Button detailsButton;
    public IOButton personalTabButton;
    public IOButton allianceTabButton;

    /**
     * One shared instance with no state, used to sort the array of either tab.
     */
    public static final TypeComparator typeComparator = new TypeComparator();
    /**
     * Notified by notifyListeners on tab switches, errors, cleared content, zero-time matches and
     * finished countdowns; the constructor creates it empty.
     */
    public final LinkedList<MissionListener> listeners;
    /**
     * Last mission whose countdown finished while a fragment was visible; missions are compared by
     * id, type and sub type.
     */
    public IMissionItem selectedMission;
    /**
     * Counts how often reloaded data showed selectedMission at zero time left. onFinished resets
     * it to 0 when it sees a different mission and stops notifying once the count reaches 3.
     */
    public int sameMissionCount;

    public MissionsListFragment() {
        itemsEnabled = false;
        listeners = new LinkedList<>();
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.component_mission_list_item;
    }

    public final void showData(MissionsAbstractEntity model) {
        // selectedMission must be non-null here because isSameMission reads its fields; both the
        // personal and the alliance arrays are scanned before the base class shows the model.
        if (model != null && selectedMission != null) {
            MissionInfo info = model.getMissions();
            if (info != null) {
                checkSelectedMission(info.getItems());
                checkSelectedMission(info.getRewards());
            }
        }
        super.showData(model);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // Any error code only reaches listeners as a data change.
        notifyListeners();
    }

    @Override
    public final void bindItem(View view, int index, Object item) {
        IMissionItem mission = (IMissionItem) item;
        ImageView iconImageView = (ImageView) view.findViewById(R.id.mission_icon);
        iconImageView.setImageResource(GameIconResolver.getMissionSideIcon(mission.getDirection(),
                mission.getType(), mission.getSubType(), true, mission.isHoldingDestroyed(), mission.isOwnMission()));
        TextView titleTextView = (TextView) view.findViewById(R.id.mission_title);

        // Foreign type 7 gets red text with a from label; foreign type 4 and every type 5 get
        // light text with from. Type 8 with direction 0 shows the expedition target after to, and
        // everything else shows getTo after to.
        if (mission.getType() == 7 && !mission.isOwnMission()) {
            titleTextView.setTextColor(getResources().getColor(R.color.TextColorRed));
            setFromLabel(mission, titleTextView);
        } else if (mission.getType() == 4 && !mission.isOwnMission()) {
            titleTextView.setTextColor(getResources().getColor(R.color.TextColorLight));
            setFromLabel(mission, titleTextView);
        } else if (mission.getType() == 5) {
            titleTextView.setTextColor(getResources().getColor(R.color.TextColorLight));
            setFromLabel(mission, titleTextView);
        } else {
            if (mission.getType() == 8 && mission.getDirection() == 0) {
                titleTextView.setTextColor(getResources().getColor(R.color.TextColorLight));

                String target = getLabel(R.string.mission_expediton_target);
                titleTextView.setText(joinLabel(getLabel(R.string.to), target));
            } else {
                titleTextView.setTextColor(getResources().getColor(R.color.TextColorLight));
                String to = mission.getTo();
                titleTextView.setText(joinLabel(getLabel(R.string.to), to));

            }
        }

        TextView timeTextView = (TextView) view.findViewById(R.id.mission_time);
        // The time left is scaled by 1000 before formatting, so 90 is passed as 90000.
        timeTextView.setText(AppUtils.formatDuration(mission.getTimeLeft() * 1000, true, true));

    }

    public static String joinLabel(String label, String value) {
        // Both branches build label, one space, then value; only the right-to-left path adds a
        // U+202D mark before each square bracket. String.replace needs a non-null value on that
        // path, while plain concatenation turns null into the text null.
        if (LocaleManager.rtl) {
            // Keep the brackets left-to-right inside right-to-left text
            value = value.replace("]", "\u202d]").replace("[", "\u202d[");
            return "" + label + " " + value;
        }
        return "" + label + " " + value;
    }

    @Override
    public final void setupTouchDismiss(int position) {
    }

    /**
     * The item id is the time left, and onItemSelected writes an id back through setTimeLeft, so
     * these methods use the id as the countdown value.
     */
    @Override
    public final long getItemId(Object item) {
        IMissionItem mission = (IMissionItem) item;
        return mission.getTimeLeft();
    }

    @Override
    public final boolean isSelectable(Object item) {
        IMissionItem mission = (IMissionItem) item;
        // Missions with zero or negative time left are not selectable.
        return mission.getTimeLeft() > 0;
    }

    @Override
    public final void onItemSelected(long itemId, Object items) {
        ((IMissionItem) items).setTimeLeft((int) itemId);
    }

    public final void checkSelectedMission(IMissionItem[] missions) {
        // Stops at the first match. Only a match at exactly zero time left increments and
        // notifies, so a null array, no match or a match with time left changes nothing.
        if (missions != null) {
            for (IMissionItem mission : missions) {
                if (isSameMission(selectedMission, mission)) {
                    if (mission.getTimeLeft() == 0) {
                        sameMissionCount++;
                        notifyListeners();
                    }

                    break;
                }
            }
        }
    }

    public final void setFromLabel(IMissionItem mission, TextView textView) {
        String from = mission.getFrom();
        textView.setText(joinLabel(getLabel(R.string.from), from));
    }

    public final void notifyListeners() {
        // Listeners are called in insertion order, and null entries are skipped.
        if (listeners != null) {
            for (MissionListener listener : listeners) {
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        }
    }

    public final void showHeader2() {
        if (headerContainer != null) {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments must be non-null; a match needs id, type and sub type all equal.
     */
    public static boolean isSameMission(IMissionItem oldMission, IMissionItem newMission) {
        boolean sameID = oldMission.getId() == newMission.getId();
        boolean sameType = oldMission.getType() == newMission.getType();
        boolean sameSubType = oldMission.getSubType() == newMission.getSubType();
        return (sameID && sameType && sameSubType);
    }

    @Override
    public final void showData(Serializable mod) {
        showData((MissionsAbstractEntity) mod);
    }

    @Override
    public final void onLoaded() {
        super.onLoaded();
        if (adapter != null) {
            ((CountdownLoader) adapter).ticking = false;
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Listeners are told after the base class clears the content.
        notifyListeners();
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Puts foreign type 7 missions first. All other missions compare as equal among themselves,
     * so their relative order is kept.
     */
    public static final class TypeComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            IMissionItem i1 = (IMissionItem) lhs;
            IMissionItem i2 = (IMissionItem) rhs;
            int k1 = (i1.getType() == 7 && !i1.isOwnMission()) ? 0 : 1;
            int k2 = (i2.getType() == 7 && !i2.isOwnMission()) ? 0 : 1;
            return Integer.compare(k1, k2);
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        removeDivider();
        personalTabButton = (IOButton) view.findViewById(R.id.personal_missions_button);
        personalTabButton.setText(getLabel(R.string.missions_tab_personal));
        personalTabButton.setOnClickListener(this);
        personalTabButton.setSkipAnimation(true);
        allianceTabButton = (IOButton) view.findViewById(R.id.alliance_missions_button);
        allianceTabButton.setText(getLabel(R.string.missions_tab_alliance));
        allianceTabButton.setOnClickListener(this);
        allianceTabButton.setSkipAnimation(true);

        detailsButton = (Button) view.findViewById(R.id.mission_details_button);
        detailsButton.setText(getLabel(R.string.missions_details_footer_button));
        detailsButton.setOnClickListener(this);
        listReady = true;
        isInitUIInvoked = true;
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // Details first closes a parent DialogFragment, allowing state loss, then loads the
        // current tab's missions through a MissionsTabCallback that receives the tab number.
        if (v.getId() == R.id.mission_details_button) {
            Fragment parent = getParentFragment();
            if(parent != null && parent instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) parent;
                dialogFragment.dismissAllowingStateLoss();
            }
            if (hacky == 1) {
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new MissionsTabCallback(hacky, controller.listener))
                        .loadPersonalMissions();
            } else {
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new MissionsTabCallback(hacky, controller.listener))
                        .loadAllianceMissions();
            }
        } else if (v.getId() == R.id.alliance_missions_button) {
            // Tab buttons only change the shared tab value and notify; the tab colours and rows
            // change only when updateContent runs again.
            hacky = 2;
            notifyListeners();
        } else if (v.getId() == R.id.personal_missions_button) {
            hacky = 1;
            notifyListeners();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is inflated through state into viewContainer; the container passed to
        // onCreateView is not used.
        ViewGroup rootView = (ViewGroup) state.inflate(inflater, viewContainer,
                R.layout.view_base_list_view_header_footer);

        rootView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.main_screen_dialog_minimum_height));

        GlobalLayoutObserver layoutObserver = new GlobalLayoutObserver(rootView.getViewTreeObserver());
        // globalLayoutListeners holds WeakReference entries; each one is wrapped in a
        // SafeGlobalLayoutListener tied to this root view.
        Iterator iterator = globalLayoutListeners.iterator();
        while (iterator.hasNext()) {
            // Each stored weak listener is wrapped with the observer and root view and then
            // registered on the new view tree.
            layoutObserver.addListener(new SafeGlobalLayoutListener(
                    (WeakReference) iterator.next(), layoutObserver, rootView));
        }

        headerContainer = ((ViewGroup) rootView.findViewById(R.id.listview_header));
        // inflate with a parent attaches the layout and returns that parent, so headerView and
        // baseViewFooter are the header and footer containers themselves.
        headerView = ((FrameLayout) inflater.inflate(R.layout.component_missions_header, headerContainer));

        baseViewFooter = ((ViewGroup) inflater.inflate(
                R.layout.component_missions_footer, (ViewGroup) rootView.findViewById(R.id.listview_footer)));

        // initViews runs before the view is returned, so listReady is already true for any later
        // updateContent.
        initViews(rootView);
        return rootView;
    }

    @Override
    public final void updateContent() {
        // Does nothing while the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        if (!listReady) {
            // Views are not ready yet, try again shortly
            Runnable runnable = this::updateContent;
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(runnable, 200);
            return;
        }
        if (adapter != null) {
            ((CountdownLoader) adapter).ticking = false;
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);

        // Outside debug mode the tabs are hidden, the personal tab is forced and a dp9 top margin
        // is set. In debug mode the active tab gets no background and the active colour, and the
        // other tab gets a divider drawable chosen by layout direction.
        if (!PelriRelV6App.isDebugMode) {
            hacky = 1;
            hideHeader2();
            View lv = getView();
            ViewGroup.MarginLayoutParams mLayPar = (ViewGroup.MarginLayoutParams) lv.getLayoutParams();
            mLayPar.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp9);
            lv.setLayoutParams(mLayPar);
        } else {
            showHeader2();
            int activeTabColor = getResources().getColor(R.color.TextColorInDefaultBackground);
            int inactiveTabColor = getResources().getColor(R.color.TextColorInactiveTab);
            if (hacky == 1) {
                personalTabButton.setBackgroundResource(0);
                personalTabButton.setTextColor(activeTabColor);
                if (!LocaleManager.rtl) {
                    allianceTabButton.setBackgroundResource(R.drawable.tab_dark_dividers);
                } else {
                    allianceTabButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
                }

                allianceTabButton.setTextColor(inactiveTabColor);
            } else {
                allianceTabButton.setBackgroundResource(0);
                allianceTabButton.setTextColor(activeTabColor);
                if (!LocaleManager.rtl) {
                    personalTabButton.setBackgroundResource(R.drawable.tab_dark_dividers_ornament);
                } else {
                    personalTabButton.setBackgroundResource(R.drawable.tab_dark_dividers);
                }

                personalTabButton.setTextColor(inactiveTabColor);
            }
        }

        // Starts empty, so a missing MissionInfo or a null tab array gives an empty list; the
        // personal tab reads getItems and the alliance tab reads getRewards.
        missions = new IMissionItem[0];
        MissionInfo missionInfo = ((MissionsAbstractEntity) model).getMissions();
        if (missionInfo != null) {
            if (hacky == 1) {
                if (missionInfo.getItems() != null) {
                    missions = missionInfo.getItems();
                }
            } else {
                if (missionInfo.getRewards() != null) {
                    missions = missionInfo.getRewards();
                }
            }
            // Sorts the chosen array in place, putting foreign type 7 missions first.
            Arrays.sort(missions, typeComparator);
        }

        // The footer holding the details button is shown only when the tab has missions.
        if (missions.length == 0) {
            hideFooter();
        } else {
            showFooter();
        }
        // The base update runs last, once missions is set for loadItems.
        super.updateContent();
    }

    @Override
    public final Object[] loadItems() {
        return missions;
    }

    @Override
    public final String getEmptyText() {
        return (hacky == 1) ? getLabel(R.string.missions_no_personal_missions) :
                getLabel(R.string.missions_no_alliance_missions);
    }

    @Override
    public final int getEmptyTextColor() {
        return R.color.TextColorLight;
    }

    @Override
    public final void refresh(Bundle saved) {
        // Labels are set again from getLabel after the base refresh.
        super.refresh(saved);
        personalTabButton.setText(getLabel(R.string.missions_tab_personal));
        allianceTabButton.setText(getLabel(R.string.missions_tab_alliance));
        if (detailsButton != null){
            detailsButton.setText(getLabel(R.string.missions_details_footer_button));
        }
    }

    @Override
    public final void onFinished(Object item) {
        // Called when a row's countdown ends. The loop runs once per visible fragment in the
        // activity, so two visible fragments can notify twice. A different mission replaces
        // selectedMission and resets the count.
        IMissionItem mission = (IMissionItem) item;
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        Iterator iterator = fragments.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Fragment f = (Fragment) iterator.next();
                if (f != null && f.isVisible()) {
                    if (selectedMission == null) {
                        selectedMission = mission;
                    } else if (!isSameMission(selectedMission, mission)) {
                        selectedMission = mission;
                        sameMissionCount = 0;
                    }
                    if (sameMissionCount < 3) {
                        notifyListeners();
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Implemented by anything that must react when this list's data or selected tab changes.
     */
    public interface MissionListener {
        void onDataChanged();
    }

}
