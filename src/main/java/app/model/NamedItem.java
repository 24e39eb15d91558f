/*
 * Mutable contract for an item with id, name, description, level, enabled flag and a reset
 * operation.
 */
package app.model;

public interface NamedItem {
    void setLevel(int level);

    void reset();

    String getName();

    String getDescription();

    int getId();

    int getLevel();

    void setDescription(String description);

    boolean isEnabled();
}
