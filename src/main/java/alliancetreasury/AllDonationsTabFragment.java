/*
 * Shows the alliance treasury totals and one row per member, with that member's donation share and
 * resource amounts, and marks the viewer's own row. Each refresh reads the treasury entity, fills
 * the four header counters and hands the member array to the base list, which binds each row.
 * Tapping a member name asks the ranking service for that player through the treasury controller.
 * The fragment, registered as that controller's update listener, receives the result and opens a
 * player dialog; separate listener classes handle the dialog's invite button and its dismissal.
 */
package alliancetreasury;

import app.task.AppUtils;
import app.service.results.ControllerProvider;
import app.dialog.LoadingDialogBase;
import app.fragments.BaseListFragment;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import ranking2.RankingPlayerDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Fragment that displays all alliance treasury donations
 * Derives from {@link BaseListFragment}
 */
public class AllDonationsTabFragment extends BaseListFragment implements MapHoldingsController.HoldingResultListener {
    /** The screen acts through TreasuryController, as its casts name it. */
    @Override
    public final Controller createController() {
        return new TreasuryController();
    }


    /**
     * Id of the viewing player, copied from the entity on each refresh; bindItem compares each
     * row's id against it to decide the highlight.
     */
    public int currentPlayerId;
    public TextView woodCountView;
    public TextView goldCountView;
    public TextView stoneCountView;
    public TextView ironCountView;

    /**
     * Gives the listener classes access to the protected controller field. PlayerClickListener
     * uses this one and InviteDialogListener uses the Alt one; both return the same field.
     */
    public static Controller getControllerFromFragment(AllDonationsTabFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerFromFragmentAlt(AllDonationsTabFragment fragment) {
        return fragment.controller;
    }

    @Override
    public void initViews(View rootView) {
        // The base views are built first. Then the fragment registers itself as the controller's
        // updateListener, which needs the controller to be a TreasuryController, and looks up the
        // four header counters in the root view.
        super.initViews(rootView);
        itemsEnabled = false;
        ((TreasuryController) controller).updateListener = this;
        goldCountView = (TextView) rootView.findViewById(R.id.gold_count);
        woodCountView = (TextView) rootView.findViewById(R.id.wood_count);
        stoneCountView = (TextView) rootView.findViewById(R.id.stone_count);
        ironCountView = (TextView) rootView.findViewById(R.id.iron_count);
    }

    @Override
    public void updateContent() {
        // Set before super.updateContent() so that any rows bound while the base class refreshes
        // compare against the current player's id rather than an earlier one.
        currentPlayerId = ((TreasuryAllDonationsTabEntity) model).getUserId();
        super.updateContent();

        // The header totals come from the alliance-wide resources, each shown in abbreviated form
        // through NumberUtils.
        TreasuryAllDonationsTabEntity.AllianceResources allianceResources = ((TreasuryAllDonationsTabEntity) model).getAllianceResources();

        long wood = allianceResources.getWood();
        woodCountView.setText(NumberUtils.formatAbbreviated(wood));

        long stone = allianceResources.getStone();
        stoneCountView.setText(NumberUtils.formatAbbreviated(stone));

        long iron = allianceResources.getIron();
        ironCountView.setText(NumberUtils.formatAbbreviated(iron));

        long gold = allianceResources.getGold();
        goldCountView.setText(NumberUtils.formatAbbreviated(gold));
    }

    @Override
    public Object[] loadItems() {
        // A null or empty member array hides the second header, but the array is returned
        // unchanged either way, null included.
        TreasuryAllDonationsTabEntity.AllianceMembersItem[] members = ((TreasuryAllDonationsTabEntity) model).getAllianceMembers();
        // If the allianceMembers list is empty hide header.
        if (members == null || members.length == 0) {
            hideHeader2();
        }
        return members;
    }

    @Override
    public String getEmptyText() {
        return getLabel(R.string.alliance_tresury_all_donations_empty);
    }

    @Override
    public void bindItem(View itemView, int position, Object object) {
        TreasuryAllDonationsTabEntity.AllianceMembersItem item = (TreasuryAllDonationsTabEntity.AllianceMembersItem) object;

        // Both branches set a color, so a view bound again for a different member never keeps an
        // earlier gold highlight.
        if (item.getId() == currentPlayerId) {
            itemView.setBackgroundColor(getResources().getColor(R.color.BackgroundTransparentGold));
        } else {
            itemView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        TextView playerNameView = (TextView) itemView.findViewById(R.id.donation_player_name);
        playerNameView.setText(item.getName());
        // The member id is stored as the name view's tag; PlayerClickListener reads it back and
        // unboxes it to an int, so the tag must stay an integer.
        playerNameView.setTag(item.getId());
        ViewUtils.makeClickable(getActivity(), playerNameView, new PlayerClickListener(this), true);

        TextView playerPercentView = (TextView) itemView.findViewById(R.id.donation_player_percent);
        // The percentage text is used as the entity delivers it, with no formatting here.
        playerPercentView.setText(item.getDonationPercentage());

        TreasuryAllDonationsTabEntity.AllianceMembersItem.Resources memberResources = item.getResources();

        // Row amounts use the same view ids as the header counters, but they are looked up inside
        // the row view, so they never resolve to the header's views.
        long playerWood = memberResources.getWood();
        TextView playerResourceWoodView = (TextView) itemView.findViewById(R.id.wood_count);
        playerResourceWoodView.setText(NumberUtils.formatAbbreviated(playerWood));

        long playerIron = memberResources.getIron();
        TextView playerResourceIronView = (TextView) itemView.findViewById(R.id.iron_count);
        playerResourceIronView.setText(NumberUtils.formatAbbreviated(playerIron));

        long playerStone = memberResources.getStone();
        TextView playerResourceStoneView = (TextView) itemView.findViewById(R.id.stone_count);
        playerResourceStoneView.setText(NumberUtils.formatAbbreviated(playerStone));

        long playerGold = memberResources.getGold();
        TextView playerResourceGoldView = (TextView) itemView.findViewById(R.id.gold_count);
        playerResourceGoldView.setText(NumberUtils.formatAbbreviated(playerGold));
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_resources_compressed_layout;
    }

    @Override
    public int getItemLayoutId(int itemIndex) {
        return R.layout.list_item_alliance_treasury_all_donations;
    }

    @Override
    public void onHoldingResult(Bundle holdingData, Object result) {
        onLanguageChanged();
        onDetached();
        // Only a ranking player entity opens the dialog; any other result does nothing beyond the
        // two calls above.
        if (result instanceof RankingPlayersDialogEntity) {
            Class<RankingPlayerDialog> dialogClass = RankingPlayerDialog.class;
            ControllerProvider helper = AppUtils.newHelperFor(dialogClass);
            // The hosting activity becomes the dialog helper's listener, so it must implement
            // Controller.ControllerCallbacks or this cast fails.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(dialogClass, (RankingPlayersDialogEntity) result, helper, holdingData, null);
            // Dismissing the dialog calls hideContent on this fragment, and its buttons go to
            // InviteDialogListener. The dialog is shown under the fragment manager tag
            // "playerDialog".
            dialog.addDismissListener(new DialogDismissListener(this));
            dialog.callback = new InviteDialogListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public boolean handlesBack() {
        // Returning false leaves back presses to other handlers.
        return false;
    }
}
