/*
 * Shows the system message for an army that arrived at a holding: a formatted arrival line, the
 * units that arrived, and any resources the army looted. The four resource values decide whether
 * the looted-resources block is shown. A click opens unit actions for the holding named in the
 * model.
 */
package alliance.message;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import app.ui.helpers.AppHelper;

public class ArmyArrivalFragment extends AllianceDonationView2<MessagesSystemArmyArrivalEntity> {
    public TextView woodText, stoneText, ironText, goldText;
    public TextView lootedResourcesTitle;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        woodText = (TextView) armyResourcesLayout.findViewById(R.id.army_wood_resource);
        ironText = (TextView) armyResourcesLayout.findViewById(R.id.army_iron_resource);
        stoneText = (TextView) armyResourcesLayout.findViewById(R.id.army_stone_resource);
        goldText = (TextView) armyResourcesLayout.findViewById(R.id.army_gold_resource);
        lootedResourcesTitle = (TextView) armyResourcesLayout.findViewById(R.id.resources_title);
    }

    @Override
    public void updateContent() {
        showMessage();
        showDonatedUnits(model.getArmy());
        MessagesSystemArmyArrivalEntity.Resources resources = model.getResources();
        int wood = resources.getWood();
        int iron = resources.getIron();
        int stone = resources.getStone();
        int gold = resources.getGold();

        // The block is shown if any resource is non-zero, negatives included; with wood 0, iron 0,
        // stone 5 and gold 0 it appears and all four texts are filled, zeros included. With all
        // four at zero nothing in this method touches the layout's visibility.
        if (wood != 0 || iron != 0 || stone != 0 || gold != 0) {
            String lootedText = getLabel(R.string.msg_army_looted_resources);
            lootedText += ":";
            lootedResourcesTitle.setText(lootedText);
            String strWood = NumberUtils.groupingFormat.format(wood);
            woodText.setText(strWood);

            // Wood is formatted directly above, while the other three go through
            // AppHelper.setFormattedText with the same grouping format.
            AppHelper.setFormattedText(iron, NumberUtils.groupingFormat, ironText);
            AppHelper.setFormattedText(stone, NumberUtils.groupingFormat, stoneText);
            AppHelper.setFormattedText(gold, NumberUtils.groupingFormat, goldText);

            armyResourcesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a model is set are ignored.
        if (model == null) {
            return;
        }

        onUnitActionClick(model.getHoldingId(), model.getHoldingType());
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.msg_army_arrival);
    }

    @Override
    public void showMessage() {
        // The "message" parameter is used first and the holding name only when the parameter is
        // null; with no parameter and a holding named Harbor, Harbor is put into the arrival
        // template. If both are null, String.format writes the text null.
        String message = params.getString("message");
        String holdingName = model.getHoldingName();
        if (message == null && holdingName != null) {
            message = holdingName;
        }
        String defaultMessage = getLabel(R.string.msg_army_arrive);
        message = String.format(defaultMessage, message);
        messageView.setText(message);
    }
}
