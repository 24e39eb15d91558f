/*
 * Lists government names in a dialog, using a two-section RecyclerView. Section 0 holds one info
 * row with headerText, and section 1 holds a header and then one row per name, each marked with
 * the cancel icon. The caller must set headerText and governmentNames before the view is created.
 * If either is null, the dialog dismisses itself instead of showing a list. The adapter picks its
 * layouts and view holders by view type, and the holder classes come from GovernmentsFragment.
 */
package governments2;

import app.ui.helpers.AppHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

import app.adapters.SectionedRecyclerAdapter;

public class GovernmentsDialog extends MessageDialog {
	public String headerText;
	public String[] governmentNames;

	public RecyclerView recyclerView;

	@Override
	public final void onContentCreated(View contentView) {
		// recyclerView is captured here and used in onCreateView after super.onCreateView returns,
		// so it must be set by that point.
		applyContentPadding();

		recyclerView = (RecyclerView) contentView.findViewById(R.id.governments_dialog_recycler_view);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Both fields are required; missing data closes the dialog rather than showing an empty
		// list.
		if (headerText != null && governmentNames != null) {
			GovernmentsAdapter adapter = new GovernmentsAdapter(getContext(), governmentNames, headerText);
			recyclerView.setAdapter(adapter);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			recyclerView.setLayoutManager(layoutManager);
			// Resets the returned view's scroll position to the top.
			v.setScrollY(0);
		} else {
			dismiss();
		}
		return v;
	}

	/**
	 * Maps two fixed sections onto view types: 666 for the single info row, -1 for name rows and
	 * -2 for section headers.
	 */
	public static final class GovernmentsAdapter extends SectionedRecyclerAdapter<RecyclerView.ViewHolder> {
		public final Context context;
		public final String[] governments;
		public final String headerText;

		public GovernmentsAdapter(Context context, String[] governments, String headerText) {
			this.context = context;
			this.governments = governments;
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.headerText = headerText;
		}


		@Override
		public final int getSectionCount() {
			// Always two sections: the info text and the name list.
			return 2;
		}

		@Override
		public final int getSectionItemCount(int section) {
			// Section 0 always has exactly one row; section 1 has one row per name and none for an
			// empty array.
			switch (section) {
				case 0:
					return 1;
				case 1:
					return governments.length;
				default:
					return 0;
			}
		}

		@Override
		public final int getSectionItemViewType(int section) {
			if (section == 0) {
				// 666 makes onCreateViewHolder inflate the info-header layout; every other section
				// gets -1, the plain name row.
				return 666;
			} else {
				return -1;
			}
		}

		@Override
		public final void onBindSectionHeader(RecyclerView.ViewHolder holder, int section) {
			switch (section) {
				case 0:
					// The first section shows no header
					GovernmentsFragment.GovernmentHeaderViewHolder viewHolder1 = (GovernmentsFragment.GovernmentHeaderViewHolder) holder;
					// Zero height together with GONE keeps the holder bound but makes it take no
					// space in the list.
					viewHolder1.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
					viewHolder1.itemView.setVisibility(View.GONE);
					break;
				case 1:
					GovernmentsFragment.GovernmentHeaderViewHolder viewHolder2 = (GovernmentsFragment.GovernmentHeaderViewHolder) holder;
					// The header is restored to wrap-content height and made visible, because
					// holders are recycled and one may arrive collapsed from section 0.
					viewHolder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					viewHolder2.itemView.setVisibility(View.VISIBLE);
					viewHolder2.headerText.setText(R.string.negative);
					break;
				default:
					break;
			}
		}

		@Override
		public final void onBindItem(RecyclerView.ViewHolder holder, int section, int position) {
			// position is used directly as the index into governments for section 1, and section 0
			// only shows headerText.
			if (section == 0) {
				GovernmentsFragment.InfoHeaderViewHolder viewHolder = (GovernmentsFragment.InfoHeaderViewHolder) holder;
				viewHolder.infoText.setText(headerText);
			} else {
				String item = governments[position];
				GovernmentsFragment.InfoRowViewHolder viewHolder = (GovernmentsFragment.InfoRowViewHolder) holder;
				viewHolder.infoText.setText(item);
				viewHolder.stateIcon.setImageResource(R.drawable.img_cancel_icon);
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			View v;
			// The three branches match the types this adapter uses; any other view type returns a
			// null holder.
			if (viewType == -2) {
				v = AppHelper.inflateView(parent, R.layout.item_government_header, parent, false);
				viewHolder = new GovernmentsFragment.GovernmentHeaderViewHolder(v);
			} else if (viewType == -1) {
				v = AppHelper.inflateView(parent, R.layout.item_government_info, parent, false);
				viewHolder = new GovernmentsFragment.InfoRowViewHolder(v);
			} else if (viewType == 666) {
				v = AppHelper.inflateView(parent, R.layout.item_government_info_header, parent, false);
				viewHolder = new GovernmentsFragment.InfoHeaderViewHolder(v);
			}
			return viewHolder;
		}
	}
}
