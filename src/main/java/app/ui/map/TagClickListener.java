/*
 * Passes the clicked view's tag, which may be null or any object, to the fragment's static
 * handleOption together with the fragment.
 */
package app.ui.map;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final GlobalMapFragment owner;

    public TagClickListener(GlobalMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        GlobalMapFragment.handleOption(owner, tag);
    }
}
