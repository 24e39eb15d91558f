/*
 * Builds a StfConnectEntity from a JSON response root, copying a success code, an optional message
 * block, a confirmation text and three tokens. Each key is guarded by has, so an absent key leaves
 * its setter uncalled and the entity keeps its own default for that field.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.StfConnectEntity;

public final class StfConnectEntityDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject root, Type type,
			JsonDeserializationContext context) {
		StfConnectEntity entity = new StfConnectEntity();
		if (root.has("success")) {
			entity.setSuccess(JsonHelpers.getInt(root, "success"));
		}
		if (root.has("message")) {
			JsonObject messageObject = JsonHelpers.getObject(root, "message");
			StfConnectEntity.ConnectMessage message = null;
			if (messageObject != null) {
				message = new StfConnectEntity.ConnectMessage();
				if (messageObject.has("title")) {
					message.setTitle(JsonHelpers.getString(messageObject, "title"));
				}
				if (messageObject.has("body")) {
					message.setBody(JsonHelpers.getString(messageObject, "body"));
				}
				if (messageObject.has("diamonds")) {
					message.setDiamonds(JsonHelpers.getInt(messageObject, "diamonds"));
				}
				if (messageObject.has("additionalText")) {
					message.setAdditionalText(JsonHelpers.getString(messageObject, "additionalText"));
				}
			}
			// When message is present but getObject yields null, setMessage(null) is still called,
			// which differs from the key being absent, where no call is made.
			entity.setMessage(message);
		}
		if (root.has("confirmMessage")) {
			entity.setConfirmMessage(JsonHelpers.getString(root, "confirmMessage"));
		}
		if (root.has("token")) {
			// The wire key "token" is stored as the access token, so for example
			// {"success":1,"token":"t"} calls only setSuccess and setAccessToken.
			entity.setAccessToken(JsonHelpers.getString(root, "token"));
		}
		if (root.has("refresh_token")) {
			entity.setRefreshToken(JsonHelpers.getString(root, "refresh_token"));
		}
		if (root.has("id_token")) {
			entity.setIdToken(JsonHelpers.getString(root, "id_token"));
		}
		return entity;
	}
}
