/*
 * Reacts to edits in three different text fields; the kind chosen at construction decides which
 * branch runs and what type target is cast to. Kind 0 debounces the alliance invite player search
 * and toggles the clear button and result views. Kind 1 refreshes a character counter for a
 * description field. Any other kind clamps a map x coordinate into 0..2000. The target must have
 * the view type that matches its kind, otherwise the casts throw ClassCastException.
 */
package app.alliance7;

import android.text.Editable;
import android.text.TextWatcher;

import alliancedescription.DalnoToEditView;
import app.mapsearch.MapSearchPlayersFragment;

import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * One watcher class serves three screens; kind picks the behaviour: 0 is the alliance invite
 * search, 1 the alliance description counter, any other value the map search x coordinate field.
 */
public final class AllianceInviteTextWatcher implements TextWatcher {
    /**
     * Fixed at construction; it selects the branch in every callback, so it must agree with the
     * runtime type of target.
     */
    public final int kind;
    /**
     * The screen whose widgets are updated; it is cast to AllianceInviteView, DalnoToEditView or
     * MapSearchPlayersFragment according to kind.
     */
    public final AbstractView target;

    public AllianceInviteTextWatcher(int i, AbstractView abstractView) {
        this.kind = i;
        this.target = abstractView;
    }

    private final void skipAfterTextChanged(Editable editable) {
    }

    private final void skipBeforeTextChanged(int i4, int i5, int i6, CharSequence charSequence) {
    }

    private final void skipOnTextChanged(int i4, int i5, int i6, CharSequence charSequence) {
    }

    private final void skipTextChange(int i4, int i5, int i6, CharSequence charSequence) {
    }

    private final void skipTextUpdate(int i4, int i5, int i6, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Restart the delayed search on every edit
                AllianceInviteView allianceInviteView = (AllianceInviteView) this.target;
                // Removing the pending runnable before posting it again turns a burst of
                // keystrokes into one post, 2000 ms after the last edit; e.g. edits at 0 ms and
                // 1500 ms run it once, at 3500 ms.
                allianceInviteView.handler.removeCallbacks(allianceInviteView.searchRunnable);
                allianceInviteView.handler.postDelayed(allianceInviteView.searchRunnable, 2000L);
                return;
            // Kind 1 does its work in onTextChanged, so nothing happens here.
            case 1:
                break;
            default:
                MapSearchPlayersFragment mapSearchPlayersFragment = (MapSearchPlayersFragment) this.target;
                String obj = editable.toString();
                // An empty field or a lone minus sign is left as it is, so the user can keep
                // typing.
                if (obj != null && !obj.equals("") && !obj.equals("-")) {
                    try {
                        // Keep the entered number within 0..2000 and without leading zeros
                        int parseInt2 = Integer.parseInt(obj);
                        // Rewriting the text re-enters this watcher, but the new text parses to
                        // the same value without a leading zero, so the nested call changes
                        // nothing more; e.g. "0050" becomes "50", while a single "0" is kept.
                        if (obj.startsWith("0") && obj.length() > 1) {
                            mapSearchPlayersFragment.xEdit.setText(String.valueOf(parseInt2));
                        }
                        // Negative input such as "-5" is replaced by 0, and input such as "2500"
                        // is replaced by 2000 below.
                        if (parseInt2 < 0) {
                            mapSearchPlayersFragment.xEdit.setText(String.valueOf(0));
                        }
                        if (parseInt2 > 2000) {
                            mapSearchPlayersFragment.xEdit.setText(String.valueOf(2000));
                        }
                        // Puts the cursor at the end of whatever text the field now holds,
                        // including text rewritten above.
                        int length2 = mapSearchPlayersFragment.xEdit.getText().toString().length();
                        mapSearchPlayersFragment.xEdit.setSelection(length2, length2);
                    } catch (NumberFormatException e6) {
                        // Text that is not an integer or is outside the int range, such as
                        // "99999999999", resets the field to 0.
                        e6.printStackTrace();
                        mapSearchPlayersFragment.xEdit.setText("0");
                    }
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i4, int i5, int i6) {
        // No kind does any work before a change.
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i4, int i5, int i6) {
        switch (this.kind) {
            case 0:
                // A non-empty query shows the clear button; an empty one hides it together with
                // the result list and the no-result message.
                if (charSequence.length() > 0) {
                    ((AllianceInviteView) this.target).clearButton.setVisibility(0);
                    return;
                }
                ((AllianceInviteView) this.target).clearButton.setVisibility(8);
                ((AllianceInviteView) this.target).resultList.setVisibility(8);
                ((AllianceInviteView) this.target).noResultText.setVisibility(8);
                return;
            case 1:
                DalnoToEditView dalnoToEditView = (DalnoToEditView) this.target;
                // Formats maxSymbolsText with the description's current character count, which is
                // read from the field rather than from charSequence.
                dalnoToEditView.counterView.setText(LocaleManager.format(dalnoToEditView.maxSymbolsText, dalnoToEditView.descriptionField.getText().toString().length()));
                return;
            default:
                return;
        }
    }
}
