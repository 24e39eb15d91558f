/*
 * Read-only pairing of origin and destination places with label and start text.
 */
package route;

public interface Route {
    Location2 getOrigin();
    String getLabel();
    Location2 getDestination();
    String getStart();
}
