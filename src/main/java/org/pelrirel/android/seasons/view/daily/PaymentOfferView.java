/*
 * Presents a one-time paid offer: a set of resource rewards, a store price next to a
 * struck-through comparison price, and a countdown. updateViews writes each reward into its slot.
 * It then enables or disables the buy button by time left, asks the billing service for the
 * details of two SKUs, and starts the countdown. handlePriceDetails reads such a details bundle
 * and places the two prices by position. A click asks Google Play in-app billing for a buy intent
 * and launches it from the activity. On payment success the view closes with the skip-transition
 * flag set. The countdown timer is replaced on each restart and cancelled when the view stops.
 */
package org.pelrirel.android.seasons.view.daily;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.pelrirel.common.model.entity.ResourceReward;
import org.pelrirel.common.model.entity.PaymentOfferEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.impl.PaymentOfferPresenter;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.payments.ItemDetailsLoader;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOfferView extends BaseView {
    private ViewGroup woodHolder;
    private ViewGroup stoneHolder;
    private ViewGroup ironHolder;
    private ViewGroup foodHolder;
    private ViewGroup goldHolder;
    private TextView diamondsText;
    private TextView turnsText;
    private TextView vipText;
    private Button buyButton;
    private StrikeTextView oldPriceText;
    private TextView buyPriceText;
    TextView timerText;
    /**
     * Kept so a running countdown can be cancelled before a new one starts and when the view
     * stops.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.one_time_offer_layout;
    }

    @Override
    protected void initViews(View view) {
        // rootView comes from BaseView and gets the offer background before any child is bound.
        rootView.setBackgroundResource(R.drawable.oto_background);

        buyButton = (Button) view.findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);
        buyPriceText = (TextView) view.findViewById(R.id.buy_price);
        oldPriceText = (StrikeTextView) view.findViewById(R.id.old_price);
        // The comparison price is drawn with a diagonal strike line.
        oldPriceText.setAddStrike(true);
        oldPriceText.setIsDiagonal(true);
        timerText = (TextView) view.findViewById(R.id.timer);

        vipText = (TextView) view.findViewById(R.id.vip_tv);
        diamondsText = (TextView) view.findViewById(R.id.diamonds_tv);
        turnsText = (TextView) view.findViewById(R.id.turns_tv);

        stoneHolder = (ViewGroup) view.findViewById(R.id.stone_holder);
        woodHolder = (ViewGroup) view.findViewById(R.id.wood_holder);
        ironHolder = (ViewGroup) view.findViewById(R.id.iron_holder);
        goldHolder = (ViewGroup) view.findViewById(R.id.gold_holder);
        foodHolder = (ViewGroup) view.findViewById(R.id.food_holder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DispatcherActivity activity = (DispatcherActivity) getActivity();
        IInAppBillingService billingService = activity.getBillingHelper();
        try {
            // The first argument is the billing API version, 3. "inapp" asks for a one-time
            // product. The offer's SKU and the session's developer payload identify the purchase.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getActivity().getPackageName(),
                    ((PaymentOfferEntity) data).getSku(), "inapp", SessionUtils.getDeveloperPayload());
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            IntentSender intent = pendingIntent.getIntentSender();
            // The intent is started from the activity, so the result arrives in the activity's
            // onActivityResult under request code 1001, not in this view.
            getActivity().startIntentSenderForResult(
                    intent, 1001, new Intent(),
                    0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException | NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the offer on every resume, not only on first display.
        reloadData();
    }

    @Override
    public void onPaymentSuccess() {
        super.onPaymentSuccess();
        // The static flag on DispatcherActivity is set before goBack, so the navigation that
        // follows runs with it.
        DispatcherActivity.setSkipTransition(true);
        goBack();
    }

    @Override
    protected void updateViews() {
        for (ResourceReward reward : ((PaymentOfferEntity) data).getRewards()) {
            applyResourceEntry(reward);
        }
        loadPriceDetails();
        startCountdown();
    }

    private void applyResourceEntry(ResourceReward reward) {
        // Maps each reward type code to its slot. Codes 3, 4, 5, 6 and 25 fill resource holders; 0
        // fills turns, 2 fills diamonds, and 29 shows a day count through R.string.days. Other
        // codes are ignored. A second reward of the same code overwrites the first, and any slot
        // with no matching reward keeps its layout content.
        switch (reward.getType()) {
            case 3:
                showResourceHolder(goldHolder, R.drawable.oto_gold, reward);
                break;
            case 0:
                turnsText.setText(String.valueOf(reward.getAmount()));
                break;
            case 5:
                showResourceHolder(stoneHolder, R.drawable.oto_stone, reward);
                break;
            case 6:
                showResourceHolder(ironHolder, R.drawable.oto_iron, reward);
                break;
            case 4:
                showResourceHolder(woodHolder, R.drawable.oto_wood, reward);
                break;
            case 25:
                showResourceHolder(foodHolder, R.drawable.oto_food, reward);
                break;
            case 2:
                diamondsText.setText(String.valueOf(reward.getAmount()));
                break;
            case 29:
                vipText.setText(getString(R.string.days, reward.getAmount()));
                break;
            default:
                break;
        }
    }

    /**
     * The holder must contain children with ids resource_img and resource_quantity. The same child
     * ids are reused across all five holders.
     */
    private void showResourceHolder(ViewGroup resourceHolder, int resId, ResourceReward reward) {
        ((ImageView) resourceHolder.findViewById(R.id.resource_img))
                .setImageResource(resId);
        ((TextView) resourceHolder.findViewById(R.id.resource_quantity))
                .setText(String.valueOf(reward.getAmount()));
    }

    private void loadPriceDetails() {
        // The button is enabled only while time is left; zero or a negative value counts as
        // expired.
        if (((PaymentOfferEntity) data).getTimeLeft() <= 0) {
            buyButton.setEnabled(false);
        } else {
            buyButton.setEnabled(true);
        }
        String sku = ((PaymentOfferEntity) data).getSku();
        // Order matters: index 0 is the fixed "diamond_pack_200" SKU and index 1 is the offer's
        // own SKU. handlePriceDetails takes the first detail as the struck-through price and the
        // second as the buy price.
        ArrayList<String> skuList = new ArrayList<>(2);
        skuList.add("diamond_pack_200");
        skuList.add(sku);
        IInAppBillingService billingService = ((DispatcherActivity) getActivity()).getBillingHelper();
        Bundle querySkus = new Bundle();
        // "ITEM_ID_LIST" is the key the billing service's SKU details query reads the SKU list
        // from.
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        new ItemDetailsLoader(billingService, getActivity().getPackageName(), querySkus)
                .load(new PriceDetailsCallback(this));
    }

    final void handlePriceDetails(Bundle skuDetails) {
        // A response code of 0 means success in the billing API. Any other code leaves both price
        // texts as they were.
        int response = skuDetails.getInt("RESPONSE_CODE");
        if (response == 0) {
            ArrayList<String> responseList
                    = skuDetails.getStringArrayList("DETAILS_LIST");

            if (responseList != null && responseList.size() > 0) {
                try {
                    JSONObject object = new JSONObject(responseList.get(0));
                    String oldPrice = object.getString("price");
                    oldPriceText.setText(oldPrice);
                    // With only one detail returned, the old price is set and the buy price keeps
                    // its previous text.
                    if (responseList.size() > 1) {
                        object = new JSONObject(responseList.get(1));
                        String price = object.getString("price");
                        buyPriceText.setText(price);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startCountdown() {
        // The time left is used directly as milliseconds, ticking once per second, so 90000 gives
        // 90 ticks. The timer is given this view.
        long millisInFuture = ((PaymentOfferEntity) data).getTimeLeft();
        if (millisInFuture > 0) {
            // Cancels a timer left from an earlier updateViews so two countdowns never run at
            // once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new OfferCountDownTimer(this, millisInFuture, 1000);
            countDownTimer.start();
        }
    }

    @Override
    protected void onViewStopped() {
        super.onViewStopped();
        // Stops ticking while the view is not shown. The field keeps the cancelled timer until
        // startCountdown replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.oto_title);
    }

    public PaymentOfferPresenter newPresenter() {
        return new PaymentOfferPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
}
