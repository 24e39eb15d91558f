/*
 * Read-only contract for an entity's id, name, type, description, owner, count and distance.
 */
package app.entity;

public interface NamedEntity {
    int getId();
    String getName();
    int getType();

    String getDescription();

    int getOwnerId();

    int getCount();

    int getDistance();
}
