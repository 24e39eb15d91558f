/*
 * Dismiss listener for the player dialog opened from the capitulation details tab; whenever that
 * dialog closes it calls hideContent on the stored fragment.
 */
package capitulation;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CapitulationCancelListener
  implements MessageDialog.DismissListener
{
  public final CapitulationDetailsFragment fragment;
  
  public CapitulationCancelListener(CapitulationDetailsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismissed(DialogInterface dialog)
  {
    fragment.hideContent();
  }
}
