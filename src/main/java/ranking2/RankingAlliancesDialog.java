/*
 * Shows one alliance's avatar, member count, points and military points in a loading-capable
 * dialog that has a single extra button to load that alliance's members. buildArguments supplies
 * the title and layout id that the base class uses to build the dialog. onContentCreated then
 * fills the views from the entity. onClick reads "allianceId" from the dialog's arguments, starts
 * the members request with a callback that reports to the controller's listener, and dismisses the
 * dialog.
 */
package ranking2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;

import app.service.results.AllianceMembersCallback;
import app.service.results.RankingBaseController;
import app.dialog.LoadingDialogBase;
import presenters.AllianceRankingPresenter;
import ui.ranking.AllianceRankingDialog;

@ControllerForked(AllianceRankingPresenter.class)
@ViewForked(AllianceRankingDialog.class)
public class RankingAlliancesDialog extends LoadingDialogBase<RankingAlliancesDialogEntity, RankingBaseController> {
    @Override
    public final List<Button> getCustomButtons() {
        List<Button> buttons = new ArrayList<Button>(1);
        IOButton open = new IOButton(getActivity());
        open.setText(R.string.ranking_view_alliance);
        // onClick does not check the view id, so every click routed to this dialog starts the
        // member load.
        open.setId(0);
        open.setOnClickListener(this);
        buttons.add(open);
        return buttons;
    }

    @Override
    public final void onContentCreated(View contentView) {
        RankingAlliancesDialogEntity.Alliance alliance = data.getAlliance();
        URLImageView avatar = (URLImageView) contentView.findViewById(R.id.dialog_ranking_alliance_iv_avatar);
        avatar.loadImage(-1, -1, alliance.getAvatarUrl());
        TextView members = (TextView) contentView.findViewById(R.id.dialog_ranking_alliance_tv_members);
        // Member count is cast to long before the shared grouping formatter is applied, while
        // points and military points are passed as they are.
        members.setText(NumberUtils.groupingFormat.format((long) alliance.getMemberCount()));
        TextView points = (TextView) contentView.findViewById(R.id.dialog_ranking_alliance_tv_points);
        points.setText(NumberUtils.groupingFormat.format(alliance.getPoints()));
        TextView military = (TextView) contentView.findViewById(R.id.dialog_ranking_alliance_tv_military);
        military.setText(NumberUtils.groupingFormat.format(alliance.getMilitaryPoints()));
    }

    @Override
    public final Bundle buildArguments() {
        Bundle args = new Bundle();
        // Before data is set there is no title, and only the layout id is supplied.
        if (data != null) {
            args.putString("title_txt", data.getAlliance().getName());
        }
        args.putInt("layout_r_id", R.layout.dialog_ranking_alliance);
        return args;
    }

    @Override
    public final void onClick(View v) {
        setLoadingVisible(true);
        Bundle args = getArguments();
        // "allianceId" is not put in by buildArguments, so it must come from the bundle the dialog
        // was created with; if it is absent, getInt returns 0.
        int allianceId = args.getInt("allianceId");
        // The callback is given the alliance id and the controller's listener, so the members
        // result is delivered through that listener and not back to this dialog.
        AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(allianceId, this.controller.listener)).loadMembers(allianceId);
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises when the fragment
        // state has already been saved.
        dismissAllowingStateLoss();
    }
}
