/*
 * Data buffer over a DataHolder that hands out players as row references into that holder.
 */
package games.client;

import app.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerRef;

public final class BaseElvetorView extends AbstractDataBuffer<Player> {
    public BaseElvetorView(DataHolder holder) {
        super(holder);
    }

    @Override
    public final Object get(int position) {
        // Each call builds a new PlayerRef bound to the shared holder and the given row, rather
        // than caching one.
        return new PlayerRef(this.dataHolder, position, null);
    }


}
