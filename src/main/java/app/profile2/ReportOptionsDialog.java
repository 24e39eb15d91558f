/*
 * Message dialog that offers up to two report buttons, avatar (id 1) and description (id 2). Each
 * button appears only when its flag from the dialog arguments is true. Clicks on these buttons are
 * handled by the dialog itself, acting as their OnClickListener.
 */
package app.profile2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class ReportOptionsDialog extends MessageDialog
{
    public boolean canReportDescription;
    public boolean canReportAvatar;

    @Override
    public final List<Button> getCustomButtons()
    {
        // When both flags are false the list is empty and no report option is offered.
        List<Button> customButtons = new ArrayList<>(5);
        if ( canReportAvatar ) {
            IOButton avatarButton = new IOButton(getActivity());
            avatarButton.setText(R.string.profile_desctioption_avatar);
            avatarButton.setId(1);
            avatarButton.setOnClickListener(this);
            customButtons.add(avatarButton);
        }
        if ( canReportDescription ) {
            IOButton descriptionButton = new IOButton(getActivity());
            descriptionButton.setText(R.string.profile_desctioption_description);
            descriptionButton.setId(2);
            descriptionButton.setOnClickListener(this);
            customButtons.add(descriptionButton);
        }
        return customButtons;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        // Read from the arguments that showReportDialog puts in. A missing key gives false, so
        // that button is left out.
        canReportDescription = args.getBoolean("canReportDescription");
        canReportAvatar = args.getBoolean("canReportAvatar");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


}
