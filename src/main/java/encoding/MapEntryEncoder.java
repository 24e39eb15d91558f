/*
 * Encodes a Map.Entry by adding its key and then its value to the given context, each under its
 * own constant from b_2.
 */
package encoding;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object contextObject) throws IOException {
        // Unchecked casts: obj must be a Map.Entry and contextObject an ObjectEncoderContext, or a
        // ClassCastException follows.
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        Object key = entry.getKey();
        context.add(com.google.firebase.encoders.proto.b_2.g, key);
        Object value = entry.getValue();
        context.add(com.google.firebase.encoders.proto.b_2.h, value);
    }
}
