package org.pelrirel.android.v6.gson.sanctuaries;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

/**
 * A utility class implementing {@link ElementReader} for parsing of
 * sanctuary {@link SanctuaryEntity.Bonus}es.
 */
public final class BonusParser implements
		ElementReader {

	/**
	 * Bonus fields are read by the owning entity parser, so one bonus format applies everywhere.
	 */
	public final SanctuaryEntityParser parser;

	public BonusParser(SanctuaryEntityParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable read(JsonElement element) {
		return parser.parseBonus(element);
	}
}
