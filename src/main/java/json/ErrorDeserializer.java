package json;

import org.pelrirel.android.v6.mvc.entity.Error;
import org.pelrirel.android.v6.mvc.entity.Message;

/**
 * Reads one entry of a reply's "errors"; it has the fields of a message.
 */
public class ErrorDeserializer extends MessageDeserializer {

	@Override
	protected Message newMessage() {
		return new Error();
	}
}
