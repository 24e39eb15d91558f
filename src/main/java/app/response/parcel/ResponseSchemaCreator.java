package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ResponseSchemaCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		String str = null;
		int v = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList arrayList = null;
		int i = 0;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != '\u0001') {
				if (c != '\u0002') {
					if (c != '\u0003') {
						SafeParcelReader.skipUnknownField(parcel, readInt);
					} else {
						str = SafeParcelReader.createString(parcel, readInt);
					}
				} else {
					arrayList = SafeParcelReader.createTypedList(parcel, readInt, zal.CREATOR);
				}
			} else {
				i = SafeParcelReader.readInt(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new zan(str, i, arrayList);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zan[i];
	}
}
