/*
 * Converter that unwraps a value result into its stored value.
 */
package games.client;

import androidx.annotation.Nullable;

import app.common.ResultConverter;
import app.results.ValueResult;
import com.google.android.gms.common.api.Result;

public final class SubOptionValueDeserializer implements ResultConverter {

    @Override
    public final Object convert(@Nullable Result result) {
        ValueResult valueResult = (ValueResult) result;

        // A null result gives null; a result that is not a ValueResult throws ClassCastException
        // at the cast above.
        return valueResult == null ? null : valueResult.getValue();
    }

}
