/*
 * Abstract paged list of announcement messages that keeps its own copy of the rows in items3 and
 * gives it to the list through loadItems. initViews must run first, because it allocates items3
 * and wires the footer send control. updateContent then refills items3 from the model, scrolls to
 * the newest row and shows the footer only when posting is allowed. Results arriving through
 * onHoldingResult either open a player dialog or insert a page of rows at the front of items3.
 * Tapped numeric links become military report ids, which the subclass handles in
 * openMilitaryReport.
 */
package announcements;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import app.tribune.AnnouncementsActions;
import ranking2.RankingPlayerDialog;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.mvc.view.ScrollToPositionRunnable;
import org.pelrirel.android.v6.util.ViewUtils;

public abstract class MessageListFragment<T extends Controller & AnnouncementsActions> extends PagedBaseListFragment<TribuneAnnouncementsEntity, T, TribuneAnnouncementsEntity.ItemsItem> implements MapHoldingsController.HoldingResultListener, ViewUtils.LinkClickListener {
    /**
     * Rows shown by the list. It is null until initViews runs, so updateContent and
     * onHoldingResult depend on initViews having run.
     */
    public ArrayList items3;
    public EditText messageInput;

    /**
     * These static accessors let the listener classes reach the fragment's controller; each
     * returns the same field.
     */
    public static Controller getControllerForSend(MessageListFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForPlayer(MessageListFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForInvite(MessageListFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.footer_tribune_announcements;
    }

    /**
     * Paging starts at page 1 and asks for 10 rows per page.
     */
    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.list_item_messages_private_conversation;
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    /**
     * Returns the model's last-page flag, which onHoldingResult updates from each incoming page.
     */
    @Override
    public final boolean isLoading2() {
        return this.model.isLast();
    }

    @Override
    public final void loadPage2(int i) {
        ((AnnouncementsActions) this.controller).loadPage(i);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // Labels are refreshed and entity messages handled first. An entity carrying a blocking
        // message stops here, so neither the dialog nor the list update happens.
        onLanguageChanged();
        BaseEntity baseEntity = (BaseEntity) obj;
        handleEntityMessages(baseEntity);
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            return;
        }
        if (obj instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) obj;
            // The player dialog gets its own helper whose callbacks go to the host activity, so
            // that activity must implement Controller.ControllerCallbacks or the cast fails.
            ControllerProvider playerController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            playerController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, rankingPlayersDialogEntity, playerController, bundle, null);
            // Dismissing the dialog hides this fragment's content, and the dialog's button 2 sends
            // an invite.
            playerDialog.addDismissListener(new DialogDismissListener(this));
            playerDialog.callback = new InviteDialogListener(this);
            playerDialog.show(getFragmentManager(), "playerDialog");
        }
        if (obj instanceof TribuneAnnouncementsEntity) {
            TribuneAnnouncementsEntity tribuneAnnouncementsEntity = (TribuneAnnouncementsEntity) obj;
            // A type 1 message with no items drops the local rows and reloads from the first page
            // instead of merging.
            if (AbstractView.hasMessageType(tribuneAnnouncementsEntity, new int[]{1}) && (tribuneAnnouncementsEntity.getItems() == null || tribuneAnnouncementsEntity.getItems().length == 0)) {
                this.items3.clear();
                ((AnnouncementsActions) this.controller).loadFirstPage();
                return;
            }
            TribuneAnnouncementsEntity.ItemsItem[] items = tribuneAnnouncementsEntity.getItems();
            if (items != null && items.length > 0) {
                // Walking backwards and inserting each item at index 0 keeps the page's order
                // ahead of the existing rows: page [A,B,C] onto [X] gives [C,X], then [B,C,X],
                // then [A,B,C,X].
                for (int length = items.length - 1; length >= 0; length--) {
                    this.items3.add(0, items[length]);
                }
            }
            // The last-page flag is taken from this page, then the list is redrawn from items3.
            this.model.setLast(tribuneAnnouncementsEntity.isLast());
            refreshItems();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The superclass sets up listView and the footer view first, and the lines below use both.
        super.initViews(view);
        this.controller.setUpdateListener(this);
        this.listView.setDivider(null);
        // items3 is created here, so calling initViews again discards any rows already held.
        this.items3 = new ArrayList();
        this.messageInput = (EditText) baseViewFooter.findViewById(R.id.tribune_announcements_write_message);
        ((Button) baseViewFooter.findViewById(R.id.tribune_announcements_send_button)).setOnClickListener(new SendMessageClickListener(this));
        this.listView.setFocusable(true);
        this.listView.setFocusableInTouchMode(true);
        this.itemsEnabled = false;
    }

