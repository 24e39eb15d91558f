/*
 * Shows the list of realms a player can enter, join, watch or see in maintenance, and drives the
 * steps for entering one. updateContent flattens the model's four realm arrays into one adapter
 * list with string section headers. It records the row index where each section ends, so
 * RealmAdapter can hide each section's last divider. enterSelectedRealm and registerForNewRealm
 * point the application's static state at a realm and start async loads, using callbacks built on
 * the controller's listener. Dialog and load results arrive in onHoldingResult, which chains
 * consent, email and download steps before opening the village. The layout disabled at the start
 * of a flow is re-enabled by onFailure or by dismissing the legacy dialog.
 */
package app.chooserealm;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapters.ItemsBaseAdapter;
import app.mvc.controller.Controller;
import app.download.Callback;
import app.dialog.ErasureTimerDialog;
import app.dialog3.MapHoldingsController.HoldingResultListener;
import login.EmailInputDialog;
import app.polls.state.PollStateHolder;
import app.session.callbacks.ChooseRealmCallback;
import app.session.callbacks.EndRealmBundleCallback;
import app.session.callbacks.GdprController;
import app.session.callbacks.NewRealmCallback;
import app.session.callbacks.GdprSettingCallback;
import app.session.callbacks.VillageBundleCallback;
import utils.ArrayUtils;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Fills the Callback role through onFailure and the HoldingResultListener role through
 * onHoldingResult; params, viewConfig, model and controller are inherited from AbstractView.
 */
public class ChooseRealmFragment extends AbstractView<ChooseRealmEntity, GdprController> implements Callback, HoldingResultListener {
    public ListView realmListView;
    public RealmAdapter realmAdapter;

    /**
     * Last village result stored by onHoldingResult; onAction opens it, and a later
     * ChooseRealmEntity result reuses it to apply the selected realm.
     */
    public VillageEntity villageEntity;
    /**
     * Set when onAction runs while the fragment is hidden, so that onShown can replay it once.
     */
    public boolean pendingShow;
    /**
     * True from initViews until onDestroyView; updateContent does nothing outside that window
     * because the list and adapter may not exist.
     */
    public boolean viewReady;
    /**
     * Wall-clock milliseconds of the last list rebuild in updateContent.
     */
    public long lastRefreshTime;

    // region PlayerRealm, NewRealm, Header and Babysat positions
    public int newRealmsSectionEnd = 0;
    public int babysatSectionEnd = 0;
    public int maintenanceSectionEnd = 0;
    /**
     * Row index of the last player realm, or -1 when there are none; the later section ends are
     * counted from it.
     */
    public int lastPlayerRealmIndex;
    // endregion

    public ChooseRealmEntity.PlayerRealmsItem selectedPlayerRealm;
    /**
     * Realm that onHoldingResult passes to registerForNewRealm when a result carries in_new_realm;
     * selectedPlayerRealm plays that role for enterSelectedRealm and must be non-null before it
     * runs.
     */
    public ChooseRealmEntity.NewRealmsItem selectedNewRealm;

    /**
     * Static access to the inherited controller, so that RealmDialogListener can call
     * updateGdprSetting on it.
     */
    public static Controller getControllerForAccept(ChooseRealmFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.choose_realm_view;
    }

