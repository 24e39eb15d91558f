/*
 * Holds a host, a namespace and a secure flag; toString puts the host behind an http or https
 * scheme and leaves the namespace out.
 */
package app.connection;

public final class HostInfo
{
    public final String host;
    public final String namespace;
    public final boolean secure;

    public HostInfo(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    @Override
    public final String toString() {
        return "http" + (secure ? "s" : "") + "://" + host;
    }
}
