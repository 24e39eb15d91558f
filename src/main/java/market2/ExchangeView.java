/*
 * Drives the resource exchange screen. The user picks a resource to sell, which asks the
 * controller to reload the screen for it, then picks a resource to receive and enters an amount;
 * the view previews the result after commission before it sends the exchange request. All eight
 * resource tabs get this view as their click listener in setResourceFlag, and selectedResource
 * keeps the receiving choice across model reloads. The amount field's watcher clamps typed values
 * to the available stock and calls updatePreview on every edit, so updateContent resetting the
 * field to 0 also refreshes the preview.
 */
package market2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.market.ExchangeController;
import app.market.ExchangeResultCallback;
import app.mvc.controller.BaseController;

public class ExchangeView extends AbstractView<ExchangeEntity, ExchangeController> implements View.OnClickListener {
    public View sellGoldView;
    public View sellWoodView;
    public View sellStoneView;
    public View sellIronView;
    public View buyGoldView;
    public View buyWoodView;
    public View buyStoneView;
    public View buyIronView;
    public TextView maxAmountText;
    public IOEditText amountInput;
    public TextView resultText;
    public TextView commissionText;
    public ImageView sellImage;
    public ImageView buyImage;
    public IOButton exchangeButton;
    /**
     * Resource to receive: "gold", "wood", "stone" or "iron". It is null until the first
     * updateContent call, which picks a default.
     */
    public String selectedResource;

