/*
 * Rebuilds a DriveSpace from its single string field, read from id 2 of the parcel. Every other
 * header goes to the default branch.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;

public final class DriveSpaceCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.v(parcel);
    String name = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        default:
          SafeParcelReader.u(parcel, header);
          break;
        case '\002':
          name = SafeParcelReader.g(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    // If no id-2 header appears before end, name stays null and is passed to DriveSpace as null.
    DriveSpace driveSpace = new DriveSpace(name);
    return driveSpace;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new DriveSpace[size];
  }
}
