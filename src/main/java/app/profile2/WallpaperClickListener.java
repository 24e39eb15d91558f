/*
 * Shows a wallpaper full screen in a FullscreenImageDialog, passing the URL under "url". The
 * host's layout is disabled while the dialog is open and enabled again by a dismiss listener, so
 * these two calls must stay paired.
 */
package app.profile2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class WallpaperClickListener implements View.OnClickListener
{
    public final String url;
    public final ProfileAssetsFragment host;

    public WallpaperClickListener(ProfileAssetsFragment f, String wallpaperUrl)
    {
        this.host = f;
        this.url = wallpaperUrl;
    }

    @Override
    public final void onClick(View view)
    {
        ProfileAssetsFragment h = host;
        h.disableLayout();
        FullscreenImageDialog imageDialog = new FullscreenImageDialog();

        Bundle args = new Bundle();
        args.putString("url", url);

        imageDialog.setArguments(args);
        imageDialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                host.enableLayout();
            }
        });
        imageDialog.show(h.getFragmentManager(), "wallpaper_dialog");

    }
}
