/*
 * Lists the price packs for a resource depot and records the one the player buys. The caller sets
 * packs and depotType before the content is created; "boost" shows the boost image and texts, and
 * any other value shows the fortify ones. Each row's buy button carries its PricePack as a tag and
 * sends clicks to this dialog's onClick. That method stores the pack, passes the click to the base
 * class and dismisses. getExtras returns the pack under "selected_pack_id", the key the purchase
 * listeners read.
 */
package resourcedepot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity.PricePack;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.BitmapHelper;

public class DepotBoostDialog extends MessageDialog {
    /**
     * Set by the caller and assigned to the adapter's packs in onContentCreated.
     */
    public PricePack[] packs;
    public String depotType;

    public PricePack selectedPack;
    public PricePackAdapter packAdapter;

    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_pack_id", selectedPack);
        return bundle;
    }

    @Override
    public final void onContentCreated(View contentView) {
        // Cleared each time the content is built, so an earlier selection is never reported.
        selectedPack = null;

        if (dialogContent != null) {
            // Halves each side of the padding with integer division, so 24 becomes 12 and 25 also
            // becomes 12.
            dialogContent.setPadding(dialogContent.getPaddingLeft() / 2, dialogContent.getPaddingTop() / 2, dialogContent.getPaddingRight() / 2,
                    dialogContent.getPaddingBottom() / 2);
        }
        ImageView depotImage = contentView.findViewById(R.id.title_image);
        TextView depotName = contentView.findViewById(R.id.title);
        TextView depotDescription = contentView.findViewById(R.id.description);
        if ("boost".equals(depotType)) {
            depotImage.setImageResource(R.drawable.boost_depot);
            depotName.setText(R.string.btn_boost);
            depotDescription.setText(R.string.depot_boost_description);
        } else {
            depotImage.setImageBitmap(BitmapHelper.getDevelopmentImage(257, false));
            depotName.setText(R.string.action_fortify);
            depotDescription.setText(R.string.depot_fortify_description);
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The dialog itself is the click listener for every row's buy button.
        packAdapter = new PricePackAdapter(this);
        packAdapter.packs = packs;
        packAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(packAdapter);
    }

    @Override
    public final void onClick(View v) {
        // The tag was set in onBindViewHolder; the pack is stored before the base click handling
        // runs and before the dialog closes.
        selectedPack = (PricePack) v.getTag();
        super.onClick(v);
        dismiss();
    }

    public static final class PricePackAdapter extends RecyclerView.Adapter {
        public final View.OnClickListener clickListener;

        public PricePack[] packs;

        public PricePackAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.resource_depot_boost_item, parent, false);
            return new PricePackViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PricePackViewHolder pricePackViewHolder = (PricePackViewHolder) holder;
            // position indexes packs directly, and getItemCount keeps it within the array's
            // bounds.
            PricePack item = packs[position];
            pricePackViewHolder.bonusText.setText(item.getBonus());
            int price = item.getPrice();
            String priceString = NumberUtils.groupingFormat.format(price);
            pricePackViewHolder.priceText.setText(priceString);
            // The pack travels on the button itself, so a recycled holder always reports the pack
            // it was last bound to.
            pricePackViewHolder.buyButton.setTag(item);
            pricePackViewHolder.buyButton.setOnClickListener(clickListener);
        }

        @Override
        public final int getItemCount() {
            // A null pack array counts as empty.
            return packs == null ? 0 : packs.length;
        }
    }

    public static final class PricePackViewHolder extends RecyclerView.ViewHolder {
        public final TextView bonusText;
        public final TextView priceText;
        public final IOButton buyButton;

        /**
         * Looks up the three views of one resource_depot_boost_item row once for each holder.
         */
        public PricePackViewHolder(@NonNull View itemView) {
            super(itemView);
            bonusText = itemView.findViewById(R.id.bonus);
            priceText = itemView.findViewById(R.id.price);
            buyButton = itemView.findViewById(R.id.buy_button);
        }
    }
}
