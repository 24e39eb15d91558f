/*
 * Click handler for the language list's Done button; through the view's SafeClickListener base it
 * runs onClickAction, which applies the selected language of its owning LanguageListView.
 */
package login;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import login2.EmptyLoginController;

public final class DoneClickListener
        extends AbstractView<LoginLanguageEntity, EmptyLoginController>.SafeClickListener {
    public final LanguageListView owner;

    public DoneClickListener(LanguageListView languageListView) {
        // SafeClickListener is an inner class of AbstractView, so each instance must be bound to
        // its enclosing view by this qualified super call.
        languageListView.super();
        owner = languageListView;
    }

    @Override
    public final void onClickAction(View view) {
        LanguageListView.applySelectedLanguage(owner);
    }
}
