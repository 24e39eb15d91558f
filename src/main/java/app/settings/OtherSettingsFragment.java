/*
 * Settings screen with two kinds of toggles: device-local options (confirmations, image downloads,
 * animations, building names, relic claim dialog) stored in default shared preferences, and push
 * notification options sent through the controller. initViews binds every checkbox and gives local
 * toggles a checked-change listener that saves at once, while push toggles get a click listener
 * that forwards the new state with a numeric type code. updateContent then copies the model's
 * notification list and the stored preferences back into the boxes. initViews must run before
 * onCheckedChanged or updateContent, since both use the preferences and editor fields it fills.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.animation3.AnimationSettings;
import app.callback.settings.PushSettingsController;
import app.village2.VillageView;

import crafting.RelicClaimKeys;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.BuildingNames;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.village.IOVillage;

/**
 * Push boxes use click listeners because programmatic setChecked in updateContent fires only
 * checked-change listeners, so reflecting server state never sends it back to the controller.
 */
public class OtherSettingsFragment extends AbstractView<OtherSettingsEntity, PushSettingsController> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Filled only in initViews; null before that, so the local-toggle handlers depend on initViews
     * having run.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public CheckBox buildingResearchCheckBox;
    public CheckBox announcementCheckBox;
    public CheckBox armyArrivalCheckBox;
    public CheckBox timeOfflineCheckBox;
    public CheckBox diplomacyCheckBox;
    public CheckBox chatCheckBox;
    public CheckBox confirmationsCheckBox;
    public CheckBox animationsCheckBox;
    public CheckBox buildingsNamesCheckBox;
    public CheckBox relicsDialogCheckBox;
    public CheckBox downloadImagesCheckBox;
    public RelativeLayout pushSettingsLayout;

    /**
     * Reads from the same default preferences file and key that onCheckedChanged writes, through
     * the application context so it works without a fragment; returns true when the key has never
     * been saved.
     */
    public static boolean isConfirmationsEnabled() {
        Context context = PelriRelV6App.instance.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("confirmations_settings", true);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.others);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.other_settings;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        pushSettingsLayout = view.findViewById(R.id.pushSettingsHolder);
        // One color is read once and applied to every checkbox label below.
        final int textColor = getResources().getColor(R.color.TextColorInDefaultBackground);
        confirmationsCheckBox = view.findViewById(R.id.cbConfirmations);
        confirmationsCheckBox.setTextColor(textColor);
        confirmationsCheckBox.setOnCheckedChangeListener(this);
        downloadImagesCheckBox = view.findViewById(R.id.download_new_images);
        downloadImagesCheckBox.setTextColor(textColor);
        downloadImagesCheckBox.setOnCheckedChangeListener(this);
        timeOfflineCheckBox = view.findViewById(R.id.cbTimeOffline);
        timeOfflineCheckBox.setTextColor(textColor);
        timeOfflineCheckBox.setOnClickListener(this);
        buildingResearchCheckBox = view.findViewById(R.id.cbBuildingResearch);
        buildingResearchCheckBox.setTextColor(textColor);
        buildingResearchCheckBox.setOnClickListener(this);
        announcementCheckBox = view.findViewById(R.id.cbAnnouncement);
        announcementCheckBox.setTextColor(textColor);
        announcementCheckBox.setOnClickListener(this);
        armyArrivalCheckBox = view.findViewById(R.id.cbArmyArrival);
        armyArrivalCheckBox.setTextColor(textColor);
        armyArrivalCheckBox.setOnClickListener(this);
        diplomacyCheckBox = view.findViewById(R.id.cbDiplomacy);
        diplomacyCheckBox.setTextColor(textColor);
        diplomacyCheckBox.setOnClickListener(this);
        chatCheckBox = view.findViewById(R.id.cbChat);
        chatCheckBox.setTextColor(textColor);
        chatCheckBox.setOnClickListener(this);
        animationsCheckBox = view.findViewById(R.id.cb_animations);
        animationsCheckBox.setTextColor(textColor);
        animationsCheckBox.setOnCheckedChangeListener(this);
        buildingsNamesCheckBox = view.findViewById(R.id.cb_buildings_name);
        SparseIntArray buildingNameIds = BuildingNames.buildingNameIds;
        // Names are shown by default only outside the tutorial and on high-density screens
        boolean showBuildingsNames = !PelriRelV6App.isTutorialShown && ScreenUtils.getDensityDpi() >= DisplayMetrics.DENSITY_XHIGH;
        // The computed default is used only when the key is absent. For example, outside the
        // tutorial on a 320 dpi screen (DENSITY_XHIGH) the default is true, but a stored false
        // still wins.
        boolean shouldShowBuildingsNames = PreferencesHelper.getBooleanPref("buildings_names_prefs", showBuildingsNames);
        // Checked before the listener is attached on the lines below, so setting the initial state
        // does not write the preference back.
        buildingsNamesCheckBox.setChecked(shouldShowBuildingsNames);
        buildingsNamesCheckBox.setTextColor(textColor);
        buildingsNamesCheckBox.setOnCheckedChangeListener(this);
        relicsDialogCheckBox = view.findViewById(R.id.cb_relics_dialog);
        Context context = PelriRelV6App.instance.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The relic box appears only once a claim key already exists in preferences; otherwise it
        // is hidden and never gets a listener. The key is built by RelicClaimKeys.claimKey from
        // the format string.
        boolean containKey = sharedPreferences.contains(RelicClaimKeys.claimKey("can_show_relics_claim_dialog_%d"));
        if (containKey) {
            boolean canShowRelicsClaimDialog = PreferencesHelper.getBooleanPref(RelicClaimKeys.claimKey("can_show_relics_claim_dialog_%d"), true);
            // As with the building names box, the state is set before the listener so
            // initialisation triggers no save.
            relicsDialogCheckBox.setChecked(canShowRelicsClaimDialog);
            relicsDialogCheckBox.setTextColor(textColor);
            relicsDialogCheckBox.setOnCheckedChangeListener(this);
        } else {
            relicsDialogCheckBox.setVisibility(View.GONE);
        }
        // Same default preferences file that the static reader and the animation branch use, so
        // all local flags share one store.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cbConfirmations) {
            confirmationsCheckBox.setChecked(isChecked);
            // commit writes synchronously, so isConfirmationsEnabled sees the new value right
            // after the tap.
            editor.putBoolean("confirmations_settings", isChecked);
            editor.commit();
        } else if (buttonView.getId() == R.id.download_new_images) {
            downloadImagesCheckBox.setChecked(isChecked);
            editor.putBoolean("show_download_images", isChecked);
            editor.commit();
        } else if (buttonView.getId() == R.id.cb_animations) {
            animationsCheckBox.setChecked(isChecked);
            // Applied in three places: the static flag read by updateContent, the village
            // animation pause state (inverted), and the persisted preference.
            AnimationSettings.animationAllowed = isChecked;
            IOVillage.setIsAnimationPaused(!isChecked);
            Context context = PelriRelV6App.instance.getApplicationContext();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // This local editor shadows the field but targets the same default preferences file.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_animation_allowed", isChecked);
            editor.commit();
        } else if (buttonView.getId() == R.id.cb_buildings_name) {
            buildingsNamesCheckBox.setChecked(isChecked);
            SparseIntArray buildingNameIds = BuildingNames.buildingNameIds;
            // Updates the live village flag first, then persists it, so the change shows without a
            // restart.
            IOVillage.setShouldShowBuildingsNames(isChecked);
            PreferencesHelper.setBooleanPref("buildings_names_prefs", isChecked);
            FragmentManagerWrapper wrapper = getDialogFragmentManager();
            // The village screen is looked up by the start activity's canonical class name as its
            // fragment tag; when it is present it is cast to VillageView and refreshed so names
            // appear or vanish at once.
            String fragmentTag = ActivityRouter.getStartActivityClass().getCanonicalName();
            Fragment fragment = wrapper.delegate.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                ((VillageView) fragment).refreshResources();
            }
        } else if (buttonView.getId() == R.id.cb_relics_dialog) {
            // Only the preference changes here; the box's own state is left to the widget.
            PreferencesHelper.setBooleanPref(RelicClaimKeys.claimKey("can_show_relics_claim_dialog_%d"), isChecked);
        }
    }

    @Override
    public final void onClick(View view) {
        // Sound plays and the root view is disabled before the request is sent, blocking further
        // taps while the change is pending.
        playSoundFx();
        disableRootView();
        if (view.getId() == R.id.cbTimeOffline) {
            // isChecked read inside onClick already reflects the toggled state, so the value sent
            // is the new one.
            boolean checked = ((CheckBox) view).isChecked();
            controller.changePushSettings2(1, checked);
        } else if (view.getId() == R.id.cbBuildingResearch) {
            boolean checked = ((CheckBox) view).isChecked();
            controller.changePushSettings2(2, checked);
        } else if (view.getId() == R.id.cbAnnouncement) {
            boolean checked = ((CheckBox) view).isChecked();
            controller.changePushSettings2(3, checked);
        } else if (view.getId() == R.id.cbArmyArrival) {
            boolean checked = ((CheckBox) view).isChecked();
            controller.changePushSettings2(4, checked);
        } else if (view.getId() == R.id.cbDiplomacy) {
            boolean checked = ((CheckBox) view).isChecked();
            controller.changePushSettings2(6, checked);
        } else if (view.getId() == R.id.cbChat) {
            boolean checked = ((CheckBox) view).isChecked();
            // Chat is inverted in both directions: a checked box sends false, and updateContent
            // unchecks the box when the server value is true.
            controller.changePushSettings2(9, !checked);
        } else {
            disableRootView();
        }
    }

    @Override
    public final void showError(String errorMsg) {
        // Only the first model error is checked; when its code is "1509" no dialog is shown, and
        // any other error opens a dialog with no listener.
        if (model.hasError() && model.getErrors()[0].getCode().equals("1509")) {
            return;
        }
        showErrorDialogWithListener(errorMsg, null);
    }

    @Override
    public final void updateContent() {
        // A null list hides the whole push block and leaves those boxes in their previous state.
        if (model.getNotifications() == null) {
            pushSettingsLayout.setVisibility(View.GONE);
        } else {
            pushSettingsLayout.setVisibility(View.VISIBLE);
            OtherSettingsEntity.NotificationsItem[] notifications = model.getNotifications();
            for (int i = 0; i < notifications.length; i++) {
                final int type = notifications[i].getType();
                final boolean value = notifications[i].isValue();
                // Codes 1, 2, 3, 4, 6 and 9 match the ones sent in onClick; items with any other
                // type are skipped.
                switch (type) {
                    case 1:
                        timeOfflineCheckBox.setChecked(value);
                        break;
                    case 2:
                        buildingResearchCheckBox.setChecked(value);
                        break;
                    case 3:
                        announcementCheckBox.setChecked(value);
                        break;
                    case 4:
                        armyArrivalCheckBox.setChecked(value);
                        break;
                    case 6:
                        diplomacyCheckBox.setChecked(value);
                        break;
                    case 9:
                        chatCheckBox.setChecked(!value);
                        break;
                }
            }
        }
        // Setting these boxes fires onCheckedChanged, which writes the same value back with a
        // commit; a missing key reads as true for both options.
        boolean enableConf = preferences.getBoolean("confirmations_settings", true);
        confirmationsCheckBox.setChecked(enableConf);
        boolean showDownloadImages = preferences.getBoolean("show_download_images", true);
        downloadImagesCheckBox.setChecked(showDownloadImages);
        // Animation state comes from AnimationSettings rather than the preferences field, so the
        // box reflects the in-memory flag that the animation branch sets.
        animationsCheckBox.setChecked(AnimationSettings.isAnimationAllowed());
    }
}
