package app.games.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import games.client.GamesApi;

/**
 * Client for the games API, built with the default settings.
 */
public class GamesClient extends com.google.android.gms.common.api.c_2<GamesApi.GamesOptions> {

  public GamesClient(@NonNull FragmentActivity activity, @Nullable GamesApi.GamesOptions options) {
    // The activity is passed twice, once as the context and once as the lifecycle owner the client
    // binds to.
    super(activity, activity, GamesApi.API, options, com.google.android.gms.common.api.c_2.a_2.c);
  }

  /**
   * Builds the client without binding it to the activity.
   */
  public GamesClient(@NonNull FragmentActivity activity, @Nullable GamesApi.GamesOptions options, int ignored) {
    // A null activity argument leaves the client unbound to the activity's lifecycle; the int
    // argument is never read.
    super(activity, null, GamesApi.API, options, com.google.android.gms.common.api.c_2.a_2.c);
  }
}
