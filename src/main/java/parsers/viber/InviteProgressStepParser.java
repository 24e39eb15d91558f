/*
 * Maps one element of the progress "steps" array onto an InviteProgressEntity.Step with its step
 * number, chest type id, reward amount and claimed flag. InviteProgressParser creates it for each
 * parse.
 */
package parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public final class InviteProgressStepParser implements JsonHelpers.ElementReader {

	public final InviteProgressParser parent;

	public InviteProgressStepParser(InviteProgressParser parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement element) {

		InviteProgressEntity.Step step;
		// A null element returns a null Step instead of throwing, matching the other invite and
		// ranking readers.
		if (element == null) {
			step = null;
		} else {
			JsonObject jsonObject = element.getAsJsonObject();
			step = new InviteProgressEntity.Step();
			step.setStep(JsonHelpers.getInt(jsonObject,"step"));
			step.setChestTypeId(JsonHelpers.getInt(jsonObject,"chestTypeId"));
			step.setReward(JsonHelpers.getInt(jsonObject,"reward"));
			// The key isRewardClaimed maps to setRewardClaimed, which drops the "is" prefix.
			step.setRewardClaimed(JsonHelpers.getBoolean(jsonObject,"isRewardClaimed"));
		}
		return step;
	}
}
