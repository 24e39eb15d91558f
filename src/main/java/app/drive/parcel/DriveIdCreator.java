/*
 * Rebuilds a DriveId from a parcel by reading tagged fields until the data position reaches end,
 * then calling the DriveId constructor. newArray supplies typed DriveId arrays.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;

public final class DriveIdCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Starts at -1, not 0, so a parcel with no id-5 field gives -1 for the int argument.
    int intValue = -1;
    int end = SafeParcelReader.v(parcel);
    String stringValue = null;
    long firstLong = 0L;
    long secondLong = 0L;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        case '\002':
          stringValue = SafeParcelReader.g(parcel, header);
          break;
        case '\003':
          firstLong = SafeParcelReader.r(parcel, header);
          break;
        case '\004':
          secondLong = SafeParcelReader.r(parcel, header);
          break;
        case '\005':
          intValue = SafeParcelReader.q(parcel, header);
          break;
        default:
          SafeParcelReader.u(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    // The constructor order differs from the id order: the longs from ids 3 and 4 come first, then
    // the string from id 2 and the int from id 5.
    DriveId driveId = new DriveId(firstLong, secondLong, stringValue, intValue);
    return driveId;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new DriveId[size];
  }
}
