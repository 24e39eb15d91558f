package taldarel;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Hides the history fragment's content when the player dialog closes.
 */
public final class HistoryDismissListener
  implements MessageDialog.DismissListener
{
  public final TaldarelHistoryFragment fragment;
  
  public HistoryDismissListener(TaldarelHistoryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismissed(DialogInterface dialog)
  {
      fragment.hideContent();
  }
}
