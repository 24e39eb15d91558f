/*
 * Shop screen that lists diamond packages, prices them through a billing provider and runs
 * purchases, with a second flow that buys through a phone operator using dialogs. updateContent
 * sets the title and then does one of three things: shows an error when there are no packages,
 * opens an operator picker, or collects every package id into skuList and queries the billing
 * inventory, setting billing up first when needed. Clicks, purchase results and dialog dismissals
 * go through listener classes that hold this view; the purchasing flag, together with enableLayout
 * and disableLayout, keeps purchases to one at a time. In the operator flow submitActelPin sends a
 * phone number and then a PIN, and onHoldingResult moves the dialogs on from each server answer.
 * showPromotion adds a promotion banner with a countdown, and on tablets a looping icon animation.
 */
package premium2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.dialog.PickerDialog;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.premium4.ActelStatusWithFlagCallback;
import billing.BillingProvider;
import ui.countdown.CountdownTimer;
import toast.MessageToaster;
import utils.ArrayUtils;
import util.StringUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

public class BuyDiamondsView extends AbstractView<PremiumBuyDiamondsEntity, PremiumController> implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {

    public TextView titleView;
    public ViewGroup upperGrid;
    public ViewGroup centralGrid;
    public ViewGroup bottomGrid;
    public LayoutInflater inflater;
    public BillingProvider billing;
    public View promoView;
    public URLImageView promoImage;
    public LinearLayout promoContainer;
    public TextView promoText;
    public TextView promoTimeText;
    public Handler handler;
    public AnimatorSet animator;
    /**
     * True from a package click until a purchase-flow dialog is dismissed; a click while it is
     * true only re-enables the layout.
     */
    public boolean purchasing;
    /**
     * Product ids for the inventory query, rebuilt by updateContent: each package id, followed by
     * its scratched id when there is one.
     */
    public ArrayList skuList;
    /**
     * When true, onDestroy disposes the billing provider.
     */
    public boolean disposeOnDestroy = true;

    public String actelData;
    /**
     * Becomes true when the server accepts the number (state 2) or when the dialog is already on
     * PIN entry; from then on, submitActelPin sends the typed text as a PIN.
     */
    public boolean actelSent;
    public boolean isTablet;
    /**
     * PIN dialog read by submitActelPin and onHoldingResult; both check it for null.
     */
    public ActelPinDialog actelDialog;

    /**
     * Restarts the tablet promo animation every 5 seconds by posting itself again; onDestroy
     * removes it so the loop stops with the screen.
     */
    public final Runnable animationLoop = new Runnable() {
        @Override
        public final void run() {
            animator.start();
            handler.postDelayed(animationLoop, 5000);
        }
    };

    @Override
    public String getTitleText() {

        return getStringById(R.string.premium_buy_diamonds_title);
    }

    @Override
    public boolean handlesBack() {

        return false;
    }

    @Override
    public boolean hasDefaultBackground() {
        // Phones get the default background and frame; tablets get neither.
        return !ScreenUtils.isTablet(getActivity());
    }

    @Override
    public boolean shouldShowFrameBackground() {

        return !ScreenUtils.isTablet(getContext());
    }

    @Override
    public int getLayoutResId() {

        return R.layout.view_premium_buy_dimonds;

    }

    public boolean isDispatcherHosted() {
        return false;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Touches are given back once loading has finished.
        enableLayout();
    }