    @Override
    public final void updateContent() {
        // items3 is replaced wholesale by the model's items before the superclass update, so rows
        // inserted earlier by onHoldingResult are dropped here.
        this.items3.clear();
        if (this.model.getItems() != null) {
            for (TribuneAnnouncementsEntity.ItemsItem itemsItem : this.model.getItems()) {
                this.items3.add(itemsItem);
            }
        }
        super.updateContent();
        if (!this.items3.isEmpty() && this.model.getItems() != null) {
            // After 200 ms the list scrolls to the model's last index, for example 7 when it holds
            // 8 items.
            this.listView.postDelayed(new ScrollToPositionRunnable(this, this.model.getItems().length - 1), 200L);
        }
        if (this.model.isCanPost()) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public final TribuneAnnouncementsEntity.ItemsItem[] loadItems() {
        ArrayList arrayList = this.items3;
        // Returns an empty array rather than null when items3 is missing or empty; otherwise
        // returns a typed copy of its rows.
        return (arrayList == null || arrayList.size() == 0) ? new TribuneAnnouncementsEntity.ItemsItem[0] : (TribuneAnnouncementsEntity.ItemsItem[]) arrayList.toArray(new TribuneAnnouncementsEntity.ItemsItem[arrayList.size()]);
    }

    public abstract void openMilitaryReport(int i);

    @Override // org.pelrirel.android.v6.util.ViewUtils.LinkClickListener
    public final void onLinkClick(URLSpan uRLSpan) {
        int parseInt;
        try {
            // The link URL is read as a report id. "42" opens report 42, while "abc" (stack trace
            // printed) or "0" both end at 0, which hides the content and re-enables the layout
            // instead.
            parseInt = Integer.parseInt(uRLSpan.getURL());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            parseInt = 0;
        }
        if (parseInt != 0) {
            openMilitaryReport(parseInt);
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void bindItem(View view, int i, TribuneAnnouncementsEntity.ItemsItem obj) {
        TribuneAnnouncementsEntity.ItemsItem itemsItem = obj;
        TextView textView = (TextView) view.findViewById(R.id.message_time);
        TextView textView2 = (TextView) view.findViewById(R.id.message_player_name);
        String b = itemsItem.getPlayer();
        if (b != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE; a null player name hides the name
            // view.
            textView2.setVisibility(0);
            textView2.setText(b);
            int playerId = itemsItem.getUserId();
            // Names of the player's own rows, or with player id 0, are shown plain white and cannot
            // be tapped.
            if (itemsItem.isMine() || playerId == 0) {
                textView2.setOnClickListener(null);
                textView2.setPaintFlags(0);
                textView2.setTextColor(getResources().getColor(R.color.TextColorWhite));
            } else {
                // Other players' names become tappable and open that player through
                // ReplyClickListener, which carries the user id.
                ViewUtils.makeClickable(getActivity(), textView2, new ReplyClickListener(this, playerId), true);
            }
        } else {
            textView2.setVisibility(8);
        }
        TextView textView3 = (TextView) view.findViewById(R.id.message_text);
        // LinkMovementMethod lets taps reach the link spans, and setLinkHandler passes this
        // fragment as the LinkClickListener that receives them in onLinkClick.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        String text = itemsItem.getText();
        // With null text the row's text is cleared so a recycled view shows nothing from before.
        if (text != null) {
            ViewUtils.setLinkHandler(textView3, ViewUtils.toSpannedHtml(text), this);
        } else {
            textView3.setText(null);
        }
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.letter);
        // When the item is read the letter icon is hidden and the text uses the default background
        // colour.
        if (itemsItem.isRead()) {
            frameLayout.setVisibility(8);
            textView3.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        } else {
            frameLayout.setVisibility(0);
            textView3.setTextColor(getResources().getColor(R.color.TextColorWhite));
        }
        textView.setText(itemsItem.getTime());
    }
}
