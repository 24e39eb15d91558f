/*
 * Rebuilds a Contents object from a parcel. createFromParcel reads int headers until the data
 * position reaches end, keeps each recognised field in a local, and then passes all six to the
 * Contents constructor. A field that never appears keeps its default of null, 0 or false. newArray
 * gives typed Contents arrays.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;

public final class ContentsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int secondInt = 0;
    int end = SafeParcelReader.v(parcel);
    ParcelFileDescriptor descriptor = null;
    int firstInt = 0;
    DriveId driveId = null;
    boolean flag = false;
    String text = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header pick the field, so '\b' is id 8. Id 6 and ids above 8
      // go to the default branch, and a repeated id overwrites the earlier value.
      switch ((char)header) {
        default:
          SafeParcelReader.u(parcel, header);
          break;
        case '\002':
          descriptor = SafeParcelReader.f(parcel, header, ParcelFileDescriptor.CREATOR);
          break;
        case '\003':
          firstInt = SafeParcelReader.q(parcel, header);
          break;
        case '\004':
          secondInt = SafeParcelReader.q(parcel, header);
          break;
        case '\005':
          driveId = SafeParcelReader.f(parcel, header, DriveId.CREATOR);
          break;
        case '\007':
          flag = SafeParcelReader.m(parcel, header);
          break;
        case '\b':
          text = SafeParcelReader.g(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    Contents contents = new Contents(descriptor, firstInt, secondInt, driveId, flag, text);
    return contents;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new Contents[size];
  }
}
