package proxy.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Bundle bundle = null;
        byte[] body = null;
        String url = null;
        int httpMethod = 0;
        long timeoutMillis = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    httpMethod = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    timeoutMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0004':
                    body = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case '\u0005':
                    bundle = SafeParcelReader.createBundle(parcel, header);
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
        return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, bundle);
    }

    @Override
    public Object[] newArray(int i) {
        return new ProxyRequest[i];
    }
}