    public ExchangeView() {
        baseFooterLayout = R.layout.exchange_footer;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.exchange_layout;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.exchange_title);
    }

    @Override
    public final void initViews(View view) {
        // setResourceFlag both sets the tab icon and registers this view as the click listener, so
        // every tab click ends up in onClick.
        sellGoldView = view.findViewById(R.id.sell_gold);
        setResourceFlag(R.drawable.resource_flag_gold, sellGoldView);
        sellWoodView = view.findViewById(R.id.sell_wood);
        setResourceFlag(R.drawable.resource_flag_wood, sellWoodView);
        sellStoneView = view.findViewById(R.id.sell_stone);
        setResourceFlag(R.drawable.resource_flag_stone, sellStoneView);
        sellIronView = view.findViewById(R.id.sell_iron);
        setResourceFlag(R.drawable.resource_flag_iron, sellIronView);
        buyGoldView = view.findViewById(R.id.buy_gold);
        setResourceFlag(R.drawable.resource_flag_gold, buyGoldView);
        buyWoodView = view.findViewById(R.id.buy_wood);
        setResourceFlag(R.drawable.resource_flag_wood, buyWoodView);
        buyStoneView = view.findViewById(R.id.buy_stone);
        setResourceFlag(R.drawable.resource_flag_stone, buyStoneView);
        buyIronView = view.findViewById(R.id.buy_iron);
        setResourceFlag(R.drawable.resource_flag_iron, buyIronView);

        maxAmountText = (TextView) view.findViewById(R.id.max_amount);
        amountInput = (IOEditText) view.findViewById(R.id.edit_text);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that fails to parse, such as an empty field, counts as 0.
                String text = s.toString();
                long amount = 0;
                try {
                    amount = Long.parseLong(text);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A negative amount, or a negative stock, sets the amount to the stock floored at
                // 0. A positive stock caps the amount: with 1200 available, typing 5000 gives
                // 1200.
                if (amount < 0 || model.getAvailableResource() < 0) {
                    amount = Math.max(model.getAvailableResource(), 0);
                } else if (model.getAvailableResource() > 0 && amount > model.getAvailableResource()) {
                    amount = model.getAvailableResource();
                }
                updatePreview(amount);
                String valueText = String.valueOf(amount);
                // setText re-enters this watcher. The second pass finds the text already equal to
                // the clamped value and stops, which ends the loop. It also turns input such as
                // "007" into "7".
                if (!text.equals(valueText)) {
                    amountInput.setText(valueText);
                }
            }
        });

        resultText = (TextView) view.findViewById(R.id.result);
        commissionText = (TextView) view.findViewById(R.id.commission);
        sellImage = (ImageView) view.findViewById(R.id.sell_img);
        buyImage = (ImageView) view.findViewById(R.id.buy_img);
        exchangeButton = (IOButton) view.findViewById(R.id.exchange_btn);

        exchangeButton.setOnClickListener(this);
    }

    @Override
    public final void updateContent() {
        // The default avoids receiving what is being sold. Selling gold defaults to wood, and
        // anything else defaults to gold.
        if (selectedResource == null && "gold".equals(model.getSelling())) {
            selectedResource = "wood";
        } else if (selectedResource == null) {
            selectedResource = "gold";
        }

        // Sell tabs glow according to the model's resource. Buy tabs glow according to
        // selectedResource.
        setTabHighlight(sellGoldView, "gold", model.getSelling());
        setTabHighlight(sellWoodView, "wood", model.getSelling());
        setTabHighlight(sellStoneView, "stone", model.getSelling());
        setTabHighlight(sellIronView, "iron", model.getSelling());
        highlightBuyTabs();

        maxAmountText.setText(NumberUtils.groupingFormat.format(model.getAvailableResource()));
        // A stock of zero or less shows in red. onClick and updatePreview both refuse a negative
        // stock.
        if (model.getAvailableResource() <= 0) {
            this.maxAmountText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
        } else {
            this.maxAmountText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
        }
        // The dummy drawable stays when the selling resource is null or not one of the four known
        // names.
        int sellFlagId = R.drawable.dummy;
        if (model.getSelling() != null) {
            switch (model.getSelling()) {
                case "wood":
                    sellFlagId = R.drawable.resource_flag_wood;
                    break;
                case "gold":
                    sellFlagId = R.drawable.resource_flag_gold;
                    break;
                case "stone":
                    sellFlagId = R.drawable.resource_flag_stone;
                    break;
                case "iron":
                    sellFlagId = R.drawable.resource_flag_iron;
                    break;
            }
        }
        sellImage.setImageResource(sellFlagId);
        // Passes through the watcher, so the preview and the exchange button style are recomputed
        // for an amount of 0.
        amountInput.setText("0");
    }

    @Override
    public final void onClick(View view) {
        // Everything is disabled before branching. The buy-tab, error and fallback branches
        // re-enable the layout here, but the sell-tab branches and the branch that sends the
        // request leave it disabled.
        disableRootView();
        disableLayout();

        if (view.getId() == R.id.sell_gold) {
            // A sell tab does not change local state. It asks the controller to exchange from that
            // resource, and the resulting model arrives through updateContent.
            controller.exchange("gold");
        } else if (view.getId() == R.id.sell_wood) {
            controller.exchange("wood");
        } else if (view.getId() == R.id.sell_stone) {
            controller.exchange("stone");
        } else if (view.getId() == R.id.sell_iron) {
            controller.exchange("iron");
        } else if (view.getId() == R.id.buy_gold) {
            // Buy tabs only change the local choice and refresh the preview from the current field
            // value.
            selectedResource = "gold";
            highlightBuyTabs();
            updatePreview(getEnteredAmount());
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.buy_wood) {
            selectedResource = "wood";
            highlightBuyTabs();
            updatePreview(getEnteredAmount());
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.buy_stone) {
            selectedResource = "stone";
            highlightBuyTabs();
            updatePreview(getEnteredAmount());
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.buy_iron) {
            selectedResource = "iron";
            highlightBuyTabs();
            updatePreview(getEnteredAmount());
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.exchange_btn) {
            hideKeyboardFor(amountInput);
            long amount = getEnteredAmount();
            // These checks run in the same order as the button styling in updatePreview, so a
            // greyed-out button shows the toast for the same reason. The field is not re-clamped
            // here because the watcher already limited it.
            if (selectedResource != null && selectedResource.equals(model.getSelling())) {
                showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.exchange_same_res_error));
                hideContent();
                enableLayout();
            } else if (model.getAvailableResource() < 0) {
                showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.exchange_negative_res_error));
                hideContent();
                enableLayout();
            } else if (amount <= 0) {
                showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.exchange_zero_res_error));
                hideContent();
                enableLayout();
            } else {
                // The cast requires the controller to be an ExchangeController. Its listener is
                // handed to the result callback.
                BaseController exchangeController = (ExchangeController) controller;
                AsyncServiceFactory.createAsyncService(ExchangeAsyncService.class,
                        new ExchangeResultCallback(exchangeController.listener))
                        .doExchange(model.getSelling(), selectedResource, amount);
            }

        } else {
            // Clicks from any other view only undo the disabling done at the top.
            hideContent();
            enableLayout();
        }

    }

    /**
     * Returns 0 when the text is null or does not parse, for example an empty field or a value
     * beyond the long range.
     */
    public final long getEnteredAmount() {
        Editable et = amountInput.getText();
        long amount = 0;
        if (et != null) {
            String text = et.toString();
            try {
                amount = Long.parseLong(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * The parent must contain a child ImageView with id image, which receives the flag drawable.
     */
    public final void setResourceFlag(@DrawableRes int resourceDrawable, View parent) {
        ImageView flagImage = (ImageView) parent.findViewById(R.id.image);
        flagImage.setImageResource(resourceDrawable);
        parent.setOnClickListener(this);
    }

    /**
     * A null selected leaves the tab unhighlighted. The same helper serves both the sell row and
     * the buy row.
     */
    public static void setTabHighlight(View tab, @NonNull String resourceName, @Nullable String selected) {
        if (selected == null || !selected.equals(resourceName)) {
            tab.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
        } else {
            tab.setBackgroundResource(R.drawable.glowing_tab);
        }
    }

    public final void highlightBuyTabs() {
        setTabHighlight(buyGoldView, "gold", selectedResource);
        setTabHighlight(buyWoodView, "wood", selectedResource);
        setTabHighlight(buyStoneView, "stone", selectedResource);
        setTabHighlight(buyIronView, "iron", selectedResource);
    }

    /**
     * Recomputes the commission label, the receive icon, the result and the button style. It reads
     * model and selectedResource, so it needs initViews and a model in place.
     */
    public final void updatePreview(long amount) {

        // 100% means nothing is received. This applies while no distinct receive resource is
        // chosen, which makes the preview show 0.
        int commission = 100;
        if (selectedResource != null && !selectedResource.equals("") && !selectedResource.equals(model.getSelling())) {
            commission = model.getCommissionPercent();
        }

        // For example, a commission of 10 shows as "10%".
        commissionText.setText(LocaleManager.format("%d%%", commission));


        int resIconId = R.drawable.dummy;
        if (selectedResource != null) {
            switch (selectedResource) {
                case "wood":
                    resIconId = R.drawable.resource_flag_wood;
                    break;
                case "gold":
                    resIconId = R.drawable.resource_flag_gold;
                    break;
                case "stone":
                    resIconId = R.drawable.resource_flag_stone;
                    break;
                case "iron":
                    resIconId = R.drawable.resource_flag_iron;
                    break;
            }

        }
        buyImage.setImageResource(resIconId);

        // Fraction kept after commission. For example, with a commission of 25 and an amount of
        // 200, 0.75 × 200 gives 150. The cast truncates toward zero.
        float percentLeft = 1 - (commission / 100f);
        long result = (long) (amount * percentLeft);
        resultText.setText(NumberUtils.groupingFormat.format(result));

        // Only the background changes. The button still receives clicks, and onClick repeats these
        // checks and shows the matching error.
        if (selectedResource != null && selectedResource.equals(model.getSelling())) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else if (model.getAvailableResource() < 0) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else if (amount <= 0) {
            exchangeButton.setBackgroundResource(R.drawable.img_button_inactive);
        } else {
            exchangeButton.setBackgroundResource(R.drawable.button_default_selector);
        }
    }
}
