/*
 * Adds the rewards screen fields on top of the shared nomads fields. It reads three text fields,
 * then builds a Rewards object holding the main rank-range prizes and the special prizes. Each of
 * those arrays is read from the nested "rewards" object by its own item reader.
 */
package app.nomads3;

import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

public final class NomadsRewardsParser extends NomadsAbstractParser<NomadsRewardsEntity>
{
    @Override
    public final NomadsAbstractEntity createNomadsEntity(JsonObject json)
    {
        NomadsRewardsEntity entity = new NomadsRewardsEntity();
        entity.setMainTitle(JsonHelpers.getString(json, "mainTitle"));
        entity.setMainText(JsonHelpers.getString(json, "mainText"));
        entity.setSpecialTitle(JsonHelpers.getString(json, "specialTitle"));
        JsonObject rewardsObj = JsonHelpers.getObject(json, "rewards");
        // Rewards is created unconditionally, so the entity never holds a null Rewards from this
        // method. Both arrays come from rewardsObj, not from the top-level object.
        NomadsRewardsEntity.Rewards rewards = new NomadsRewardsEntity.Rewards();
        NomadsRewardsEntity.MainRewardItem[] mainRewardItems = JsonHelpers.getArray(rewardsObj, "main", new MainRewardItemParser(this), NomadsRewardsEntity.MainRewardItem.class);
        rewards.setMainRewards(mainRewardItems);
        NomadsRewardsEntity.SpecialRewardItem[] specialRewardItems = JsonHelpers.getArray(rewardsObj, "special", new SpecialRewardItemParser(this), NomadsRewardsEntity.SpecialRewardItem.class);
        rewards.setSpecialRewards(specialRewardItems);
        entity.setRewards(rewards);
        return entity;
    }
}
