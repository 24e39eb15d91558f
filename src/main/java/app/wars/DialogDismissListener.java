/*
 * Hides the content of the given IncomeFragment once the message dialog this listener is attached
 * to is dismissed.
 */
package app.wars;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
  public final IncomeFragment fragment;

  public DialogDismissListener(IncomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismissed(DialogInterface di) {
    fragment.hideContent();
  }
}
