/*
 * Screen for buying tavern tickets in packs, paid with gold, diamonds or items. updateContent
 * animates the user's balances, the sold count and the reward, builds one button per ticket pack,
 * and auto-selects the first pack when it rebuilds the buttons. Picking a pack fills the footer
 * with its three prices and labels the buy buttons. onClick disables the layout first; each branch
 * then re-enables it, starts an async request, or shows a dialog whose dismiss listener re-enables
 * it. The ornament animation is driven by helper listener classes that write leftWidth and
 * rightWidth back into this fragment.
 */
package app.tavern;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.text.NumberFormat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.CompoundDrawablePosition;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PicassoDrawables;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.WidthAnimationStarter;
import org.pelrirel.android.v6.util.WidthUpdateListener;

import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.shop.ItemDialog;
import app.tavern2.HotOffersHolder;
import app.tavern2.TavernBuyTicketsCallback;
import app.tavern2.TavernTicketsCallback;
import app.tavern2.ViewForwardCallback;
import premium2.NotEnoughDiamondsDialog;

/**
 * Shows buy tickets view.
 */
public class BuyTicketsFragment extends BaseFragment<TavernLoadBuyTicketsEntity, HotOffersHolder> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {
    public TextView soldView;
    public View leftOrnament;
    public View rightOrnament;
    public TextView userGoldView;
    public TextView userDiamondsView;
    public TextView goldRewardView;
    public LinearLayout buttonsContainer;
    public TextView footerGoldView;
    public TextView itemInfoView;
    public TextView footerDiamondsView;
    
    public CustomScrollView scrollView;
    /**
     * Created in initViews; ScrollDelayedLayoutListener posts its delayed scroll on it, so
     * initViews must run before updateContent.
     */
    public Handler handler;
    /**
     * Set in onCreate and used by updateContent to inflate pack buttons.
     */
    public LayoutInflater inflater;
    /**
     * Pack button currently marked selected; it is unselected when another pack is clicked, so
     * only one shows as selected.
     */
    public View selectedView;
    /**
     * Pack taken from the clicked button's tag. It is null until a pack is picked; while it is
     * null, each buy branch in onClick only re-enables the layout.
     */
    public TavernLoadBuyTicketsEntity.TicketPack selectedPack;
    public Button buyGoldButton;
    public Button buyDiamondsButton;
    /**
     * Measured ornament widths, written by LeftOrnamentLayoutListener and
     * RightOrnamentLayoutListener. Zero means not yet measured in the current update, and the
     * ornament animation starts only once both are above zero.
     */
    public int leftWidth;
    public int rightWidth;
    public Button useItemButton;
    
    @Override
	public final boolean handlesBack() {
    	return false;
    }
    
    @Override
    public final void initViews(View view) {
    	handler = new Handler();
    	scrollView = viewContainer;
    	resetViewPadding();
    	hideFooter();
    	((HotOffersHolder) controller).updateListener = this;
        
        ((Button) view.findViewById(R.id.tavern_info_btn)).setOnClickListener(this);
        soldView = (TextView) view.findViewById(R.id.tavern_buy_tickets_tv_sold);
        leftOrnament = view.findViewById(R.id.tavern_buy_tickets_ornament_left);
        rightOrnament = view.findViewById(R.id.tavern_buy_tickets_ornament_right);
        userGoldView = (TextView) view.findViewById(R.id.tavern_buy_tickets_user_gold);
        userDiamondsView = (TextView) view.findViewById(R.id.tavern_buy_tickets_user_diamonds);
        goldRewardView = (TextView) view.findViewById(R.id.tavern_buy_tickets_tv_gold_reward);
        buttonsContainer = (LinearLayout) view.findViewById(R.id.tavern_buy_tickets_buttons_container);
        
        footerGoldView = (TextView) view.findViewById(R.id.footer_tavern_buy_tickets_tv_gold);
        buyGoldButton = (Button) view.findViewById(R.id.footer_tavern_buy_tickets_btn_gold);
        buyGoldButton.setOnClickListener(this);
        itemInfoView = (TextView) view.findViewById(R.id.footer_tavern_buy_tickets_tv_item);
        useItemButton = (Button) view.findViewById(R.id.footer_tavern_buy_tickets_btn_item);
        useItemButton.setOnClickListener(this);
        footerDiamondsView = (TextView) view.findViewById(R.id.footer_tavern_buy_tickets_tv_diamonds);
        buyDiamondsButton = (Button) view.findViewById(R.id.footer_tavern_buy_tickets_btn_diamonds);
        buyDiamondsButton.setOnClickListener(this);
        
        resetViewPadding();
    }
    
