/*
 * Dismiss listener for the player dialog opened from the history tab; when that dialog closes it
 * calls hideContent on the stored history fragment.
 */
package capitulation;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class HistoryDismissListener
  implements MessageDialog.DismissListener
{
  public final CapitulationHistoryFragment fragment;
  
  public HistoryDismissListener(CapitulationHistoryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismissed(DialogInterface dialog)
  {
      fragment.hideContent();
  }
}
