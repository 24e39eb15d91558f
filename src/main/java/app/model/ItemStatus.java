/*
 * Read-only contract that exposes an item's id, code and label plus nine boolean state flags.
 */
package app.model;

public interface ItemStatus {

    boolean isVisible();

    String getCode();

    boolean isLinked();

    int getId();

    boolean isLocked();

    boolean isReady();

    String getLabel();

    boolean isPaused();

    boolean isTradable();

    boolean isOwned();

    boolean isRemovable();

    boolean isSpecial();
}
