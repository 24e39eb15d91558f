/*
 * Dialog that lets the user choose between viewing a person's profile and marrying them.
 * newInstance builds it with the person's name as the title and a custom layout, then sets the
 * listener, person and emperor flag as plain fields. onContentCreated draws the person next to an
 * empty marriage slot, and the two custom buttons report their ids to the listener.
 */
package app.familytreeviews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public class ProfileOrMarryDialog extends MessageDialog {

    public boolean isEmperor;
    public Person person;

    public static ProfileOrMarryDialog newInstance(Person person, boolean isEmperor, MessageDialog.ButtonListener listener) {
        Bundle data = new Bundle();
        data.putString("title_txt", person.getName());
        data.putInt("layout_r_id", R.layout.profile_or_marry_dialog);
        // The person and the emperor flag are set on the returned instance after instantiate, not
        // stored in the data bundle.
        ProfileOrMarryDialog dialog = DialogFactory.instantiate(ProfileOrMarryDialog.class, data, null);
        dialog.callback = listener;
        dialog.person = person;
        dialog.isEmperor = isEmperor;
        return dialog;
    }

    @Override
    public final List<Button> getCustomButtons() {
        List<Button> buttons  = new ArrayList<Button>();

        Button profileButton = new Button(getContext());
        profileButton.setText(R.string.great_pl_profile_view_title);
        // Ids 0 and 1 are the values that OffspringsFragment's button listener switches on: 0
        // opens the profile and 1 starts the marriage.
        profileButton.setId(0);
        buttons.add(profileButton);

        Button marryButton = new Button(getContext());
        marryButton.setText(R.string.great_people_marry);
        marryButton.setId(1);
        buttons.add(marryButton);

        return buttons;
    }

    @Override
    public final void onContentCreated(View view) {
        // Matches the negative 5dp crown margin used by the tree's parent views.
        int crownBottomMargin = -1 * getResources().getDimensionPixelSize(R.dimen.dp5);
        MeldeNorView personView = (MeldeNorView) view.findViewById(R.id.person);
        personView.setInTreeView(true);
        personView.setCrownBottomMargin(crownBottomMargin);
        personView.setPerson(person, isEmperor);

        MeldeNorView marryView = (MeldeNorView) view.findViewById(R.id.marry);
        marryView.setInTreeView(true);
        // An emperor's marriage slot gets the emperor border and a crown image; otherwise setCrown
        // is called with -1 and the great-person border is used.
        if (isEmperor) {
            marryView.setMarriageView(R.drawable.img_emperor_border);
            ((ImageView) marryView.findViewById(R.id.crown)).setImageResource(R.drawable.img_unit_crown);
        } else {
            marryView.setCrown(-1);
            marryView.setMarriageView(R.drawable.img_great_man_border);
        }
        marryView.setCrownBottomMargin(crownBottomMargin);
    }
}
