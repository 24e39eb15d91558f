/*
 * Runs the imperial shop screen as a tab host with a shared header. createTabAdapter builds the
 * tab fragments, each given the host's params, and an adapter that inflates one button per tab;
 * each button stores its two icon ids in a TabInfo tag. highlightTab reads those tags to swap each
 * button's background and icon. Child tabs drive the header (diamonds, purchase counter, divider)
 * through the public setters, which work on the views bound in initViews, so initViews has to run
 * before them. The static createSubtabButton builds the equal-width inner subtab buttons that the
 * tab fragments place in their own holders.
 */
package app.blackmarket;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.shop2.ShopPacksController;

public class BlackMarketHostFragment extends TabHostFragment {
    public TextView diamondsText;
    public TextView maxPurchasesText;
    public View titleDivider;
    public View maxPurchasesView;

    /**
     * Chooses the text for the purchase-limit notice by the model's runtime type. It returns the
     * empty string when the model is null or is neither BMUnitsEntity nor BMResourceEntity.
     */
    public static String getInfoText(BlackMarketHostFragment bmHostFragment) {
        String infoText = "";
        if (bmHostFragment.model != null) {
            if (bmHostFragment.model instanceof BMUnitsEntity) {
                infoText = ((BMUnitsEntity) bmHostFragment.model).getLimitInfo();
            } else if (bmHostFragment.model instanceof BMResourceEntity) {
                infoText = ((BMResourceEntity) bmHostFragment.model).getLimitInfo();
            }
        }
        return infoText;
    }

    @Override
    public final void inflateTabBar() {
        // The tab bar is looked up inside childLayout, not in the fragment's root view.
        tabBar = childLayout.findViewById(R.id.sys_tab_bar);
    }

    @Override
    public final void highlightTab(int tabIndex) {
        if (tabletLayout) {
            // On tablets the child order is mirrored: with 6 tab buttons, logical index 0 maps to
            // child 5 and index 2 maps to child 3.
            tabIndex = tabBar.getChildCount() - tabIndex - 1;
        }

        TextView tabImage;
        int tabCount = tabBar.getChildCount();

        for (int i = 0; i < tabCount; i++) {
            View view = tabBar.getChildAt(i);
            // Every child must carry the TabInfo set in createTabView; otherwise tabInfo is null
            // and the icon lookup below fails.
            TabInfo tabInfo = (TabInfo) view.getTag(R.id.BLACK_MARKET_TAB_INFO);
            boolean selected = tabIndex == i;
            int background = selected ? R.drawable.bm_tab_btn_selected : R.drawable.bm_tab_btn;

            view.setBackgroundResource(background);

            int selIcon = selected ? tabInfo.selectedIcon : tabInfo.unselectedIcon;
            tabImage = (TextView) view.findViewById(R.id.tab_image);
            // The icon is drawn above the label, as the top compound drawable of the tab's text
            // view.
            tabImage.setCompoundDrawablesWithIntrinsicBounds(0, selIcon, 0, 0);

            view.setSelected(selected);
        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        hideKeyboard();
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.imperial_shop);
    }

    public final void setDiamondsColor(boolean insufficientDiamonds) {
        Context context = getContext();
        // Red marks insufficient diamonds. updateContent resets the colour to the default on every
        // refresh.
        int colorId = insufficientDiamonds ? R.color.TextColorRed : R.color.TextColorInDefaultBackground;
        int color = ContextCompat.getColor(context, colorId);
        diamondsText.setTextColor(color);
    }

    public final void setDiamonds(int diamonds) {
        // Shows the count with digit grouping from NumberUtils.groupingFormat.
        diamondsText.setText(NumberUtils.groupingFormat.format(diamonds));
    }

    public final void setMaxPurchases(int todayPurchasesCount, int dailyLimitPurchasesCount) {
        // The remaining count is clamped at zero. A limit of 10 with 3 bought gives "7/10"; 12
        // bought gives "0/10". In RTL the order is swapped, giving "10/7".
        int buy = Math.max(0, dailyLimitPurchasesCount - todayPurchasesCount);
        String text = LocaleManager.rtl ? LocaleManager.format("%d/%d", dailyLimitPurchasesCount, buy) : LocaleManager.format("%d/%d", buy, dailyLimitPurchasesCount);
        maxPurchasesText.setText(text);
    }

