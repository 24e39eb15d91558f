/*
 * ListView adapter that shows each language item as one row holding its language name;
 * LanguageDialog uses it. A row view is inflated from list_item_login_language only when no
 * recycled view is offered, and the inflater is created lazily from the parent's context the first
 * time it is needed.
 */
package login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public final class LanguageAdapter extends BaseAdapter {
    public final List<LoginLanguageEntity.LanguagesItem> items;
    public LayoutInflater inflater;

    public LanguageAdapter(ArrayList<LoginLanguageEntity.LanguagesItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position serves as the id; the language items supply no id of their own here.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled convertView is reused as is, so only the text is rebound below, outside this
        // branch.
        if (convertView == null) {
            if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.list_item_login_language, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.list_item_lang_text)).setText(items.get(position).getLanguage());
        return itemView;
    }
}
