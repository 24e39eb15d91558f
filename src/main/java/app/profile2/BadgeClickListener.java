/*
 * Opens the detail view for one badge when its cell is clicked. It passes the badge's image URL,
 * count, progress and count-to-next, with its receivements, to the adapter's static
 * showBadgeDetails, and sets the last flag to true.
 */
package app.profile2;

import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity;
import android.view.View;


/**
 * One listener is built per bound badge. The adapter is kept as owner because showBadgeDetails is
 * static and takes it as its first argument.
 */
public final class BadgeClickListener implements View.OnClickListener {
    public final BadgesMedalsFragment.BadgeAdapter owner;
    public final ProfileBadgesMedalsEntity.Badge badge;
    public final ProfileBadgesMedalsEntity.Receivement[] receivements;

    public BadgeClickListener(final BadgesMedalsFragment.BadgeAdapter owner,
                              final ProfileBadgesMedalsEntity.Badge badge,
                              final ProfileBadgesMedalsEntity.Receivement[] receivements) {
        this.owner = owner;
        this.badge = badge;
        this.receivements = receivements;
    }

    @Override
    public final void onClick(final View v) {
        final ProfileBadgesMedalsEntity.Badge badge = this.badge;
        BadgesMedalsFragment.BadgeAdapter.showBadgeDetails(owner, badge.imageUrl, badge.count, badge.progress,
                badge.countToNext, receivements, true);
    }
}
