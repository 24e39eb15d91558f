/*
 * Shows a help ticket and its answers. The header holds the ticket's subject, question, date and
 * author, and each list row holds one answer with optional rating controls and an author name.
 * updateContent reads "is_cm_ticket" from params, and that flag decides whether the footer's
 * answer button opens an answer dialog or a rating dialog. initViews stores this view on the
 * TicketController. onHoldingResult opens a player dialog for a player entity and refreshes the
 * screen for a ViewTicketEntity. The static accessors give the listener classes access to the
 * controller and the model.
 */
package help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AnswerEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import app.dialog.LoadingDialogBase;
import app.dialog.RatingDialog;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.help.TicketController;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import app.ui.helpers.AppHelper;
import ranking2.RankingPlayerDialog;

public class TicketAnswerView extends BaseListViewFragment<ViewTicketEntity, TicketController, Object>
		implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

	/**
	 * Chooses the dialog the answer button opens: the answer dialog when true, the rating dialog
	 * when false. updateContent sets it from params.
	 */
	public boolean cmTicketMode;

	public IOButton answerButton;
	public int selectedAnswer;
	/**
	 * Same value as cmTicketMode; when true, bindItem never shows the rating bar.
	 */
	public boolean cmTicket;

	// Accessors for the listener classes of this view
	public static Controller getController(TicketAnswerView view) {
		return view.controller;
	}

	public static Serializable getModel(TicketAnswerView view) {
		return view.model;
	}

	/**
	 * Each accessor returns the same controller or model field as its siblings; they differ only
	 * in name.
	 */
	public static Controller controllerOf(TicketAnswerView view) {
		return view.controller;
	}

	public static Serializable modelOf(TicketAnswerView view) {
		return view.model;
	}

	public static Controller accessController(TicketAnswerView view) {
		return view.controller;
	}

	public static Controller ownerController(TicketAnswerView view) {
		return view.controller;
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.component_ask_friend_questions_list_item;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		// Rows come from loadItems, so each item is an AnswerEntity from the ticket data.
		AnswerEntity entity = (AnswerEntity) item;

		ImageView checkImg = (ImageView) itemView.findViewById(R.id.question_image);
		// Every answer row gets the same positive check drawable.
		checkImg.setBackgroundResource(R.drawable.img_system_messages_positive);
		TextView answerMessage = (TextView) itemView.findViewById(R.id.question);
		answerMessage.setText(entity.getMessage());
		TextView answerDate = (TextView) itemView.findViewById(R.id.date);
		answerDate.setText(entity.getDate());

		boolean isCanRate = entity.isCanRate();
		final String answerId = entity.getAnswerId();

		// The rate icon depends only on isCanRate, so it also appears on CM tickets. Its click
		// handler receives this view and the answer id.
		if (isCanRate) {
			ImageView rateImageView = (ImageView) itemView.findViewById(R.id.rate_image);
			rateImageView.setVisibility(View.VISIBLE);
			rateImageView.setOnClickListener(new RateAnswerClickListener(this, answerId));
		}
		// The rating bar appears only for rateable answers on tickets that are not CM tickets. It
		// shows the stored rating, TouchBlocker is attached as its touch listener, and its click
		// listener is cleared.
		if (entity.isCanRate() && !cmTicket) {
			RatingBar rv = (RatingBar) itemView.findViewById(R.id.rate_bar);
			rv.setVisibility(View.VISIBLE);
			rv.setRating(entity.getRating());
			rv.setOnTouchListener(new TouchBlocker());
			rv.setOnClickListener(null);
		}
		String userName = entity.getUserName();
		// A null or empty name leaves the name view as the layout defines it.
		if (userName != null && !userName.isEmpty()) {
			TextView name = (TextView) itemView.findViewById(R.id.player_name);
			name.setVisibility(View.VISIBLE);
			name.setText(userName);
		}
	}

	@Override
	public final void setupEmptyView(View emptyView) {
		// The empty view gets no text, so a ticket with no answers shows a blank list area.
		TextView emptyTextView = (TextView) emptyView.findViewById(android.R.id.empty);
		emptyTextView.setText("");
		listView.setEmptyView(emptyTextView);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.alliance_polls_create_poll_question_lbl);
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.view_ticket_footer;
	}

	@Override
	public final Object[] loadItems() {
		// The model and its ticket data must both be set here, because neither is checked for
		// null.
		return model.getTicketData().getAnswers();
	}

	@Override
	public final void initViews(View view) {
		// The base setup runs first, before the header, the footer buttons and the list styling
		// below use the base fields.
		super.initViews(view);

		ViewGroup layout = (ViewGroup) view.findViewById(R.id.listview_header);
		LayoutInflater li = getLayoutInflater(getArguments());
		// inflate with a non-null root attaches the layout to that root and returns the root.
		// headerView is therefore the listview_header container, cast to FrameLayout.
		headerView = (FrameLayout) li.inflate(R.layout.view_ticket_header, layout);

		answerButton = (IOButton) baseViewFooter.findViewById(R.id.answer_button);
		answerButton.setOnClickListener(this);
		IOButton closeButton = (IOButton) baseViewFooter.findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);

		setDivider(getResources().getDrawable(R.drawable.divider_simple), 1);
		listView.setSelector(R.drawable.listitem_non_selectable);
		// The footer starts hidden, and onClick hides it again for both buttons.
		hideFooter();

		TicketController contr = (TicketController) controller;
		// Stores this view on the shared controller so that controller-side code can reach it.
		contr.view = this;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.answer_button) {
			// The root view is disabled before the dialog is shown. Each dialog gets a
			// DialogCloseListener for its dismissal.
			disableRootView();
			hideFooter();
			Bundle bundle;
			// Both branches fill the same bundle keys, and these key strings must match the ones
			// the dialogs read. The branches differ only in button text, title, layout, dialog
			// class and result listener.
			if (cmTicketMode) {
				bundle = AppHelper
						.buildBundle("positive_bnt_txt_id", R.string.help_answer_button_text, "positive_bnt", true);
				bundle.putInt("negative_btn_txt_id", R.string.close);
				bundle.putBoolean("negative_bnt", true);
				bundle.putInt("title_txt_id", R.string.help_answer_ticket_dialog_title);
				bundle.putInt("layout_r_id_scrollable", R.layout.ask_cm_create_answer_dialog);
				MessageDialog dialog = DialogFactory.instantiate(AnswerMessageDialog.class, bundle,
						new AnswerDialogResultListener(this));
				dialog.addDismissListener(new DialogCloseListener(this));
				dialog.show(getFragmentManager(), "answer dialog");
			} else {
				bundle = AppHelper.buildBundle("positive_bnt_txt_id", R.string.help_rate_answer_button_text,
						"positive_bnt", true);
				bundle.putInt("negative_btn_txt_id", R.string.close);
				bundle.putBoolean("negative_bnt", true);
				bundle.putInt("title_txt_id", R.string.help_rate_answer_dialog_title);
				bundle.putInt("layout_r_id_scrollable", R.layout.ask_friend_rate_answer_dialog);
				MessageDialog dialog = DialogFactory.instantiate(RatingDialog.class, bundle,
						new RatingDialogResultListener(this));
				dialog.addDismissListener(new DialogCloseListener(this));
				dialog.show(getFragmentManager(), "rate answer dialog");
			}
		} else if (v.getId() == R.id.close_button) {
			hideFooter();
		}
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		// Bundle.getBoolean returns false for a missing key. A ticket without the flag is
		// therefore treated as a non-CM ticket and gets the rate button text.
		boolean isCmTicket = params.getBoolean("is_cm_ticket");
		cmTicket = isCmTicket;
		cmTicketMode = isCmTicket;
		if (!isCmTicket) {
			answerButton.setText(R.string.help_rate_answer_button_text);
		}

		RelativeLayout ticketLayout = (RelativeLayout) headerView.findViewById(R.id.ticket_data);
		TextView ticketQuestion = (TextView) ticketLayout.findViewById(R.id.question);
		ViewTicketEntity.TicketData ticket = model.getTicketData();
		ticketQuestion.setText(ticket.getMessage());
		TextView date = (TextView) ticketLayout.findViewById(R.id.date);
		date.setText(ticket.getDate());
		// Only a ticket that can be answered gets the header rate icon, which is wired to
		// AnswerButtonListener.
		if (ticket.isCanAnswer()) {
			ImageView rateImageView = (ImageView) ticketLayout.findViewById(R.id.rate_image);
			rateImageView.setVisibility(View.VISIBLE);
			rateImageView.setOnClickListener(new AnswerButtonListener(this));
		}
		String userName = ticket.getUserName();
		if (userName != null && !userName.isEmpty()) {
			TextView name = (TextView) ticketLayout.findViewById(R.id.player_name);
			name.setVisibility(View.VISIBLE);
			name.setText(userName);
			String userId = model.getTicketData().getUserId();
			// When a user id is present, the author name turns blue and a tap on it opens that
			// player through PlayerOpenClickListener.
			if (userId != null) {
				name.setTextColor(getResources().getColor(R.color.TextColorBlue));
				name.setOnClickListener(new PlayerOpenClickListener(this, userId));
			}
		}
		TextView subjectText = (TextView) headerView.findViewById(R.id.subject_tv);
		final String subject = model.getTicketData().getSubject();
		subjectText.setText(subject);
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object resultValue) {
		// onLanguageChanged runs first, for every result, before the result's messages are
		// handled.
		onLanguageChanged();
		// The cast is unconditional, so any non-null resultValue must be a BaseEntity.
		BaseEntity result = (BaseEntity) resultValue;
		handleEntityMessages(result);
		// A blocking message ends the handling after handleEntityMessages has run, so no dialog
		// opens and the ticket is not refreshed.
		if (hasBlockingMessage(result)) {
			return;
		} else if (resultValue instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) resultValue;
			// A provider created for RankingPlayerDialog gets the activity as its listener, and
			// the dialog is built from the player model, that provider and the incoming bundle.
			ControllerProvider controllerProvider = (ControllerProvider) AppUtils
					.newHelperFor(RankingPlayerDialog.class);
			// The hosting activity must implement Controller.ControllerCallbacks or this cast throws.
			controllerProvider.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, model,
					controllerProvider, bundle, null);
			dialog.addDismissListener(new DialogCloseListener(this));
			// Dismissing the dialog notifies DialogCloseListener, and InviteDialogListener is set
			// as the dialog's callback.
			dialog.callback = new InviteDialogListener(this);
			dialog.show(getFragmentManager(), "playerDialog");
		} else if (resultValue instanceof ViewTicketEntity) {
			// A ticket entity replaces the displayed ticket through updateView.
			updateView((ViewTicketEntity) resultValue);
		}
	}
}
