/*
 * Binder interface for a measurement service, with parcelable arguments from Google Play services
 * measurement types. Every method may throw RemoteException. MeasurementServiceStub.g maps each
 * transaction code to one of these methods, or handles the code inline on MeasurementServiceImpl.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * Reached by code 12 in MeasurementServiceStub.g, which reads a zzac and then a zzq from the
     * request parcel in that order.
     */
    void addConditionalProperty(zzac zzacVar, zzq zzqVar) throws RemoteException;

    void disableAnalytics(zzq zzqVar) throws RemoteException;

    @Nullable
    String getAppInstanceId(zzq zzqVar) throws RemoteException;

    /**
     * Takes no zzq, unlike most methods here; the stub reads its three strings in order under code
     * 17 and writes the returned list with writeTypedList.
     */
    List getConditionalProperties(String str, @Nullable String str2, @Nullable String str3) throws RemoteException;

    List getEventUserProperties(String str, @Nullable String str2, @Nullable String str3, boolean z) throws RemoteException;

    @Nullable
    byte[] getEventBytes(zzau zzauVar, String str) throws RemoteException;

    List getFilteredUserProperties(@Nullable String str, @Nullable String str2, boolean z, zzq zzqVar) throws RemoteException;

    List getUserProperties(@Nullable String str, @Nullable String str2, zzq zzqVar) throws RemoteException;

    void logEvent(zzau zzauVar, zzq zzqVar) throws RemoteException;

    /**
     * Under code 10 the stub reads the long first, then three strings, which matches this
     * parameter order; the sender must write them the same way.
     */
    void logEventWithTimestamp(long j, @Nullable String str, @Nullable String str2, String str3) throws RemoteException;

    void registerApp(zzq zzqVar) throws RemoteException;

    void registerDevice(zzq zzqVar) throws RemoteException;

    void resetAnalytics(zzq zzqVar) throws RemoteException;

    void setDefaultParameters(Bundle bundle, zzq zzqVar) throws RemoteException;

    void setUserProperty(zzlk zzlkVar, zzq zzqVar) throws RemoteException;
}
