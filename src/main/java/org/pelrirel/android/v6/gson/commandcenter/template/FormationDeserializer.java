/*
 * Reads one formation object into a TemplateEntity.Formation holding its id and name.
 * TemplateEntityParser applies it to each entry of the formations list.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

public final class FormationDeserializer implements JsonHelpers.ElementReader {
	public final TemplateEntityParser parser;

	public FormationDeserializer(TemplateEntityParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Elements that are not JSON objects make getAsJsonObject throw.
		JsonObject jsonObject = element.getAsJsonObject();
		TemplateEntity.Formation formation = new TemplateEntity.Formation();
		formation.setId(JsonHelpers.getInt(jsonObject, "id"));
		formation.setName(JsonHelpers.getString(jsonObject, "name"));
		return formation;
	}
}
