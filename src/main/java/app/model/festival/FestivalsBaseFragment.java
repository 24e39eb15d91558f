/*
 * Shows a list of provinces where festivals can be started, with a footer total and a
 * start-everywhere button, and routes each start through abstract hooks that subclasses send to
 * the festivals service. Subclasses choose the currency, title and instant or gradual mode in
 * initViews before calling super. updateContent then sums idle provinces for the footer, and
 * bindItem fills each row, storing province id, price and currency in the start button's tags.
 * FestivalsClickListener reads those tags back and either opens the not-enough-diamonds dialog or
 * starts festivals. onLoaded and clearContent hand off through resumePending, so a finished load
 * rebuilds the countdown adapter and reloads once.
 */
package app.model.festival;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.util.CompoundDrawablePosition;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PicassoDrawables;
import org.pelrirel.android.v6.util.ViewUtils2;

import app.adapters.CountdownLoader;
import app.festivals.FestivalsController;
import app.fragments.BaseItemListFragment;
import app.task.AppUtils;
import premium2.NotEnoughDiamondsDialog;

public abstract class FestivalsBaseFragment
        extends BaseItemListFragment<FestivalsEntity, FestivalsController, FestivalsEntity.ProvincesItem> {

    public TextView totalPriceView;
    public TextView festivalPriceView;
    public Button startEverywhereButton;
    public String title;
    /**
     * Holds a drawable id that also acts as the currency switch. Comparisons against img_res_gold
     * and img_res_diamonds decide which balance is checked, and the value itself is stored as the
     * start button's currency tag.
     */
    public int currencyDrawable;
    public int redTextColor;
    public int defaultTextColor;
    public int greenTextColor;
    public boolean rtlLayout;

    /**
     * Boxed and set by subclasses in initViews; updateContent and bindItem unbox it, so it must be
     * assigned before any content is bound.
     */
    public Boolean instantMode;
    /**
     * Set by onLoaded and consumed once by the next clearContent.
     */
    public boolean resumePending;
    /**
     * Last footer total computed by updateContent; the start-everywhere click compares the diamond
     * balance against it.
     */
    public int totalCost;
    /**
     * True only in diamonds mode with at least two startable provinces. It keeps the footer button
     * enabled so that a short balance leads to the not-enough-diamonds dialog.
     */
    public Boolean startEverywhereAvailable;
    public final FestivalsClickListener clickListener = new FestivalsClickListener();

    @Override
    public final String getTitleText() {
        return getLabel(R.string.festivals);
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.view_festival_footer;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.view_festival_header;
    }

    /**
     * Subclasses assign title, currencyDrawable and instantMode before calling this, so only a
     * missing title is defaulted here.
     */
    @Override
    public void initViews(View mainView) {
        super.initViews(mainView);
        // Cached once so that row binding and the footer put the currency or happiness icon on the
        // left in RTL and on the right otherwise.
        rtlLayout = LocaleManager.rtl;
        // Defaults the title to empty only when a subclass has not set one before calling super.
        if (title == null) {
            title = "";
        }
        redTextColor = getResources().getColor(R.color.TextColorRed);
        defaultTextColor = getResources().getColor(R.color.TextColorInDefaultBackground);
        greenTextColor = getResources().getColor(R.color.TextColorGreen);
        itemsEnabled = false;
    }

    @Override
    public final void onBeforeListSetup(View mainView) {
        // Relies on the footer already being inflated into baseViewFooter. Both views are kept in
        // fields because updateContent changes them on each refresh.
        startEverywhereButton = (Button)baseViewFooter
                .findViewById(R.id.start_everywhere);
        startEverywhereButton.setOnClickListener(clickListener);
        totalPriceView = (TextView)baseViewFooter.findViewById(R.id.total_price);
    }

    @Override
    public void updateContent() {
        super.updateContent();
        // With no provinces the method returns early and the footer stays as it was last drawn.
        FestivalsEntity.ProvincesItem[] provinces = model.getProvinces();
        if (provinces == null) {
            return;
        }
        int allProvincesCost = 0;
        int count = 0;
        // Only idle provinces (timeLeft zero or below) count toward the total. In instant mode an
        // idle province already at max happiness is taken back out, matching its row, which hides
        // the start button. Example: idle prices 100, 200 and 300 in instant mode, with the 300
        // one at max happiness, give 600 − 300 = 300 and a count of 2.
        for (final FestivalsEntity.ProvincesItem province : provinces) {
            int currentProvinceCost = province.getPrice();
            if (province.getTimeLeft() <= 0) {
                allProvincesCost += currentProvinceCost;
                count++;
            }
            boolean isCurrentHappinessMax =
                    province.getCurrentHappiness() == province.getMaxHappiness();
            boolean isInstantMode = instantMode;
            // The take-back needs timeLeft to be exactly zero, so a province with negative
            // timeLeft at max happiness stays in the total.
            boolean isTimeLeftEqualsToZero = province.getTimeLeft() == 0;
            if (isInstantMode && isCurrentHappinessMax && isTimeLeftEqualsToZero) {
                allProvincesCost -= currentProvinceCost;
                count--;
            }
        }

        if (rtlLayout) {
            totalPriceView.setCompoundDrawablesWithIntrinsicBounds(currencyDrawable, 0, 0, 0);
        } else {
            totalPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, currencyDrawable, 0);
        }
        // The shown total is half the summed prices, truncated: 300 becomes 150, and 301 also
        // becomes 150. It is then clamped at zero.
        totalCost = allProvincesCost / 2;
        if (totalCost < 0) {
            totalCost = 0;
        }
        totalPriceView.setText(NumberUtils.groupingFormat.format(totalCost));
        boolean canUserStartFestivalEverywhere;
        // Starting everywhere needs at least two idle provinces, whatever the balance.
        boolean canUserStartAtLeastTwoFestivals = count > 1;
        if (currencyDrawable == R.drawable.img_res_gold) {
            // A balance equal to the total is enough, as in the per-row check.
            canUserStartFestivalEverywhere = model.getGold() >= totalCost;
        } else {
            canUserStartFestivalEverywhere = model.getDiamonds() > totalCost;
        }
        int priceColor;
        boolean isStartEverywhereEnabled;
        // The price text turns red when the balance cannot cover the total, even if the button is
        // enabled further down.
        if (canUserStartFestivalEverywhere) {
            priceColor = defaultTextColor;
        } else {
            priceColor = redTextColor;
        }
        if (canUserStartFestivalEverywhere && canUserStartAtLeastTwoFestivals) {
            isStartEverywhereEnabled = true;
        } else {
            isStartEverywhereEnabled = false;
        }

        totalPriceView.setTextColor(priceColor);
        startEverywhereButton.setEnabled(isStartEverywhereEnabled);

        // In diamonds mode with two or more startable provinces, the button is forced enabled
        // below even when the balance is short. The click handler then shows the
        // not-enough-diamonds dialog instead of starting.
        startEverywhereAvailable = (canUserStartAtLeastTwoFestivals
                && (currencyDrawable == R.drawable.img_res_diamonds));

        if (startEverywhereAvailable) {
            startEverywhereButton.setEnabled(true);
        }
        // Visibility uses the full province count, not the idle count. Two provinces that are both
        // running still show the footer, with the button disabled.
        int providers = provinces.length;
        if (providers <= 1) {
            totalPriceView.setVisibility(View.GONE);
            startEverywhereButton.setVisibility(View.GONE);
        } else {
            totalPriceView.setVisibility(View.VISIBLE);
            startEverywhereButton.setVisibility(View.VISIBLE);
        }

        listView.setSelector(R.drawable.listitem_non_selectable);
        // Diamonds mode restyles the footer button; gold mode keeps the layout's background.
        if (currencyDrawable == R.drawable.img_res_diamonds) {
            startEverywhereButton.setBackgroundResource(R.drawable.button_diamonds_selector);
        }
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        return R.layout.view_festival_item;
    }

    @Override
    public void bindItem(View convertView, int position,
                            FestivalsEntity.ProvincesItem provincesItem) {
        // The start button carries three tags that FestivalsClickListener reads back: province id
        // under np__increment, price under np__decrement and currency under
        // btn_tag_festival_currency. A key changed here must change there too.
        Button startButton = (Button)ViewUtils2.findChildView(
                R.id.startt, convertView);
        startButton.setVisibility(View.VISIBLE);
        startButton.setTag(
                R.id.np__increment, provincesItem.getId());
        startButton.setOnClickListener(clickListener);
        TextView provinceName = (TextView)convertView
                .findViewById(R.id.province_name);
        provinceName.setText(provincesItem.getName());

        TextView bonusFromFestivalLabel = (TextView)convertView
                .findViewById(R.id.bonus_from_festival);
        int festivalDrawable = R.drawable.img_res_happiness_1;
        if (rtlLayout) {
            bonusFromFestivalLabel.setCompoundDrawablesWithIntrinsicBounds(
                    festivalDrawable, 0, 0, 0);
        } else {
            bonusFromFestivalLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, festivalDrawable, 0);
        }
        bonusFromFestivalLabel.setText(LocaleManager.format(
                        "+%d", provincesItem.getBonusHappiness()
        ));

        int price;
        // Kept in a field, so after binding it points to the price view of the most recently bound
        // row.
        festivalPriceView = (TextView)convertView
                .findViewById(R.id.festival_price);
        // The price is hidden while a festival runs in this province.
        int visibility = provincesItem.getTimeLeft() > 0 ? View.GONE : View.VISIBLE;
        festivalPriceView.setVisibility(visibility);
        int btnTag;
        // If user has imperial festival items...
        if((model.getImperialItems() != null) && (model.getImperialItems().length > 0) && (model.getImperialItems()[0].getItemCount2() > 0)) {
            // Display festival price item drawable
            String imageUrl = model.getImperialItems()[0].getImage();
            CompoundDrawablePosition drawablePosition;
            if (rtlLayout) {
                drawablePosition = CompoundDrawablePosition.LEFT;
            } else {
                drawablePosition = CompoundDrawablePosition.RIGHT;
            }
            PicassoDrawables.loadCompoundDrawable(
                    getActivity(), festivalPriceView, imageUrl, drawablePosition,
                    R.dimen.tv_drawable_width_items, R.dimen.tv_drawable_height_items);
            // One Festival Price Item is enough to start Festival
            price = 1;
            // Change start Festival button drawable to item button drawable
            startButton.setBackgroundResource(R.drawable.button_items_selector);
            // Item price always enabled
            festivalPriceView.setTextColor(defaultTextColor);
            // Always enable start button
            startButton.setEnabled(true);
            // Currency is Festival Items
            btnTag = 131;
        } else {
            // User doesn't have imperial items, Festival needs gold or diamonds
            price = provincesItem.getPrice();
            // The currency drawable id itself becomes the tag, so the click handler can compare it
            // with img_res_diamonds.
            btnTag = currencyDrawable;
            if (rtlLayout) {
                festivalPriceView.setCompoundDrawablesWithIntrinsicBounds(
                        currencyDrawable, 0, 0, 0);
            } else {
                festivalPriceView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, currencyDrawable, 0);
            }
            // Gold rows disable the button when the balance is below the price. Diamond rows stay
            // enabled either way and only turn the price red, leaving a short balance to the click
            // handler's dialog. Example: a diamonds price of 50 with a balance of 30 shows red,
            // and the button still opens the dialog.
            if (currencyDrawable == R.drawable.img_res_gold) {
                startButton.setBackgroundResource(R.drawable.button_default_selector);
                if (model.getGold() < price) {
                    festivalPriceView.setTextColor(redTextColor);
                    startButton.setEnabled(false);
                } else {
                    festivalPriceView.setTextColor(defaultTextColor);
                    startButton.setEnabled(true);
                }
            } else {
                startButton.setBackgroundResource(R.drawable.button_diamonds_selector);
                if (model.getDiamonds() < price) {
                    festivalPriceView.setTextColor(redTextColor);
                    startButton.setEnabled(true);
                } else {
                    festivalPriceView.setTextColor(defaultTextColor);
                    startButton.setEnabled(true);
                }
            }
        }
        // For item currency this shows 1.
        festivalPriceView.setText(NumberUtils.groupingFormat.format(price));
        startButton.setTag(R.id.np__decrement, price);
        startButton.setTag(R.id.btn_tag_festival_currency, btnTag);

        TextView currentHappinessView = (TextView)convertView
                .findViewById(R.id.current_happiness);
        int currentHappiness = provincesItem.getCurrentHappiness();
        int maxHappiness = provincesItem.getMaxHappiness();
        // Icon types other than 2, 3 and 4 fall back to the first happiness icon.
        int iconType = provincesItem.getIconType();
        int drawable;
        switch (iconType) {
        case 2:
            drawable = R.drawable.img_res_happiness_2;
            break;
        case 3:
            drawable = R.drawable.img_res_happiness_3;
            break;
        case 4:
            drawable = R.drawable.img_res_happiness_4;
            break;
        default:
            drawable = R.drawable.img_res_happiness_1;
        }
        if (rtlLayout) {
            currentHappinessView.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, 0, 0, 0);
            // RTL passes max before current, the reverse of the left-to-right order.
            currentHappinessView.setText(LocaleManager.format("%d/%d",
                    maxHappiness, currentHappiness));
        } else {
            currentHappinessView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, drawable, 0);
            currentHappinessView.setText(LocaleManager.format("%d/%d",
                    currentHappiness, maxHappiness));
        }
        // The text is green only at exactly max happiness and red otherwise.
        if (provincesItem.getCurrentHappiness() == provincesItem
                .getMaxHappiness()) {
            currentHappinessView.setTextColor(greenTextColor);
        } else {
            currentHappinessView.setTextColor(redTextColor);
        }

        TextView timerView = (TextView)convertView.findViewById(R.id.timer);
        currentHappiness = provincesItem.getCurrentHappiness();
        maxHappiness = provincesItem.getMaxHappiness();
        // There are three row states. A running festival shows the countdown in place of the start
        // button. An idle province at max happiness shows a max-happiness label in instant mode,
        // or the normal start button and price in gradual mode. Any other idle province shows the
        // start button.
        if (provincesItem.getTimeLeft() > 0) {
            startButton.setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);
            // Time left is multiplied by 1000 before formatting.
            timerView.setText(AppUtils
                    .formatDuration(provincesItem.getTimeLeft() * 1000, true, true));
        } else if (currentHappiness == maxHappiness) {
            if (instantMode) {
                startButton.setVisibility(View.GONE);
                timerView.setVisibility(View.VISIBLE);
                timerView.setTextColor(greenTextColor);
                timerView.setText(getLabel(R.string.festivals_maxhappiness));
                festivalPriceView.setVisibility(View.GONE);
            } else {
                startButton.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.GONE);
                timerView.setTextColor(defaultTextColor);
                festivalPriceView.setVisibility(View.VISIBLE);
            }
        } else {
            startButton.setVisibility(View.VISIBLE);
            timerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHeaderInflated(View header) {
        // Uses the title set in initViews, which is empty if the subclass set none.
        TextView tv = (TextView)header.findViewById(R.id.title);
        tv.setText(title);
        ImageView im = (ImageView)header.findViewById(R.id.festivals_header_info);
        im.setOnClickListener(clickListener);
    }

    // Stops the old adapter's countdown and installs a fresh one
    public final void refreshAdapter() {
        // Skipped on the first call, when no adapter exists yet; otherwise ticking is cleared on
        // the old adapter before it is replaced.
        if (adapter != null) {
            ((CountdownLoader)adapter).ticking = false;
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setSelector(R.drawable.listitem_non_selectable);
    }

    /**
     * Only rebuilds the adapter; subclasses add the service call after calling this.
     */
    public void startAll() {
        refreshAdapter();
    }

    /**
     * Called with the tagged price for item-currency rows and with 0 for gold or diamond rows.
     */
    public abstract void startSingleFestival(int provinceId, int festivalPrice);

    /**
     * Invoked from clearContent to reload after a finished load.
     */
    public abstract void loadFestivals();

    @Override
    public final long getRowId(FestivalsEntity.ProvincesItem rowEntity) {
        return rowEntity.getTimeLeft();
    }

    @Override
    public final boolean isRowSelectable(FestivalsEntity.ProvincesItem rowEntity) {
        // Only rows with a running festival count as selectable.
        return rowEntity.getTimeLeft() > 0;
    }

    @Override
    public final void onRowChanged(FestivalsEntity.ProvincesItem rowEntity, long remainingTime) {
        // Writes the countdown's remaining time back into the entity, narrowed to int, so the next
        // bind and the footer total see it.
        rowEntity.setTimeLeft((int)remainingTime);
    }

    @Override
    public final FestivalsEntity.ProvincesItem[] loadItems() {
        return model.getProvinces();
    }

    @Override
    public final void onLoaded() {
        // After each load the countdown is stopped and a resume is flagged for clearContent to
        // pick up.
        super.onLoaded();
        CountdownLoader countdownAdapter = (CountdownLoader)adapter;
        if (countdownAdapter != null) {
            countdownAdapter.ticking = false;
            resumePending = true;
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // The flag is cleared first so the resume runs once. If the fragment is detached or hidden
        // at that moment, the resume is dropped rather than deferred.
        if (resumePending) {
            resumePending = false;
            if (isAdded() && isVisible()) {
                // Blocks the UI, installs a fresh adapter and requests new data.
                disableRootView();
                disableLayout();
                refreshAdapter();
                loadFestivals();
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Shared by single-row and start-everywhere clicks. The confirm button calls loadBuyDiamonds
     * on the controller, and any dismissal hides the content. newInstance takes the amount needed
     * first and the balance second, the reverse of this method's parameter order.
     */
    public static void showNotEnoughDiamondsDialog(FestivalsBaseFragment fragment
            ,final int diamondsBalance, final int goldForRow) {
        final MessageDialog dialog = DialogFactory.createMessageDialog(
                NotEnoughDiamondsDialog.class,
                NotEnoughDiamondsDialog.newInstance(goldForRow, diamondsBalance),
                new ConfirmDialogListener(fragment)
        );

        dialog.addDismissListener(new RefreshDismissListener(fragment));
        dialog.show(fragment.getFragmentManager(), "not_enough_diamonds");
    }

    /**
     * Hides the fragment's content whenever the dialog is dismissed, however it closes.
     */
    private static final class RefreshDismissListener implements MessageDialog.DismissListener {
        private final FestivalsBaseFragment fragment;

        private RefreshDismissListener(FestivalsBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismissed(DialogInterface dialog) {
            fragment.hideContent();
        }
    }

    /**
     * Casts the generic controller to FestivalsController to reach loadBuyDiamonds. The which
     * argument is ignored, so any button routed here triggers the purchase load.
     */
    private static final class ConfirmDialogListener implements MessageDialog.ButtonListener {
        private final FestivalsBaseFragment fragment;

        private ConfirmDialogListener(FestivalsBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle dialogState,
                                    int which) {
            ((FestivalsController)fragment.controller).loadBuyDiamonds();
        }
    }

    /**
     * Serves the row start buttons, the header info icon and the footer start-everywhere button,
     * dispatching on view id.
     */
    public final class FestivalsClickListener extends SafeClickListener {
        /**
         * Balance read at the last start click and passed on to the dialog.
         */
        public int diamondsBalance;

        @Override
        public final void onClickAction(View view) {
            FestivalsBaseFragment fragment = FestivalsBaseFragment.this;
            if (view.getId() == R.id.startt) {
                int provinceId = (Integer)view.getTag(R.id.np__increment);
                diamondsBalance = fragment.model.getDiamonds();
                int goldForRow = (Integer)view.getTag(R.id.np__decrement);
                int btnTag = (Integer)view.getTag(R.id.btn_tag_festival_currency);
                // Only diamond rows check the balance here; for example, a price of 50 with 30
                // diamonds opens the dialog. Gold rows were already disabled at bind time when
                // short.
                if (btnTag == R.drawable.img_res_diamonds && diamondsBalance < goldForRow) {
                    FestivalsBaseFragment.showNotEnoughDiamondsDialog(fragment, diamondsBalance, goldForRow);
                } else {
                    // For item currency the tagged price (1) is passed on, while gold and diamond
                    // starts pass 0 as the price. The adapter is rebuilt before the request in
                    // both cases.
                    if (btnTag == 131) {
                        fragment.refreshAdapter();
                        // value "131" means that user pays with festival items
                        fragment.startSingleFestival(provinceId, goldForRow);
                    } else {
                        fragment.refreshAdapter();
                        fragment.startSingleFestival(provinceId, 0);
                    }
                }
            } else if (view.getId() == R.id.festivals_header_info) {
                String message;
                // The rules text follows the tab's mode.
                if (fragment.instantMode) {
                    message = fragment.getLabel(R.string.festivals_instant_message);
                } else {
                    message = fragment.getLabel(R.string.festivals_gradual_message);
                }
                String title = fragment.getLabel(R.string.rules);
                MessageDialog dialog = DialogFactory.createWithTitleAndMessage(
                                DialogScreen.DialogType.SETTINGS,
                                title,
                                message,
                                new EmptyDialogListener());
                // Dismissing the rules hides the content, as the diamonds dialog does.
                dialog.addDismissListener(new RulesDismissListener(fragment));
                dialog.show(fragment.getFragmentManager(), "RULES");
            } else if (view.getId() == R.id.start_everywhere) {
                // Only diamonds mode checks the footer total here. In gold mode the button was
                // already disabled when the balance fell short, so a click goes straight to
                // startAll.
                if (fragment.startEverywhereAvailable
                        && (fragment.model.getDiamonds() < fragment.totalCost)) {
                    diamondsBalance = fragment.model.getDiamonds();
                    FestivalsBaseFragment.showNotEnoughDiamondsDialog(fragment, diamondsBalance,
                            fragment.totalCost);
                } else {
                    fragment.startAll();
                }
            }
        }
    }

    /**
     * Leaves the rules dialog's button without an action; the dialog just closes.
     */
    private static final class EmptyDialogListener implements MessageDialog.ButtonListener {
        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle dialogState, int which) {
        }
    }

    private static final class RulesDismissListener implements MessageDialog.DismissListener {
        private final FestivalsBaseFragment fragment;

        private RulesDismissListener(FestivalsBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismissed(DialogInterface dialog) {
            fragment.hideContent();
        }
    }
}
