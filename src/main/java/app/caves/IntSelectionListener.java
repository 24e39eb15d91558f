/*
 * Callback contract reporting which selector, by its integer id, had an item selected.
 */
package app.caves;

public interface IntSelectionListener {
    void onItemSelected(int spinnerId);
}
