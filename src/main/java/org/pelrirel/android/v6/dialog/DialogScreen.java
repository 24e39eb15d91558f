/*
 * Base dialog fragment that can run either as a floating dialog or as plain embedded content. In
 * dialog mode the window has no title and a transparent background, and is not cancelable but is
 * set to cancel on an outside touch. Subclasses supply the content view. show() ignores repeat
 * calls, replaces any fragment with the same tag, and logs a failed commit instead of throwing.
 */
package org.pelrirel.android.v6.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DialogScreen extends DialogFragment {
    public enum DialogType {
        CONFIRMATION, SUCCESS, ERROR, NOTICE, FEATURE_LOCK, TWO_BUTTONS, ONE_BUTTON, NONE, SETTINGS, SIMPLE_FEATURE_LOCK;

        DialogType() {
        }
    }

    /**
     * Override the on activity created to make it not default to showing as a
     * dialog
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            // The flag is changed before the superclass call so that call sees the embedded mode.
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // A window feature has to be requested before content is set, so this happens here
            // rather than later.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Returns no view of its own; subclasses override this to build the content.
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing an already added fragment does nothing.
        if (isAdded()) {
            return;
        }
        if (manager != null) {
            try {
                FragmentTransaction ft = manager.beginTransaction();

                // The earlier fragment with this tag is removed in the same transaction that adds
                // this one, so only one stays.
                Fragment prev = manager.findFragmentByTag(tag);
                if (prev != null) {
                    ft.remove(prev);
                }
                show(ft, tag);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
