/*
 * Lays out the people of a NamedItemContainer model as equal columns in otherSetsLayout, each a
 * MeldeNorView for the person and, when showActionButtons is set, a button labelled by
 * getButtonText and wired to an ActionClickListener that holds that person. updateContent rebuilds
 * every column on each call, and hides the layout instead when there is no one to show.
 */
package app.familytreeviews;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.appcompat.view.ContextThemeWrapper;

import app.greatpeoplecallbacks.GreatPersonProfilePage;
import named.NamedItem;
import named.NamedItemContainer;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public abstract class GreatPeopleListView <E extends Serializable, C extends GreatPersonProfilePage> extends AbstractView<E, C> {
	public View rootView;
    /**
     * Not assigned in this class: it must be set before updateContent runs, since that method uses
     * it at once.
     */
    public ThreeColumnLayout otherSetsLayout;

    public boolean showActionButtons = true;

    @Override
    public boolean handlesBack() {
        return false;
    }

	@Override
    public void initViews(View view) {
		rootView = view;
	}

    @Override
	public void updateContent() {
	    // Old columns are dropped first, so repeated updates rebuild the row instead of stacking
	    // duplicates.
	    otherSetsLayout.removeAllViews();
	    otherSetsLayout.setColumnWidith(false);
	    otherSetsLayout.setViewsSameWidth(true);
        ArrayList<View> itemViews = new ArrayList<>();
        // The model must implement NamedItemContainer, or this cast fails.
        NamedItem[] pendingPeople = ((NamedItemContainer) model).getItems();
        if (pendingPeople != null) {
			for (int i = 0; i < pendingPeople.length; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                LinearLayout personLayout = new LinearLayout(getActivity());
                personLayout.setOrientation(LinearLayout.VERTICAL);
                personLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Zero width with weight 1 gives every column an equal share of the row, e.g.
                // three people each take a third.
                personLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

                NamedItem person = pendingPeople[i];
                MeldeNorView personView = new MeldeNorView(getActivity(), null);

                // Only a MarryFragment's items are AvailablePeopleForMarriageItem, so only there
                // can the emperor flag be read; other screens pass false.
                if (this instanceof MarryFragment) {
                    personView.setPerson(person, ((MarryEntity.AvailablePeopleForMarriageItem) person).isEmperor());
                } else {
                    personView.setPerson(person, false);
                }

                personView.setIsPendingToCourtPerson(this instanceof PendingCourtFragment);
                personView.setLayoutParams(params);
				personView.setOnGreatPersonClickController((GreatPersonProfilePage) controller);
                personLayout.addView(personView);

                if (showActionButtons) {
                    NamedItem picked = pendingPeople[i];
                    IOButton acceptButton = new IOButton(new ContextThemeWrapper(getActivity(),
                            R.style.ImperiaButtonDefaultSmall));
                    acceptButton.setText(getButtonText());
                    acceptButton.setLayoutParams(params);
                    acceptButton.setOnClickListener(new ActionClickListener(this, picked));
                    personLayout.addView(acceptButton);
                }
                itemViews.add(personLayout);
			}
		}
        // A null array and an empty one both end here, so the layout is hidden rather than shown
        // empty.
        if (itemViews.isEmpty()) {
            hideSets();
        } else {
            otherSetsLayout.setVisibility(View.VISIBLE);
            otherSetsLayout.layoutViews(itemViews);
        }
    }

    public abstract void onPersonAction(NamedItem person);

    public abstract String getButtonText();

    public void hideSets() {
        otherSetsLayout.setVisibility(View.GONE);
    }
}
