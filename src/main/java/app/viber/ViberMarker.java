/*
 * Empty interface with no members, usable only as a type marker.
 */
package app.viber;

public interface ViberMarker {
}
