package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int v = SafeParcelReader.validateObjectHeader(parcel);
		zan schema = null;
		int versionCode = 0;
		Parcel fields = null;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != '\u0001') {
				if (c != '\u0002') {
					if (c != '\u0003') {
						SafeParcelReader.skipUnknownField(parcel, readInt);
					} else {
						schema = SafeParcelReader.createParcelable(parcel, readInt, zan.CREATOR);
					}
				} else {
					int t = SafeParcelReader.readSize(parcel, readInt);
					int dataPosition = parcel.dataPosition();
					if (t == 0) {
						fields = null;
					} else {
						fields = Parcel.obtain();
						fields.appendFrom(parcel, dataPosition, t);
						parcel.setDataPosition(dataPosition + t);
					}
				}
			} else {
				versionCode = SafeParcelReader.readInt(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new SafeParcelResponse(versionCode, fields, schema);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SafeParcelResponse[i];
	}
}
