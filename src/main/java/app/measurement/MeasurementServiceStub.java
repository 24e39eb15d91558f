/*
 * Binder stub that decodes transactions for the measurement service. g switches on the transaction
 * code and reads the arguments from the request parcel in a fixed order through j0 helpers. It
 * then calls the matching method and writes writeNoException, followed by any result, to the reply
 * parcel. Codes 5, 7, 9, 10, 11, 13, 14, 15, 16 and 17 cast this to MeasurementServiceImpl, so an
 * object reaching those codes must be that type or the cast throws ClassCastException. Codes the
 * switch does not list get false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.Checks;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class MeasurementServiceStub extends i0_2 implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // com.google.android.gms.internal.measurement.i0_2
    public final boolean g(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        ArrayList arrayList;
        switch (i) {
            case 1:
                // j0.a is given the type's CREATOR for each parcelable read; here the event is
                // read before the zzq, matching the parameter order of logEvent.
                zzau zzauVar = (zzau) j0.a(parcel, zzau.CREATOR);
                zzq zzqVar = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                logEvent(zzauVar, zzqVar);
                // The no-exception header is written before any payload; void methods such as this
                // one write nothing after it.
                parcel2.writeNoException();
                return true;
            case 2:
                zzlk zzlkVar = (zzlk) j0.a(parcel, zzlk.CREATOR);
                zzq zzqVar2 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                setUserProperty(zzlkVar, zzqVar2);
                parcel2.writeNoException();
                return true;
            case 4:
                zzq zzqVar3 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                registerApp(zzqVar3);
                parcel2.writeNoException();
                return true;
            case 5:
                zzau zzauVar2 = (zzau) j0.a(parcel, zzau.CREATOR);
                String readString = parcel.readString();
                // The second string is read and dropped so the parcel's read position stays
                // aligned with what the sender wrote.
                parcel.readString();
                j0.b(parcel);
                // Handled inline: the event must be non-null and the app id non-empty. The id goes
                // through verifyAppId with true, and a ConsumeEventTask is scheduled to handle the
                // event later instead of now.
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this;
                Checks.checkNotNull(zzauVar2);
                Checks.checkNotEmpty(readString);
                measurementServiceImpl.verifyAppId(readString, true);
                measurementServiceImpl.schedule(new ConsumeEventTask(measurementServiceImpl, zzauVar2, 0, readString));
                parcel2.writeNoException();
                return true;
            case 6:
                zzq zzqVar4 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                registerDevice(zzqVar4);
                parcel2.writeNoException();
                return true;
            case 7:
                zzq zzqVar5 = (zzq) j0.a(parcel, zzq.CREATOR);
                // A boolean travels as an int, and any nonzero value counts as true, so both 1 and
                // -1 give true.
                boolean z = parcel.readInt() != 0;
                j0.b(parcel);
                MeasurementServiceImpl measurementServiceImpl2 = (MeasurementServiceImpl) this;
                measurementServiceImpl2.verifyApp(zzqVar5);
                String str = zzqVar5.a;
                Checks.checkNotNull(str);
                try {
                    // Submits an UploadTaskRunner for this app id to the event sink and blocks on
                    // get, so the binder thread waits until that task finishes or fails.
                    List<UserPropertyRecord> list = (List) measurementServiceImpl2.manager.getEventSink().submit(new UploadTaskRunner(measurementServiceImpl2, str, 0)).get();
                    // Sized to the whole list, but when z is false the internal properties are
                    // skipped, so the result can be shorter than the list.
                    arrayList = new ArrayList(list.size());
                    for (UserPropertyRecord userPropertyRecord : list) {
                        // Internal properties are only returned when the caller asked for them
                        if (z || !ReferrerParser.isInternalProperty(userPropertyRecord.name)) {
                            arrayList.add(new zzlk(userPropertyRecord));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    measurementServiceImpl2.manager.getLogger().errorLog.logWithArgs("Failed to get user properties. appId", MeasurementLogger.safeAppId(str), e);
                    arrayList = null;
                }
                parcel2.writeNoException();
                // writeTypedList writes a null list as a -1 length, so the client reads null in
                // the failure case.
                parcel2.writeTypedList(arrayList);
                return true;
            case 9:
                zzau zzauVar3 = (zzau) j0.a(parcel, zzau.CREATOR);
                String readString2 = parcel.readString();
                j0.b(parcel);
                // getEventBytes may return null, and writeByteArray writes that as a -1 length
                // rather than failing.
                byte[] bytes = ((MeasurementServiceImpl) this).getEventBytes(zzauVar3, readString2);
                parcel2.writeNoException();
                parcel2.writeByteArray(bytes);
                return true;
            case 10:
                long readLong = parcel.readLong();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                j0.b(parcel);
                ((MeasurementServiceImpl) this).logEventWithTimestamp(readLong, readString3, readString4, readString5);
                parcel2.writeNoException();
                return true;
            case 11:
                zzq zzqVar6 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(zzqVar6);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceId);
                return true;
            case 12:
                zzac zzacVar = (zzac) j0.a(parcel, zzac.CREATOR);
                zzq zzqVar7 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                addConditionalProperty(zzacVar, zzqVar7);
                parcel2.writeNoException();
                return true;
            case 13:
                zzac zzacVar2 = (zzac) j0.a(parcel, zzac.CREATOR);
                j0.b(parcel);
                MeasurementServiceImpl measurementServiceImpl3 = (MeasurementServiceImpl) this;
                // The property and its d field must be non-null and its a must be non-empty before
                // verifyAppId runs on a.
                Checks.checkNotNull(zzacVar2);
                Checks.checkNotNull(zzacVar2.d);
                Checks.checkNotEmpty(zzacVar2.a);
                measurementServiceImpl3.verifyAppId(zzacVar2.a, true);
                // The scheduled MeasurementServiceTask gets a new zzac built from the received
                // one, not the object read from the parcel.
                zzac zzacVar3 = new zzac(zzacVar2);
                measurementServiceImpl3.schedule(new MeasurementServiceTask(0, measurementServiceImpl3, zzacVar3));
                parcel2.writeNoException();
                return true;
            case 14:
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                ClassLoader classLoader = j0.a;
                // Read order for this code is two strings, then the boolean as an int, then the
                // zzq.
                boolean z2 = parcel.readInt() != 0;
                zzq zzqVar8 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                List filteredUserProperties = ((MeasurementServiceImpl) this).getFilteredUserProperties(readString6, readString7, z2, zzqVar8);
                parcel2.writeNoException();
                parcel2.writeTypedList(filteredUserProperties);
                return true;
            case 15:
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                ClassLoader classLoader2 = j0.a;
                // Here the boolean comes after the three strings, and no zzq follows it.
                boolean z3 = parcel.readInt() != 0;
                j0.b(parcel);
                List eventUserProperties = ((MeasurementServiceImpl) this).getEventUserProperties(readString8, readString9, readString10, z3);
                parcel2.writeNoException();
                parcel2.writeTypedList(eventUserProperties);
                return true;
            case 16:
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                zzq zzqVar9 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                // Both strings may be null; the zzq is read last and passed as the third argument.
                List userProperties = ((MeasurementServiceImpl) this).getUserProperties(readString11, readString12, zzqVar9);
                parcel2.writeNoException();
                parcel2.writeTypedList(userProperties);
                return true;
            case 17:
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                j0.b(parcel);
                List conditionalProperties = ((MeasurementServiceImpl) this).getConditionalProperties(readString13, readString14, readString15);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalProperties);
                return true;
            case 18:
                zzq zzqVar10 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                resetAnalytics(zzqVar10);
                parcel2.writeNoException();
                return true;
            case 19:
                Bundle bundle = (Bundle) j0.a(parcel, Bundle.CREATOR);
                zzq zzqVar11 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                setDefaultParameters(bundle, zzqVar11);
                parcel2.writeNoException();
                return true;
            case 20:
                zzq zzqVar12 = (zzq) j0.a(parcel, zzq.CREATOR);
                j0.b(parcel);
                disableAnalytics(zzqVar12);
                parcel2.writeNoException();
                return true;
            // Codes not listed above, such as 3 and 8, fall through to here; returning false
            // reports the code as not handled.
            default:
                return false;
        }
    }
}
