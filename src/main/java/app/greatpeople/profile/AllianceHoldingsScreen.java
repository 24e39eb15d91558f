package app.greatpeople.profile;

/**
 * The profile screen as the holder the tabs are presented in.
 */
public interface AllianceHoldingsScreen {
}
