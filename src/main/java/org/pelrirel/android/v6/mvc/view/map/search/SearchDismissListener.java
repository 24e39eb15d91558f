/*
 * Calls hideContent on MapSearchDetailsFragment when the coordinate error dialog, attached in
 * searchByCoordinates, is dismissed.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SearchDismissListener implements MessageDialog.DismissListener {

    public final MapSearchDetailsFragment fragment;

    public SearchDismissListener(final MapSearchDetailsFragment instance) {
        this.fragment = instance;
    }

    @Override
    public final void onDismissed(final DialogInterface dialog) {
        fragment.hideContent();
    }
}
