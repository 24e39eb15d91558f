package json;

import android.util.SparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Readers for the values of a server reply. An absent key, a JSON null or a value of the wrong
 * kind gives the default: 0, false, null (strings, objects and arrays).
 */
public class JsonHelpers {

	/**
	 * Reads one element of a JSON array (or one value of a JSON object) into an item.
	 */
	public interface ElementReader {
		ElementReader NUMBER_READER = IntegerReader.INSTANCE;
		ElementReader INTEGER_READER = IntegerReader.INSTANCE;
		ElementReader STRING_READER = new ElementReader() {
			@Override
			public Serializable read(JsonElement element) {
				return element.isJsonNull() ? null : element.getAsString();
			}
		};

		Serializable read(JsonElement element);
	}

	/**
	 * Reads a number element as an Integer.
	 */
	public static class IntegerReader implements ElementReader {
		public static final IntegerReader INSTANCE = new IntegerReader();

		@Override
		public Serializable read(JsonElement element) {
			return element.isJsonNull() ? null : element.getAsInt();
		}
	}

	/**
	 * Reader of the values of a JSON object; key holds the key of the value being read.
	 */
	public abstract static class StringKeyReader implements ElementReader {
		public String key;
	}

	private static JsonPrimitive getPrimitive(JsonObject json, String key) {
		JsonElement element = json == null ? null : json.get(key);
		return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
	}

	private static Number getNumber(JsonObject json, String key) {
		JsonPrimitive primitive = getPrimitive(json, key);
		if (primitive == null || primitive.isBoolean()) {
			return null;
		}
		try {
			// A number sent as text ("12") reads as that number; other text reads as the default.
			return primitive.isNumber() ? primitive.getAsNumber() : Double.valueOf(primitive.getAsString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static int getInt(JsonObject json, String key) {
		Number number = getNumber(json, key);
		return number == null ? 0 : number.intValue();
	}

	public static long getLong(JsonObject json, String key) {
		Number number = getNumber(json, key);
		return number == null ? 0 : number.longValue();
	}

	public static double getDouble(JsonObject json, String key) {
		Number number = getNumber(json, key);
		return number == null ? 0 : number.doubleValue();
	}

	public static float getFloat(JsonObject json, String key) {
		Number number = getNumber(json, key);
		return number == null ? 0 : number.floatValue();
	}

	public static byte getByte(JsonObject json, String key) {
		Number number = getNumber(json, key);
		return number == null ? 0 : number.byteValue();
	}

	/**
	 * true, a non-zero number or the text "true"/"1" read as true.
	 */
	public static boolean getBoolean(JsonObject json, String key) {
		JsonPrimitive primitive = getPrimitive(json, key);
		if (primitive == null) {
			return false;
		}
		if (primitive.isBoolean()) {
			return primitive.getAsBoolean();
		}
		if (primitive.isNumber()) {
			return primitive.getAsDouble() != 0;
		}
		String text = primitive.getAsString();
		return "true".equalsIgnoreCase(text) || "1".equals(text);
	}

	public static String getString(JsonObject json, String key) {
		JsonPrimitive primitive = getPrimitive(json, key);
		return primitive == null ? null : primitive.getAsString();
	}

	public static JsonObject getObject(JsonObject json, String key) {
		JsonElement element = json == null ? null : json.get(key);
		return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
	}

	/**
	 * The array under key read item by item into an array of type; null when there is no array.
	 */
	public static <T> T[] getArray(JsonObject json, String key, ElementReader reader, Class<T> type) {
		JsonElement element = json == null ? null : json.get(key);
		return element != null && element.isJsonArray() ? readArray(element, reader, type) : null;
	}

	public static <T> T[] readArray(JsonElement array, ElementReader reader, Class<T> type) {
		if (array == null || !array.isJsonArray()) {
			return null;
		}
		List<Object> items = new ArrayList<>();
		for (JsonElement element : array.getAsJsonArray()) {
			items.add(reader.read(element));
		}
		return toArray(items, type);
	}

	/**
	 * Like getArray, but the value may also be an object whose values are the items (a
	 * StringKeyReader sees each key). Items read as null are left out.
	 */
	public static <T> T[] readList(JsonObject json, String key, ElementReader reader, Class<T> type) {
		JsonElement element = json == null ? null : json.get(key);
		if (element == null || element.isJsonNull()) {
			return null;
		}
		List<Object> items = new ArrayList<>();
		readInto(element, reader, items);
		items.removeIf(item -> item == null);
		return toArray(items, type);
	}

	/**
	 * Adds the items of the array (or object) under key to collection.
	 */
	@SuppressWarnings("unchecked")
	public static void readCollection(JsonObject json, String key, ElementReader reader, Collection collection) {
		JsonElement element = json == null ? null : json.get(key);
		if (element != null) {
			readInto(element, reader, collection);
		}
	}

	/**
	 * The values of an object keyed by integer ids; null when there is no object.
	 */
	@SuppressWarnings("unchecked")
	public static <T> SparseArray<T> readSparseArray(JsonElement json, ElementReader reader) {
		if (json == null || !json.isJsonObject()) {
			return null;
		}
		SparseArray<T> result = new SparseArray<>();
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			result.put(Integer.parseInt(entry.getKey()), (T) readValue(reader, entry.getKey(), entry.getValue()));
		}
		return result;
	}

	/**
	 * The values of an object by their keys; null when there is no object.
	 */
	@SuppressWarnings("unchecked")
	public static <T> HashMap<String, T> readMap(JsonElement json, ElementReader reader) {
		if (json == null || !json.isJsonObject()) {
			return null;
		}
		HashMap<String, T> result = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			result.put(entry.getKey(), (T) readValue(reader, entry.getKey(), entry.getValue()));
		}
		return result;
	}

	/**
	 * The value under key read by Gson as the type of token.
	 */
	public static <T> T readTyped(JsonDeserializationContext context, JsonObject json, String key, TypeToken<T> token) {
		JsonElement element = json == null ? null : json.get(key);
		return element == null ? null : context.<T>deserialize(element, token.getType());
	}

	public static <T> T deserializeAs(JsonDeserializationContext context, JsonElement element, Class<T> type) {
		return element == null ? null : context.<T>deserialize(element, type);
	}

	@SuppressWarnings("unchecked")
	private static void readInto(JsonElement element, ElementReader reader, Collection collection) {
		if (element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				collection.add(reader.read(item));
			}
		} else if (element.isJsonObject()) {
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
				collection.add(readValue(reader, entry.getKey(), entry.getValue()));
			}
		}
	}

	private static Serializable readValue(ElementReader reader, String key, JsonElement value) {
		if (reader instanceof StringKeyReader) {
			((StringKeyReader) reader).key = key;
		}
		return reader.read(value);
	}

	@SuppressWarnings("unchecked")
	private static <T> T[] toArray(List<?> items, Class<T> type) {
		return items.toArray((T[]) Array.newInstance(type, items.size()));
	}
}
