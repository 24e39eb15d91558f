/*
 * Holds the optional external-id settings that ConfigParser reads: an active flag, a config
 * location and a client id, exposed through plain getters.
 */
package gameconfig;

public final class ExternalIdConfig {
    public boolean active;
    public String configLocation;
    public String clientId;

    public final String getClientId() {
        return this.clientId;
    }

    public final String getConfigLocation() {
        return this.configLocation;
    }

    public final boolean isActive() {
        return this.active;
    }
}
