/*
 * Declares getters for an int start value and end value.
 */
package app.model4;

public interface RangeInfo {

	int getStart();

	int getEnd();
}
