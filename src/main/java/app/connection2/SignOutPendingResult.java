package app.connection2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failure result is the given {@link Status} itself.
 */
public final class SignOutPendingResult extends BasePendingResult {

    public SignOutPendingResult(@NonNull GoogleApiClientImpl client) {
        super(client);
    }

    @NonNull
    @Override
    public final Result f(@NonNull Status status) {
        // The failure result handed to waiters is the Status itself.
        return status;
    }
}
