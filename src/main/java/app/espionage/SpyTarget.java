/*
 * A read-only target for spying: its availability, id, name and spy counts.
 */
package app.espionage;

public interface SpyTarget {

	boolean isAvailable();

	int getId();

	String getName();

	int getSpyCount();

	int getSpiesAtHome();

	int getSpiesInMission();
}
