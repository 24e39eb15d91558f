/*
 * Rebuilds a SnapshotMetadataEntity from a SafeParcel. It validates the object header to get the
 * end offset, then reads field headers one by one and dispatches on each field id. Finally it
 * passes all fourteen values to the entity constructor. A field absent from the parcel keeps its
 * default of null, 0, 0.0f or false.
 */
package games.snapshot.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

public final class SnapshotMetadataCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// v is the parcel position where this object's data ends; the loop must not read past it.
		int v = SafeParcelReader.validateObjectHeader(parcel);
		GameEntity gameEntity = null;
		PlayerEntity playerEntity = null;
		String str = null;
		Uri uri = null;
		String str2 = null;
		String str3 = null;
		String str4 = null;
		String str5 = null;
		String str6 = null;
		long j = 0;
		long j2 = 0;
		long j3 = 0;
		float f = 0.0f;
		boolean z = false;
		// If an id appears twice, the later value overwrites the earlier one.
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			// Casting to char keeps the low 16 bits of the header, which hold the field id.
			switch ((char) readInt) {
				case 1:
					gameEntity = (GameEntity) SafeParcelReader.createParcelable(parcel, readInt, GameEntity.CREATOR);
					break;
				case 2:
					playerEntity = (PlayerEntity) SafeParcelReader.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
					break;
				case 3:
					str = SafeParcelReader.createString(parcel, readInt);
					break;
				// No case exists for id 4, so such a field falls to default and is skipped.
				case 5:
					uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
					break;
				case 6:
					str2 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 7:
					str3 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 8:
					str4 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 9:
					j = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 10:
					j2 = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 11:
					f = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 12:
					str5 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 13:
					z = SafeParcelReader.readBoolean(parcel, readInt);
					break;
				case 14:
					j3 = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 15:
					str6 = SafeParcelReader.createString(parcel, readInt);
					break;
				default:
					// The field's encoded size lets the reader jump over ids it does not know and
					// keep parsing.
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		// Reading must stop exactly at v, otherwise this call rejects the parcel.
		SafeParcelReader.ensureAtEnd(parcel, v);
		// Argument order differs from id order: j3, read from id 14, comes after z from id 13.
		return new SnapshotMetadataEntity(gameEntity, playerEntity, str, uri, str2, str3, str4, j, j2, f, str5, z, j3, str6);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SnapshotMetadataEntity[i];
	}
}
