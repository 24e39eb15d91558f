package proxy.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        byte[] body = null;
        PendingIntent pendingIntent = null;
        int statusCode = 0;
        int playServicesStatus = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    playServicesStatus = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case '\u0003':
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case '\u0005':
                    body = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case '\u03e8':
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProxyResponse(versionCode, playServicesStatus, pendingIntent, statusCode, bundle, body);
    }

    @Override
    public Object[] newArray(int i) {
        return new ProxyResponse[i];
    }
}
