/*
 * Fallback encoder that always throws EncodingException naming the object's canonical class name;
 * a null object gives NullPointerException instead.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.ObjectEncoder;

public final class UnknownTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object contextObject) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
