package games.snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

public final class SnapshotCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int v = SafeParcelReader.validateObjectHeader(parcel);
		SnapshotContentsEntity snapshotContentsEntity = null;
		SnapshotMetadataEntity snapshotMetadataEntity = null;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != '\u0001') {
				if (c != '\u0003') {
					SafeParcelReader.skipUnknownField(parcel, readInt);
				} else {
					snapshotContentsEntity = (SnapshotContentsEntity) SafeParcelReader.createParcelable(parcel, readInt, SnapshotContentsEntity.CREATOR);
				}
			} else {
				snapshotMetadataEntity = (SnapshotMetadataEntity) SafeParcelReader.createParcelable(parcel, readInt, SnapshotMetadataEntity.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, v);
		return new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SnapshotEntity[i];
	}
}
