/*
 * Fragment listing the login languages from the model, one holder_languages row each, with a check
 * mark shown on the selected item. Tapping a row moves the selection to it and redraws. The
 * footer's Done button calls applySelectedLanguage, which may update preferences and the locale
 * and sets languageChanged. getParamsOrEmpty turns that flag into result flags for the opening
 * screen, and returnToPreviousView chooses refresh or showEmpty from the caller keys in params.
 */
package login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import login2.EmptyLoginController;
import login2.SilentServiceCallback;

public class LanguageListView extends BaseListViewFragment<LoginLanguageEntity, EmptyLoginController, Object> {
    /**
     * Set by applySelectedLanguage: true after a local switch while a network is available, false
     * when the chosen code equals the current default language; read by getParamsOrEmpty.
     */
    public boolean languageChanged;

    // Applies the first selected language; a different language is sent to the server and stored locally
    public static void applySelectedLanguage(LanguageListView fragment) {
        // A null language array means nothing is applied; otherwise only the first selected item
        // is used, and with none selected the method does nothing.
        if (fragment.loadItems() != null) {
            for (int i = 0; i < fragment.loadItems().length; i++) {
                if (fragment.loadItems()[i].isSelected()) {
                    String code = fragment.loadItems()[i].getCode();
                    String currentLanguage = PelriRelV6App.defaultLanguage;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                    // The change request is issued whatever the connectivity; the stored
                    // preference, the locale and languageChanged below are updated only when
                    // isNetworkAvailable is true.
                    if (!code.equals(currentLanguage)) {
                        AsyncServiceFactory
                                .createAsyncService(ChangeLanguageAsyncService.class,
                                        new SilentServiceCallback(fragment.controller.listener))
                                .load(code);
                        // Without a network, languageChanged keeps its previous value and no
                        // refresh happens here.
                        if (fragment.isNetworkAvailable()) {
                            editor.putString("newDefaultLanguage", code);
                            editor.apply();
                            LocaleManager.applyLocale(PelriRelV6App.mapCategoryIndex, code);
                            fragment.languageChanged = true;
                            fragment.onLanguageChanged();
                            fragment.refresh();
                        }
                    } else {
                        fragment.languageChanged = false;
                        fragment.refresh();
                        code = currentLanguage;
                    }
                    // When opened from settings, the chosen code is also stored as the guest login
                    // language, even when it matches the default or the device is offline; e.g.
                    // offline with a new code, only guest_login_language receives it.
                    if ((fragment.params != null) && (fragment.params
                            .containsKey("from_settings"))) {
                        editor.putString("guest_login_language", code);
                        editor.apply();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void returnToPreviousView() {
        // Callers from login, from realm choice, or carrying saved username, password or email
        // text get a refresh; any other caller, including null params or from_settings alone, gets
        // showEmpty.
        if (params != null) {
            if (!params.containsKey("from_login") && !params
                    .containsKey("from_choose_realm") && !params
                    .containsKey("username_text") && !params
                    .containsKey("password_text") && !params
                    .containsKey("email_text")) {
                showEmpty();
            } else {
                refresh();
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.holder_languages;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        LoginLanguageEntity.LanguagesItem language = (LoginLanguageEntity.LanguagesItem) item;
        ((TextView) view.findViewById(R.id.country)).setText(language.getLanguage());
        ((ImageView) view.findViewById(R.id.selected)).setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup view) {
        super.initFooter(inflater, view);
        ((Button) view.findViewById(R.id.bDone)).setOnClickListener(new DoneClickListener(this));
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.login_language);
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        Bundle bundle = super.getParamsOrEmpty();
        // Flags are added only after a language switch. refresh_view goes to the same callers that
        // returnToPreviousView refreshes, plus from_settings; languge_changed is set for any
        // caller.
        if (languageChanged) {
            if ((bundle.containsKey("from_login")) || (bundle
                    .containsKey("from_settings")) || (bundle
                    .containsKey("from_choose_realm")) || (bundle
                    .containsKey("username_text")) || (bundle
                    .containsKey("password_text")) || (bundle
                    .containsKey("email_text"))) {
                bundle.putBoolean("refresh_view", true);
            }
            bundle.putBoolean("languge_changed", true);
        }
        return bundle;
    }

    @Override
    public final LoginLanguageEntity.LanguagesItem[] loadItems() {
        return model.getLanguages();
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void handleTutorialData(Serializable serializable) {
        serializable = (LoginLanguageEntity) serializable;
    }

    @Override
    public final void onItemClicked(View view, int position, Object item) {
        LoginLanguageEntity.LanguagesItem language = (LoginLanguageEntity.LanguagesItem) item;
        // Selection is exclusive: every item is cleared before the tapped one is marked, and
        // updateContent then redraws the check marks.
        for (int i = 0; i < loadItems().length; i++) {
            loadItems()[i].setSelected(false);
        }
        enableRootView();
        language.setSelected(true);
        updateContent();
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.footer_languages;
    }
}
