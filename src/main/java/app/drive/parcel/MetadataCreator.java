/*
 * Rebuilds a zzr from a parcel holding three strings, two ints and one boolean under ids 2 to 7.
 * The loop reads headers until the data position reaches end, and any other id goes to the default
 * branch. The collected values are then passed to the zzr constructor.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.zzr;

public final class MetadataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int secondInt = 0;
    int end = SafeParcelReader.v(parcel);
    String firstString = null, secondString = null;
    String thirdString = null;
    int firstInt = 0;
    boolean flag = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        default:
          SafeParcelReader.u(parcel, header);
          break;
        case '\002':
          firstString = SafeParcelReader.g(parcel, header);
          break;
        case '\003':
          firstInt = SafeParcelReader.q(parcel, header);
          break;
        case '\004':
          secondString = SafeParcelReader.g(parcel, header);
          break;
        case '\005':
          thirdString = SafeParcelReader.g(parcel, header);
          break;
        case '\006':
          secondInt = SafeParcelReader.q(parcel, header);
          break;
        case '\007':
          flag = SafeParcelReader.m(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    // The arguments follow neither the id order nor the declaration order. They are id 2, id 4, id
    // 7 (the boolean), id 3, id 5 and then id 6. Swapping any two of the strings or ints would
    // still compile but would build a different object.
    zzr result = new zzr(firstString, secondString, flag, firstInt, thirdString, secondInt);
    return result;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzr[size];
  }
}
