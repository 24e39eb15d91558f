/*
 * Callback that receives an event bundle and the origin string it came from.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener3 {

    void onEvent(final Bundle event, final String origin);
}
