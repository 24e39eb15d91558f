/*
 * Builds an InviteProgressEntity holding the current step, the accepted invitation count and the
 * step list read through InviteProgressStepParser. createEntity serves the top-level case and just
 * forwards to parseProgress, which also handles nested progress objects.
 */
package parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public final class InviteProgressParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
		return parseProgress(json);
	}

	// Also used by the invite and ranking parsers for their embedded progress object
	public final InviteProgressEntity parseProgress(JsonObject json) {
		InviteProgressEntity entity = new InviteProgressEntity();

		entity.setCurrentStep(JsonHelpers.getInt(json,"currentStep"));
		entity.setAcceptedInvitationCount(JsonHelpers.getInt(json,"acceptedInvitationCount"));

		// A missing "steps" key gives an empty Step array instead of null, the same rule the
		// invite and ranking parsers apply to their lists.
		JsonArray stepsArray = json.getAsJsonArray("steps");
		if (stepsArray == null) {
			entity.setSteps(new InviteProgressEntity.Step[0]);
		} else {
			// The step reader is bound to this instance, which for nested calls is the parser the
			// caller has just created.
			entity.setSteps(JsonHelpers.readArray(stepsArray, new InviteProgressStepParser(this), InviteProgressEntity.Step.class));
		}

		return entity;
	}
}
