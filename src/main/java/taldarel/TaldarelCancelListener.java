package taldarel;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Hides the details content when the player dialog closes.
 */
public final class TaldarelCancelListener
  implements MessageDialog.DismissListener
{
  public final TaldarelDetailsFragment fragment;
  
  public TaldarelCancelListener(TaldarelDetailsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismissed(DialogInterface dialog)
  {
    fragment.hideContent();
  }
}
