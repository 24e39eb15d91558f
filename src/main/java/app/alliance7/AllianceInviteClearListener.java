/*
 * Plays the click sound and empties the owner's search field when the view is tapped.
 */
package app.alliance7;

import android.view.View;

public final class AllianceInviteClearListener implements View.OnClickListener {
  public final AllianceInviteView owner;

  public AllianceInviteClearListener(AllianceInviteView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.playSoundFx();
    owner.searchField.setText("");
  }
}
