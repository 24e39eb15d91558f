/*
 * Lists the relics and the totem a player can claim in a scrolling dialog. The caller sets the
 * relics field before the content is created. onContentCreated narrows the padding, hooks the
 * checkbox to ClaimCheckListener, which stores its inverted state, and hands the data to
 * RelicClaimAdapter. The adapter flattens that data into one list with the totem first, and the
 * claim button only closes the dialog.
 */
package crafting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public class RelicClaimDialog extends MessageDialog {

	public VillageEntity.Relics relics;

	@Override
	public void onContentCreated(View content) {
		// Left and right padding drop to a third and bottom padding to half, so 30 px sides become
		// 10 px; the top is kept.
		if(dialogContent != null)
			dialogContent.setPadding(dialogContent.getPaddingLeft() / 3, dialogContent.getPaddingTop(), dialogContent.getPaddingRight() / 3,
					dialogContent.getPaddingBottom() / 2);

		IOButton claimBtn = content.findViewById(R.id.claim_btn);
		claimBtn.setOnClickListener(this);

		CheckBox checkBox = content.findViewById(R.id.check_box);
		// For right-to-left locales the checkbox graphic moves to the right-hand side.
		if (LocaleManager.rtl) {
			checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector, 0);
		}
		checkBox.setOnCheckedChangeListener(new ClaimCheckListener());

		RecyclerView recycler = content.findViewById(R.id.recycler);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

		RelicClaimAdapter adapter = new RelicClaimAdapter(getContext());
		recycler.setAdapter(adapter);
		// Called after setAdapter; a null relics leaves an empty list, so the recycler shows no
		// rows.
		adapter.setItems(relics);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Allows state loss, so dismissing is not rejected after the activity has saved its state.
		dismissAllowingStateLoss();
	}

	public final static class RelicClaimAdapter extends Adapter<ViewHolder> {
		public final int iconSize;

		/**
		 * Mixed list of one optional Totem followed by Relic entries; onBindViewHolder tells them
		 * apart by type.
		 */
		public ArrayList<Object> items;
		/**
		 * Relic metadata keyed by the relic type written as a string, as looked up in
		 * onBindViewHolder.
		 */
		public Map<String, RelicInfo> relicInfos;

		public RelicClaimAdapter(Context context) {
			iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
		}

		void setItems(VillageEntity.Relics relics) {
			// A fresh list is built on each call, so earlier items are dropped rather than merged.
			this.items = new ArrayList<>();
			if(relics != null) {
				if(relics.getTotem() != null)
					items.add(relics.getTotem());

				if(relics.getList() != null)
					items.addAll(relics.getList());

				relicInfos = relics.getRelicsInfo();
			}

			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}


		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			RelicClaimHolder claimHolder = (RelicClaimHolder) holder;
			String title;
			String description;
			String count;
			String url;
			Object o = items.get(position);
			if(o instanceof Relic) {
				Relic relic = (Relic) o;
				// For example, type 7 is looked up under the key "7"; the level is likewise turned
				// into a string to pick that level's text.
				RelicInfo info = relicInfos.get(String.valueOf(relic.getType()));
				title = LocaleManager.format(claimHolder.itemView.getContext().getString(R.string.relics_level),
						info.getName(), relic.getLevel());
				claimHolder.title.setText(title);

				// The first positional placeholder in the description is replaced by the text for
				// the relic's current level.
				description = info.getDescription().replace("%1$s",
						info.getLevels().get(String.valueOf(relic.getLevel())));
				claimHolder.description.setText(description);

				count = String.valueOf(relic.getCount());
				claimHolder.count.setText(count);

				url = info.getUrl();
				claimHolder.image.loadImage(iconSize, iconSize, url);
			} else if(o instanceof Totem) {
				Totem totem = (Totem) o;
				title = totem.getName();
				claimHolder.title.setText(title);

				description = totem.getDescription();
				claimHolder.description.setText(description);

				count = String.valueOf(totem.getCount());
				claimHolder.count.setText(count);

				// Totems use a bundled drawable instead of a URL.
				claimHolder.image.setImageResourceId(R.drawable.crafting_totem);
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.relic_claim_item, parent, false);
			return new RelicClaimHolder(itemView);
		}
	}

	public final static class RelicClaimHolder extends ViewHolder {
		public final URLImageView image;
		public final TextView title;
		public final TextView count;
		public final TextView description;

		public RelicClaimHolder(@NonNull View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.relic_img);
			title = itemView.findViewById(R.id.title);
			count = itemView.findViewById(R.id.count);
			description = itemView.findViewById(R.id.description);
		}
	}
}