    @Override
    public void initViews(View view) {
        ((PremiumController) controller).view = this;
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titleView = (TextView) view.findViewById(R.id.premium_buy_dimonds_title);
        upperGrid = (ViewGroup) view.findViewById(R.id.premium_buy_dimonds_upper_grid);
        // Each of the three grids, when it is a ThreeColumnLayout, is set to two columns of equal
        // width.
        if (upperGrid instanceof ThreeColumnLayout) {
            ThreeColumnLayout m = (ThreeColumnLayout) upperGrid;
            m.setNumberOfColumns(2);
            m.setColumnWidith(false);
            m.setViewsSameWidth(true);
        }

        centralGrid = (ViewGroup) view.findViewById(R.id.premium_buy_dimonds_central_grid);
        if (centralGrid instanceof ThreeColumnLayout) {
            ThreeColumnLayout m = (ThreeColumnLayout) centralGrid;
            m.setNumberOfColumns(2);
            m.setColumnWidith(false);
            m.setViewsSameWidth(true);
        }

        bottomGrid = (ViewGroup) view.findViewById(R.id.premium_buy_dimonds_bottom_grid);
        if (bottomGrid instanceof ThreeColumnLayout) {
            ThreeColumnLayout m = (ThreeColumnLayout) bottomGrid;
            m.setNumberOfColumns(2);
            m.setColumnWidith(false);
            m.setViewsSameWidth(true);
        }
        // The inherited title diamond button is hidden on this screen.
        titleDiamondButton.setVisibility(View.INVISIBLE);

        // Phones and tablets use different promo layouts. Phones have an image, text and timer in
        // the header; tablets have only a promo area and a timer, so promoImage, promoText and
        // promoContainer stay null on tablets.
        if (!isTablet) {
            promoView = view.findViewById(R.id.buy_diamonds_header);
            promoContainer = (LinearLayout) promoView.findViewById(R.id.premium_promotion_bonus_image_and_timer);
            promoImage = (URLImageView) promoView.findViewById(R.id.premium_promotion_bonus_image);
            promoText = (TextView) promoView.findViewById(R.id.premium_promotion_bonus_text);
            promoTimeText = (TextView) promoView.findViewById(R.id.premium_promotion_bonus_remaining_time);
        } else {
            promoView = view.findViewById(R.id.diamond_promo_layout);
            promoTimeText = (TextView) view.findViewById(R.id.tv_promo_time_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees the result first; only results it does not handle go on to the default
        // handling.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTablet is fixed here, before initViews reads it.
        isTablet = ScreenUtils.isTablet(getActivity());
        skuList = new ArrayList();
        // The billing provider is obtained for the payment provider id of the SEASONS store.
        billing = com.google.android.gms.internal.measurement.b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending loop and any running animation so nothing fires after the screen is
        // gone; billing is disposed unless disposeOnDestroy was cleared.
        if (handler != null) {
            handler.removeCallbacks(animationLoop);
        }
        if (animator != null) {
            animator.cancel();
        }
        if (billing != null && disposeOnDestroy) {
            billing.dispose(null);
        }
    }

    @Override
    public void updateContent() {
        String title;

        // When params carry PLAYER_NAME, the title names that player by filling the format
        // string's placeholder; otherwise a generic hint is shown.
        if (params != null && params.containsKey("PLAYER_NAME")) {
            String user = params.getString("PLAYER_NAME");
            title = String.format(getStringById(R.string.premium_buy_diamonds_for_player_name), user);
        } else {
            title = getStringById(R.string.premium_buy_diamons_hint);
        }

        titleView.setText(title);

        // A null model, or a null or empty package list, shows an error dialog instead of the
        // shop; its dismiss listener handles what comes next.
        if (model == null || model.getPackages() == null || model.getPackages().length == 0) {
            MessageDialog dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
            dialog.addDismissListener(new BuyDiamondsErrorDismissListener(this));
            dialog.show(getDialogFragmentManager(), "error_dialog");

        } else if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && this.model.getOperatorsList() != null) {
            PremiumBuyDiamondsEntity.ActelOperator[] operators = this.model.getOperatorsList();
            PickerDialogValue[] values = new PickerDialogValue[operators.length];
            int i = 0;
            for (PremiumBuyDiamondsEntity.ActelOperator operator : operators) {
                values[i] = new PickerDialogValue(operator.getName(), i, operator.getId());
                i++;
            }
            PickerDialog dialog = DialogFactory.createPickerWithTitleId(
                    R.string.actel_choose_operator_title,
                    R.string.level_up_choose,
                    values, 0,
                    new OperatorPickListener(this));
            dialog.addDismissListener(new BuyDiamondsDismissListener(this));
            dialog.show(getDialogFragmentManager(), ArrayUtils.getTag(this));
        } else {


            PremiumBuyDiamondsEntity.PackagesItem[] packages = model.getPackages();
            // The list is cleared first so that repeated updates do not pile up ids. For package A
            // with no scratched id and package B with scratched id B2, the list is A, B, B2.
            skuList.clear();

            for (PremiumBuyDiamondsEntity.PackagesItem aPackage : packages) {
                skuList.add(aPackage.getId());

                if (aPackage.getScratchedId() != null) {
                    skuList.add(aPackage.getScratchedId());
                }
            }

            // With no ids nothing is queried and no loading is shown. Billing is set up before the
            // first query, and the setup listener is handed the same inventory listener.
            if (!skuList.isEmpty()) {
                setLoading(true);
                BuyDiamondsBillingListener listener = new BuyDiamondsBillingListener(this);
                if (!billing.isSetUp()) {
                    billing.setUp(getActivity(), new BuyDiamondsSetupListener(this, listener));
                } else {
                    billing.queryInventory(skuList, true, listener);
                }
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
        // An error code hides the phone promo container; on tablets that container is null and
        // nothing changes.
        if (promoContainer != null) {
            promoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors that let the listener classes reach the controller and the model.
     */
    public static Controller controllerOf(BuyDiamondsView owner) {
        return owner.controller;
    }

    public static Serializable modelOf(BuyDiamondsView owner) {
        return owner.model;
    }

    public static void fillGroup(ViewGroup viewGroup, java.util.List<View> views) {
        // A null group or an empty list leaves the group untouched. Otherwise the group is made
        // visible and filled, by layoutViews for a ThreeColumnLayout or by adding each view in
        // order.
        if (viewGroup != null && views.size() > 0) {
            viewGroup.setVisibility(View.VISIBLE);

            if (viewGroup instanceof ThreeColumnLayout) {
                ((ThreeColumnLayout) viewGroup).layoutViews(views);
            } else {
                for (View v : views) {
                    viewGroup.addView(v);
                }
            }
        }
    }

    /** The views of one diamond package card, kept in the card's tag (BuyDiamondsBillingListener). */
    public static final class PackageHolder {
        public org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView strikePrice;
        public org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView strikeAmount;
        public org.pelrirel.android.v6.custom.view.OutlineTextView title;
        public org.pelrirel.android.v6.custom.view.OutlineTextView detail;
        public org.pelrirel.android.v6.custom.view.OutlineTextView subtitle;
        public org.pelrirel.android.v6.custom.view.OutlineTextView amount;
        public android.widget.ImageView icon;
        public android.widget.ImageView badgeImage;
        public android.widget.TextView bonusText;
        public android.widget.TextView label;
        public android.widget.TextView note;
        public android.widget.Button buyButton;
        public android.widget.RelativeLayout rowLayout;
    }

    /** A dialog of the purchase flow closed: the screen takes touches again and a new purchase may start. */
    public void onDialogDismissed() {
        enableLayout();
        // Clearing purchasing lets the next package click open a confirm dialog again.
        purchasing = false;
    }

    /** The purchase dialog closed: the clicked package is no longer pending. */
    public void onPurchaseDialogDismissed() {
        pendingPackage = null;
    }

    /** Closes every dialog this screen has open (the operator and number/PIN steps). */
    public void closeDialogs() {
        // Returns at once when there is no fragment manager. Otherwise every DialogFragment in
        // that manager is dismissed; dismissAllowingStateLoss still works after the state has been
        // saved.
        if (getFragmentManager() == null) {
            return;
        }
        for (androidx.fragment.app.Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }

    /** The package last clicked (PackageClickListener); bought by the no-argument startPurchase. */
    public PremiumBuyDiamondsEntity.PackagesItem pendingPackage;

    /** Buys the package last clicked, if any. */
    public void startPurchase() {
        // Nothing happens when no package is pending.
        if (pendingPackage != null) {
            startPurchase(this, pendingPackage);
        }
    }

    public static void startPurchase(BuyDiamondsView owner, PremiumBuyDiamondsEntity.PackagesItem item) {

        // The intention, the limited-offer flag and the real price are reported to the controller
        // before billing starts. The purchase result goes to a PurchaseListener that holds owner,
        // and the activity result comes back through onActivityResult.
        String productId = item.getId();
        String intention = item.getIntention();
        String intentionId = item.getIntentionId();
        boolean limited = item.isLimitedOffer();

        PremiumController.sendPurchaseIntentionId(intention, limited, item.getRealPrice());
        // 25857 is the request code of the purchase flow
        owner.billing.purchase(productId, intentionId, owner.getActivity(), 25857, true, new PurchaseListener(owner));
    }

    public static void showPromotion(final BuyDiamondsView owner) {

        // Without promotion data the promo view is hidden.
        final PremiumHomeEntity.PromotionBonusData data = owner.model.getPromotionBonusData();

        if (data != null) {
            // The main-thread handler is created once and reused by the animation loop.
            if (owner.handler == null) {
                owner.handler = new Handler(Looper.getMainLooper());
            }

            owner.promoView.setVisibility(View.VISIBLE);
            // The time left is multiplied by 1000, so 90 becomes 90000 ms. The timer counts down
            // into promoTimeText and reports to owner as its listener.
            long timeLeft = data.getTimeLeft() * 1000L;

            CountdownTimer promoTimer = new CountdownTimer(owner);
            promoTimer.addTask(new CountdownTimer.CountdownTask(timeLeft, 0, owner.promoTimeText));

            if (!owner.isTablet) {

                final String imageUrl = data.getBackgroundImageUrl();
                owner.promoImage.loadImage(-1, -1, imageUrl);
                owner.promoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                final String name = data.getTitle();
                owner.promoText.setText(name);
                owner.promoContainer.setVisibility(View.VISIBLE);
            } else {

                ImageView promoIcon = (ImageView) owner.promoView.findViewById(R.id.iv_promo_watch);

                // A new animation is built only when none exists or the current one is not
                // running, so a call made while it plays leaves it alone.
                if (owner.animator == null || !owner.animator.isRunning()) {
                    owner.animator = new AnimatorSet();

                    // One cycle grows the icon to 1.4x in 400 ms, wobbles, then shrinks it back in
                    // 300 ms. The wobble tilts to 6 degrees in 45 ms, swings between 6 and -6 for
                    // 90 ms ten times (one run plus 9 reversing repeats), then goes from -6 to 0
                    // in 45 ms, which is 45 + 900 + 45 = 990 ms. A whole cycle is about 400 + 990
                    // + 300 = 1690 ms, inside the 5-second loop.
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(promoIcon, "scaleX", 1.0f, 1.4f);
                    scaleX1.setDuration(400);
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(promoIcon, "scaleY", 1.0f, 1.4f);
                    scaleY1.setDuration(400);

                    AnimatorSet scaleUp = new AnimatorSet();
                    scaleUp.playTogether(scaleX1, scaleY1);

                    ObjectAnimator rotate1 = ObjectAnimator.ofFloat(promoIcon, "rotation", 0, 6);
                    rotate1.setDuration(45);
                    ObjectAnimator rotate2 = ObjectAnimator.ofFloat(promoIcon, "rotation", -6, 0);
                    rotate2.setDuration(45);
                    ObjectAnimator rotate3 = ObjectAnimator.ofFloat(promoIcon, "rotation", 6, -6);
                    rotate3.setDuration(90);
                    rotate3.setRepeatCount(9);
                    rotate3.setRepeatMode(ValueAnimator.REVERSE);
                    rotate3.setInterpolator(new LinearInterpolator());

                    AnimatorSet rotate = new AnimatorSet();
                    rotate.playSequentially(rotate1, rotate3, rotate2);

                    ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(promoIcon, "scaleX", 1.4f, 1.0f);
                    scaleX2.setDuration(300);
                    ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(promoIcon, "scaleY", 1.4f, 1.0f);
                    scaleY2.setDuration(300);

                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.playTogether(scaleX2, scaleY2);

                    owner.animator.playSequentially(scaleUp, rotate, scaleDown);

                    // first run after 2.5 seconds, then the loop repeats itself
                    owner.handler.removeCallbacks(owner.animationLoop);
                    // Any queued loop is removed before posting, so only one loop stays queued
                    // when the animation is rebuilt.
                    owner.handler.postDelayed(owner.animationLoop, 2500);

                }

                // On tablets, tapping the promo area goes to PromotionBonusClickListener with the
                // promotion data.
                owner.promoView.setOnClickListener(new PromotionBonusClickListener(owner, data));
            }
        } else {
            owner.promoView.setVisibility(View.GONE);
        }

    }

    public static void showConfirmDialog(BuyDiamondsView owner, PremiumBuyDiamondsEntity.PackagesItem item) {

        // The confirm text is the clicked package's no-bonus message with a price filled in: the
        // display price of the cheapest package that has no no-bonus message. Prices are parsed as
        // integers, so packages priced 500 and 200 without messages give the display price of the
        // 200 one; if no package qualifies, the price stays empty.
        String message = item.getNoBonusMessage();
        String price = "";
        int min = Integer.MAX_VALUE;

        for (PremiumBuyDiamondsEntity.PackagesItem p : owner.model.getPackages()) {
            if (p.getNoBonusMessage() == null) {
                int value = Integer.valueOf(p.getPrice());
                if (value < min) {
                    min = value;
                    price = p.getDisplayPrice();
                }
            }
        }
        message = String.format(message, price);

        // Dismissing this notice runs BuyDialogDismissListener; this method itself starts no
        // purchase.
        MessageDialog dialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null);
        dialog.addDismissListener(new BuyDialogDismissListener(owner));
        dialog.show(owner.getFragmentManager(), "PremiumBuyDiamondsView");

    }

    public static void submitActelPin(BuyDiamondsView owner, MessageDialog dialog, Bundle extras, PremiumBuyDiamondsEntity.PackagesItem item) {

        // Missing keys read as empty, and empty text only shows a toast.
        String pin = extras.getString("actel_entered_by_user", "");
        String zipCode = extras.getString("zip_code", "");

        if (pin != null && !pin.equals("")) {

            // A dialog already on PIN entry marks the number as sent, so this text is treated as a
            // PIN.
            if (owner.actelDialog != null) {

                if (owner.actelDialog.pinSent) {
                    owner.actelSent = true;
                }
            }

            // PIN step: the PIN is sent with the package's intention id and intention, and the
            // callback is flagged true. All dialogs are closed and touches are restored without
            // waiting for the answer.
            if (owner.actelSent) {

                AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class,
                        new ActelStatusWithFlagCallback(owner.controller, owner.controller.listener, true))
                        .sendPincode(pin, item.getIntentionId(), item.getIntention());
                dialog.dismiss();
                owner.closeDialogs();
                owner.enableLayout();

            } else {

                // Number step: StringUtils.concat builds the number from the prefix and the typed
                // text, and the callback is flagged false; the dialogs stay open here.
                String number = StringUtils.concat(zipCode, pin);
                AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class,
                        new ActelStatusWithFlagCallback(owner.controller, owner.controller.listener, false))
                        .sendPhoneNumber(number, item.getIntentionId(), item.getIntention());
            }


        } else {
            MessageToaster.show(owner.getActivity(), R.string.actel_input_no_value, Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onHoldingResult(Bundle extras, Object object) {

        // Only operator status answers are handled. The state in extras chooses the next step only
        // on success: 1 closes the dialogs, 2 marks the number as sent and turns the dialog to PIN
        // entry, and 3 shows the empty view. Messages in the entity are handled whether or not the
        // status reports success.
        if (object instanceof SendToActelStatusEntity) {

            SendToActelStatusEntity statusEntity = (SendToActelStatusEntity) object;
            if (statusEntity.isSuccess() && extras != null && extras.containsKey("actel_sent_data_state")) {
                int sentState = extras.getInt("actel_sent_data_state");
                switch (sentState) {

                    case 1:
                        // The operator purchase went through: close its dialogs and give the
                        // screen back.
                        closeDialogs();
                        enableLayout();
                        break;
                    case 2:
                        actelSent = true;
                        if (actelDialog != null) {
                            actelDialog.showPinEntry();
                        }
                        break;
                    case 3:
                        showEmpty();
                        break;
                }
            }
            handleEntityMessages(statusEntity);
        }
    }

    /**
     * Non-static inner class, so each holder belongs to one BuyDiamondsView instance.
     */
    public final class PackageViewHolder {
        public StrikeThroughRedTextView oldDiamondsAmount;
        public OutlineTextView diamondsAmount;
        public ImageView diamondIcon;
        public OutlineTextView bonusText;
        public OutlineTextView bonusAmount;
        public ImageView bonusIcon;
        public TextView priceText;
        public StrikeThroughRedTextView oldPrice;
        public TextView promoText;
        public Button buyButton;
        public RelativeLayout container;
        public OutlineTextView labelText;
        public TextView descriptionText;
    }

}
