package games.client;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.g_2;

/**
 * Result that exposes player rows through a BaseElvetorView buffer.
 */
@Deprecated
public interface PurchaseListener extends g_2, Result {
    BaseElvetorView getElvetorView();
}
