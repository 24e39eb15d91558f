/*
 * Page-turn callbacks, fired by RankingGestureListener flings, implemented by RankingBaseFragment.
 */
package ranking2;

public interface RankingNavigationListener {
    void previousPage();
    void nextPage();
}
