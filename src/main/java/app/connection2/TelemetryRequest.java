/*
 * Sends telemetry as a one-way binder call: execute writes the held payload into a parcel from the
 * telemetry service proxy, transacts it, and completes the callback with null without waiting for
 * any reply.
 */
package app.connection2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.TelemetryData;

import app.base.BinderProxy;
import app.base.ParcelHelper;
import app.common.BaseServiceClient;
import app.common.TelemetryOptions;
import app.logging.TelemetryPayload;
import app.telemetry.TelemetryApi;
import app.telemetry.TelemetryService;
import app.telemetry.TelemetryServiceClient;
import app.tasks2.ResponseCallback;

/**
 * Sends the held telemetry data to the telemetry service as a one-way binder transaction.
 */
public final class TelemetryRequest extends ApiCall
{
	public final ApiCall.TelemetryHolder builder;

	public TelemetryRequest(ApiCall.TelemetryHolder builder, Feature[] features, boolean featuresEnabled)
	{
		super(features, featuresEnabled);
		this.builder = builder;
	}

	@Override
	public final void execute(Api.AnyClient client, ResponseCallback responseCallback) throws RemoteException
	{
		TelemetryPayload telemetry = builder.telemetryData;
		// Throws NullPointerException here if no payload was set in the holder, before any parcel
		// is obtained.
		telemetry.getClass();
		BaseServiceClient connectClient = (TelemetryServiceClient) client;
		Api<TelemetryOptions> telemetryKey = TelemetryApi.API;
		BinderProxy service = (TelemetryService) connectClient.getService();

		Parcel parcel = service.obtainParcel();
		int i = ParcelHelper.FLAG;
		TelemetryData telemetryData = (TelemetryData) telemetry.data;
		// A leading 0 or 1 marks whether data follows, so an absent data object is still sent as a
		// valid parcel.
		if (telemetryData == null) {
			parcel.writeInt(0);
		}
		else {
			parcel.writeInt(1);
			telemetryData.writeToParcel(parcel, 0);
		}
		try {
			// FLAG_ONEWAY with no reply parcel returns without waiting; the finally recycles the
			// parcel even if transact throws, and in that case setResult is not reached.
			service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
		} finally {
			parcel.recycle();
		}

		responseCallback.setResult(null);
	}
}