    public final void setTitleDividerVisibility(int visibility) {
        // The divider keeps its space when hidden
        int dividerVisibility = visibility == View.GONE ? View.INVISIBLE : visibility;
        titleDivider.setVisibility(dividerVisibility);
        // The purchases view takes the requested visibility unchanged. Only the divider maps GONE
        // to INVISIBLE.
        maxPurchasesView.setVisibility(visibility);
    }

    @Override
    public final void initViews(View fragmentView) {
        // super runs first, so the base views are bound before the header views are looked up.
        super.initViews(fragmentView);
        diamondsText = (TextView) fragmentView.findViewById(R.id.diamonds_count);
        titleDivider = fragmentView.findViewById(R.id.title_divider);
        maxPurchasesView = fragmentView.findViewById(R.id.max_purchases);
        maxPurchasesText = (TextView) fragmentView.findViewById(R.id.max_purchases_text);
        maxPurchasesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The message is built at tap time from the current model, so it follows the
                // latest update.
                String message = getInfoText(BlackMarketHostFragment.this);
                DialogFragment dialog =
                        DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE,
                                message, null);
                FragmentManager fm = getChildFragmentManager();
                // The dialog is shown through the child fragment manager under the tag
                // "info_dialog".
                dialog.show(fm, "info_dialog");
            }
        });
    }

    @Override
    public final void updateContent() {
        setDiamondsColor(false);
        // The colour is reset before super.updateContent runs.
        super.updateContent();
    }

    @Override
    public final TabAdapter createTabAdapter() {
        BlackMarketHostFragment bmHostFragment = this;
        // The order of insertion is the order of the tabs: special, army, great people, resource,
        // units, then the optional healer.
        ArrayList tabs = new ArrayList<>();

        SpecialTabFragment specialTabFragment = new SpecialTabFragment();
        // Each tab receives the host's params through onSaveState before it is added to the list.
        specialTabFragment.onSaveState(BlackMarketHostFragment.this.params);
        tabs.add(specialTabFragment);

        BlackMarketArmyTab blackMarketArmyTab = new BlackMarketArmyTab();
        blackMarketArmyTab.onSaveState(BlackMarketHostFragment.this.params);
        tabs.add(blackMarketArmyTab);

        BlackMarketGreatPeopleTab blackMarketGreatPeopleTab = new BlackMarketGreatPeopleTab();
        blackMarketGreatPeopleTab.onSaveState(BlackMarketHostFragment.this.params);
        tabs.add(blackMarketGreatPeopleTab);

        ResourceTabFragment resourceTabFragment = new ResourceTabFragment();
        resourceTabFragment.onSaveState(BlackMarketHostFragment.this.params);
        tabs.add(resourceTabFragment);

        BlackMarketUnitsFragment blackMarketUnitsFragment = new BlackMarketUnitsFragment();
        blackMarketUnitsFragment.onSaveState(BlackMarketHostFragment.this.params);
        tabs.add(blackMarketUnitsFragment);

        // The healer tab exists only while the village has the black market's healer active, so the tab count is 5 or 6.
        if (PelriRelV6App.isFirstLaunch) {
            // This branch depends on PelriRelV6App.isFirstLaunch at the moment the adapter is
            // built, and adds the healer tab last.
            BlackMarketHealerFragment blackMarketHealerFragment = new BlackMarketHealerFragment();
            blackMarketHealerFragment.onSaveState(BlackMarketHostFragment.this.params);
            tabs.add(blackMarketHealerFragment);
        }

        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> content) {
                String tabText;
                int unselected;
                int selected;
                boolean hasSale;
                if (content instanceof SpecialTabFragment) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_special_tab);
                    unselected = R.drawable.special;
                    selected = R.drawable.special_selected;
                    // Only the special tab sets hasSale, which makes its sale flag visible.
                    hasSale = true;
                } else if (content instanceof BlackMarketArmyTab) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_boosters_tab);
                    unselected = R.drawable.boosters;
                    selected = R.drawable.boosters_selected;
                    hasSale = false;
                } else if (content instanceof BlackMarketGreatPeopleTab) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_empire_tab);
                    unselected = R.drawable.empire;
                    selected = R.drawable.empire_selected;
                    hasSale = false;
                } else if (content instanceof ResourceTabFragment) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_resource_tab);
                    unselected = R.drawable.other_bm;
                    selected = R.drawable.other_selected;
                    hasSale = false;
                } else if (content instanceof BlackMarketUnitsFragment) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_units_tab);
                    unselected = R.drawable.units_bm;
                    selected = R.drawable.units_bm_selected;
                    hasSale = false;
                } else if (content instanceof BlackMarketHealerFragment) {
                    tabText = bmHostFragment.getLabel(R.string.black_market_healer_tab);
                    unselected = R.drawable.revive;
                    selected = R.drawable.revive_selected;
                    hasSale = false;
                } else {
                    // Any other content type falls back to the boosters label and icons.
                    tabText = bmHostFragment.getLabel(R.string.black_market_boosters_tab);
                    unselected = R.drawable.boosters;
                    selected = R.drawable.boosters_selected;
                    hasSale = false;
                }
                LayoutInflater inflater = (LayoutInflater) bmHostFragment.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with tabBar as the parent so it gets matching layout params, but not
                // attached here (attachToRoot is false).
                FrameLayout tabButton = (FrameLayout) inflater.inflate(R.layout.black_market_tab_button, bmHostFragment.tabBar, false);
                ((TextView) tabButton.findViewById(R.id.tab_image)).setText(tabText);
                TabInfo tabInfo = new TabInfo();
                tabInfo.unselectedIcon = unselected;
                tabInfo.selectedIcon = selected;
                // This tag is what highlightTab reads later to pick each button's icon.
                tabButton.setTag(R.id.BLACK_MARKET_TAB_INFO, tabInfo);
                if (hasSale) {
                    // The flag is only ever made visible here. Tabs without a sale keep whatever
                    // visibility the layout gives the flag.
                    tabButton.findViewById(R.id.sale_flag).setVisibility(View.VISIBLE);
                }
                return tabButton;
            }
        };
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.black_market_tab_host_layout;
    }

    /** Each tab loads its packs through the controller that names this screen. */
    @Override
    public final Controller createController() {
        return new ShopPacksController();
    }

    @Override
    public final LinearLayout.LayoutParams createTabLayoutParams() {
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;

        return params;
    }

    /**
     * Holds the drawable resource ids for one tab button's two states. It is stored as a view tag
     * under BLACK_MARKET_TAB_INFO.
     */
    public static final class TabInfo {
        public int unselectedIcon;
        public int selectedIcon;
    }

    public static Button createSubtabButton(FragmentActivity context, ViewGroup holder, String tag, String title,
                                        View.OnClickListener listener, @DimenRes int margin) {
        // The string tag identifies the subtab to click handlers. ResourceTabFragment parses it
        // back to an int.
        Button subtab = new Button(context);
        subtab.setTag(tag);
        subtab.setBackgroundResource(R.drawable.blackmarket_inner_tab_selector);
        subtab.setOnClickListener(listener);
        subtab.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
        subtab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtab.setText(title);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        // The first button in the holder gets no margin. Each later one gets the margin on its
        // leading side: left in LTR, right in RTL. Four buttons therefore get three gaps.
        if (holder.getChildCount() != 0) {
            if (LocaleManager.rtl) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        context.getResources().getDimensionPixelSize(margin),
                        layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(context.getResources().getDimensionPixelSize(margin),
                        layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
        subtab.setLayoutParams(layoutParams);
        // Caps the button width at the dp50 dimension.
        subtab.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.dp50));
        if (LocaleManager.rtl) {
            // In RTL each new button is inserted at index 0, so the child order is the reverse of
            // creation order. In LTR buttons are appended in creation order.
            holder.addView(subtab, 0);
        } else {
            holder.addView(subtab);
        }
        return subtab;
    }
}
