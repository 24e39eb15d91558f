/*
 * Parses a noble tokens upgrade response on top of parseBase, adding the upgrade quota, the
 * upgraded token and one token list built from two JSON arrays. Items under ioItemsTimed come
 * first, followed by those under ioItems, and each is read through deserializeAs with the shared
 * context.
 */
package org.pelrirel.android.v6.gson.nobletokens;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses a noble tokens upgrade and merges timed and normal items into a single token list.
 */
public final class NobleTokensUpgradeParser extends NobleTokensEntityParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		// The cast is valid only because newEntity returns a NobleTokensUpgradeEntity.
		NobleTokensUpgradeEntity entity = (NobleTokensUpgradeEntity) parseBase(jsonObject, context);
		// getByte reads the quota into a byte-sized value.
		entity.setUpgradeQuota(JsonHelpers.getByte(jsonObject, "upgradeQuota"));
		entity.setUpgradedToken(JsonHelpers.deserializeAs(context, jsonObject.get("upgradedToken"), ImperialItem.class));
		Collection<ImperialItem> time = new ArrayList<>(5);
		JsonElement ioItemsTimed = jsonObject.get("ioItemsTimed");
		// A missing or non-array key adds nothing, so either source may be absent and the merged
		// list is still built.
		if (ioItemsTimed != null && ioItemsTimed instanceof JsonArray) {
			for (JsonElement n : ioItemsTimed.getAsJsonArray()) {
				if (n != null) {
					time.add((ImperialItem) JsonHelpers.deserializeAs(context, n, ImperialItem.class));
				}
			}
		}
		Collection<ImperialItem> normal = new ArrayList<>(5);
		JsonElement ioItems = jsonObject.get("ioItems");
		if (ioItems != null && ioItems instanceof JsonArray) {
			for (JsonElement n : ioItems.getAsJsonArray()) {
				if (n != null) {
					normal.add(JsonHelpers.deserializeAs(context, n, ImperialItem.class));
				}
			}
		}
		// Order matters: with 2 timed and 3 normal items, the list holds 5 entries, with timed
		// items at indexes 0 and 1 and normal items at 2 to 4.
		ArrayList<ImperialItem> tokens = new ArrayList<>(time);
		tokens.addAll(normal);
		entity.setTokens(tokens);
		return entity;
	}

	@Override
	public NobleTokensEntity newEntity() {
		return new NobleTokensUpgradeEntity();
	}
}
