/*
 * Writes at most one value into a parent context under the current field. Callers set field and
 * skipDefault from outside before adding. The encoded flag rejects a second add, so the object can
 * be reused for another value only after encoded is set back to false.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import encoders.FieldDescriptor;
import encoders.ValueWriter;

import java.io.IOException;

public final class ValueEncoderContext implements ValueWriter {
    public FieldDescriptor field;
    public boolean encoded = false;
    public boolean skipDefault = false;
    public final com.google.firebase.encoders.proto.b_2 parentContext;

    public ValueEncoderContext(com.google.firebase.encoders.proto.b_2 parentContext) {
        this.parentContext = parentContext;
    }

    @Override
    @NonNull
    public final ValueWriter add(@Nullable String str) throws IOException {
        if (!this.encoded) {
            // The flag is set before the parent write, so even if that write throws, this context
            // counts as used.
            this.encoded = true;
            com.google.firebase.encoders.proto.b_2 context = this.parentContext;
            FieldDescriptor descriptor = this.field;
            boolean skip = this.skipDefault;
            // Field and skipDefault are read at the moment of the add, so they must already be
            // set.
            context.f(descriptor, str, skip);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    @NonNull
    public final ValueWriter add(boolean z) throws IOException {
        if (!this.encoded) {
            this.encoded = true;
            com.google.firebase.encoders.proto.b_2 context = this.parentContext;
            FieldDescriptor descriptor = this.field;
            boolean skip = this.skipDefault;
            // A boolean goes to the parent as an int: 1 for true and 0 for false.
            int i = z ? 1 : 0;
            context.e(descriptor, i, skip);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
