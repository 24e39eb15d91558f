/*
 * Extends ItemStatus with a level, a tag array and three more boolean flags.
 */
package app.model;

public interface LevelledItem extends ItemStatus {
    String[] getTags();

    int getLevel();

    boolean isLocked2();

    boolean isHidden();

    boolean isActive();
}
