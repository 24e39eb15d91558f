package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

/**
 * One married couple of the family tree: the child with his name and, when married, the partner,
 * side by side, with a line on either side joining the couple to its siblings. The view is tagged
 * with the child, which the tree screens read back on a click.
 */
public class CoupleView extends LinearLayout {
    public final View leftConnector;
    public final View rightConnector;
    public final MeldeNorView personView;
    public final TextView personName;
    public final MeldeNorView partnerView;

    /** The couple holds only the child. */
    public boolean single;
    /** A click opens the person's profile (or marry) dialog instead of the couple's offspring. */
    public boolean clickOpensProfile;

    public CoupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.dp2);
        int lineColor = getResources().getColor(R.color.TextColorBlack);
        // A wrap_content portrait fills the row (its layout's power line is match_parent).
        int personWidth = getResources().getDimensionPixelSize(R.dimen.dp65);

        leftConnector = new View(context);
        leftConnector.setBackgroundColor(lineColor);
        addView(leftConnector, new LayoutParams(0, lineHeight, 1));
        personView = new MeldeNorView(context, null);
        addView(personView, new LayoutParams(personWidth, LayoutParams.WRAP_CONTENT));
        personName = new TextView(context);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.TOP;
        addView(personName, nameParams);
        partnerView = new MeldeNorView(context, null);
        addView(partnerView, new LayoutParams(personWidth, LayoutParams.WRAP_CONTENT));
        rightConnector = new View(context);
        rightConnector.setBackgroundColor(lineColor);
        addView(rightConnector, new LayoutParams(0, lineHeight, 1));
    }

    /**
     * The first person is the child, the second (if any) the partner. Flags are shown only on
     * the player's own tree.
     */
    public void setCouple(ArrayList<Person> couple, boolean isOwn) {
        Person person = couple.get(0);
        setTag(person);
        single = couple.size() < 2;
        clickOpensProfile = single;

        personView.setInTreeView(true);
        personView.setShowFlags(isOwn);
        personView.setPerson(person, false);
        personName.setText(person.getName());
        if (single) {
            partnerView.setVisibility(GONE);
        } else {
            partnerView.setInTreeView(true);
            partnerView.setShowFlags(isOwn);
            partnerView.setPerson(couple.get(1), false);
            partnerView.setVisibility(VISIBLE);
        }
    }

    public void setConnectorsVisibility(int left, int right) {
        leftConnector.setVisibility(left);
        rightConnector.setVisibility(right);
    }

    /** The offspring screen's name for the same side lines. */
    public void setPipesVisibility(int left, int right) {
        setConnectorsVisibility(left, right);
    }
}
