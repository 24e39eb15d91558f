package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ResponseSchemaFieldCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int readInt = 0;
		ArrayList arrayList = null;
		String str = null;
		int v = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < v) {
			int t = parcel.readInt();
			char c = (char) t;
			if (c != '\u0001') {
				if (c != '\u0002') {
					if (c != '\u0003') {
						SafeParcelReader.skipUnknownField(parcel, t);
					} else {
						arrayList = SafeParcelReader.createTypedList(parcel, t, zam.CREATOR);
					}
				} else {
					str = SafeParcelReader.createString(parcel, t);
				}
			} else {
				readInt = SafeParcelReader.readInt(parcel, t);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new zal(str, readInt, arrayList);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zal[i];
	}
}
