/*
 * Second concrete tech tree tab host, behaving exactly like TechTreeTabFragment.
 */
package techtree;

public class TechTreeTabFragmentAlt extends TechTreeBaseFragment {
}
