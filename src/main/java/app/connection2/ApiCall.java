package app.connection2;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import app.logging.TelemetryPayload;
import app.tasks2.ResponseCallback;

/**
 * Base class for API calls run against a client of type {@code A}.
 *
 * @param <A> the client type.
 */
public abstract class ApiCall<A extends Api.AnyClient, ResultT>
{
	@Nullable
	public final Feature[] requiredFeatures;
	public final boolean featuresEnabled;
	public final int requiredVersion;

	public abstract void execute(@NonNull A client, @NonNull ResponseCallback<ResultT> callback) throws RemoteException;

	/**
	 * Constructs this request without any {@link com.google.android.gms.common.Feature} requirement.
	 */
	@Deprecated
	public ApiCall() {
		// Neither features nor a version are required here.
		this.requiredFeatures = null;
		this.featuresEnabled = false;
		requiredVersion = 0;
	}

	public ApiCall(@Nullable Feature[] requiredFeatures, boolean featuresEnabled) {
		this.requiredFeatures = requiredFeatures;

		// If the required features are not supplied, just make this option false.
		this.featuresEnabled = requiredFeatures != null && featuresEnabled;

		// Both constructors leave the required version at 0.
		requiredVersion = 0;
	}

	/**
	 * Holds the telemetry payload sent by {@link TelemetryRequest}.
	 *
	 * @param <A> the client type.
	 */
	public static final class TelemetryHolder<A extends Api.AnyClient, ResultT> {
		/**
		 * Not set by this class; TelemetryRequest fails if it is still null when executed.
		 */
		public TelemetryPayload telemetryData;
	}
}
