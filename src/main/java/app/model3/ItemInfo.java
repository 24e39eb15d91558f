/*
 * Getter-only interface for an item record. getTimestamp returns a boxed Long that may be null;
 * the other numeric getters return plain ints.
 */
package app.model3;

public interface ItemInfo {
	String getCode();
	String getName();
	int getCount();
	String getTitle();
	int getRank();
	String getOwner();
	int getPoints();
	String getStatus();
	int getTime();
	int getUnits();
	int getValue();
	Long getTimestamp();
	int getCost();

	String getType();
	int getIndex();
}
