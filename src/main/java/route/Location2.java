/*
 * Read-only view of a place by id, name and rank.
 */
package route;

public interface Location2 {
    int getId();
    String getName();
    int getRank();
}
