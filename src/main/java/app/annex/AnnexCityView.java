/*
 * Screen for annexing a vassal or NPC holding on the map, either by attacking or by paying wood,
 * stone, iron and gold. initViews copies the map coordinates and holding identifiers from the
 * params bundle into fields and wires both buttons to this view. updateContent titles the screen
 * by holding type and binds each resource cost against what is available. A click goes through
 * annexHolding, which either sends a paid annex request through the async annex service or hands
 * an attack to the controller, depending on the holding type and the button pressed.
 */
package app.annex;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import app.map.annex.AnnexController;
import app.map.annex.MessageDetailsCallback;
import app.map.annex.MessageCallback;

public class AnnexCityView extends AbstractView<AnnexCityEntity, AnnexController> implements
        View.OnClickListener {

    /**
     * Filled from params in initViews and reused by annexHolding as the request arguments.
     */
    public int mapX;
    public int mapY;
    public int terrainId;
    public int specialResourceId;
    public int modifierId;
    public int holdingType;
    public String holdingId;

    public TextView annexByForceMessage;
    public TextView annexPeacefulMessage;
    public Button annexPeacefulButton;
    public View resourcesLayout;
    /**
     * Text colours of the wood count as inflated, kept so bindResourceCount can restore them after
     * a shortfall has turned the text red.
     */
    private ColorStateList defaultCountColors;

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        Bundle params = this.params;
        mapX = params.getInt("x");
        mapY = params.getInt("y");
        terrainId = params.getInt("terrainId");
        modifierId = params.getInt("modifierId");
        specialResourceId = params.getInt("specialResourceId");
        holdingType = params.getInt("holdingType");
        holdingId = params.getString("holdingId");

        TextView annexByForceTitle = view.findViewById(R.id.annex_by_force_title);
        annexByForceTitle.setText(getLabel(R.string.map_annex_by_force));
        annexByForceMessage = view.findViewById(R.id.annex_by_force_message);
        Button annexByForceButton = view.findViewById(R.id.annex_by_force_button);
        annexByForceButton.setText(getLabel(R.string.map_attack_to_annex_button));
        annexByForceButton.setOnClickListener(this);

        TextView annexPeacefulTitle = view.findViewById(R.id.annex_peacefully_title);
        annexPeacefulTitle.setText(getLabel(R.string.map_annex_peacefully));
        annexPeacefulMessage = view.findViewById(R.id.annex_peacefully_message);
        annexPeacefulButton = view.findViewById(R.id.annex_peacefully_button);
        annexPeacefulButton.setText(getLabel(R.string.map_pay_to_annex_button));
        annexPeacefulButton.setOnClickListener(this);

        resourcesLayout = view.findViewById(R.id.resources_layout);
        // Captured before any binding, so the saved colours are the layout defaults and not red.
        defaultCountColors = ((TextView) resourcesLayout.findViewById(R.id.wood_count)).getTextColors();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_map_annex_npc;
    }

    @Override
    public final void returnToPreviousView() {
        Bundle params = this.params;
        // When the screen was opened from the village, params is replaced by an empty bundle
        // before the view is cleared, which drops the coordinates and holding data. Otherwise the
        // params are kept.
        if (params != null && params.getBoolean("opened_from_village", false)) {
            this.params = new Bundle();
        }
        showEmpty();
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // Both buttons take the same path; the flag only chooses payment (true) or attack (false).
        if (v.getId() == R.id.annex_by_force_button) {
            annexHolding(false);
        } else if (v.getId() == R.id.annex_peacefully_button) {
            annexHolding(true);
        }
    }

    @Override
    public final String getTitleText() {
        return "";
    }

    @Override
    public final void updateContent() {
        String title;
        final int holdingType = params.getInt("holdingType");
        // Only types 6 and 7 are accepted; any other value throws before a title is set.
        if (holdingType == 6) {
            title = getLabel(R.string.map_annex_vasal_view_title);
        } else if (holdingType == 7) {
            title = getLabel(R.string.map_annex_npc_view_title);
        } else {
            throw new RuntimeException("AnnexCityView invalid holding type");
        }
        setTitle(title);

        AnnexCityEntity.HoldingInfo holdingInfo = model.getHoldingInfo();
        // Without holding info the title is still set, but the messages, costs and pay button keep
        // whatever they showed before.
        if (holdingInfo == null) {
            return;
        }
        annexByForceMessage.setText(holdingInfo.getAnnexByForceDescription());
        AnnexCityEntity.HoldingInfo.AvailableResources availableResources =
                holdingInfo.getAvailableResources();
        AnnexCityEntity.HoldingInfo.RequiredResources requiredResources =
                holdingInfo.getRequiredResources();
        annexPeacefulButton.setEnabled(true);
        bindResourceCount(R.id.wood_count, availableResources.getWood(),
                requiredResources.getWood());
        bindResourceCount(R.id.stone_count, availableResources.getStone(),
                requiredResources.getStone());
        bindResourceCount(R.id.iron_count, availableResources.getIron(),
                requiredResources.getIron());
        bindResourceCount(R.id.gold_count, availableResources.getGold(),
                requiredResources.getGold());
        annexPeacefulMessage.setText(holdingInfo.getAnnexPeacefullyDescription());
    }

    /**
     * Switches on the holdingType field read in initViews; any type other than 6 or 7 does
     * nothing. Payments send the params bundle, with is_peacefully added, to an async callback.
     * Attacks go to the controller with the coordinates, modifier, terrain, special resource and
     * holding id.
     */
    public final void annexHolding(boolean peacefull) {
        switch (holdingType) {
            case 6: // Vasal
                Bundle params = this.params;
                // For vassals the flag is stored even for an attack, while the NPC branch stores
                // it only for a payment.
                params.putBoolean("is_peacefully", peacefull);
                if (peacefull) {
                    // Vassal payments use MessageCallback and NPC payments use
                    // MessageDetailsCallback; both get the same params bundle and the controller's
                    // listener.
                    AsyncServiceFactory.getAnnexLoadService(new MessageCallback(params, controller.listener))
                            .annexVassal(mapX, mapY, modifierId, terrainId, specialResourceId);
                } else {
                    controller.startVassalAttackAnnex(holdingType, mapX, mapY, modifierId, terrainId,
                            specialResourceId, holdingId);
                }
                break;
            case 7:// NPC
                params = this.params;
                if (peacefull) {
                    params.putBoolean("is_peacefully", peacefull);
                    AsyncServiceFactory.getAnnexLoadService(new MessageDetailsCallback(params, controller.listener))
                            .annexNPC(mapX, mapY, modifierId, terrainId, specialResourceId);
                } else {
                    controller.startVassalAttackAnnex(holdingType, mapX, mapY, modifierId, terrainId,
                            specialResourceId, holdingId);
                }
                break;
        }
    }

    /**
     * Shows the required amount, not the remaining one. A single shortfall disables the pay
     * button, which updateContent re-enables before binding; a sufficient amount restores the
     * default colour, e.g. remain 100 with required 150 turns the text red and disables payment.
     */
    public final void bindResourceCount(int res, long remain, long required) {
        TextView available = resourcesLayout.findViewById(res);
        if (remain < required) {
            available.setTextColor(getResources().getColor(R.color.TextColorRed));
            annexPeacefulButton.setEnabled(false);
        } else {
            available.setTextColor(defaultCountColors);
        }
        available.setText(NumberUtils.formatAbbreviated(required));
    }
}
