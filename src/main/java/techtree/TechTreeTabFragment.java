/*
 * Concrete tech tree tab host; adds nothing to TechTreeBaseFragment's two tabs.
 */
package techtree;

public class TechTreeTabFragment extends TechTreeBaseFragment {
}
