/*
 * Rebuilds a UserMetadata from four string fields and one boolean field of a parcel. Each header's
 * low 16 bits select the local it fills, and the loop stops when the data position reaches end.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.UserMetadata;

public final class UserMetadataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.v(parcel);
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    String fourthString = null;
    boolean flag = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        case '\002':
          firstString = SafeParcelReader.g(parcel, header);
          break;
        case '\003':
          secondString = SafeParcelReader.g(parcel, header);
          break;
        case '\004':
          thirdString = SafeParcelReader.g(parcel, header);
          break;
        case '\005':
          flag = SafeParcelReader.m(parcel, header);
          break;
        case '\006':
          fourthString = SafeParcelReader.g(parcel, header);
          break;
        default:
          SafeParcelReader.u(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    // The boolean from id 5 goes first, followed by the strings from ids 2, 3, 4 and 6.
    // fourthString holds id 6, which comes after the flag's id. A field that never appears stays
    // null or false.
    UserMetadata userMetadata = new UserMetadata(flag, firstString, secondString, thirdString, fourthString);
    return userMetadata;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new UserMetadata[size];
  }
}
