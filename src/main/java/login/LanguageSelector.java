/*
 * Runs the login screen's language picker and intro scene, and create picks a subclass by store,
 * falling back to this class. The constructor chooses the scene helper by screen size, and
 * setupViews binds the flag button, language list, dialog container, version label and animations,
 * so it must run before the other view methods. Tapping the flag either closes the open dialog or
 * starts a language-list load. onHoldingResult takes a LoginLanguageEntity, fills the list and
 * animates the dialog in, while other results only refresh the flag. Picking a row stores its code
 * in the static selectedLanguage and runs applyLanguage, which requests a server switch when the
 * code differs from the app default and saves it as the flags allow.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.navigation.LoginFlowController;
import app.home.navigation.ResultForwardCallback2;
import app.home.navigation.ServerSelectCallback;
import app.dialog3.MapHoldingsController;
import app.login2.LoginAnimationHost;
import app.login2.LoginAnimator;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.login.splashscene.LoginFightScene;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;

public class LanguageSelector implements View.OnClickListener, MapHoldingsController.HoldingResultListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the chosen code is shared across all instances; while it is empty, updateLangIcon
     * shows the "en" flag.
     */
    public static String selectedLanguage = "";
    public ImageButton langButton;
    public ListView langList;
    public Animation hideButtonAnimation;
    public Animation hideDialogAnimation;
    /**
     * May be null; every call site checks it first.
     */
    public LanguageDialogListener listener;
    /**
     * Must be set before the flag button is tapped or a language is applied, because onClick and
     * applyLanguage use it without a check.
     */
    public LoginFlowController controller;
    public Animation showButtonAnimation;
    public Animation showDialogAnimation;
    /**
     * Filled only from a LoginLanguageEntity result; onItemClick indexes it by list position,
     * which lines up because this list has no header.
     */
    public LoginLanguageEntity.LanguagesItem[] languages;
    /**
     * True from the moment a load starts until the hide animation ends, so a tap in between closes
     * the dialog instead of loading again.
     */
    public boolean dialogOpen = false;
    public RelativeLayout dialogContainer;
    /**
     * Starts true, so the first showLangButton animates the button in; the flag keeps show and
     * hide from running twice in a row.
     */
    public boolean buttonHidden = true;
    /**
     * Stored by setupViews and passed to applyLanguage when a row is picked.
     */
    public boolean saveGuest;
    public boolean saveDefault;
    public LoginAnimationHost sceneHelper;
    public TextView versionText;

    /**
     * Callbacks to the screen that hosts the picker.
     */
    public interface LanguageDialogListener {
        void onDialogHidden();

        void onLanguageChanged();
    }

    /**
     * Compares the build's store constant with several store values; any store not matched gets
     * this base class.
     */
    public static LanguageSelector create(Activity activity) {
        Store store = ReleaseConfigurations.Store.SEASONS;
        if (store.equals(Store.VIBER)) {
            return new LanguageOverlay(activity);
        }

        if (store.equals(Store.CAFE_BAZAAR)) {
            return new LoginVersionView2(activity);
        }

        if (store.equals(Store.KINGDOMS)) {
            return new HiddenViewPopup(activity);
        }

        if (store.equals(Store.GAMGOS_CAFE_BAZAAR) || store.equals(Store.GAMGOS_IRAN_APPS)) {
            return new LoginVersionView(activity);
        }

        if (store.equals(Store.CARTOON_GEN_ONE)) {
            return new DefaultLoginView(activity);
        }

        return new LanguageSelector(activity);
    }

    public LanguageSelector(Activity activity) {
        initScene(activity);
    }

    /**
     * Tablets get the fight scene and other devices the animator; because the constructor calls
     * this, an override runs before the subclass's own fields are initialized.
     */
    public void initScene(Activity activity) {
        sceneHelper = ScreenUtils.isTablet(activity) ? new LoginFightScene() : new LoginAnimator();
    }

    public final void updateLangIcon() {
        if (ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            return;
        }

        if (langButton != null) {
            // With no language chosen yet, the "en" flag is looked up.
            String langCode = selectedLanguage.isEmpty() ? "en" : selectedLanguage;
            int langResId = GameIconResolver.getLanguageFlag(langCode);
            langButton.setImageResource(langResId);
        }
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object data) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
        // In forced-language builds results are ignored entirely, including the listener call.
        if (store.isForceLanguage()) {
            return;
        }

        // The listener hears onLanguageChanged for every result, before the result's type is
        // checked.
        if (listener != null) {
            listener.onLanguageChanged();
        }
        if (data instanceof LoginLanguageEntity) {
            LoginLanguageEntity entity = (LoginLanguageEntity) data;
            // A null language list ends handling, and the dialog is not shown.
            if (entity.getLanguages() == null) {
                return;
            }
            languages = entity.getLanguages();
            // The adapter gets its own ArrayList of the same item objects, so selected flags set
            // through languages are what the adapter sees.
            LanguageAdapter adapter = new LanguageAdapter(new ArrayList<>(Arrays.asList(languages)));
            langList.setAdapter(adapter);
            dialogContainer.setVisibility(View.VISIBLE);
            dialogContainer.startAnimation(showDialogAnimation);
            // Setting the listener right after startAnimation still catches the end, because the
            // animation only runs on later frames.
            showDialogAnimation.setAnimationListener(new ShowAnimationListener(this));
        } else {
            updateLangIcon();
        }
    }

    /**
     * The version label's parent must use margin layout params or the cast fails; the top margin
     * comes from the given dimension, the right from a fixed dimension, and left and bottom are
     * zero.
     */
    public final void setVersionMargin(int marginTopDimRes, Context context) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) versionText.getLayoutParams();

        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(marginTopDimRes),
                context.getResources().getDimensionPixelOffset(R.dimen.login_version_id_margin_right), 0);

        versionText.setLayoutParams(layoutParams);
    }

    public final void hideLanguageDialog() {
        dialogContainer.startAnimation(hideDialogAnimation);
        // Each call installs a new listener, replacing any earlier one on this shared animation.
        hideDialogAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogContainer.clearAnimation();
                // The flag resets only when the animation ends, so a tap during the hide still
                // sees the dialog as open.
                dialogOpen = false;
                dialogContainer.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onDialogHidden();
                }
            }
        });
    }

    public void setupViews(View rootView, boolean saveDefault, boolean saveGuest) {

        rootView.findViewById(R.id.login_debug_container).setVisibility(View.GONE);


        rootView.getResources();

        versionText = (TextView) rootView.findViewById(R.id.login_verison_id);
        versionText.setText("v.8.0.47");

        // Hidden only when the build's store constant equals POCKET_KINGDOMS_MBC.
        if (Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setVisibility(View.VISIBLE);
        }

        langButton = (ImageButton) rootView.findViewById(R.id.lang_btn);
        langList = (ListView) rootView.findViewById(R.id.lang_list_container);

        this.saveDefault = saveDefault;
        this.saveGuest = saveGuest;

        langList.setOnItemClickListener(this);

        dialogContainer = (RelativeLayout) rootView.findViewById(R.id.lang_dialog_container);

        langButton.setOnClickListener(this);

        Button closeBtn = (Button) rootView.findViewById(R.id.lang_close_btn);
        closeBtn.setOnClickListener(this);

        // All four animations load here, so showing and hiding the button or the dialog needs
        // setupViews to have run first.
        hideDialogAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.login_hide_lang_container_animation);
        showDialogAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.login_show_lang_dialog_animation);
        showButtonAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.login_show_lang_btn_animation);
        hideButtonAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.login_hide_lang_btn_animation);
        // HideAnimationListener sets the button GONE when this animation ends.
        hideButtonAnimation.setAnimationListener(new HideAnimationListener(this));


        // sceneHelper was created in the constructor through initScene.
        sceneHelper.setUp(rootView);

        // On tablets the version label moves down by the dp250 top margin.
        if (ScreenUtils.isTablet(rootView.getContext())) {
            setVersionMargin(R.dimen.dp250, rootView.getContext());
        }
    }

    public final void showLangButton() {
        // Does nothing before setupViews has bound the button, or in forced-language builds.
        if (langButton == null || ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            return;
        }

        if (buttonHidden) {
            // Set VISIBLE before animating, because an animation on a GONE view is not drawn.
            langButton.setVisibility(View.VISIBLE);
            langButton.startAnimation(showButtonAnimation);
            buttonHidden = false;
        }
    }

    public final void hideLangButton() {
        if (langButton == null || ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            return;
        }

        // The button turns GONE only later, when the animation ends.
        if (!buttonHidden) {
            langButton.startAnimation(hideButtonAnimation);
            buttonHidden = true;
        }
    }

    public final void startScene() {
        // Skipped when the store constant equals CAFE_BAZAAR; stopScene uses the same check, so
        // starts and stops stay paired.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            return;
        }

        sceneHelper.startAnimations();
    }

    public final void stopScene() {
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            return;
        }
        if (langButton != null) {
            // Cancels any show or hide animation still running on the flag button before the scene
            // stops.
            langButton.clearAnimation();
        }
        sceneHelper.stopAnimations();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.lang_btn) {
            if (dialogOpen) {
                hideLanguageDialog();
            } else {
                // Marked open before the load so a repeat tap hides the dialog instead of loading
                // a second time.
                dialogOpen = true;
                LoginLanguageAsyncService service = AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class,
                    new ResultForwardCallback2(controller, controller.listener));
                service.load();
            }
        } else if (v.getId() == R.id.lang_close_btn) {
            hideLanguageDialog();
        } else if (v.getId() == R.id.change_server) {
            throw new NullPointerException();
        } else if (v.getId() == R.id.bTest) {
            // These debug buttons switch the app's API base URL and confirm the change in a short
            // toast.
            PelriRelV6App.setBaseUrl("https://www18.game.example/game_mobile/android/version8.0.47/api/api.php");
            Toast.makeText(PelriRelV6App.instance, "Server was set to:  https://www18.game.example/game_mobile/android/version8.0.47/api/api.php", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.bDev) {
            PelriRelV6App.setBaseUrl("https://dev.game.example/game_mobile/android/version8.0.47/api/api.php");
            Toast.makeText(PelriRelV6App.instance, "Server was set to:  https://dev.game.example/game_mobile/android/version8.0.47/api/api.php", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears every item's selected flag before marking the tapped one, so only one item stays
        // selected.
        int i = 0;
        while (true) {
            LoginLanguageEntity.LanguagesItem[] languageItemArr = languages;
            if (i >= languageItemArr.length) {
                break;
            }
            languageItemArr[i].setSelected(false);
            i++;
        }
        languages[position].setSelected(true);
        selectedLanguage = languages[position].getCode();
        // The dialog closes before applyLanguage, which may start a server request.
        hideLanguageDialog();
        applyLanguage(saveDefault, saveGuest);
    }

    /**
     * Acts on the first item marked selected, and does nothing when the list was never loaded, no
     * item is selected or the build forces a language.
     */
    public final void applyLanguage(boolean saveDefault, boolean saveGuest) {
        if (languages == null || ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
            return;
        }

        for (int i = 0; i < languages.length; i++) {
            if (languages[i].isSelected()) {
                String language = languages[i].getCode();
                String oldLanguage = PelriRelV6App.defaultLanguage;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                // Only a code that differs from PelriRelV6App.defaultLanguage triggers the server
                // change, and the ServerSelectCallback carries the new code.
                if (!language.equals(oldLanguage)) {
                    ChangeLanguageAsyncService changeLanguageAsyncService = AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class,
                            new ServerSelectCallback(controller, controller.listener, language));
                    changeLanguageAsyncService.load(language);

                    if (saveDefault) {
                        editor.putString("newDefaultLanguage", language);
                        // commit writes the new default synchronously, before the locale is
                        // applied and the listener is told.
                        editor.commit();
                        LocaleManager.applyLocale(PelriRelV6App.mapCategoryIndex, language);
                        if (listener != null) {
                            listener.onLanguageChanged();
                        }
                    }
                } else {
                    // For an equal code there is no server call and no default write; only the
                    // guest preference may still be written.
                    language = oldLanguage;
                }
                if (saveGuest) {
                    // apply saves asynchronously; when both flags are set, the same editor has
                    // already committed the default.
                    editor.putString("guest_login_language", language);
                    editor.apply();
                }
                // Returns after the first selected item, so any later items are never checked.
                return;
            }
        }
    }
}