    @Override
    public final void onClick(View v) {
    	// Blocks input while this click is handled. Every branch below must end in enableLayout,
    	// an async request, or a dialog whose dismiss listener calls enableLayout, or the screen
    	// stays disabled.
    	disableLayout();
    	int id = v.getId();
    	if (id == R.id.footer_tavern_buy_tickets_btn_gold) {
    		if (selectedPack != null) {
    			HotOffersHolder controller1 = controller;
    			int amount = selectedPack.getAmount();
    			// The gold purchase passes 1 as the second argument, and the diamond branch passes
    			// 2. No enableLayout follows this call, so the layout stays disabled here.
    			AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ViewForwardCallback(controller1, controller1.listener)).buyTickets(amount, 1);
    		} else {    			
    			enableLayout();
    		}
    	} else if (id == R.id.footer_tavern_buy_tickets_btn_item) {
    		if (selectedPack != null) {
    			// The item dialog opens only when the pack costs more items than the count the
    			// model reports. For example, a cost of 3 with 2 owned shows the dialog, while a
    			// cost of 2 with 2 owned buys directly.
    			if (selectedPack.getItemCountCost() > model.getIoItems().getItemCount2()) {
    				ItemDialog itemDialog = ItemDialog.newInstance(model.getIoItems(), selectedPack.getItemCountCost());
    				itemDialog.callback = new MessageDialog.ButtonListener() {
    					@Override
    					public final void onButtonClicked(MessageDialog dialog, Bundle customArgs, int button) {
    						// Button code 111 asks the controller to reload hot offers. Other
    						// buttons only close the dialog, and the dismiss listener then
    						// re-enables the layout.
    						if (button == 111) {
    							((HotOffersHolder) BuyTicketsFragment.controllerOfItemDialog(BuyTicketsFragment.this)).loadHotOffers2();
    						}
    					}
    				};
    				itemDialog.addDismissListener(new MessageDialog.DismissListener() {
    					@Override
    					public final void onDismissed(DialogInterface dialog) {
    						BuyTicketsFragment.this.enableLayout();
    					}
    				});
    				itemDialog.show(getFragmentManager(), "item_dialog_tag");
    			} else {
        			// With enough items the purchase goes through TavernTicketsCallback, not the
        			// ViewForwardCallback used by the gold and diamond paths.
        			TavernAsyncService tavernService = AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new TavernTicketsCallback(controller.listener));
        			tavernService.buyTicketsByImperialItems(model.getIoItems(), selectedPack.getItemCountCost());
    			}
    		} else {
    			enableLayout();
    		}
    	} else if (id == R.id.footer_tavern_buy_tickets_btn_diamonds) {
    		if (selectedPack != null) {
    			// Example: with 40 available and a pack costing 50, NotEnoughDiamondsDialog is
    			// built with (50, 40); with 50 available the pack is bought directly. The
    			// available amount is cast to int only for the dialog.
    			if (model.getAvailableDiamonds() < selectedPack.getDiamonds()) {
    				FragmentManager fragmentManager = getFragmentManager();
    				Class<NotEnoughDiamondsDialog> dialogClass = NotEnoughDiamondsDialog.class;
    				int diamonds = (int) model.getAvailableDiamonds();
    				Bundle dialogBundle = NotEnoughDiamondsDialog.newInstance(selectedPack.getDiamonds(), diamonds);
    				MessageDialog.ButtonListener resultCallback = new DiamondDialogResultCallback(this);
    				MessageDialog dialog = DialogFactory.instantiate(dialogClass, dialogBundle, resultCallback);
    				// When this dialog closes, ItemDialogDismissListener hides the content and
    				// re-enables the layout.
    				dialog.addDismissListener(new ItemDialogDismissListener(this));
    				dialog.show(fragmentManager, "not_enought_diamonds_dialog");
    			} else {
    				HotOffersHolder controller2 = controller;
        			int amount2 = selectedPack.getAmount();
        			AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ViewForwardCallback(controller2, controller2.listener)).buyTickets(amount2, 2);
    			}
    		} else {
    			enableLayout();
    		}
    	}  else if (id == R.id.tavern_info_btn) {
    		Bundle bundle = new Bundle();
    		// The reward is formatted with grouping separators and substituted into the format
    		// placeholder of the rules text.
    		String rewardText = NumberUtils.groupingFormat.format(model.getReward());
    		String formatted = String.format(getLabel(R.string.tavern_rules), rewardText);
    		bundle.putInt("title_txt_id", R.string.tavern_game_of_luck_rules);
    		bundle.putString("msg_txt", formatted);
    		MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, bundle, null);
    		dialog.addDismissListener(new RulesDialogDismissListener(this));
    		dialog.show(getFragmentManager(), "tavern_rules_dialog");
    	} else if (id == R.id.tavern_buy_tickets_button) {
    		// Each pack button carries its TicketPack as its tag, set in bindPackButton.
    		selectedPack = (TavernLoadBuyTicketsEntity.TicketPack) v.getTag();
    		if (selectedView != null) {
				selectedView.setSelected(false);
			}
    		selectedView = v;
    		v.setSelected(true);
			// The footer counters animate from their current text to the selected pack's gold,
			// diamond and item costs.
			AnimationsUtil.animateCounterFromText(footerGoldView, selectedPack.getGold(), new AccelerateInterpolator(), NumberUtils.compactFormat, null);
			AnimationsUtil.animateCounterFromText(footerDiamondsView, selectedPack.getDiamonds(), new AccelerateInterpolator(), NumberUtils.compactFormat, null);
			AnimationsUtil.animateCounterFromText(itemInfoView, selectedPack.getItemCountCost(), new AccelerateInterpolator(), NumberUtils.compactFormat, null);
    		// Both buy buttons share one label: the buy text followed by the pack amount, so
    		// amount 5 gives the buy word then 5. The item button uses the same pattern with its
    		// own text.
    		String label = LocaleManager.format("%s %d", getLabel(R.string.buy), selectedPack.getAmount());
    		buyGoldButton.setText(label);
    		buyDiamondsButton.setText(label);
    		String useItemLabel = LocaleManager.format("%s %d", getLabel(R.string.label_btn_use), selectedPack.getAmount());
    		useItemButton.setText(useItemLabel);
    		// Shows the footer and re-enables the layout. This branch is also reached through
    		// performClick from bindPackButton.
    		showFooter();
    		enableLayout();
    	} else {
    		enableLayout();
    	}
    }

	@Override
    public final int getLayoutId() {
        return R.layout.view_tavern_buy_tickets;
    }
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Names the footer layout that holds the footer_tavern_buy_tickets views looked up in
	    // initViews.
	    baseFooterLayout = R.layout.footer_tavern_buy_tickets;
	    inflater = LayoutInflater.from(getActivity());
	}
    
    @Override
    public final void updateContent() {
    	// Zeroes both widths so the ornament animation waits until both ornaments are measured
    	// again after this update's counter animations.
    	leftWidth = rightWidth = 0;
    	AccelerateInterpolator interpolator1 = new AccelerateInterpolator();
    	NumberFormat compactFormat = NumberUtils.compactFormat;
		// When the gold counter animation ends, LeftOrnamentAnimListener measures the left
		// ornament; when the diamond counter ends, the right ornament is measured the same way.
		AnimationsUtil.animateCounterFromText(userGoldView, model.getAvailableGold(), interpolator1, compactFormat, new LeftOrnamentAnimListener(this));
    	AnimationsUtil.animateCounterFromText(userDiamondsView, model.getAvailableDiamonds(), new AccelerateInterpolator(), compactFormat, new RightOrnamentAnimListener(this));
    	AnimationsUtil.animateCounterFromText(soldView, model.getSoldTickets(), new AccelerateInterpolator(), compactFormat, null);
    	AnimationsUtil.animateCounterFromText(goldRewardView, model.getReward(), new AccelerateInterpolator(), compactFormat, null);
    	
    	// After the buttons container's next layout, ScrollDelayedLayoutListener scrolls to the
    	// bottom after a delay.
    	ViewUtils.onNextGlobalLayout(buttonsContainer, new ScrollDelayedLayoutListener(this));
    	TavernLoadBuyTicketsEntity.TicketPack[] packs = model.getTicketPacks();
		// If the container has one child per pack, the buttons are reused and rebound without
		// selecting, so the current selection stays. Otherwise all buttons are rebuilt and the
		// first is auto-selected. With no packs, nothing is selected.
		if (buttonsContainer.getChildCount() == packs.length) {
			for (int i = 0; i < packs.length; i++) {
				bindPackButton(buttonsContainer.getChildAt(i), packs[i], false);
			}
		} else {
			buttonsContainer.removeAllViews();
	    	for (int i = 0; i < packs.length; i++) {
				TavernLoadBuyTicketsEntity.TicketPack item = packs[i];
				// Inflated with no parent; the button is added to the container below.
				View button = inflater.inflate(R.layout.item_tavern_buy_tickets_button, null);
				// Only index 0 is selected. That runs onClick through performClick and shows the
				// footer.
				bindPackButton(button, item, i == 0);
				buttonsContainer.addView(button);
			}
		}
    	// The item controls are shown only when the model has items. The item image is loaded as a
    	// right-hand compound drawable sized by R.dimen.dp25.
    	if (model.getIoItems() != null) {
    		itemInfoView.setVisibility(View.VISIBLE);
    		useItemButton.setVisibility(View.VISIBLE);
    		PicassoDrawables.loadCompoundDrawable(getActivity(), itemInfoView, model.getIoItems().getImage(), CompoundDrawablePosition.RIGHT, R.dimen.dp25, R.dimen.dp25);
    	} else {
    		itemInfoView.setVisibility(View.GONE);
    		useItemButton.setVisibility(View.GONE);
    	}
    }

	@Override
    public final void loadData(Bundle savedInstanceState) {
    	super.loadData(savedInstanceState);
    	// onHoldingResult repeats this same request after a successful purchase.
    	AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new TavernBuyTicketsCallback(controller.listener)).loadBuyTickets(2);
    }
    
    /**
     * Looks up the pack button inside the inflated item, shows the pack amount as its text, and
     * stores the pack as its tag for onClick. When select is true it clicks the button, so onClick
     * marks it selected and fills the footer.
     */
    public final void bindPackButton(View button, TavernLoadBuyTicketsEntity.TicketPack item, boolean select) {
		IOButton btn = (IOButton) button.findViewById(R.id.tavern_buy_tickets_button);
		btn.setText(String.valueOf(item.getAmount()));
		btn.setTag(item);
		btn.setOnClickListener(this);
		btn.setSkipAnimation(true);
		if (select) {
			btn.performClick();
		}
	}
    
    /**
     * Grows the narrower ornament to the wider one's width. A 300 ms animation runs through its
     * current measured width, then the smaller width, then the bigger width; for example, left 80
     * and right 120 animate the left ornament 80, 80, 120. Equal widths pick the right ornament
     * and animate it toward its own width. If that ornament has no measured width yet, the
     * animation waits for its next layout via WidthAnimationStarter.
     */
    public static void animateOrnaments(BuyTicketsFragment fragment, int leftWidth, int rightWidth) {
    	boolean leftFirst = leftWidth < rightWidth;
    	View firstOrnament = leftFirst ? fragment.leftOrnament : fragment.rightOrnament;
    	int smallerWidth = leftFirst ? leftWidth : rightWidth;
    	int biggerWidth = leftFirst ? rightWidth : leftWidth;
    	if (firstOrnament != null) {
            if (firstOrnament.getMeasuredWidth() > 0) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(firstOrnament.getMeasuredWidth(), smallerWidth, biggerWidth);
                valueAnimator.addUpdateListener(new WidthUpdateListener(firstOrnament));
                valueAnimator.setDuration(300);
                valueAnimator.start();
            } else {
            	ViewUtils.onNextGlobalLayout(firstOrnament, new WidthAnimationStarter(firstOrnament, smallerWidth, biggerWidth));
            }
        }
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object entity) {
        // Calls onDetached and re-enables the layout before looking at the result. Only a
        // RequestResultEntity is handled; anything else is ignored after this point.
        onDetached();
        enableLayout();
        if (entity instanceof RequestResultEntity) {
        	RequestResultEntity requestResultEntity = (RequestResultEntity) entity;
	        boolean success = requestResultEntity.getSuccess();
	        if (success) {
	        	// On success the buy-ticket data is reloaded so balances and counts refresh, and
	        	// then any messages the result carries are shown.
	        	AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new TavernBuyTicketsCallback(controller.listener)).loadBuyTickets(2);
	            handleEntityMessages(requestResultEntity);
	        } else {
	        	// A failed result is read through its first message, so it must carry at least
	        	// one. Code "0" shows a message dialog with a positive button; any other code goes
	        	// to handleEntityMessages.
	        	String messageKey = requestResultEntity.getMessages()[0].getCode();
	        	if (messageKey.equals("0")) {
	        		String message = requestResultEntity.getMessages()[0].getText();
	        		FragmentManagerWrapper fragmentManagerWrapper = getDialogFragmentManager();
	        		Bundle dialogBundle = new Bundle();
	        		dialogBundle.putString("msg_txt", message);
	        		dialogBundle.putInt("positive_bnt_txt_id", R.string.tavern_not_enought_dimonds_buy);
	        		dialogBundle.putBoolean("positive_bnt", true);
	        		// Button code 111 opens the diamond purchase through GoldDialogResultCallback.
	        		// Dismissing the dialog hides the content and re-enables the layout.
	        		MessageDialog.ButtonListener resultCallback = new GoldDialogResultCallback(this);
	        		MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, dialogBundle, resultCallback);
	        		dialog.addDismissListener(new DiamondDialogDismissListener(this));
	        		dialog.show(fragmentManagerWrapper, "not_enought_diamonds_dialog");
	        	} else {
	        		handleEntityMessages(requestResultEntity);
	        	}
	        }
        }
    }
    
    /**
     * Static accessors that give the dialog callback classes the fragment's controller; all three
     * return the same controller.
     */
    public static Controller controllerOfDiamondDialog(BuyTicketsFragment fragment) {
    	return fragment.controller;
    }
    
    public static Controller controllerOfGoldDialog(BuyTicketsFragment fragment) {
    	return fragment.controller;
    }
    
    public static Controller controllerOfItemDialog(BuyTicketsFragment fragment) {
    	return fragment.controller;
    }
}
