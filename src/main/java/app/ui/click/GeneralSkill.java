/*
 * Read-only view of one general skill or talent, as displayed by GeneralSkillAdapter.
 */
package app.ui.click;

public interface GeneralSkill {
    int getId();
    String getName();
    String getDescription();
    int getLevel();
}
