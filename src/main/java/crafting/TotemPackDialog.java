/*
 * Offers totem packs for purchase and reports which one was tapped. The caller sets packs and
 * iconRes before the content is created. TotemPackAdapter draws one row per pack and wires each
 * buy button back to this dialog as its click listener. A tap stores the row's position in
 * selectedPackId, which getExtras returns under "selected_pack_id", and then closes the dialog.
 */
package crafting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class TotemPackDialog extends MessageDialog {

	/**
	 * Adapter position of the tapped pack, not an id taken from the pack data; it is -1 until a
	 * buy button is tapped.
	 */
	public int selectedPackId;
	public CraftingEntity.TotemPack[] packs;
	public TotemPackAdapter adapter;
	@DrawableRes
	public int iconRes;

	@Override
	public Bundle getExtras() {
		Bundle bundle = new Bundle();
		bundle.putInt("selected_pack_id", selectedPackId);
		return bundle;
	}

	@Override
	public void onContentCreated(View content) {
		// Reset on each content creation so that a stale choice is not reported when nothing was
		// tapped.
		selectedPackId = -1;

		// All four paddings are halved, so 40 px becomes 20 px.
		if(dialogContent != null)
			dialogContent.setPadding(dialogContent.getPaddingLeft() / 2, dialogContent.getPaddingTop() / 2, dialogContent.getPaddingRight() / 2,
					dialogContent.getPaddingBottom() / 2);

		RecyclerView recycler = content.findViewById(R.id.recycler);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new TotemPackAdapter(this);
		adapter.setPacks(packs, iconRes);
		recycler.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer position set in onBindViewHolder; it is stored before
		// super.onClick and dismiss so that getExtras already reports it.
		selectedPackId = (Integer) v.getTag();
		super.onClick(v);
		dismiss();
	}

	public static final class TotemPackAdapter extends Adapter<ViewHolder> {

		/**
		 * In the shown use this is the owning dialog, shared by every row's buy button.
		 */
		public final OnClickListener clickListener;
		public CraftingEntity.TotemPack[] packs;
		@DrawableRes
		public int iconRes;

		public TotemPackAdapter(OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		void setPacks(CraftingEntity.TotemPack[] packs, @DrawableRes int iconRes) {
			this.packs = packs;
			this.iconRes = iconRes;
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return packs == null ? 0 : packs.length;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			TotemPackHolder packHolder = (TotemPackHolder) holder;
			CraftingEntity.TotemPack pack = packs[position];
			packHolder.quantityView.setText(NumberUtils.groupingFormat.format(pack.getCount()));
			packHolder.priceView.setText(NumberUtils.groupingFormat.format(pack.getPrice()));
			// The position tag is how onClick learns which pack was chosen; rebinding a recycled
			// row overwrites it.
			packHolder.buyButton.setTag(position);
			packHolder.buyButton.setOnClickListener(clickListener);

			// Every row shows the same icon.
			packHolder.totemImage.setImageResource(iconRes);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			View item = inflater.inflate(R.layout.totem_get_dialog_item, parent, false);
			return new TotemPackHolder(item);
		}
	}

	public static final class TotemPackHolder extends ViewHolder {
		public final TextView quantityView;
		public final TextView priceView;
		public final IOButton buyButton;
		public final ImageView totemImage;

		public TotemPackHolder(View item) {
			super(item);
			quantityView = item.findViewById(R.id.quantity_visual);
			priceView = item.findViewById(R.id.price);
			buyButton = item.findViewById(R.id.buy_button);
			totemImage = item.findViewById(R.id.totem);
		}
	}
}
