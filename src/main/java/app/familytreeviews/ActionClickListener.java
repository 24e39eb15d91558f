/*
 * Per-row click handler for a GreatPeopleListView: it holds the owning view and one NamedItem, and
 * each click passes that item to owner.onPersonAction.
 */
package app.familytreeviews;

import android.view.View;

import app.greatpeoplecallbacks.GreatPersonProfilePage;
import named.NamedItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class ActionClickListener extends AbstractView<Serializable, GreatPersonProfilePage>.SafeClickListener {
    public final GreatPeopleListView owner;
    public final NamedItem person;

    public ActionClickListener(GreatPeopleListView owner, NamedItem person) {
        // owner.super() makes the given list view the enclosing instance of this inner listener
        // class.
        owner.super();
        this.owner = owner;
        this.person = person;
    }

    @Override
    public void onClickAction(View v) {
        owner.onPersonAction(person);
    }
}
