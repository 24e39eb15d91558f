/*
 * Opens the detail view for one medal when clicked. It reuses the badge adapter's static
 * showBadgeDetails with the medal's image URL, count and receivements.
 */
package app.profile2;

import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity;
import android.view.View;


public final class MedalClickListener implements View.OnClickListener {
    public final BadgesMedalsFragment.BadgeAdapter owner;
    public final ProfileBadgesMedalsEntity.Medal medal;
    public final ProfileBadgesMedalsEntity.Receivement[] receivements;

    public MedalClickListener(final BadgesMedalsFragment.BadgeAdapter owner,
                              final ProfileBadgesMedalsEntity.Medal medal,
                              final ProfileBadgesMedalsEntity.Receivement[] receivements) {
        this.owner = owner;
        this.medal = medal;
        this.receivements = receivements;
    }

    @Override
    public final void onClick(final View v) {
        final ProfileBadgesMedalsEntity.Medal medal = this.medal;
        // The only differences from the badge path are zero for progress and count-to-next and the
        // false flag.
        BadgesMedalsFragment.BadgeAdapter.showBadgeDetails(owner, medal.imageUrl, medal.count, 0, 0, receivements, false);
    }
}
