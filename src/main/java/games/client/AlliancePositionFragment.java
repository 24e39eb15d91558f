package games.client;

import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

/**
 * Only newArray is implemented here, producing a typed PlayerEntity array.
 */
public class AlliancePositionFragment implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PlayerEntity[size];
    }

}
