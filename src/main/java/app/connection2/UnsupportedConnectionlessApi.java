/*
 * Base for connectionless API clients: d() always throws UnsupportedOperationException with the
 * fixed message, and because d is final, subclasses cannot override it.
 */
package app.connection2;

public class UnsupportedConnectionlessApi extends com.google.android.gms.common.api.d {
    public final String message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    @Override
    public final void d() {
        throw new UnsupportedOperationException(message);
    }
}
