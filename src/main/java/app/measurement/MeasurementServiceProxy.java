/*
 * Marshals measurement-service calls over a binder: each method writes its arguments into a
 * request parcel in a fixed order and sends it with a numeric code. Methods with results read a
 * String, byte array or typed list from the reply parcel and then recycle that parcel; void
 * methods read nothing back. Argument order and encoding must match what the remote side reads for
 * that code, so reordering the writes breaks the call.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.j0;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy that marshals calls to the remote measurement service,
 * each call using its own transaction code.
 */
public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.h0_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface and is passed with the binder to the
        // base class.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(zzau eventParcel, zzq appInfo) throws RemoteException {
        Parcel data = g();
        // Event first, then appInfo; code 1 has no reply read.
        j0.c(data, eventParcel);
        j0.c(data, appInfo);
        i(data, 1);
    }

    @Override
    public final String getAppInstanceId(zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, appInfo);
        Parcel reply = h(data, 11);
        String readString = reply.readString();
        // The string is read out before recycling, because the reply parcel must not be used after
        // recycle.
        reply.recycle();
        return readString;
    }

    @Override
    public final List getConditionalProperties(String appId, String origin, String prefix) throws RemoteException {
        Parcel data = g();
        // The first argument is always sent as null.
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        Parcel reply = h(data, 17);
        // createTypedArrayList builds a new list of zzac entries through their CREATOR, so the
        // returned list stays valid after the reply is recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalytics(zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, appInfo);
        i(data, 18);
    }

    @Override
    public final List getUserProperties(String origin, String prefix, zzq appInfo) throws RemoteException {
        Parcel data = g();
        // Here the two strings come before appInfo; this order is part of the format for code 16.
        data.writeString(origin);
        data.writeString(prefix);
        j0.c(data, appInfo);
        Parcel reply = h(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEventWithTimestamp(long timestamp, String appId, String name, String origin) throws RemoteException {
        Parcel data = g();
        // Only a long and strings are written; no appInfo is sent with this code.
        data.writeLong(timestamp);
        data.writeString(appId);
        data.writeString(name);
        data.writeString(origin);
        i(data, 10);
    }

    @Override
    public final void disableAnalytics(zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, appInfo);
        i(data, 20);
    }

    @Override
    public final List getFilteredUserProperties(String origin, String prefix, boolean includeInternal, zzq appInfo) throws RemoteException {
        Parcel data = g();
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = j0.a;
        // The boolean is encoded as an int, 1 for true and 0 for false.
        data.writeInt(includeInternal ? 1 : 0);
        j0.c(data, appInfo);
        Parcel reply = h(data, 14);
        // Entries are decoded as zzlk, not as zzac like the property calls that use codes 16 and
        // 17.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void registerDevice(zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, appInfo);
        i(data, 6);
    }

    @Override
    public final void registerApp(zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, appInfo);
        i(data, 4);
    }

    @Override
    public final void addConditionalProperty(zzac conditionalProperty, zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, conditionalProperty);
        // Two parcelables are written back to back: the conditional property, then appInfo.
        j0.c(data, appInfo);
        i(data, 12);
    }

    @Override
    public final void setDefaultParameters(Bundle bundle, zzq appInfo) throws RemoteException {
        Parcel data = g();
        // The bundle goes in before appInfo, matching the order used by the other two-argument
        // calls.
        j0.c(data, bundle);
        j0.c(data, appInfo);
        i(data, 19);
    }

    @Override
    public final List getEventUserProperties(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException {
        Parcel data = g();
        // The first argument is always sent as null.
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = j0.a;
        // Uses the same 1/0 boolean encoding as the filtered user-property call, but sends no
        // appInfo, so the request ends here.
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = h(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventBytes(zzau eventParcel, String appId) throws RemoteException {
        Parcel data = g();
        j0.c(data, eventParcel);
        data.writeString(appId);
        Parcel reply = h(data, 9);
        // createByteArray allocates a new array, so it outlives the recycled reply.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void setUserProperty(zzlk userProperty, zzq appInfo) throws RemoteException {
        Parcel data = g();
        j0.c(data, userProperty);
        j0.c(data, appInfo);
        i(data, 2);
    }
}
