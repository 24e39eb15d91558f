/*
 * On click, downloads a reward's wallpaper with Picasso into a WallpaperDownloadCallback. The
 * callback is titled with the app name and the reward name joined by " - ".
 */
package app.profile2;

import android.view.View;

import com.squareup.picasso.Picasso;

import util.StringUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class ShareRewardClickListener implements View.OnClickListener
{
    public final String imageUrl;
    public final MyProfileTabEntity.DigitalReward reward;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target; without this strong
     * reference the callback could be garbage-collected before the image arrives.
     */
    public ProfileAssetsFragment.WallpaperDownloadCallback target;
    public final ProfileAssetsFragment host;

    public ShareRewardClickListener(ProfileAssetsFragment f, MyProfileTabEntity.DigitalReward reward,
            String wallpaperUrl)
    {
        this.host = f;
        this.reward = reward;
        this.imageUrl = wallpaperUrl;
    }

    @Override
    public final void onClick(View view)
    {
        ProfileAssetsFragment f = host;
        String appName = f.getLabel(R.string.app_name);
        String postTitle = StringUtils.startBuilder(appName, " - ").append(reward.getName()).toString();
        target = f.new WallpaperDownloadCallback(f.getActivity(), reward.getName(), postTitle);
        Picasso.get().load(imageUrl).into(target);
    }
}
