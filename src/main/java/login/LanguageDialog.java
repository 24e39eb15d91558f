/*
 * Dialog listing the languages of a LoginLanguageEntity. onCreate inflates view_language_dialog,
 * wires the close button to this dialog's onClick, and fills the list through a LanguageAdapter
 * over a list copied from the entity's language array. Row taps go to a LanguageItemClickListener
 * created with this dialog. The flow controller passed to the constructor is stored in a field
 * alongside the entity.
 */
package login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import app.home.navigation.LoginFlowController;

public final class LanguageDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public ListView listView;
    public final LoginLanguageEntity entity;
    public final LoginFlowController listener;
    public LoginLanguageEntity.LanguagesItem[] languages;

    public LanguageDialog(FragmentActivity activity, LoginLanguageEntity entity, LoginFlowController listener) {
        super(activity, R.style.LanguageDialog);
        context = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on any view other than the close button are ignored.
        if (view.getId() == R.id.lang_close_btn) dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.view_language_dialog);
        ((Button) findViewById(R.id.lang_close_btn)).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lang_list_container);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));
        languages = entity.getLanguages();
        ArrayList<LoginLanguageEntity.LanguagesItem> items = new ArrayList<>();
        // A null language array yields an empty list rather than a failure, so the dialog opens
        // with no rows; the raw array stays in languages while the adapter gets its own list.
        if (languages != null) items.addAll(Arrays.asList(languages));
        LanguageAdapter adapter = new LanguageAdapter(items);
        listView.setAdapter(adapter);
    }
}
