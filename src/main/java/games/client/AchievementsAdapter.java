package games.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

public final class AchievementsAdapter implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        long currentXp = 0L;
        long lastLevelUpTimestamp = 0L;
        PlayerLevel currentLevel = null;
        PlayerLevel nextLevel = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    currentXp = SafeParcelReader.r(parcel, header);
                    break;
                case '\u0002':
                    lastLevelUpTimestamp = SafeParcelReader.r(parcel, header);
                    break;
                case '\u0003':
                    currentLevel = SafeParcelReader.f(parcel, header, PlayerLevel.CREATOR);
                    break;
                case '\u0004':
                    nextLevel = SafeParcelReader.f(parcel, header, PlayerLevel.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
                    break;
            }
        }

        SafeParcelReader.l(parcel, end);
        return new PlayerLevelInfo(currentXp, lastLevelUpTimestamp, currentLevel, nextLevel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerLevelInfo[size];
    }

}
