/*
 * Value holder for one nullable token string, with equality, hashing and a labelled string form
 * all based on that token alone.
 */
package app.datacollection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import helpers.ObjectHelper;

public final class TokenHolder
{
    @Nullable
    public final String token;

    public TokenHolder(@Nullable String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(@Nullable final Object o) {
        // Because the class is final, only another TokenHolder can be equal to it.
        if (!(o instanceof TokenHolder)) {
            return false;
        }
        final TokenHolder tokenHolder = (TokenHolder)o;
        return ObjectHelper.equal(this.token, tokenHolder.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array keeps the hash consistent with equals; a null token hashes
        // to 31.
        return Arrays.hashCode(new Object[] { this.token });
    }

    @NonNull
    @Override
    public final String toString() {
        final ObjectHelper.ToStringBuilder helper = new ObjectHelper.ToStringBuilder(this);
        helper.add(this.token, "token");
        return helper.toString();
    }
}
