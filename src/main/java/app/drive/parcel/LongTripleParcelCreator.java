/*
 * Rebuilds a zza from three long fields of a parcel, read until the data position reaches end.
 * newArray supplies typed zza arrays.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.zza;

public final class LongTripleParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.v(parcel);
    // The locals are declared in reverse, but they are passed in id order: id 2 is first, id 3 is
    // second and id 4 is third. Any id that is absent gives 0.
    long third = 0L;
    long second = 0L;
    long first = 0L;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        case '\002':
          first = SafeParcelReader.r(parcel, header);
          break;
        case '\003':
          second = SafeParcelReader.r(parcel, header);
          break;
        case '\004':
          third = SafeParcelReader.r(parcel, header);
          break;
        default:
          SafeParcelReader.u(parcel, header);
          break;
      }
    }
    SafeParcelReader.l(parcel, end);
    zza result = new zza(first, second, third);
    return result;
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zza[size];
  }
}
