/*
 * Handles a tap on a language row in the dialog. It marks only the tapped entry as selected. If
 * that entry's code differs from the app's default language, it starts an async language change
 * whose callback gets the dialog's navigation listener. With an active network it also stores the
 * code under "newDefaultLanguage", records it as the selector's chosen language and applies the
 * locale. It then dismisses the dialog.
 */
package login;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

import app.home.navigation.ServerOpenCallback;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguageDialog dialog;

    public LanguageItemClickListener(LanguageDialog languageDialog) {
        this.dialog = languageDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int lang = 0;
        // Every entry is cleared first so exactly one stays selected; position must be a valid
        // index into languages, or the next assignment throws ArrayIndexOutOfBoundsException.
        while (lang < this.dialog.languages.length) {
            this.dialog.languages[lang].setSelected(false);
            lang++;
        }
        this.dialog.languages[position].setSelected(true);
        if (this.dialog.languages != null) {
            int i = 0;
            // Scans for the selected entry, which can only be the tapped one: tapping row 2 of 4
            // stops the loop at i = 2.
            while (true) {
                if (i >= this.dialog.languages.length) {
                    break;
                } else if (this.dialog.languages[i].isSelected()) {
                    String code = this.dialog.languages[i].getCode();
                    String currentCode = PelriRelV6App.defaultLanguage;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                    // Picking the language already in use skips both the request and the
                    // preference write, but the dialog still closes.
                    if (!code.equals(currentCode)) {
                        // The change request starts before the connectivity check, so it is issued
                        // whether or not a network is up.
                        AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class, new ServerOpenCallback(this.dialog.listener.listener, code))
                                .load(code);
                        ConnectivityManager connectivityManager = (ConnectivityManager) this.dialog.context.getSystemService("connectivity");
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // the new language is only stored while a connection is available
                        if (networkInfo != null && networkInfo.isConnected()) {
                            editor.putString("newDefaultLanguage", code);
                            // commit writes the preference synchronously, before the selector's
                            // static value and the locale are updated.
                            editor.commit();
                            LanguageSelector.selectedLanguage = code;
                            LocaleManager.applyLocale(PelriRelV6App.mapCategoryIndex, code);
                        }
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        this.dialog.dismiss();
    }
}
