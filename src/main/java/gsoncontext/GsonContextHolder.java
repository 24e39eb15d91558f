package gsoncontext;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Holds the deserialization context the parsers are handed (EntityDeserializer and the item
 * parsers built from it cast theirs to GsonBinder).
 */
public final class GsonContextHolder {

	private GsonContextHolder() {
	}

	/**
	 * A Gson deserialization context passed on to the parsers; it hands each value to Gson.
	 */
	public static final class GsonBinder implements JsonDeserializationContext {
		private final JsonDeserializationContext context;

		public GsonBinder(JsonDeserializationContext context) {
			this.context = context;
		}

		@Override
		public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
			return context.deserialize(json, typeOfT);
		}
	}
}
