package games.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

/**
 * Reads PlayerEntity instances from a parcel and produces a typed PlayerEntity array.
 */
public class AlliancePositionFragment implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return PlayerEntity.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerEntity[size];
    }

}
