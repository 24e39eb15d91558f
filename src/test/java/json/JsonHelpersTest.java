/*
 * Pins down the lenient reading rules of JsonHelpers. Absent keys, JSON nulls, a null object and
 * values of the wrong kind all give the type's default (0, 0L, false or null). Numeric text, 1/0
 * and the string "true" are accepted as numbers and booleans. It also checks that getArray returns
 * arrays of the requested element type, even when empty or nested, and that readList walks an
 * object's values in the order they appear, giving each key to the reader and dropping null
 * results.
 */
package json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsonHelpersTest {

	/**
	 * getAsJsonObject throws if the parsed text is not an object, so every fixture here must be a
	 * JSON object.
	 */
	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	@Test
	public void absentKeyNullAndMissingObjectGiveTheDefaults() {
		JsonObject o = json("{\"n\":null}");
		// Both an absent key and a key holding JSON null are run through every getter, and both
		// must give the same defaults.
		for (String key : new String[]{"absent", "n"}) {
			assertEquals(0, JsonHelpers.getInt(o, key));
			assertEquals(0L, JsonHelpers.getLong(o, key));
			assertFalse(JsonHelpers.getBoolean(o, key));
			assertNull(JsonHelpers.getString(o, key));
			assertNull(JsonHelpers.getObject(o, key));
			assertNull(JsonHelpers.getArray(o, key, JsonHelpers.ElementReader.NUMBER_READER, Integer.class));
		}
		// Item readers hand on a missing nested object as null.
		assertEquals(0, JsonHelpers.getInt(null, "id"));
		assertNull(JsonHelpers.getString(null, "id"));
	}

	@Test
	public void valuesOfTheWrongKindGiveTheDefaultsAndNumbersSentAsTextAreRead() {
		JsonObject o = json("{\"obj\":{\"a\":1},\"arr\":[1],\"word\":\"abc\",\"num\":\"12\",\"flag\":1,\"off\":0,"
				+ "\"text\":\"true\"}");
		assertEquals(0, JsonHelpers.getInt(o, "obj"));
		assertEquals(0, JsonHelpers.getInt(o, "arr"));
		assertEquals(0, JsonHelpers.getInt(o, "word"));
		// The string "12" reads as 12, while "abc" above gives 0 instead of throwing.
		assertEquals(12, JsonHelpers.getInt(o, "num"));
		assertNull(JsonHelpers.getString(o, "obj"));
		assertNull(JsonHelpers.getObject(o, "arr"));
		assertNull(JsonHelpers.getArray(o, "obj", JsonHelpers.ElementReader.STRING_READER, String.class));
		assertTrue(JsonHelpers.getBoolean(o, "flag"));
		assertFalse(JsonHelpers.getBoolean(o, "off"));
		// The string "true" counts as true, just as the number 1 does.
		assertTrue(JsonHelpers.getBoolean(o, "text"));
	}

	@Test
	public void arraysKeepTheItemTypeEvenWhenEmptyAndNestedArraysAreRead() {
		JsonObject o = json("{\"rows\":[[1,2],[3]],\"none\":[]}");
		JsonHelpers.ElementReader row = new JsonHelpers.ElementReader() {
			@Override
			public Serializable read(JsonElement element) {
				// Each outer element is itself an array read with NUMBER_READER, which makes each
				// row an Integer[].
				return JsonHelpers.readArray(element, NUMBER_READER, Integer.class);
			}
		};
		// The cast works only if getArray builds an Integer[][] from the Integer[].class element
		// type it is given.
		Integer[][] rows = (Integer[][]) JsonHelpers.getArray(o, "rows", row, Integer[].class);
		assertArrayEquals(new Integer[][]{{1, 2}, {3}}, rows);
		// Callers cast the result to their item array, so an empty one must have that type too.
		Integer[][] none = (Integer[][]) JsonHelpers.getArray(o, "none", row, Integer[].class);
		assertEquals(0, none.length);
	}

	@Test
	public void readListTakesTheValuesOfAKeyedObjectAndLeavesOutItemsReadAsNull() {
		JsonObject o = json("{\"widgets\":{\"a\":\"x\",\"skip\":\"y\",\"b\":\"z\"}}");
		final List<String> keys = new ArrayList<>();
		String[] values = JsonHelpers.readList(o, "widgets", new JsonHelpers.StringKeyReader() {
			@Override
			public Serializable read(JsonElement element) {
				// key holds the current member name while read runs, and is recorded here before
				// the reader decides whether to skip the item.
				keys.add(key);
				return key.equals("skip") ? null : element.getAsString();
			}
		}, String.class);
		// All three keys are visited, the skipped one too, so the null filter is applied to read's
		// result and not before read is called.
		assertEquals(List.of("a", "skip", "b"), keys);
		assertArrayEquals(new String[]{"x", "z"}, values);
	}
}
