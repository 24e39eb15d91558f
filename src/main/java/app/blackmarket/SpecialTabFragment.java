/*
 * Adapts HotOffersFragment to the black market tab host. It zeroes the top padding and sets the
 * parent header's diamonds while hiding the purchase counter. It builds subtab buttons through
 * BlackMarketHostFragment.createSubtabButton with localized titles. Each select method sets the
 * button states, records selectedTab and hands the matching model list to the adapter.
 */
package app.blackmarket;

import android.view.View;

import androidx.annotation.DrawableRes;

import org.pelrirel.android.seasons.R;
import app.shop.HotOffersFragment;

public class SpecialTabFragment extends HotOffersFragment {

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        if (viewAndFooterBackgroundContainer != null) {
            // Only the top padding is zeroed; the other sides keep their values.
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0, viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        BlackMarketHostFragment parent = (BlackMarketHostFragment) getParentFragment();
        parent.setDiamonds(model.getAvailableDiamonds());
        // With GONE the purchase counter disappears and the divider becomes invisible while
        // keeping its space.
        parent.setTitleDividerVisibility(View.GONE);
    }

    @Override
    public final View addSubtabButton(String tag, @DrawableRes int iconId, View.OnClickListener listener) {
        // A tag other than "popular", "hot" or "ramadan" produces a button with an empty title.
        // The icon id is not used by this version.
        String title = "";
        switch (tag) {
            case "popular":
                title = getString(R.string.black_market_subtab_popular);
                break;
            case "hot":
                title = getString(R.string.black_market_subtab_hot);
                break;
            case "ramadan":
                title = getString(R.string.black_market_subtab_ramadan);
                break;
        }
        return BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, tag, title, listener, R.dimen.dp5);
    }

    @Override
    public final void selectHotTab() {
        popularButton.setSelected(false);
        hotButton.setSelected(true);
        // The ramadan button may be null and is checked; the popular and hot buttons are used
        // without a check.
        if (ramadanButton != null) {
            ramadanButton.setSelected(false);
        }
        // Indices stored here: hot is 0, popular is 1 and ramadan is 2.
        selectedTab = 0;
        adapter.setItems(model.getHot());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.black_m_item_tab_layout;
    }

    @Override
    public final void selectPopularTab() {
        popularButton.setSelected(true);
        hotButton.setSelected(false);
        if (ramadanButton != null) {
            ramadanButton.setSelected(false);
        }
        selectedTab = 1;
        adapter.setItems(model.getPopular());
    }

    @Override
    public final void selectRamadanTab() {
        popularButton.setSelected(false);
        hotButton.setSelected(false);
        if (ramadanButton != null) {
            ramadanButton.setSelected(true);
        }
        selectedTab = 2;
        adapter.setItems(model.getRamadan());
    }
}
