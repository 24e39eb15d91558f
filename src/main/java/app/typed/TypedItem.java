/*
 * Exposes an item's count, its index and a type given as a string.
 */
package app.typed;

public interface TypedItem {
    int getCount();

    int getIndex();

    String getType();
}
