/*
 * Contract for showing a selected count and for enabling or disabling buttons.
 */
package app.greatpeople.select;

public interface ScoutingAttackView {
    void setSelectedCount(int count);

    void setButtonsEnabled(boolean enabled);
}
