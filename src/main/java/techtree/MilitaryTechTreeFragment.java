/*
 * Military tab of the tech tree; TechTreeBaseFragment checks this type to label it.
 */
package techtree;

public class MilitaryTechTreeFragment extends TechTreeItemFragment {
}
