/*
 * Lists the latest and upcoming realms and lets the player log in to or register in one of the
 * latest ones. A click stores the realm, disables the layout and calls enterRealm or
 * registerRealm, which set app-wide realm state and start an async request through the
 * VillageController. onHoldingResult handles results: a failure re-enables the layout, a
 * VillageEntity is kept and either sent to checkDownloads or applied before executeAction, and a
 * later ChooseRealmEntity applies the kept village. onAction opens the village view, waiting
 * through pendingRefresh until the tab is visible.
 */
package realms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity.Realm;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.download.Callback;
import app.fragments.BaseFragment;
import app.village2.VillageView;
import village.ForwardingServiceCallback;
import village.PassThroughServiceCallback;
import village.VillageController;
import village.VillageViewCallback;

public class RealmsTab extends BaseFragment<CalendarEntity, VillageController>
        implements HoldingResultListener, Callback {
    public RecyclerView recyclerView;
    public RealmsAdapter adapter;
    public TextView emptyText;
    /**
     * Realm last clicked; onHoldingResult applies its settings when a result arrives, and it stays
     * null until the first click.
     */
    public Realm selectedRealm;
    /**
     * Last VillageEntity result; both onAction and the ChooseRealmEntity branch of onHoldingResult
     * depend on it.
     */
    public VillageEntity village;
    /**
     * Set when onAction runs while the tab is hidden; clearContent clears it and retries.
     */
    public boolean pendingRefresh;

    @Override public boolean hasDefaultBackground() {
        return false;
    }

    @Override public int getLayoutResId() {
        return R.layout.realms_tab;
    }

    @Override public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        // Set first, so the controller already holds this tab before any realm click starts a
        // request.
        controller.updateListener = this;
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RealmClickListener listener = new RealmClickListener() {
            @Override public void onRealmClick(Realm realm) {
                // The layout stays disabled until onHoldingResult re-enables it on a failure;
                // realms with a registration are entered, all others are registered.
                disableLayout();
                selectedRealm = realm;
                if (realm.hasReg()) {
                    enterRealm(RealmsTab.this, realm);
                } else {
                    registerRealm(RealmsTab.this, realm);
                }
            }
        };
        adapter = new RealmsAdapter(getActivity(), listener);
        recyclerView.setAdapter(adapter);
        emptyText = (TextView) view.findViewById(R.id.empty);
    }

    @Override
    public void updateContent() {
        // The adapter reads these arrays directly, so both are assigned before
        // notifyDataSetChanged rebuilds the rows.
        adapter.realms = model.getLatestRealms();
        adapter.upcomingRealms = model.getUpcomingRealms();
        adapter.notifyDataSetChanged();
        // The empty text shows only when both lists are null or empty; one non-empty list is
        // enough to hide it.
        if ((model.getLatestRealms() != null && model.getLatestRealms().length != 0)
                || (model.getUpcomingRealms() != null && model.getUpcomingRealms().length != 0)) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearContent() {
        super.clearContent();
        if (pendingRefresh) {
            // The flag is cleared before onAction, so a tab that is still hidden sets it again
            // instead of repeating the call.
            pendingRefresh = false;
            onAction();
        }
    }

    @Override public void onAction() {
        // Opening the village view needs the tab on screen; otherwise the request waits for the
        // next clearContent.
        if (isVisible()) {
            controller.openVillageView(village, params);
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void onHoldingResult(Bundle params, Object holding) {
        if ((holding != null) && (holding instanceof org.pelrirel.android.v6.mvc.entity.BaseEntity)) {
            org.pelrirel.android.v6.mvc.entity.BaseEntity entity =
                    (org.pelrirel.android.v6.mvc.entity.BaseEntity) holding;
            // Messages are handled for every entity, before success or failure is decided.
            handleEntityMessages(entity);
            // Failure means the entity reports an error or its first message has type 3; the
            // content is then hidden and the layout disabled by the click is re-enabled.
            if (entity.hasError() || (entity.getMessages() != null && entity.getMessages().length > 0
                    && entity.getMessages()[0] != null && entity.getMessages()[0].getType() == 3)) {
                hideContent();
                enableLayout();
            } else {
                if (holding instanceof VillageEntity) {
                    village = (VillageEntity) holding;
                    VillageEntity.DownloadItem[] downloads = village.getDownloads();
                    // The progress indicator is hidden only for village results; other entity
                    // types leave it as it is.
                    hideProgress();

                    // Pending downloads go to checkDownloads; with none, the realm is applied and
                    // the action runs at once.
                    if (downloads != null) {
                        long requiredDownloadSize;
                        requiredDownloadSize = village.getTotalSize();
                        getActivity();
                        // With the flag off only 80% of the total is required, truncated by the
                        // cast: a total of 1,000 becomes 800.
                        if (!FeatureFlag.isEnabled()) {
                            final float multiplier = 0.8f;
                            requiredDownloadSize = (long) (requiredDownloadSize * multiplier);
                        }
                        checkDownloads(requiredDownloadSize, downloads);
                    } else {
                        // With no clicked realm the app-wide settings are left unchanged, but the
                        // action still runs.
                        if (selectedRealm != null) {
                            applyRealmSettings(entity, selectedRealm);
                        }
                        executeAction(this);
                    }
                } else if (holding instanceof ChooseRealmEntity && village != null) {
                    // The views reported after a download (104): the realm's village opens.
                    if (selectedRealm != null) {
                        // The kept village is passed rather than the ChooseRealmEntity, so any
                        // locked features come from the village data.
                        applyRealmSettings(village, selectedRealm);
                    }
                    executeAction(this);
                }
            }
        }
    }

    /**
     * Registration path: sets the base URL, news flag and menu index from the realm, resets app
     * state, then asks the village service to register the realm number. Unlike the normal branch
     * of enterRealm, it does not store the realm as the last realm.
     */
    public static void registerRealm(RealmsTab fragment, Realm realm) {
        PelriRelV6App.setBaseUrl(realm.getRealmUrl());
        PelriRelV6App.isNewsVisible = realm.isNewRealm();
        PelriRelV6App.lastMenuIndex = realm.getNomer();
        PelriRelV6App.resetState();
        b0_2.c();

        int realmId = realm.getNomer();
        PelriRelV6App.mapCategoryIndex = realm.getRulesId();
        // viewConfig is taken from the realm before the async request starts.
        fragment.viewConfig = realm.getViewConfig();
        VillageController controller = fragment.controller;
        AsyncServiceFactory.getVillageAsyncService(new PassThroughServiceCallback(controller, controller.listener))
                .registerNewRealm(realmId);
    }


    /**
     * Entry path for a realm with a registration: clears the home screen's selection, points the
     * app at the realm, then loads either vacation mode or the realm itself. App state is reset
     * only in the vacation branch, through applyRealmSettings.
     */
    public static void enterRealm(RealmsTab fragment, Realm realm) {
        FragmentManagerWrapper fragmentManagerWrapper = fragment.getDialogFragmentManager();
        String startActivityTag =
                ActivityRouter.getStartActivityClass().getCanonicalName();
        Fragment startActivityFragment =
                fragmentManagerWrapper
                        .delegate
                        .findFragmentByTag(startActivityTag);
        // Looked up by the start activity's canonical class name used as the fragment tag; if it
        // is absent or not a VillageView, nothing is reset.
        if (startActivityFragment != null) {
            // Reset the home screen's selection so it starts fresh in the new realm
            if (startActivityFragment instanceof VillageView) {
                VillageView villageView = (VillageView) startActivityFragment;
                // Both indices are set to -1 so no earlier selection carries into the new realm.
                villageView.selectedIndex = -1;
                villageView.selectedSubIndex = -1;
            }
        }

        int realmId = realm.getNomer();
        b0_2.c();
        PelriRelV6App.setBaseUrl(realm.getRealmUrl());
        PelriRelV6App.isNewsVisible = realm.isNewRealm();
        PelriRelV6App.lastMenuIndex = realmId;

        // Vacation mode applies the settings at once with no entity, so locked features stay as
        // they were, and sends a bundle flag with the request; the normal branch stores the realm
        // as the last realm and loads it.
        if (realm.isInVacationMode()) {
            applyRealmSettings(null, realm);
            VillageController controller = fragment.controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("send_register_and_device", true);
            AsyncServiceFactory.getVillageAsyncService(new VillageViewCallback(bundle, controller.listener))
                    .loadVacantionMod(realmId);

        } else {
            fragment.viewConfig = realm.getViewConfig();
            PreferencesHelper.setLastRealm(realmId);
            VillageController controller = fragment.controller;
            AsyncServiceFactory.getVillageAsyncService(new ForwardingServiceCallback(controller, controller.listener))
                    .loadRealm(realmId);
        }
    }

    /**
     * Points the app at the realm and resets app state; locked features are replaced only when the
     * entity carries a non-null map, so a null entity keeps the previous map.
     */
    public static void applyRealmSettings(BaseEntity baseEntity, Realm realm) {
        PelriRelV6App.setBaseUrl(realm.getRealmUrl());
        PelriRelV6App.isNewsVisible = realm.isNewRealm();
        PelriRelV6App.resetState();
        PelriRelV6App.lastMenuIndex = realm.getNomer();

        Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = null;
        if (baseEntity != null && baseEntity.getGlobalData() != null) {
            lockedFeatures = baseEntity.getGlobalData().getLockedFeatures();
        }
        if (lockedFeatures != null) {
            PelriRelV6App.lockedFeatures = lockedFeatures;
        }

        // Without language info the locale and stored language stay unchanged; commit writes the
        // preference synchronously, before the method returns.
        if (realm.getLanguageInfo() != null) {
            String languageCode = realm.getLanguageInfo().getCode();
            LocaleManager.applyLocale(realm.getRulesId(), languageCode);
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("newDefaultLanguage", languageCode);
            editor.commit();
        }
    }

    /**
     * Holder for a realm row: name, start label, start date and the login or register button.
     */
    public static final class RealmViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView startLabel;
        public final TextView startDateText;
        public final IOButton loginButton;

        public RealmViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.realm_name);
            startLabel = (TextView) view.findViewById(R.id.start);
            startDateText = (TextView) view.findViewById(R.id.start_date);
            loginButton = (IOButton) view.findViewById(R.id.login_btn);
        }
    }

    /**
     * Holder for a title row that heads the latest or the upcoming group.
     */
    public static final class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public GroupTitleViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Flattens two arrays into one list, each non-empty array preceded by a title row. With 3
     * latest and 2 upcoming realms: position 0 is a title, 1 to 3 are latest, 4 is a title, 5 and
     * 6 are upcoming.
     */
    public static final class RealmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LayoutInflater inflater;
        public final RealmClickListener listener;
        public Realm[] realms;
        public Realm[] upcomingRealms;

        public RealmsAdapter(FragmentActivity activity, RealmClickListener listener) {
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        /**
         * Type 0 is a title row and 1 a realm row; position 0 is always a title, and a second
         * title sits at realms.length + 1 only when both arrays are non-empty.
         */
        @Override public int getItemViewType(int position) {
            if (position == 0) return 0;
            if (realms != null && realms.length > 0 && upcomingRealms != null && upcomingRealms.length > 0
                    && position == realms.length + 1) return 0;
            return 1;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                viewHolder = new GroupTitleViewHolder(inflater.inflate(R.layout.realm_item_group_title, parent,
                        false));
            } else {
                viewHolder = new RealmViewHolder(inflater.inflate(R.layout.realm_item, parent, false));
            }
            return viewHolder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int realmsCount = realms == null ? 0 : realms.length;
            // A row counts as upcoming when there are no latest realms or it lies past the latest
            // block; this flag also picks the title text.
            boolean upcoming = realmsCount == 0 || position >= realmsCount + 1;
            if (holder instanceof RealmViewHolder) {
                RealmViewHolder realmHolder = (RealmViewHolder) holder;
                if (upcoming) {
                    // The offset skips one title when the latest block is empty and two otherwise:
                    // with 3 latest realms, position 5 maps to upcomingRealms[5 - 2 - 3], index 0;
                    // with none, position 1 maps to index 0.
                    int index = realmsCount > 0 ? 2 : 1;
                    final Realm realm = upcomingRealms[position - index - realmsCount];
                    realmHolder.nameText.setText(realm.getName());
                    realmHolder.startDateText.setText(realm.getStartData());
                    // Upcoming realms cannot be entered; the listener is cleared because a
                    // recycled holder may still carry one from a latest-realm row.
                    realmHolder.loginButton.setOnClickListener(null);
                    realmHolder.loginButton.setVisibility(View.INVISIBLE);
                    // Time is divided by 86,400 seconds per day and truncated: 200,000 gives 2
                    // days, while anything under a day, or negative, reads as starting today.
                    int daysUntilStart = (int) (realm.getUpcomingTime() / (60 * 60 * 24));

                    String name;
                    if (daysUntilStart <= 0) {
                        name = holder.itemView.getContext().getString(R.string.realm_starts_today);
                    } else if (daysUntilStart == 1) {
                        name =
                                holder.itemView.getContext().getString(R.string.realm_starts_in_day, daysUntilStart);
                    } else {
                        name =
                                holder.itemView.getContext().getString(R.string.realm_starts_in_days, daysUntilStart);
                    }

                    realmHolder.startLabel.setText(name);
                } else {
                    // Position 1 is the first latest realm because position 0 is its title.
                    final Realm realm = realms[position - 1];
                    realmHolder.nameText.setText(realm.getName());
                    realmHolder.startDateText.setText(realm.getStartData());
                    final String buttonTitle = realm.hasReg()
                            ? holder.itemView.getContext().getString(R.string.login)
                            : holder.itemView.getContext().getString(R.string.register);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            if (listener != null) {
                                listener.onRealmClick(realm);
                            }
                        }
                    };

                    realmHolder.loginButton.setOnClickListener(onClickListener);

                    // The listener set just above is removed again when the app-wide flag hides
                    // realm buttons; INVISIBLE keeps the button's space in the row.
                    if (PelriRelV6App.realmButtonsHidden) {
                        realmHolder.loginButton.setOnClickListener(null);
                        realmHolder.loginButton.setVisibility(View.INVISIBLE);
                    } else {
                        realmHolder.loginButton.setText(buttonTitle);
                        realmHolder.loginButton.setVisibility(View.VISIBLE);
                    }

                    // Same day count as for upcoming realms, from the time since opening: 90,000
                    // seconds gives 1 day and the singular string.
                    int daysAgoStarted = (int) (realm.getOpenedTime() / (60 * 60 * 24));
                    String name;

                    if (daysAgoStarted <= 0) {
                        name = holder.itemView.getContext().getString(R.string.realm_started_today);
                    } else if (daysAgoStarted == 1) {
                        name =
                                holder.itemView.getContext().getString(R.string.realm_started_day_ago, daysAgoStarted);
                    } else {
                        name =
                                holder.itemView.getContext().getString(R.string.realm_started_days_ago, daysAgoStarted);
                    }
                    realmHolder.startLabel.setText(name);
                }
            } else {
                GroupTitleViewHolder groupTitleHolder = (GroupTitleViewHolder) holder;
                // Position 0 gets the latest title when latest realms exist; the second title, and
                // a title heading only upcoming realms, get the upcoming text.
                int resId = upcoming ? R.string.upcoming_realms : R.string.latest_realms;
                String text = holder.itemView.getContext().getString(resId);
                groupTitleHolder.titleText.setText(text);
            }
        }

        /**
         * Each non-empty array adds its length plus one title row; two null or empty arrays give
         * no rows.
         */
        @Override public int getItemCount() {
            int count = 0;
            if (realms != null && realms.length > 0) {
                count += realms.length + 1;
            }

            if (upcomingRealms != null && upcomingRealms.length > 0) {
                count += upcomingRealms.length + 1;
            }
            return count;
        }
    }

    /**
     * Receives the realm of a clicked login or register button; the adapter skips the call when no
     * listener is set.
     */
    public interface RealmClickListener {
        void onRealmClick(Realm realm);
    }
}
