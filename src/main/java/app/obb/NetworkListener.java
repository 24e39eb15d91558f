package app.obb;

/**
 * The splash screen, as NetworkChangeReceiver holds it while the expansion files are checked; the
 * receiver reports network type changes to it (SplashActivity.onNetworkChanged).
 */
public interface NetworkListener {
}
