/*
 * Exposes an index, a title and a subtitle for one labelled item.
 */
package app.info;

public interface LabelProvider {

	int getIndex();

	String getTitle();

	String getSubtitle();
}
