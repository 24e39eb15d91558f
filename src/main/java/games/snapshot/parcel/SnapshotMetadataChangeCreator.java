package games.snapshot.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

public final class SnapshotMetadataChangeCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int v = SafeParcelReader.validateObjectHeader(parcel);
		BitmapTeleporter bitmapTeleporter = null;
		Long l = null;
		Long l2 = null;
		Uri uri = null;
		String str = null;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != '\u0001') {
				if (c != '\u0002') {
					if (c != '\u0004') {
						if (c != '\u0005') {
							if (c != '\u0006') {
								SafeParcelReader.skipUnknownField(parcel, readInt);
							} else {
								l2 = SafeParcelReader.readLongObject(parcel, readInt);
							}
						} else {
							bitmapTeleporter = (BitmapTeleporter) SafeParcelReader.createParcelable(parcel, readInt, BitmapTeleporter.CREATOR);
						}
					} else {
						uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
					}
				} else {
					l = SafeParcelReader.readLongObject(parcel, readInt);
				}
			} else {
				str = SafeParcelReader.createString(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new SnapshotMetadataChangeEntity(str, l, bitmapTeleporter, uri, l2);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SnapshotMetadataChangeEntity[i];
	}
}
