/*
 * Creates typed GameEntity arrays of the requested size for parcel unmarshalling.
 */
package games.client;

import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

public class BarracksTrainingsCallback implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GameEntity[size];
    }
}
