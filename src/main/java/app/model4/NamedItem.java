/*
 * Declares getters for an item's id, name, description, title and level.
 */
package app.model4;

public interface NamedItem {

  int getId();

  String getName();

  String getDescription();

  String getTitle();

  int getLevel();
}
