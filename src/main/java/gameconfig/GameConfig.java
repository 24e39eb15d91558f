/*
 * Plain field holder filled by ConfigParser; externalId stays null unless the config contains the
 * external-id object.
 */
package gameconfig;

public final class GameConfig {
    public String serverUrl;
    public String minVersion;
    public String minVersionMessage;
    public String welcomeMessage;
    public boolean show3dAnimations;
    public boolean enableExceptionHandler;
    public ExternalIdConfig externalId;
}