    @Override
    public final void updateContent() {
        // Until initViews has created the adapter, there is nothing to fill.
        if (!viewReady) {
            return;
        }
        initSupportedViews();
        // Player realms come first with no header; every later non-empty section adds its string
        // header and then its items, and the adapter tells rows apart by class.
        final LinkedList list = new LinkedList();

        if (model.getPlayerRealms() != null
                && model.getPlayerRealms().length > 0) {
            // With 3 player realms they fill rows 0 to 2, so this is 2.
            lastPlayerRealmIndex = model.getPlayerRealms().length - 1;
            Collections.addAll(list, (Object[]) model.getPlayerRealms());
        } else {
            lastPlayerRealmIndex = -1;
        }

        if (model.getNewRealms() != null
                && model.getNewRealms().length > 0) {
            list.add(getLabel(R.string.new_realms));
            Collections.addAll(list, (Object[]) model.getNewRealms());
            if (lastPlayerRealmIndex != -1) {
                // Example: 3 player realms at rows 0-2, header at 3 and 2 new realms at 4-5 give 2
                // + 2 + 1 = 5. With no player realms the header is row 0 and the last item is row
                // 2, which is the new realm count.
                newRealmsSectionEnd = lastPlayerRealmIndex
                        + model.getNewRealms().length + 1;
            } else {
                newRealmsSectionEnd = model.getNewRealms().length;
            }
        } else {
            // No new realms, so this section ends where the player realms end (-1 when none).
            newRealmsSectionEnd = lastPlayerRealmIndex;
        }

        if (model.getWatchedPlayersRealms() != null
                && model.getWatchedPlayersRealms().length > 0) {
            list.add(getLabel(R.string.babysat_accounts));
            Collections.addAll(list, (Object[]) model.getWatchedPlayersRealms());
            // The +1 counts this section's header. Continuing the example, a header at 6 and 2
            // watched realms at 7-8 give 2 + 5 + 1 = 8. When both earlier sections are empty this
            // gives -1 + n + 1 = n.
            babysatSectionEnd = model.getWatchedPlayersRealms().length
                    + newRealmsSectionEnd + 1;
        } else {
            babysatSectionEnd = newRealmsSectionEnd;
        }

        if (model.getRealmsInMaintenance() != null
                && model.getRealmsInMaintenance().length > 0) {
            list.add(getLabel(R.string.realms_in_maintenance));
            Collections.addAll(list, (Object[]) model.getRealmsInMaintenance());
            // Same header-plus-items count, started from the watched section's end; this field is
            // assigned only when maintenance realms exist.
            maintenanceSectionEnd = model.getRealmsInMaintenance().length
                    + babysatSectionEnd + 1;
        }

        // Replaces the adapter's whole item set; bindView compares row positions with the section
        // end fields computed above.
        realmAdapter.setItems((Serializable[]) list.toArray(new Serializable[list.size()]));

        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    public final void onModelLoaded(Serializable model) {
        ChooseRealmEntity entity = (ChooseRealmEntity) model;
    }

    @Override
    public final void initViews(View view) {
        realmListView = (ListView) view.findViewById(R.id.choose_realm_listview);
        realmAdapter = new RealmAdapter(getActivity());
        realmListView.setAdapter(realmAdapter);
        // The list draws no divider of its own; each row layout carries a divider view that
        // bindView shows or hides.
        realmListView.setDivider(null);

        if (ScreenUtils.isTablet(getActivity())) {
            realmListView.setCacheColorHint(getResources().getColor(R.color.TabletLoginBackgroundColor));
        }
        // Registers for controller updates, then marks the view ready so that updateContent may
        // fill the adapter.
        controller.setUpdateListener(this);
        viewReady = true;
    }

    @Override
    public final void onAction() {
        // Opening the village needs a visible fragment; otherwise the request is remembered and
        // onShown replays it.
        if (isVisible()) {
            controller.openVillageView(villageEntity, params);
        } else {
            pendingShow = true;
        }
    }

    @Override
    public final void onShown() {
        super.onShown();
        if (pendingShow) {
            // Cleared before calling onAction, so a fragment that is still hidden sets the flag
            // again rather than losing the request.
            pendingShow = false;
            onAction();
        }
    }

    /**
     * Disables the layout, points the application's base URL and state at selectedPlayerRealm,
     * then branches. Legacy realms get the legacy dialog. Ended realms call
     * EndRealmAsyncService.load and available realms call loadVacantionMod, both after applying
     * the realm and with send_register_and_device set in the bundle. Any other realm stores its
     * view config and last-realm preference and is loaded with a NewRealmCallback flagged false.
     */
    public final void enterSelectedRealm() {
        disableLayout();
        int id = selectedPlayerRealm.getId();
        b0_2.c();
        PelriRelV6App.setBaseUrl(selectedPlayerRealm.getLoginUrl());
        PelriRelV6App.isNewsVisible = selectedPlayerRealm.isNewRealm();
        PelriRelV6App.lastMenuIndex = id;
        if (selectedPlayerRealm.isLegacyRealm()) {
            showLegacyRealmDialog();
        } else if (selectedPlayerRealm.isRealmEnded()) {
            PelriRelV6App.lastMenuIndex = id;
            // Passing no entity leaves the current locked features unchanged.
            applyPlayerRealm(null, selectedPlayerRealm);
            GdprController gdprController = controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("send_register_and_device", true);
            AsyncServiceFactory.createAsyncService(EndRealmAsyncService.class,
                    new EndRealmBundleCallback(bundle, gdprController.listener)).load(id);
        } else if (selectedPlayerRealm.isAvailable()) {
            applyPlayerRealm(null, selectedPlayerRealm);
            GdprController gdprController = controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("send_register_and_device", true);
            AsyncServiceFactory.getVillageAsyncService(
                    new VillageBundleCallback(bundle, gdprController.listener)).loadVacantionMod(id);
        } else {
            viewConfig = selectedPlayerRealm.getViewConfig();
            PreferencesHelper.setLastRealm(selectedPlayerRealm.getId());
            GdprController gdprController = controller;
            AsyncServiceFactory.getVillageAsyncService(
                    new NewRealmCallback(gdprController, gdprController.listener, false)).loadRealm(id);
        }
    }

    /**
     * Joins a realm the player has not entered yet. Legacy realms get the dialog. Other realms
     * reset the application state, record the realm's rules id and view config, and call
     * registerNewRealm with a NewRealmCallback flagged true.
     */
    public final void registerForNewRealm(ChooseRealmEntity.NewRealmsItem selectedNewRealm) {
        disableLayout();
        if (!selectedNewRealm.isLegacyRealm()) {
            PelriRelV6App.setBaseUrl(selectedNewRealm.getLoginUrl());
            PelriRelV6App.isNewsVisible = selectedNewRealm.isNewRealm();
            PelriRelV6App.resetState();
            PelriRelV6App.lastMenuIndex = selectedNewRealm.getId();
            b0_2.c();
            int id = selectedNewRealm.getId();
            PelriRelV6App.mapCategoryIndex = selectedNewRealm.getRulesId();
            viewConfig = selectedNewRealm.getViewConfig();
            GdprController gdprController = controller;
            AsyncServiceFactory.getVillageAsyncService(
                    new NewRealmCallback(gdprController, gdprController.listener, true)).registerNewRealm(id);
        } else {
            showLegacyRealmDialog();
        }
    }

    /**
     * For legacy realms, the button starts the other app's splash activity when the package
     * manager resolves it, else opens a market details page. Dismissing the dialog by any path
     * hides progress and re-enables the layout that enterSelectedRealm or registerForNewRealm
     * disabled.
     */
    public final void showLegacyRealmDialog() {
        Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.legacy_realm_message,
                R.string.legacy_realm_title, "msg_txt_id", "title_txt_id");
        args.putBoolean("positive_bnt", true);
        args.putInt("positive_bnt_txt_id", R.string.legacy_realm_button_text);

        MessageDialog messageDialog = DialogFactory.create(args, new MessageDialog.ButtonListener() {
            @Override
            public final void onButtonClicked(MessageDialog dialog, Bundle result, int id) {
                Intent intent = new Intent();
                intent.setClassName("org.pelrirel.android", "org.pelrirel.android.SplashActivity");
                if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("market://details?id=org.pelrirel.android"));
                    startActivity(intent2);
                }
            }
        });
        messageDialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public final void onDismissed(DialogInterface dialog) {
                dismissProgress();
                enableLayout();
            }
        });
        messageDialog.show(getFragmentManager(), "LegacyRealm");
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.choose_realm);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Hides the list while loading and shows it afterwards; the null check covers calls before
     * initViews.
     */
    @Override
    public final void setLoading(boolean loading) {
        super.setLoading(loading);
        if (realmListView != null) {
            if (loading) {
                realmListView.setVisibility(View.GONE);
            } else {
                realmListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Phones use the simple state, and onCreateView adds the preloader only for it; tablets use
     * neither.
     */
    @Override
    public boolean usesSimpleState() {
        return !ScreenUtils.isTablet(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (usesSimpleState()) {
            initPreloader(rootView);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Keeps updateContent away from the adapter once the view is gone, until initViews runs
        // again.
        viewReady = false;
    }

    /**
     * Undoes the progress and the disabled layout left by a flow whose async step failed.
     */
    @Override
    public final void onFailure() {
        dismissProgress();
        enableLayout();
    }

    /**
     * Sets the base URL and news visibility, resets the state, then sets the realm id. Locked
     * features are replaced only when the entity carries global data with a non-null map. The
     * realm must have language info: its code sets the locale for the realm's rules id and is
     * stored as newDefaultLanguage, which apply writes asynchronously.
     */
    public static void applyPlayerRealm(BaseEntity entity, ChooseRealmEntity.PlayerRealmsItem realm) {
        PelriRelV6App.setBaseUrl(realm.getLoginUrl());
        PelriRelV6App.isNewsVisible = realm.isNewRealm();
        PelriRelV6App.resetState();
        PelriRelV6App.lastMenuIndex = realm.getId();
        Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = null;
        if (entity != null && entity.getGlobalData() != null) {
            lockedFeatures = entity.getGlobalData().getLockedFeatures();
        }
        if (lockedFeatures != null) {
            PelriRelV6App.lockedFeatures = lockedFeatures;
        }
        String language = realm.getLanguageInfo().getCode();
        LocaleManager.applyLocale(realm.getRulesId(), language);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("newDefaultLanguage", language);
        editor.apply();
    }

    /**
     * Yes/no notice that receives remainingTime. CancelErasureDialogListener handles its buttons
     * and RealmChooseDismissListener its dismissal. It also clears terms_dialog_showed, the flag
     * RealmDialogListener sets on its button.
     */
    public static void showErasureConfirm(ChooseRealmFragment fragment, long remainingTime) {
        ErasureTimerDialog messageDialog = new ErasureTimerDialog();
        Bundle params = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.layout.erasure_request_confirm_dialog,
                R.string.dialog_title_notice, "layout_r_id_scrollable", "title_txt_id");
        params.putBoolean("positive_bnt", true);
        params.putInt("positive_bnt_txt_id", R.string.yes);
        params.putBoolean("negative_bnt", true);
        params.putInt("negative_btn_txt_id", R.string.no);
        messageDialog.setArguments(params);
        messageDialog.remainingTime = remainingTime;
        messageDialog.callback = new CancelErasureDialogListener(fragment);
        messageDialog.addDismissListener(new RealmChooseDismissListener(fragment, messageDialog));

        messageDialog.show(fragment.getDialogFragmentManager(), ArrayUtils.getFragmentTag(fragment));
        PreferencesHelper.setBooleanPref("terms_dialog_showed", false);
    }

    /**
     * Non-cancelable dialog with a single agree button; RealmDialogListener keeps data and later
     * checks whether it is a NewRealmsItem.
     */
    public static void showTermsDialog(ChooseRealmFragment fragment, String message, Object data) {
        Bundle args = new Bundle();
        args.putInt("title_txt_id", R.string.terms_of_use);
        args.putString("msg_txt", message);
        args.putBoolean("neutral_btn", true);
        args.putInt("neutral_btn_txt_id", R.string.i_agree);
        args.putBoolean("canceable", false);
        DialogFactory.newDialog(MessageDialog.class, args, new RealmDialogListener(fragment, data))
                .show(fragment.getDialogFragmentManager(), "dialog");
    }

    /**
     * Non-null params replace the fragment's params with a copy; the branches below read
     * in_new_realm and cancel_erasure from the params argument, and getBoolean gives false for an
     * absent key.
     */
    @Override
    public final void onHoldingResult(Bundle params, Object obj) {
        BaseEntity modelToApply = null;
        if (params != null) {
            this.params = new Bundle(params);
        }

        // A successful email record resumes the flow that asked for it: registering for the new
        // realm when in_new_realm is set, else entering the selected realm.
        if (obj instanceof RecordEmailEntity) {
            if (((RecordEmailEntity) obj).isSuccess()) {
                if (params.getBoolean("in_new_realm")) {
                    registerForNewRealm(selectedNewRealm);
                } else {
                    enterSelectedRealm();
                }
            }
        } else if (obj instanceof RequestResultEntity) {
            RequestResultEntity responseModel = (RequestResultEntity) obj;
            // A successful erasure cancel reloads the realm list for supportedViews instead of
            // entering a realm.
            if (params.getBoolean("cancel_erasure") && responseModel.getSuccess()) {
                GdprController gdprController = controller;
                AsyncServiceFactory.createAsyncService(ChooseRealmAsyncService.class,
                        new ChooseRealmCallback(gdprController.listener)).load(supportedViews);
            } else if (responseModel.getSuccess()) {
                // Other successful requests continue into the realm, but ask for an email first
                // when the model's GDPR actions require one.
                boolean inNewRealm = params.getBoolean("in_new_realm");
                if (model.getGdprActions() != null
                        && model.getGdprActions().hasToSendEmail()) {
                    showEmailDialog(inNewRealm);
                } else {
                    if (inNewRealm) {
                        registerForNewRealm(selectedNewRealm);
                    } else {
                        enterSelectedRealm();
                    }
                }
            }
        }

        // Runs after the branches above for any BaseEntity result: its messages are handled first,
        // then village and realm-list results move toward opening the village.
        if (obj != null && obj instanceof BaseEntity) {
            modelToApply = (BaseEntity) obj;
            handleEntityMessages(modelToApply);
            if (obj instanceof VillageEntity) {
                villageEntity = (VillageEntity) obj;
                VillageEntity.DownloadItem[] downloadItems = villageEntity.getDownloads();
                onLanguageChanged();
                if (downloadItems != null) {
                    // Space figure passed to checkDownloads. With the feature flag off, 80% of the
                    // total is used; for example, 1000 becomes 800, and the long cast truncates
                    // any fraction.
                    long occupiedSpace = villageEntity.getTotalSize();
                    getActivity();
                    if (!FeatureFlag.isEnabled()) {
                        final float maxSpaceUsage = 0.8f;
                        occupiedSpace = (long) (occupiedSpace * maxSpaceUsage);
                    }
                    checkDownloads(occupiedSpace, downloadItems);
                } else {
                    // No downloads: apply the selected realm with this entity's locked features,
                    // then run the action at once.
                    if (selectedPlayerRealm != null) {
                        applyPlayerRealm(modelToApply, selectedPlayerRealm);
                    }
                    executeAction(this);
                }
            } else if (obj instanceof ChooseRealmEntity && villageEntity != null) {
                // The views reported after a download (104): the realm's village opens.
                if (selectedPlayerRealm != null) {
                    applyPlayerRealm(villageEntity, selectedPlayerRealm);
                }
                executeAction(this);
            }
        }
    }

    /**
     * Asks for an email. Only button id 111 submits: it sends entered_mail through GDPRService
     * with a callback that carries goToNewRealm, then dismisses the dialog.
     */
    public final void showEmailDialog(final boolean goToNewRealm) {
        Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.string.dialog_title_notice, "title_txt_id");
        args.putString("info_txt_key", getString(R.string.enter_valid_email));
        args.putString("additional_txt_key", getString(R.string.register_mail_note));
        args.putInt("additional_txt_size_sp", 12);
        args.putBoolean("positive_bnt", true);
        args.putInt("positive_bnt_txt_id", R.string.help_submit_button_text);
        EmailInputDialog emailDialog = EmailInputDialog.newInstance(args, null);
        emailDialog.callback = new MessageDialog.ButtonListener() {
            @Override
            public final void onButtonClicked(MessageDialog dialog, Bundle result, int buttonId) {
                if (buttonId == 111) {
                    String email = result.getString("entered_mail");
                    GdprController gdprController = controller;
                    AsyncServiceFactory.createAsyncService(GDPRService.class,
                            new GdprSettingCallback(gdprController, gdprController.listener, goToNewRealm))
                            .sendEmail(email);
                    dialog.dismiss();
                }
            }
        };
        emailDialog.show(getDialogFragmentManager(), ArrayUtils.getFragmentTag(this));
    }

    /**
     * Adapter over the flat list built by updateContent. Each row's kind comes from the item's
     * class, and the enclosing fragment's section end fields decide which rows lose their divider.
     */
    public final class RealmAdapter extends ItemsBaseAdapter {
        /** The screen, for the row click listeners. */
        public final ChooseRealmFragment fragment = ChooseRealmFragment.this;

        public RealmAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity, null);
        }

        /**
         * One layout per view type; any type outside 0 to 4 gives 0.
         */
        @Override
        public final int getItemLayout(int position) {
            switch (getItemViewType(position)) {
                case 0:
                    return R.layout.list_item_choose_realm_header;
                case 1:
                    return R.layout.list_item_player_realms;
                case 2:
                    return R.layout.list_item_new_realms;
                case 3:
                    return R.layout.list_item_realms_in_maintenance;
                case 4:
                    return R.layout.list_item_watched_players;
                default:
                    return 0;
            }
        }

        /**
         * Fills a recycled row for its type and wires its button to a listener holding the item.
         * Because rows are reused, every branch sets the divider to one state or the other.
         */
        @Override
        public final void bindView(View convertView, Object object, int position, int displayPosition, ViewGroup parent) {
            Serializable model = (Serializable) object;
            switch (getItemViewType(position)) {
                case 0:
                    // Header rows take no clicks; for them the item is the section label string.
                    convertView.setClickable(false);
                    ((TextView) ViewUtils2.findChildView(R.id.list_item_section_text, convertView)).setText((String) model);
                    break;
                case 1:
                    final ChooseRealmEntity.PlayerRealmsItem playerRealm = (ChooseRealmEntity.PlayerRealmsItem) model;

                    ((TextView) ViewUtils2.findChildView(R.id.player_realm_name, convertView)).setText(playerRealm.getName());
                    ((TextView) ViewUtils2.findChildView(R.id.player_realm_speed, convertView)).setText(playerRealm.getSpeed());
                    ((TextView) ViewUtils2.findChildView(R.id.player_realm_login_date, convertView)).setText(playerRealm.getLastLogin());

                    Button selectRealmButton = (Button) ViewUtils2.findChildView(R.id.player_realm_login, convertView);
                    selectRealmButton.setOnClickListener(new PlayerRealmClickListener(this, playerRealm));
                    int[] userAvatarIds = {R.id.player_realm_avatar, R.id.player_realm_avatar_image,
                            R.id.player_realm_avatar_2, R.id.player_realm_avatar_3};
                    setAvatar(userAvatarIds, convertView, playerRealm);

                    View playerRealmDivider = ViewUtils2.findChildView(R.id.player_realm_divider, convertView);
                    // The last player realm row, 2 in the updateContent example, has no divider
                    // because a header or the end of the list follows it.
                    if (position == lastPlayerRealmIndex) {
                        playerRealmDivider.setVisibility(View.GONE);
                    } else {
                        playerRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    final ChooseRealmEntity.NewRealmsItem newRealm = (ChooseRealmEntity.NewRealmsItem) model;

                    ((TextView) ViewUtils2.findChildView(R.id.new_realm_name, convertView)).setText(newRealm.getName());
                    ((TextView) ViewUtils2.findChildView(R.id.new_realm_speed, convertView)).setText(newRealm.getSpeed());
                    ((TextView) ViewUtils2.findChildView(R.id.new_realm_start_date, convertView)).setText(newRealm.getDateStarted());

                    Button registerButton = (Button) ViewUtils2.findChildView(R.id.new_realm_register, convertView);
                    registerButton.setOnClickListener(new NewRealmClickListener(this, newRealm));

                    View newRealmDivider = ViewUtils2.findChildView(R.id.new_realm_divider, convertView);
                    // Matches the last new realm row, 5 in the updateContent example.
                    if (position == newRealmsSectionEnd) {
                        newRealmDivider.setVisibility(View.GONE);
                    } else {
                        newRealmDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    final ChooseRealmEntity.RealmsInMaintenanceItem realmsInMaintenance
                            = (ChooseRealmEntity.RealmsInMaintenanceItem) model;

                    ((TextView) ViewUtils2.findChildView(R.id.maintenance_realm_name, convertView)).setText(realmsInMaintenance.getName());
                    ((TextView) ViewUtils2.findChildView(R.id.maintenance_realm_restart, convertView)).setText(realmsInMaintenance.getDateRestarted());
                    ((TextView) ViewUtils2.findChildView(R.id.maintenance_realm_speed, convertView)).setText(realmsInMaintenance.getSpeed());

                    View divider = ViewUtils2.findChildView(R.id.maintenance_realm_divider, convertView);
                    // INVISIBLE keeps the divider's space on the last row, unlike GONE in the
                    // other sections.
                    if (position == maintenanceSectionEnd) {
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    final ChooseRealmEntity.WatchedPlayersRealmsItem watchedPlayersRealms
                            = (ChooseRealmEntity.WatchedPlayersRealmsItem) model;

                    ((TextView) ViewUtils2.findChildView(R.id.babysat_player_name, convertView)).setText(watchedPlayersRealms.getUserName());
                    ((TextView) ViewUtils2.findChildView(R.id.babysat_player_world, convertView)).setText(watchedPlayersRealms.getName());
                    String watchedRealmSpeed = watchedPlayersRealms.getSpeed();
                    ((TextView) ViewUtils2.findChildView(R.id.babysat_player_world_speed, convertView)).setText(watchedRealmSpeed);

                    Button watchedRealmPlayButton = (Button) ViewUtils2.findChildView(R.id.babysat_realm_login, convertView);
                    watchedRealmPlayButton.setOnClickListener(new WatchedRealmClickListener(this, watchedPlayersRealms));

                    int[] watchedPlayerAvatarIds = {R.id.babysat_player_avatar, R.id.babysat_player_avatar_image,
                            R.id.babysat_player_avatar_2, R.id.babysat_player_avatar_3};
                    setAvatar(watchedPlayerAvatarIds, convertView, watchedPlayersRealms);

                    View babysatDivider = ViewUtils2.findChildView(R.id.babysat_player_divider, convertView);
                    // Matches the last watched row, 8 in the updateContent example.
                    if (position == babysatSectionEnd) {
                        babysatDivider.setVisibility(View.GONE);
                    } else {
                        babysatDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The four ids are used in order: container, URL image, strip image, status image. The
         * background or image follows isLoading, then isVisible, else a default. The status icon
         * follows the first true of isClosed, isEditable, isSelectable and isAvailable. With none
         * true, both small images are cleared and the method returns early; otherwise the strip is
         * shown and a loading item gets the default background.
         */
        public final void setAvatar(int[] userAvatarIds, View container, PollStateHolder item) {
            RelativeLayout userAvatar = (RelativeLayout) ViewUtils2.findChildView(userAvatarIds[0], container);
            URLImageView userAvatarImage = (URLImageView) ViewUtils2.findChildView(userAvatarIds[1], container);
            // Hidden first so that a recycled row never keeps an earlier image; only the isVisible
            // branch shows it again.
            userAvatarImage.setVisibility(View.GONE);
            ImageView userLeds = (ImageView) ViewUtils2.findChildView(userAvatarIds[2], container);
            ImageView userStatus = (ImageView) ViewUtils2.findChildView(userAvatarIds[3], container);
            // Every branch sizes the avatar to dp55, and the URL image loads at that size.
            int size = ChooseRealmFragment.this.getResources().getDimensionPixelSize(R.dimen.dp55);

            if (item.isLoading()) {
                userAvatar.getLayoutParams().width = size;
                userAvatar.getLayoutParams().height = size;
                userAvatar.setBackgroundResource(R.drawable.img_avatar_personal_ban_small);
            } else if (item.isVisible()) {
                userAvatarImage.setVisibility(View.VISIBLE);
                String avatarUrl = item.getTitle();
                ChooseRealmFragment.this.getActivity();
                userAvatarImage.loadImage(size, size, avatarUrl);
            } else {
                userAvatar.getLayoutParams().width = size;
                userAvatar.getLayoutParams().height = size;
                userAvatar.setBackgroundResource(R.drawable.img_avatar_personal_small);
            }

            if (item.isClosed()) {
                userStatus.setImageResource(R.drawable.img_user_block);
            } else if (item.isEditable()) {
                userStatus.setImageResource(R.drawable.img_user_silent);
            } else if (item.isSelectable()) {
                userStatus.setImageResource(R.drawable.img_user_ban);
            } else if (item.isAvailable()) {
                userStatus.setImageResource(R.drawable.img_user_vacation);
            } else {
                userStatus.setImageResource(0);
                userLeds.setImageResource(0);
                return;
            }

            if (item.isLoading()) {
                userAvatar.setBackgroundResource(R.drawable.img_avatar_personal_small);
            }

            userLeds.setImageResource(R.drawable.img_user_strip);
        }

        /**
         * Classes are tested in this order, so an item matching more than one test gets the first
         * match. Strings and anything else count as headers (0).
         */
        @Override
        public final int getItemViewType(int position) {
            Serializable item = (Serializable) getItem(position);

            if (item instanceof ChooseRealmEntity.RealmsInMaintenanceItem) {
                return 3;
            }

            if (item instanceof ChooseRealmEntity.PlayerRealmsItem) {
                return 1;
            }

            if (item instanceof ChooseRealmEntity.NewRealmsItem) {
                return 2;
            }

            if (item instanceof ChooseRealmEntity.WatchedPlayersRealmsItem) {
                return 4;
            }

            return 0;
        }

        /**
         * Must cover every value getItemViewType returns, 0 to 4.
         */
        @Override
        public final int getViewTypeCount() {
            return 5;
        }
    }
}
