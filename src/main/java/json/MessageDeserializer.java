/*
 * Reads a message entry field by field through JsonHelpers, so an absent or wrongly typed field
 * becomes 0 or null instead of failing.
 */
package json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.Message;

/**
 * Reads one entry of a reply's "messages": type, code and text.
 */
public class MessageDeserializer implements JsonDeserializer<Message> {

	@Override
	public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject jsonObject = json.getAsJsonObject();
		Message message = newMessage();
		message.setType(JsonHelpers.getInt(jsonObject, "type"));
		message.setCode(JsonHelpers.getString(jsonObject, "code"));
		message.setText(JsonHelpers.getString(jsonObject, "text"));
		return message;
	}

	/**
	 * A subclass overrides this to fill a subtype with the same fields, as ErrorDeserializer does
	 * for Error.
	 */
	protected Message newMessage() {
		return new Message();
	}
}
