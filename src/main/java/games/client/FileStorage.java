package games.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.PlayerLevel;

public final class FileStorage implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        long minXp = 0L;
        long maxXp = 0L;
        int levelNumber = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    levelNumber = SafeParcelReader.q(parcel, header);
                    break;
                case '\u0002':
                    minXp = SafeParcelReader.r(parcel, header);
                    break;
                case '\u0003':
                    maxXp = SafeParcelReader.r(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
                    break;
            }
        }

        SafeParcelReader.l(parcel, end);
        return new PlayerLevel(levelNumber, minXp, maxXp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerLevel[size];
    }

}
