/*
 * Fragment for selling one resource. A slider sets the amount and a text field sets the price per
 * unit, and every change to either recomputes the fee, commission, profit and merchant payout
 * labels from the model. Three buttons go through MarketSellClickListener to publishOffer2,
 * instantSell2 and useItem. Each checks the model and then calls the market service or shows an
 * error or dialog. A button hidden during a request comes back on the error paths, through
 * hideError, or through the dialog listeners. pendingSell links ItemBuyDialogListener to
 * clearContent, which calls the sell service once the content is cleared.
 */
package market2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.fragments.BaseFragment;
import app.market.MarketSellPagerController;
import app.mvc.controller.Controller;
import app.shop.ItemDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.mvc.view.market.ResourcePublish;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import premium2.NotEnoughDiamondsDialog;

public abstract class MarketSellFragment extends
		BaseFragment<MarketSellEntity, MarketSellPagerController> implements
		CustomSlider.OnSliderValueChangedListener, TextWatcher, View.OnFocusChangeListener {
	/**
	 * Picks the icon through getResourceIconRes and is sent as the type of each publish and
	 * instant request. initViews reads it for the icon, so it needs its value before the views are
	 * built.
	 */
	public int resourceType;
	public Button publishButton;
	public Button instantButton;
	/**
	 * Set by ItemBuyDialogListener. It is consumed once in clearContent and reset in
	 * updateContent.
	 */
	public boolean pendingSell;

	public CustomSlider sellSlider;
	public EditText pricePerUnit;
	public TextView rightAlignedTextView;
	public TextView lowestPricePerUnit;
	public TextView fixedCommission;
	public TextView tradeCommission;
	public TextView possibleProfit;
	public TextView earningPerMarketSell;
	public TextView youReceive;
	public TextView earningPerImperialSell;
	public TextView commissionValue;
	public TextView itemCount;
	public TextView postAmount;
	public TextView lblPostAmount;
	public URLImageView itemImage;
	public LinearLayout itemsHolder;

	public InputMethodManager inputMethodManager;

	public final MarketSellClickListener clickListener = new MarketSellClickListener(this);
    /**
     * Copied from the model in updateContent. updateProfitDisplay treats 1 as a sale for gold and
     * every other value as the post-amount form.
     */
    public int sellType;

    /**
	 * Accepts input only while the resulting text has at most two integer
	 * digits and at most one fractional digit.
	 */
	public final class DecimalInputFilter implements InputFilter {
		/**
		 * For example, "12.5", "7" and "." match, while "123" and "1.25" do not.
		 */
		public final Pattern pattern = Pattern.compile("[0-9]{0," + 2 + "}+((\\.[0-9]{0," + 1
					+ "})?)||(\\.)?");

		@Override
		public final CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// Tests the text as it would read after the edit.
			CharSequence result = dest.subSequence(0, dstart).toString()
					+ source.subSequence(start, end) + dest.subSequence(dend, dest.length());
			Matcher matcher = pattern.matcher(result);
			if (!matcher.matches()) {
				// Returning an empty sequence drops the inserted characters, so the field keeps
				// its previous text.
				return "";
			}

			return source.toString();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_market_sell;
	}

	/**
	 * Writes every profit label for an amount and a unit price, using the model's fee percent and
	 * trade commission. Truncating casts round each step down.
	 */
	public final void updateProfitDisplay(int inputMercurials, double price) {
        // Zero takes the sentinel path below, which writes zero into the commission and profit
        // labels instead of computing them.
        if (inputMercurials == 0) {
			inputMercurials = -1;
        }

        // Without a model, no label is touched.
        if (model == null) {
            return;
        }

        double feePercent = model.getFee();
        int commission = model.getTradeCommission();

		if (inputMercurials == -1) {
			fixedCommission.setText(LocaleManager.format("%d (%d%%)", 0, Math.round(feePercent)));
			tradeCommission.setText(LocaleManager.format("%d (%d%%)", 0, commission));
			possibleProfit.setText("0");
			earningPerMarketSell.setText("0");
		} else {
            // For example, an amount of 1000 at price 2.5 with a 5% fee and a 10% commission gives
            // totalGold 2500, fee 125, tradeFee 250, profit 2125 and 2.125 per unit.
            if (sellType == 1) {
                long totalGold = (int) (inputMercurials * price);
                long fee = (int) (totalGold * feePercent / 100);
                setCommissionText(fixedCommission, feePercent, NumberUtils.groupingFormat.format(fee), price);
                // trade commission
                long tradeFee = totalGold * commission / 100;
                setCommissionText(tradeCommission, commission, NumberUtils.groupingFormat.format(tradeFee), price);

                // earning
                long posProfit = totalGold - fee - tradeFee;
                String formattedProfit = NumberUtils.groupingFormat.format(posProfit);
                possibleProfit.setText(formattedProfit);

                // Divides in double so the per-unit earning keeps its fraction.
                double earning = ((double)posProfit) / inputMercurials;
                String formattedEarning = NumberUtils.groupingFormat.format(earning);
                earningPerMarketSell.setText(formattedEarning);
            } else {
                // The fee is taken from the amount, not from the gold. For example, 1000 at 5%
                // gives 50 withheld and 950 posted. At price 2 and a 10% commission that is 1900
                // gold, a fee of 190, a profit of 1710 and 1.8 per unit.
                long mercurialsAtFee = (long) (inputMercurials * feePercent / 100);
                long mercurialsAfterFee = inputMercurials - mercurialsAtFee;
                // When the fee takes the whole amount, none of the labels in this branch are
                // changed.
                if (mercurialsAfterFee != 0) {
                    long totalGold = (long) (mercurialsAfterFee * price);
                    String formattedFee = NumberUtils.groupingFormat.format(mercurialsAtFee);
                    fixedCommission.setText(LocaleManager.format("-%s (%d%%)", formattedFee, Math.round(feePercent)));
                    // The minus sign appears only when something is withheld. For example, an
                    // amount of 10 at 5% truncates to 0 and shows "0 (5%)".
                    if (mercurialsAtFee > 0) {
                        fixedCommission.setText(LocaleManager.format("-%s (%d%%)", formattedFee, Math.round(feePercent)));
                    } else {
                        fixedCommission.setText(LocaleManager.format("%s (%d%%)", formattedFee, Math.round(feePercent)));
                    }
                    // trade commission
                    long fee = commission * totalGold / 100;
                    setCommissionText(tradeCommission, commission, NumberUtils.groupingFormat.format(fee), price);

                    // earning
                    long posProfit = totalGold - fee;
                    String formattedProfit = NumberUtils.groupingFormat.format(posProfit);
                    possibleProfit.setText(formattedProfit);

                    double earning = ((double) (posProfit)) / mercurialsAfterFee;
                    String formattedEarning = NumberUtils.groupingFormat.format(earning);
                    earningPerMarketSell.setText(formattedEarning);

                    String formattedMercurials = NumberUtils.groupingFormat.format(mercurialsAfterFee);
                    postAmount.setText(formattedMercurials);
                }
            }

            // earning per imperial merchant sell
            MarketSellEntity.Resource resource = model.getResource();
            if (resource != null) {
                double imperialPrice = resource.getImperialMerchantPrice();
                long earning = (long) (inputMercurials * imperialPrice);
                String text = NumberUtils.groupingFormat.format(earning);
                youReceive.setText(text);
            }
        }
    }

    /**
     * Adds a leading minus only for a positive price and rounds the percent. For example, value
     * "125" at 5.4% shows "-125 (5%)".
     */
    public static void setCommissionText(TextView textView, double percent, String value, double price) {
        if (price > 0) {
            textView.setText(LocaleManager.format("-%s (%d%%)", value, Math.round(percent)));
        } else {
            textView.setText(LocaleManager.format("%s (%d%%)", value, Math.round(percent)));
        }
    }

    /**
     * Fills the screen from a freshly loaded model. It sets up the sell-type labels and icons,
     * resets the slider limit and all figures, and shows the first imperial item if there is one.
     */
    @Override
	public final void updateContent() {
		// onFocusChange uses this manager to show and hide the keyboard.
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		fixedCommission.setCompoundDrawablePadding(10);
		postAmount.setCompoundDrawablePadding(10);

        sellType = model.getSellType();
        // Type 2 shows the post amount with the resource icon, and type 1 hides it and uses the
        // gold icon. In both cases the icon sits on the left in right-to-left layouts. Any other
        // type changes neither.
        switch (sellType) {
            case 2: {
                lblPostAmount.setVisibility(View.VISIBLE);
                postAmount.setVisibility(View.VISIBLE);
                if (LocaleManager.rtl) {
                    postAmount.setCompoundDrawablesWithIntrinsicBounds(getResourceIconRes(resourceType), 0, 0, 0);
                    fixedCommission.setCompoundDrawablesWithIntrinsicBounds(getResourceIconRes(resourceType), 0, 0, 0);
                } else {
                    postAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, getResourceIconRes(resourceType), 0);
                    fixedCommission.setCompoundDrawablesWithIntrinsicBounds(0, 0, getResourceIconRes(resourceType), 0);
                }
                break;
            }
            case 1: {
                lblPostAmount.setVisibility(View.GONE);
                postAmount.setVisibility(View.GONE);
                if (LocaleManager.rtl) {
                    fixedCommission.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
                } else {
                    fixedCommission.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
                }
                break;
            }
        }

		if (model.isCanPostOffer()) {
			MarketSellEntity.Resource resource = model.getResource();

			// The slider's maximum and the label beside it both come from the resource's max
			// amount.
			int maxAmount = resource.getMaxAmount();
			sellSlider.setMaxValue(maxAmount);

			// rightAlignedTextView
			rightAlignedTextView.setText(NumberUtils.groupingFormat.format(maxAmount));
			// lowestPrice
			lowestPricePerUnit.setText(String.valueOf(resource.getLowestPrice()));
			fixedCommission.setText(LocaleManager.format("%d(%d)", 0,
					Math.round(model.getFee())));
			tradeCommission.setText(LocaleManager.format("%d(%d)", 0,
					Math.round(model.getTradeCommission())));

			possibleProfit.setText("0");
			earningPerMarketSell.setText("0");
			youReceive.setText("0");
			postAmount.setText("0");

			earningPerImperialSell.setText(String.valueOf(resource.getImperialMerchantPrice()));
			commissionValue.setText(String.valueOf(model.getMerchantDiamondsPrice()));

		} else { // no offer can be posted
			// With no offer left, the slider is capped at 0 and the maximum label shows 0.
			sellSlider.setMaxValue(0);
			rightAlignedTextView.setText("0");
		}

		// Setting the text fires onTextChanged, which redraws the profit labels for the current
		// slider value at price 0.
		pricePerUnit.setText("0");

		publishButton.setVisibility(View.VISIBLE);
		instantButton.setVisibility(View.VISIBLE);
		// A new model discards any sell that a dialog had left pending.
		pendingSell = false;

		// Only the first item is shown, with its count label fixed at "1" and its image loaded at
		// the dp40 size in both dimensions.
		if (model.getImperialItems() != null && model.getImperialItems().length > 0) {
			itemsHolder.setVisibility(View.VISIBLE);
			itemCount.setText("1");
			int widthAndHeight = getResources().getDimensionPixelSize(
					R.dimen.dp40);
			itemImage.loadImage(widthAndHeight,
					widthAndHeight, model.getImperialItems()[0].getImage());
		} else {
			itemsHolder.setVisibility(View.GONE);
		}
	}

	/**
	 * Type 2 gives the iron icon, 3 gives the stone icon, and every other value, 0 included, gives
	 * the wood icon.
	 */
	public static int getResourceIconRes(int resourceType) {
        switch(resourceType) {
            case 2: {
                return R.drawable.img_res_iron;
            }
            case 3: {
                return R.drawable.img_res_stone;
            }
        }
        return R.drawable.img_res_wood;
    }

	/**
	 * Looks up every view and wires the listeners. The slider and the price field both feed
	 * updateProfitDisplay, and the three buttons share clickListener.
	 */
	@Override
	public void initViews(View view) {
		sellSlider = (CustomSlider) view.findViewById(R.id.sell_res_slider);
		sellSlider
				.setInputInfoText(getLabel(R.string.market_sell_amount));
		sellSlider.setOnSliderValueChangedListener(this);

		pricePerUnit = (EditText) view.findViewById(R.id.price_per_unit);
		pricePerUnit.setText("0");
		pricePerUnit.addTextChangedListener(this);
		pricePerUnit.setOnFocusChangeListener(this);
		lowestPricePerUnit = (TextView) view
				.findViewById(R.id.lowest_price_per_unit);

		fixedCommission = (TextView) view.findViewById(R.id.fixed_comision);
		tradeCommission = (TextView) view.findViewById(R.id.trade_comision);

		lblPostAmount = (TextView) view.findViewById(R.id.lbl_post_amount);
		postAmount = (TextView) view.findViewById(R.id.post_amount);

		possibleProfit = (TextView) view.findViewById(R.id.posible_profit);
		earningPerMarketSell = (TextView) view.findViewById(R.id.earning_per_market_sell);
		publishButton = (Button) view.findViewById(R.id.publish);
		publishButton.setOnClickListener(clickListener);

		youReceive = (TextView) view.findViewById(R.id.you_receive);
		earningPerImperialSell = (TextView) view
				.findViewById(R.id.earning_per_imperial_sell);
		instantButton = (Button) view.findViewById(R.id.instant);
		instantButton.setOnClickListener(clickListener);

		rightAlignedTextView = (TextView) view.findViewById(R.id.right_aligned_text_view);
		// In right-to-left layouts the icon goes on the left and the label is brought to the
		// front. Otherwise the icon goes on the right.
		if (LocaleManager.rtl) {
			rightAlignedTextView.setCompoundDrawablesWithIntrinsicBounds(
					getResourceIconRes(resourceType), 0, 0, 0);
            rightAlignedTextView.bringToFront();
        } else {
			rightAlignedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					getResourceIconRes(resourceType), 0);
		}

		rightAlignedTextView.setCompoundDrawablePadding(10);

		// Giving the slider the initial focus keeps it off the price field, whose focus handler
		// clears its text.
		sellSlider.setFocusable(true);
		sellSlider.setFocusableInTouchMode(true);
		sellSlider.requestFocus();

		commissionValue = (TextView) view.findViewById(R.id.view_market_sell_tv_commission_value);

		itemCount = (TextView) view.findViewById(R.id.item_count);
		((IOButton) view.findViewById(R.id.use_item)).setOnClickListener(clickListener);
		itemImage = (URLImageView) view.findViewById(R.id.item_img);
		itemsHolder = (LinearLayout) view.findViewById(R.id.items_holder);
	}

	/**
	 * Validates and sends an offer. The publish button is hidden first, and every rejection shows
	 * it again. On success it stays hidden until hideError or a new updateContent.
	 */
	public static void publishOffer2(MarketSellFragment fragment) {
		fragment.publishButton.setVisibility(View.GONE);
		if (!fragment.model.isCanPostOffer()) {
			fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_no_offers_left), null);
			fragment.publishButton.setVisibility(View.VISIBLE);
		} else {
			int inputMercurials = fragment.sellSlider.getValue();
			String price = fragment.pricePerUnit.getText().toString();
			// An amount of at least 100 is required; price must be non-empty and above zero.
			if (inputMercurials >= 100 || !price.equals("")) {
				if (!price.equals("") && fragment.getPricePerUnit() > 0) {
					if (inputMercurials < 100) {
						fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_min_to_sell), null);
						fragment.publishButton.setVisibility(View.VISIBLE);
					} else {
						double unitPrice = fragment.getPricePerUnit();
						ResourcePublish resourcePublish = new ResourcePublish();
						resourcePublish.setPrice(unitPrice);
						resourcePublish.setAmount(inputMercurials);
						resourcePublish.setType(fragment.resourceType);
						// The offer carries the parsed price, the slider amount and this
						// fragment's resourceType.
						fragment.controller.getMarketService().publishOffer(resourcePublish);
					}

				} else {
					fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_no_price), null);
					fragment.publishButton.setVisibility(View.VISIBLE);
				}
			} else {
				fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_min_to_sell), null);
				fragment.publishButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sells through the first imperial item. If the item has a count, the instant sale by item
	 * goes straight to the service. Otherwise a buy dialog opens, and its listeners handle
	 * purchase and restore the hidden views.
	 */
	public static void useItem(MarketSellFragment fragment) {
		fragment.instantButton.setVisibility(View.GONE);
		fragment.itemsHolder.setVisibility(View.GONE);
		if (!fragment.model.isCanPostOffer()) {
			fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_no_offers_left_merchant), null);
			fragment.instantButton.setVisibility(View.VISIBLE);
			fragment.itemsHolder.setVisibility(View.VISIBLE);
		} else {
			// With no items, the content is hidden and the layout re-enabled instead of sending
			// anything.
			if (fragment.model.getImperialItems() == null || fragment.model.getImperialItems().length == 0) {
				fragment.hideContent();
				fragment.enableLayout();
				return;
			}
			ImperialItem item = fragment.model.getImperialItems()[0];
			if (item.getItemCount2() > 0) {
				int inputMercurials = fragment.sellSlider.getValue();
				ResourceInstant resourceInstant = new ResourceInstant();
				resourceInstant.setAmount(inputMercurials);
				resourceInstant.setType(fragment.resourceType);
				fragment.controller.getMarketService().instantSellByItem(true, resourceInstant);
			} else {
				// The dismiss listener shows the instant button and items holder again when the
				// dialog closes.
				ItemDialog dialog = ItemDialog.newInstance(item, -1);
				dialog.canBuy = true;
				dialog.callback = new ItemBuyDialogListener(fragment, item);
				dialog.addDismissListener(new ItemDialogDismissListener(fragment));
				dialog.show(fragment.getFragmentManager(), "item_dialog_tag");
			}
		}
	}

	/**
	 * Instant sale to the merchant, which costs the model's merchant diamond price. A short
	 * balance opens the not-enough-diamonds dialog instead. Whenever nothing is sent, the hidden
	 * button and the items holder (if items exist) are shown again.
	 */
	public static void instantSell2(MarketSellFragment fragment) {

		fragment.instantButton.setVisibility(View.GONE);
		fragment.itemsHolder.setVisibility(View.GONE);
		if (!fragment.model.isCanPostOffer()) {
			fragment.showErrorDialogWithListener(fragment.getLabel(R.string.market_sell_no_offers_left_merchant), null);
			fragment.instantButton.setVisibility(View.VISIBLE);
			if (fragment.model.getImperialItems() != null && fragment.model.getImperialItems().length > 0) {
				fragment.itemsHolder.setVisibility(View.VISIBLE);
			}
		} else {
			int userDiamonds = fragment.model.getAvailableDiamonds();
			// For example, with a price of 10, a balance of 9 opens the dialog and a balance of 10
			// sells.
			if (userDiamonds < fragment.model.getMerchantDiamondsPrice()) {
				MessageDialog messageDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
						NotEnoughDiamondsDialog.newInstance(fragment.model.getMerchantDiamondsPrice(), userDiamonds), new ConfirmCancelListener(fragment));
				// ConfirmCancelListener handles the dialog's buttons, and TabDismissListener
				// handles its dismissal.
				messageDialog.addDismissListener(new TabDismissListener(fragment));
				messageDialog.show(fragment.getFragmentManager(),
						"not_enough_diamonds");

				fragment.instantButton.setVisibility(View.VISIBLE);
				if (fragment.model.getImperialItems() != null && fragment.model.getImperialItems().length > 0) {
					fragment.itemsHolder.setVisibility(View.VISIBLE);
				}
			} else {
				int inputMercurials = fragment.sellSlider.getValue();
				ResourceInstant resourceInstant = new ResourceInstant();
				resourceInstant.setAmount(inputMercurials);
				resourceInstant.setType(fragment.resourceType);
				fragment.controller.getMarketService()
						.instantSell(resourceInstant);
			}
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Caps the price at 20. Typing "25" rewrites the field to "20.0", and that setText re-enters
	 * this method once with a value of 20, which is not capped again.
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		double pricePerUnit = getPricePerUnit();
		if (pricePerUnit > 20) {
			this.pricePerUnit.setText(String.valueOf(20.0));
			pricePerUnit = 20;
		}
		updateProfitDisplay(sellSlider.getValue(), pricePerUnit);
		// The decimal filter is installed here, so it applies only from the first text change on,
		// and each change replaces it with a new instance.
		this.pricePerUnit.setFilters(new InputFilter[] { new DecimalInputFilter() });
	}

	@Override
	public final void onValueChanged(int progressValue) {
		// Slider moves redraw the labels with the price currently in the field.
		updateProfitDisplay(progressValue, getPricePerUnit());
	}

	/**
	 * Any text that does not parse, including an empty field or ".", counts as 0. For example,
	 * "1." parses to 1.0.
	 */
	public final double getPricePerUnit() {
		String priceText = this.pricePerUnit.getText().toString().trim();
		double pricePerUnit = 0;
		try {
			pricePerUnit = Double.parseDouble(priceText);
		} catch (NumberFormatException e) {
			// invalid double
		}
		return pricePerUnit;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == R.id.price_per_unit && hasFocus) {
			// Gaining focus empties the field, which fires onTextChanged and recomputes the labels
			// at price 0. Any other focus event hides the keyboard.
			pricePerUnit.setText("");
			inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		} else {
			inputMethodManager.hideSoftInputFromWindow(pricePerUnit
					.getWindowToken(), 0);
		}
	}

	/**
	 * Shows again whichever action buttons a request had hidden. The items holder is shown only
	 * when the model has items.
	 */
	@Override
	public final void hideError() {
		super.hideError();
		if (publishButton.getVisibility() == View.GONE) {
			publishButton.setVisibility(View.VISIBLE);
		}
		if (instantButton.getVisibility() == View.GONE) {
			instantButton.setVisibility(View.VISIBLE);
		}
		if (model.getImperialItems() != null && model.getImperialItems().length > 0) {
			itemsHolder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	/**
	 * Consumes the flag before calling the service, so a later clear does not repeat the sell.
	 */
	@Override
	public final void clearContent() {
		super.clearContent();
		if (pendingSell) {
			pendingSell = false;
			controller.getMarketService().sell(resourceType);
		}
	}

	/**
	 * These static accessors all return the same model or controller. Callers cast the result to
	 * MarketSellEntity or MarketSellPagerController.
	 */
	public static Serializable getModelOfView(MarketSellFragment fragment) {
		return fragment.model;
	}

	public static Controller getControllerOfView(MarketSellFragment fragment) {
		return fragment.controller;
	}

	public static Serializable getModelForBuy(MarketSellFragment fragment) {
		return fragment.model;
	}

	public static Controller getControllerForBuy(MarketSellFragment fragment) {
		return fragment.controller;
	}

	public static Serializable getModelForItemBuy(MarketSellFragment fragment) {
		return fragment.model;
	}

	public static Serializable getModelForPublish(MarketSellFragment fragment) {
		return fragment.model;
	}

	public static Serializable getModelForInstantSell(MarketSellFragment fragment) {
		return fragment.model;
	}

	public static Controller getControllerForInstantSell(MarketSellFragment fragment) {
		return fragment.controller;
	}

	public static Serializable getModelForDismiss(MarketSellFragment fragment) {
		return fragment.model;
	}
}
