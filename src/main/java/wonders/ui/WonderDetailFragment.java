/*
 * Shows one wonder at a time from a WondersListEntity, whose selected index picks the wonder to
 * display. updateContent copies that wonder into the price, upgrade button, picture, shortcuts,
 * description, activation group and level columns, and attaches fresh click listeners each time.
 * Paging moves the selected index with wrap-around and calls updateContent again. initViews must
 * run first, since it finds the views updateContent fills, and the listener classes reach the
 * inherited controller and model through the static accessors.
 */
package wonders.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;

import app.ui.pages.SwipeStatePager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity.Resource;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity.WondersItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WonderAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

import wonders2.WondersListCallback;
import wonders2.WondersRankingController;

public class WonderDetailFragment extends AbstractView<WondersListEntity, WondersRankingController> {

    /**
     * Wonder currently shown. It stays null until updateContent first runs, and the activation
     * button and every listener attached in updateContent read it for the id or map coordinates.
     */
    public WondersItem wonder;
    public ImageView wonderImage;
    public TextView buildPriceView;
    public Button upgradeButton;
    public ImageView findOnMapView;
    public ImageView findOnRankingView;
    public TextView descriptionView;
    public View activateGroup;
    public TextView ownLevelView;
    public TextView allyLevelView;
    public TextView otherLevelView;

    /**
     * Sets the footer layout; initViews looks up the price text and upgrade button inside
     * baseViewFooter, so both must exist in this layout.
     */
    public WonderDetailFragment() {
        baseFooterLayout = R.layout.footer_wonder;
    }

    // Accessors used by the click listeners
    public static Controller getLocateController(WonderDetailFragment fragment) {
        // Each accessor below returns the same inherited controller or model. Callers cast the
        // controller to WondersRankingController, so this fragment must be driven by one.
        return fragment.controller;
    }

    public static Controller getRankingController(WonderDetailFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelForBuild(WonderDetailFragment fragment) {
        return fragment.model;
    }

    public static Controller getBuildController(WonderDetailFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelForActivate(WonderDetailFragment fragment) {
        return fragment.model;
    }

    public static Controller getActivateController(WonderDetailFragment fragment) {
        return fragment.controller;
    }

    public static Controller getOwnRankingController(WonderDetailFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void setTitle(String title) {
        viewTitle.setText(title);
    }

    @Override
    public final boolean isSpecialView() {
        return true;
    }

    @Override
    public final boolean isSettlementInfoEnabled() {
        return false;
    }

    @Override
    public final void onNextPage() {
        // Wraps past the last wonder back to the first: with three wonders and index 2 selected, 3
        // is not less than 3, so index 0 is chosen.
        int nextIndex = model.getSelectedWonder() + 1;
        if(nextIndex >= model.getWonders().length) {
            nextIndex = 0;
        }
        model.setSelectedWonder(nextIndex);
        updateContent();
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final void onPreviousPage() {
        // Wraps before the first wonder to the last: with three wonders and index 0, -1 becomes 2.
        // Both paging methods need a non-empty array, since updateContent indexes it directly.
        int index = model.getSelectedWonder() - 1;
        if (index < 0) {
            index = model.getWonders().length - 1;
        }
        model.setSelectedWonder(index);
        updateContent();
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.wonder_layout;
    }

    @Override
    public final void initViews(View v) {
        // The price and upgrade button live in the footer, not in the content view v, so they are
        // looked up in baseViewFooter.
        buildPriceView = baseViewFooter.findViewById(R.id.wonder_build_price);
        upgradeButton = baseViewFooter.findViewById(R.id.wonder_build_upgrade);
        ViewGroup titleGroup = viewTitleBar.findViewById(R.id.view_title_container);
        // The first child of the title container is stretched to full width, so the title and the
        // arrow drawables set next span the whole container.
        View titleContainer = titleGroup.getChildAt(0);
        titleContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Left and right arrows flank the title as compound drawables; the title view must be an
        // AutoResizeTextView, because the next line casts it to set a minimum text size of 10.
        viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left, 0, R.drawable.img_arrow_right, 0);
        ((AutoResizeTextView) viewTitle).setMinTextSize(10);
        // Only a SwipeStatePager gets swipe hints; each of its four texts joins a wonder label
        // with a direction label, one pair for the next page and one for the previous.
        if (state instanceof SwipeStatePager) {
            String more = getLabel(R.string.swipe_more_wonder) + " " + getLabel(R.string.swipe_to_next);
            String enough = getLabel(R.string.swipe_enough_wonder) + " " + getLabel(R.string.swipe_to_next);
            String more2 = getLabel(R.string.swipe_more_wonder) + " " + getLabel(R.string.swipe_to_previous);
            String enough2 = getLabel(R.string.swipe_enough_wonder) + " " + getLabel(R.string.swipe_to_previous);
            SwipeStatePager pager = (SwipeStatePager) state;
            pager.rightArrowText = more;
            pager.rightReloadText = enough;
            pager.leftArrowText = more2;
            pager.leftReloadText = enough2;
            pager.showRightArrow();
            pager.showLeftArrow();
        }
        wonderImage = v.findViewById(R.id.wonder_view);
        findOnMapView = v.findViewById(R.id.find_on_map);
        findOnRankingView = v.findViewById(R.id.find_on_ranking);
        descriptionView = v.findViewById(R.id.description);
        activateGroup = v.findViewById(R.id.activate_group);
        IOButton activateButton = v.findViewById(R.id.activate_btn);
        // This listener is attached once, unlike those updateContent replaces on each refresh, so
        // it reads the wonder field at tap time and acts on whichever wonder is shown then.
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                disableRootView();
                disableLayout();
                playSoundFx();
                BaseController activateController = (WondersRankingController) getActivateController(WonderDetailFragment.this);
                int selectedIndex = ((WondersListEntity) getModelForActivate(WonderDetailFragment.this)).getSelectedWonder();
                AsyncServiceFactory.createAsyncService(WonderAsyncService.class, new WondersListCallback(selectedIndex,
                        activateController.listener)).activate(wonder.getId());
            }
        });
        ownLevelView = v.findViewById(R.id.own_level);
        allyLevelView = v.findViewById(R.id.ally_level);
        otherLevelView = v.findViewById(R.id.other_level);
    }

