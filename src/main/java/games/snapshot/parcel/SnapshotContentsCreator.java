package games.snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;

public final class SnapshotContentsCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int v = SafeParcelReader.validateObjectHeader(parcel);
		Contents contents = null;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			if ((char) readInt != '\u0001') {
				SafeParcelReader.skipUnknownField(parcel, readInt);
			} else {
				contents = SafeParcelReader.createParcelable(parcel, readInt, Contents.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new SnapshotContentsEntity(contents);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SnapshotContentsEntity[i];
	}
}
