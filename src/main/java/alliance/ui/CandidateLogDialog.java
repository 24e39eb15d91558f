/*
 * Shows a candidate's past alliance memberships as a list of rows above accept and decline
 * buttons, or a centered placeholder text when there are none. onContentCreated builds the content
 * into the non-scrollable slot and passes this dialog to HistoryAdapter as the click listener for
 * each row's alliance name. Tapping a name puts that row's alliance id, carried in the view's tag,
 * into resultBundle, which getExtras returns. Every click then goes to the superclass handler and
 * closes the dialog.
 */
package alliance.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity.History;
import org.pelrirel.android.v6.util.ViewUtils;

public class CandidateLogDialog extends MessageDialog {

	/**
	 * Must be set before onContentCreated runs, because that method reads its histories without
	 * checking the entity itself for null.
	 */
	public CandidateLogEntity candidate;
	/**
	 * Stays null until an alliance name is tapped; button clicks leave any earlier value in place.
	 */
	public Bundle resultBundle;

	@Override
	public final Bundle getExtras() {
		return resultBundle;
	}

	@Override
	public final void onClick(View v) {
		// Only the rows' alliance name views carry this id, and their tag is the Integer set in
		// onBindViewHolder, so the cast unboxes it. The bundle is filled before super.onClick, so
		// it is ready when the superclass handles the click.
		if (v.getId() == R.id.alliance_name_amount) {
			resultBundle = new Bundle();
			resultBundle.putInt("alliance_id", (int) v.getTag());
		}
		super.onClick(v);
		dismiss();
	}

	@Override
	public final List<Button> getCustomButtons() {
		List<Button> buttons = new ArrayList<>();

		// Accept comes first in the list and decline second, each with its own id, 102 or 103.
		Button button = new Button(getContext());
		button.setText(R.string.alliance_accept);
		button.setId(102);
		button.setBackgroundResource(R.drawable.button_positive_selector);
		buttons.add(button);

		button = new Button(getContext());
		button.setText(R.string.alliance_decline);
		button.setId(103);
		button.setBackgroundResource(R.drawable.button_negative_selector);
		buttons.add(button);

		return buttons;
	}

	@Override
	public final void onContentCreated(View contentView) {
		final ViewGroup contentLayout = (ViewGroup) contentView.findViewById(R.id.view_to_insert_non_scrollable);

		// A null array and an empty array both take the placeholder branch, so the list is built
		// only when there is at least one row.
		if (candidate.getHistories() != null && candidate.getHistories().length > 0) {
			RecyclerView recyclerView = new RecyclerView(getContext());
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			contentLayout.addView(recyclerView);

			recyclerView.setAdapter(new HistoryAdapter(candidate.getHistories(), getContext(), this));
		} else {
			TextView textView = new TextView(getContext());
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.CENTER);
			textView.setText(R.string.no_alliance_history);
			contentLayout.addView(textView);
		}

		// Made visible after either branch has added its single child view.
		contentLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Binds each History to an inflated alliance_log_item row; the name cell is made clickable
	 * with the given listener, which is the dialog.
	 */
	public static final class HistoryAdapter extends RecyclerView.Adapter {

		public final Context context;
		public final LayoutInflater inflater;
		public final History[] histories;
		public final OnClickListener listener;

		public HistoryAdapter(History[] histories, Context context, OnClickListener listener) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.histories = histories;
			this.listener = listener;
		}

		@Override
		public final int getItemCount() {
			// A null array is treated as empty.
			return histories == null ? 0 : histories.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
			final History history = histories[position];

			viewHolder.allianceNameView.setText(history.getAllianceName());
			// Stored as an Integer tag so the dialog's onClick can tell which alliance was tapped.
			viewHolder.allianceNameView.setTag((int) history.getAllianceId());
			ViewUtils.makeClickable(context, viewHolder.allianceNameView, listener, false);
			viewHolder.joinedView.setText(history.getFromDate());
			viewHolder.leftView.setText(history.getToDate());
			viewHolder.positionView.setText(history.getPosition());
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView adds the row itself; passing the parent
			// still gives the row layout params from it.
			View view = inflater.inflate(R.layout.alliance_log_item, parent, false);
			return new HistoryViewHolder(view);
		}
	}

	/**
	 * Caches the four text views of one row so binding does not look them up again.
	 */
	public static final class HistoryViewHolder extends RecyclerView.ViewHolder {

		public final TextView allianceNameView;
		public final TextView joinedView;
		public final TextView leftView;
		public final TextView positionView;

		public HistoryViewHolder(View itemView) {
			super(itemView);
			allianceNameView = (TextView) itemView.findViewById(R.id.alliance_name_amount);
			joinedView = (TextView) itemView.findViewById(R.id.joined_amount);
			leftView = (TextView) itemView.findViewById(R.id.left_amount);
			positionView = (TextView) itemView.findViewById(R.id.position_amount);
		}
	}

	@Override
	public final SoundButton createButton(String text, int id, boolean changeWeight, Drawable backgroundDrawable) {
		SoundButton soundButton = super.createButton(text, id, changeWeight, backgroundDrawable);
		// A null drawable leaves whatever background the superclass set.
		if (backgroundDrawable != null) {
			soundButton.setBackground(backgroundDrawable);
		}
		return soundButton;
	}


}