    @Override
    public final void updateContent() {
        int selectedIndex = model.getSelectedWonder();
        // There is no bounds check: the selected index must be a valid position in getWonders,
        // which the wrapping paging methods preserve.
        wonder = model.getWonders()[selectedIndex];
        Resource resource = wonder.getResource();
        // Resource types without a case keep 0, meaning no drawable.
        int drawable = 0;
        switch (resource.getType()) {
            case 1:
                drawable = R.drawable.img_res_gold;
                break;
            case 2:
                drawable = R.drawable.img_res_wood;
                break;
            case 3:
                drawable = R.drawable.img_res_iron;
                break;
            case 4:
                drawable = R.drawable.img_res_stone;
                break;
            case 6:
                drawable = R.drawable.img_res_diamonds;
                break;
        }
        // The resource icon goes on the side where the number ends: left under a right-to-left
        // locale, right otherwise.
        if (LocaleManager.rtl) {
            buildPriceView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        } else {
            buildPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
        Long amount = resource.getAmount();
        String amountStr = NumberUtils.groupingFormat.format(amount);
        buildPriceView.setText(amountStr);
        // A wonder with own level 0 or below offers Build; any positive own level offers Upgrade.
        if (wonder.getOwnLevel() <= 0) {
            String label = getLabel(R.string.wonders_build);
            upgradeButton.setText(label);
        } else {
            String label = getLabel(R.string.upgrade);
            upgradeButton.setText(label);
        }

        // Insufficient resources turn the price red and disable the button, so the build listener
        // attached below fires only when the wonder reports enough resources.
        boolean sufficient = wonder.isSufficientResource();
        int color = sufficient ? ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground) : ContextCompat.getColor(getContext(), R.color.TextColorRed);
        buildPriceView.setTextColor(color);
        upgradeButton.setEnabled(sufficient);
        upgradeButton.setOnClickListener(new WonderBuildClickListener(this));
        setTitle(wonder.getName());
        int drawableWonder;
        // Ids 2 to 18 map to their own picture; any other id, including 1, falls back to
        // wonder_01.
        switch (wonder.getId()) {
            case 2:
                drawableWonder = R.drawable.wonder_02;
                break;
            case 3:
                drawableWonder = R.drawable.wonder_03;
                break;
            case 4:
                drawableWonder = R.drawable.wonder_04;
                break;
            case 5:
                drawableWonder = R.drawable.wonder_05;
                break;
            case 6:
                drawableWonder = R.drawable.wonder_06;
                break;
            case 7:
                drawableWonder = R.drawable.wonder_07;
                break;
            case 8:
                drawableWonder = R.drawable.wonder_08;
                break;
            case 9:
                drawableWonder = R.drawable.wonder_09;
                break;
            case 10:
                drawableWonder = R.drawable.wonder_10;
                break;
            case 11:
                drawableWonder = R.drawable.wonder_11;
                break;
            case 12:
                drawableWonder = R.drawable.wonder_12;
                break;
            case 13:
                drawableWonder = R.drawable.wonder_13;
                break;
            case 14:
                drawableWonder = R.drawable.wonder_14;
                break;
            case 15:
                drawableWonder = R.drawable.wonder_15;
                break;
            case 16:
                drawableWonder = R.drawable.wonder_16;
                break;
            case 17:
                drawableWonder = R.drawable.wonder_17;
                break;
            case 18:
                drawableWonder = R.drawable.wonder_18;
                break;
            default:
                drawableWonder = R.drawable.wonder_01;
                break;
        }
        wonderImage.setImageResource(drawableWonder);
        // On tablets the picture gets a fixed size from ScreenUtils.pxToDp of 400 by 355; on other
        // devices the layout's own size is kept.
        if (ScreenUtils.isTablet(requireContext())) {
            ViewGroup.LayoutParams params = wonderImage.getLayoutParams();
            params.width = (int) ScreenUtils.pxToDp(400, requireContext());
            params.height = (int) ScreenUtils.pxToDp(355, requireContext());
            wonderImage.setLayoutParams(params);
        }
        // Three states decide the map and ranking shortcuts. When both the current maximum level
        // and the own level are 0 or below, the wonder counts as unbuilt: both icons are grayed
        // and each tap shows the not-built toast.
        if (wonder.getCurrentMaxLevel() <= 0 && wonder.getOwnLevel() <= 0) {
            Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.drawable.img_side_menu_go_there);
            BitmapHelper.applyGrayscale(drawable1);
            findOnMapView.setImageDrawable(drawable1);
            findOnMapView.setOnClickListener(new WonderNotBuiltListener(this));
            Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.img_menu_ranking);
            BitmapHelper.applyGrayscale(drawable2);
            findOnRankingView.setImageDrawable(drawable2);
            findOnRankingView.setOnClickListener(new WonderNotBuiltMessageListener(this));
        } else if (wonder.getMapCoordinates() == null) {
            Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.drawable.img_side_menu_go_there);
            BitmapHelper.applyGrayscale(drawable3);
            findOnMapView.setImageDrawable(drawable3);
            findOnMapView.setOnClickListener(new WonderNotActiveListener(this));
            findOnRankingView.setImageResource(R.drawable.img_menu_ranking);
            findOnRankingView.setOnClickListener(new WonderOwnRankingClickListener(this));
        } else {
            findOnMapView.setImageResource(R.drawable.img_side_menu_go_there);
            findOnMapView.setOnClickListener(new WonderLocateClickListener(this));
            findOnRankingView.setImageResource(R.drawable.img_menu_ranking);
            findOnRankingView.setOnClickListener(new WonderOtherRankingClickListener(this));
        }

        descriptionView.setText(wonder.getDescription());
        // GONE removes the activation group from layout, so it takes no space when activation is
        // not offered.
        if (wonder.getCanActivateWonder()) {
            activateGroup.setVisibility(View.VISIBLE);
        } else {
            activateGroup.setVisibility(View.GONE);
        }
        int ownLevel = wonder.getOwnLevel();
        if (ownLevel > 0) {
            ownLevelView.setText(LocaleManager.format("%d", ownLevel));
        } else {
            ownLevelView.setText("-");
        }
        int maxLevel = wonder.getCurrentMaxLevel();
        // The current maximum level goes into exactly one column, ally when isAlly is true and
        // other otherwise, with both dashed when it is 0 or below. Example: maximum 5, not an
        // ally, gives ally '-' and other '5'.
        if (maxLevel <= 0) {
            allyLevelView.setText("-");
            otherLevelView.setText("-");
        } else if (wonder.isAlly()) {
            allyLevelView.setText(LocaleManager.format("%d", maxLevel));
            otherLevelView.setText("-");
        } else {
            allyLevelView.setText("-");
            otherLevelView.setText(LocaleManager.format("%d", maxLevel));
        }
    }
}
