/*
 * Keeps class-keyed object and value encoder maps plus a fallback, and encodes a LogBatch into a
 * byte stream. Each encode call builds a new b_2 context over the stream, the maps and the
 * fallback, so no encoding state carries over between calls.
 */
package encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import encoderconfig.EncoderConfig;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.transport.logs.LogBatch;

public final class ObjectEncoderRegistry {
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public static final class Builder implements EncoderConfig<Builder> {
        /**
         * One shared instance; UnknownTypeEncoder throws for any object it is given.
         */
        public static final UnknownTypeEncoder FALLBACK_ENCODER = new UnknownTypeEncoder();
    }

    /**
     * The maps are stored by reference, so changes made to them later are seen here.
     */
    public ObjectEncoderRegistry(HashMap objectEncoders, HashMap valueEncoders, UnknownTypeEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(@NonNull LogBatch obj, @NonNull ByteArrayOutputStream outputStream) throws IOException {
        com.google.firebase.encoders.proto.b_2 context = new com.google.firebase.encoders.proto.b_2(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        Map<Class<?>, ObjectEncoder<?>> map = this.objectEncoders;
        Class<LogBatch> clazz = LogBatch.class;
        // Only the exact LogBatch.class key is looked up. An encoder registered for a supertype is
        // not found, and a miss throws rather than falling back.
        ObjectEncoder encoder = map.get(clazz);
        if (encoder != null) {
            encoder.encode(obj, context);
            return;
        }
        throw new EncodingException("No encoder for " + clazz);
    }
}
