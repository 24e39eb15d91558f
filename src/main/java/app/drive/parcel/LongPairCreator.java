/*
 * Rebuilds a zzh from two long fields read from a parcel. Ids 2 and 3 become the first and second
 * constructor arguments, and newArray supplies typed zzh arrays.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.zzh;

public final class LongPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.v(parcel);
    long first = 0L;
    long second = 0L;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header decide the case. A missing id leaves its long at 0, and
      // a repeated id keeps the last value read.
      switch ((char)header) {
        case '\002':
          first = SafeParcelReader.r(parcel, header);
          break;
        case '\003':
          second = SafeParcelReader.r(parcel, header);
          break;
        default:
          SafeParcelReader.u(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    zzh result = new zzh(first, second);
    return result;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzh[size];
  }
}
