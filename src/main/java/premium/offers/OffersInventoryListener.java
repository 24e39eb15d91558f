/*
 * Takes inventory results from the billing provider for the offers list and writes prices back
 * into the fragment model's offer items. For each non-null offer, the store price of its own
 * product sets the display price and the real price. The full price is shown either by multiplying
 * that price by the offer's multiplier or, when there is no multiplier, by taking the store price
 * of the separate full-price product. A failed query shows an error dialog whose dismissal
 * re-enables the layout, and both consume outcomes end the loading state.
 */
package premium.offers;

import java.math.BigDecimal;
import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OffersInventoryListener extends BillingProvider.InventoryListener {
    public final SpecialOffersFragment fragment;

    public OffersInventoryListener(SpecialOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryDone(Map<String, ProductInfo> inventory) {
        for (SpecialOffersEntity.OffersItem item : ((SpecialOffersEntity) SpecialOffersFragment.getModel(fragment)).getOffers()) {
            String id;
            if (item != null) {
                id = item.getId();
                String fullPriceId = item.getIdFullPrice();
                // Either lookup gives null when that product id is not in the inventory map, and
                // each null case is handled on its own below.
                ProductInfo productInfo = inventory.get(id);
                ProductInfo productInfoDouble = inventory.get(fullPriceId);
                if (productInfo != null) {
                    item.setDisplayPrice(productInfo.getPrice());
                    item.setRealPrice(BaseBillingProvider.getRealPrice(productInfo));
                }
                // The multiplier path runs only when the multiplier is positive and the offer's
                // own product was found. Otherwise the full-price product's store text is used if
                // it exists. If neither holds, the full price is left unchanged.
                if (item.getMultiplier() > 0 && productInfo != null) {
                    BigDecimal bigDecipeil;
                    String priceString;
                    String currencyString = "";
                    // Splits the store price on runs of whitespace to separate the amount from the
                    // currency. For example, the non-Bazaar price "USD 4.99" gives currency "USD"
                    // and amount "4.99". For Bazaar the amount comes first and the currency
                    // second.
                    String[] priceParts = productInfo.getPrice().split("\\s+");
                    // With no whitespace the whole text is taken as the amount and the currency
                    // stays empty. The amount must still parse as a number below.
                    if (priceParts.length < 2) {
                        //currency sign is with different format.
                        priceString = priceParts[0];
                    } else {
                        priceString = SpecialOffersFragment.isBazaarStore(fragment) ? priceParts[0] : priceParts[1];
                        currencyString = SpecialOffersFragment.isBazaarStore(fragment) ? priceParts[1] : priceParts[0];
                    }

                    // Removes every U+066C character before parsing. What remains must be a plain
                    // decimal, or the BigDecimal constructor throws NumberFormatException, which
                    // this method does not catch.
                    priceString = priceString.replaceAll("\u066c", "");
                    bigDecipeil = new BigDecimal(priceString);
                    if (SpecialOffersFragment.isBazaarStore(fragment)) {
                        // Bazaar puts the currency after the product: amount "4.99" with
                        // multiplier 3 gives "14.97" plus a space and the currency. Each ASCII
                        // digit in that whole string is then swapped for the character given in
                        // the replacement chain.
                        item.setDisplayFullPrice((bigDecipeil.multiply(new BigDecimal(item.getMultiplier()))
                                + " " + currencyString)
                                .replace("1", "\u0661")
                                .replace("2", "\u0662")
                                .replace("3", "\u0663")
                                .replace("4", "\u0664")
                                .replace("5", "\u0665")
                                .replace("6", "\u0666")
                                .replace("7", "\u0667")
                                .replace("8", "\u0668")
                                .replace("9", "\u0669")
                                .replace("0", "\u0660")
                                .replace("1", "\u06f1")
                                .replace("2", "\u06f2")
                                .replace("3", "\u06f3")
                                .replace("4", "\u06f4")
                                .replace("5", "\u06f5")
                                .replace("6", "\u06f6")
                                .replace("7", "\u06f7")
                                .replace("8", "\u06f8")
                                .replace("9", "\u06f9")
                                .replace("0", "\u06f0")
                        );
                    } else {
                        // Other stores put the currency first. With currency "USD", amount "4.99"
                        // and multiplier 3 this gives "USD 14.97". With an empty currency the text
                        // starts with a single space.
                        StringBuilder fullPrice = new StringBuilder();
                        fullPrice.append(currencyString).append(" ");
                        fullPrice.append(bigDecipeil.multiply(new BigDecimal(item.getMultiplier())));
                        item.setDisplayFullPrice(fullPrice.toString());
                    }
                } else if (productInfoDouble != null) {
                    item.setDisplayFullPrice(productInfoDouble.getPrice());
                }
            }
        }
    }

    @Override
    public void onQueryInventoryFailed(String errorMessage) {
        // Dismissing the error re-enables the fragment's layout through
        // OffersPurchaseErrorListener.
        MessageDialog failedDialog = DialogFactory.createError(errorMessage);
        failedDialog.addDismissListener(new OffersPurchaseErrorListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onConsumeDone() {
        fragment.setLoading(false);
    }

    @Override
    public void onConsumeFailed(String errorMessage) {
        fragment.setLoading(false);
    }
}
