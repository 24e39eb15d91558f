/*
 * Turns one "skills" array entry into a SkillsAndTalentsItem by delegating to
 * SpyReportParser.createSkillsAndTalentsItem; SpyReportParser creates it while building a general.
 */
package app.spy.json2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class SkillAdapter implements JsonHelpers.ElementReader {
	public final SpyReportParser parent; 

	   public SkillAdapter(SpyReportParser parser) {
	      this.parent = parser;
	   }

	   @Override
	   public final Serializable read(JsonElement element) {
	      // A null element throws NullPointerException here, and a non-object element makes
	      // getAsJsonObject throw.
	      JsonObject json = element.getAsJsonObject();
	      return SpyReportParser.createSkillsAndTalentsItem(parent, json);
	   }
}
