/*
 * Getter-only contract for items with id, owner, name, order and description.
 */
package app.model5;

public interface IdentifiedItem {
    int getId();

    int getOwnerId();

    String getName();

    int getOrder();

    String getDescription();
}
