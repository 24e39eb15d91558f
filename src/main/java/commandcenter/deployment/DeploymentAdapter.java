/*
 * A list adapter for the deployment screen that shows one row per unit, with its image, its
 * on-field and garrisoned counts, and an arrow for each count. Tapping an arrow either shows a
 * notice or asks the DeploymentView to select that unit with a mode number. It then marks that
 * arrow as the single highlighted selection and redraws the list. Unit bitmaps are cached by type
 * so that recycled rows do not reload them.
 */
package commandcenter.deployment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

import animation.BitmapDrawableWrapper;

public final class DeploymentAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * While this is false, every arrow tap shows the notice dialog instead of selecting a unit.
     */
    public boolean arrowsEnabled;
    public final Context context;
    /**
     * This is the row whose garrisoned arrow is highlighted, or -1 for none. A tap on an arrow
     * sets one of the two selection fields and resets the other to -1.
     */
    public int garrisonedSelection;
    public final LayoutInflater inflater;
    public final DeploymentListener listener;
    public int onFieldSelection;
    public final List<UnitInfo> units;
    /**
     * Maps a unit type string to its bitmap. Entries are only ever added, so each type is loaded
     * once for the life of the adapter.
     */
    public final HashMap bitmapCache = new HashMap();

    /**
     * The interface has no methods, but onClick and UnitInfoClickListener cast the listener to
     * DeploymentView, so any other implementation fails with a ClassCastException.
     */
    public interface DeploymentListener {
    }

    public DeploymentAdapter(FragmentActivity context, List units, DeploymentListener listener2, LayoutInflater layoutInflater) {
        this.context = context;
        this.units = units;
        listener = listener2;
        inflater = layoutInflater;
        garrisonedSelection = -1;
        onFieldSelection = -1;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Rows are never enabled as list items, so taps reach only the image and arrow views
        // inside them.
        return false;
    }

    @Override
    public final int getCount() {
        return this.units.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.units.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners, tags and visibility, which is why every view
        // below is reset on each bind.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_command_center_deployment, parent, false);
        }

        UnitInfo unit = this.units.get(position);
        ImageView unitImage = convertView.findViewById(R.id.deployment_unit_iv);
        String unitType = unit.getType();

        android.graphics.Bitmap bitmap;
        // The first bind for a type loads and stores its bitmap, and later binds for that type
        // reuse the stored one.
        if (!this.bitmapCache.containsKey(unitType)) {
            bitmap = BitmapHelper.getUnitBitmap(unitType, false);
            this.bitmapCache.put(unitType, bitmap);
        } else {
            bitmap = (android.graphics.Bitmap) this.bitmapCache.get(unitType);
        }

        unitImage.setImageDrawable(new BitmapDrawableWrapper(this.context.getResources(), bitmap));
        // A new listener is bound to this row's unit, so a recycled view never opens the info for
        // its previous unit.
        unitImage.setOnClickListener(new UnitInfoClickListener(this, unit));

        int onField = unit.getOnFieldCount();
        TextView onFieldTv = convertView.findViewById(R.id.deployment_on_field);
        onFieldTv.setText(NumberUtils.groupingFormat.format(onField));

        int garrisoned = unit.getGarrisonedCount();
        TextView garrisonedTv = convertView.findViewById(R.id.deployment_garrisoned);
        garrisonedTv.setText(NumberUtils.groupingFormat.format(garrisoned));

        ImageView onFieldArrow = convertView.findViewById(R.id.deployment_on_field_arrow);
        onFieldArrow.setOnClickListener(this);
        // The position tag is how onClick finds the unit, so it has to be rewritten whenever a
        // recycled row changes position.
        onFieldArrow.setTag(Integer.valueOf(position));
        View onFieldShadow = convertView.findViewById(R.id.deployment_on_field_arrow_shadow);

        // setOnClickListener makes the arrow clickable again, so a recycled arrow switches back to
        // active whenever the count is above zero. With zero units, setClickable(false) runs after
        // it and disables the arrow.
        if (unit.getOnFieldCount() > 0) {
            onFieldArrow.setImageResource(R.drawable.img_deployment_in);
            // The shadow is shown only on the selected row, which marks the arrow chosen last.
            if (position == this.onFieldSelection) {
                onFieldShadow.setVisibility(View.VISIBLE);
            } else {
                onFieldShadow.setVisibility(View.GONE);
            }
        } else {
            onFieldArrow.setImageResource(R.drawable.img_deployment_in_inactive);
            onFieldArrow.setClickable(false);
            onFieldShadow.setVisibility(View.GONE);
        }

        ImageView garrisonedArrow = convertView.findViewById(R.id.deployment_garrisoned_arrow);
        garrisonedArrow.setOnClickListener(this);
        garrisonedArrow.setTag(Integer.valueOf(position));
        View garrisonedShadow = convertView.findViewById(R.id.deployment_garrisoned_arrow_shadow);

        if (unit.getGarrisonedCount() > 0) {
            garrisonedArrow.setImageResource(R.drawable.img_deployment_out);
            if (position == this.garrisonedSelection) {
                garrisonedShadow.setVisibility(View.VISIBLE);
            } else {
                garrisonedShadow.setVisibility(View.GONE);
            }
        } else {
            garrisonedArrow.setImageResource(R.drawable.img_deployment_out_inactive);
            garrisonedArrow.setClickable(false);
            garrisonedShadow.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final void onClick(View view) {
        // In this check an inactive arrow was already made unclickable, so only active arrows can
        // reach the notice.
        if (!this.arrowsEnabled) {
            DeploymentView deploymentView = (DeploymentView) this.listener;
            deploymentView.showNoticeDialog();
            return;
        }

        int position = ((Integer) view.getTag()).intValue();
        UnitInfo unit = this.units.get(position);
        DeploymentView deploymentView = (DeploymentView) this.listener;

        if (view.getId() == R.id.deployment_on_field_arrow) {
            int onField = unit.getOnFieldCount();
            // The adapter passes the unit's full on-field count with mode 1. The garrisoned branch
            // passes the garrisoned count with mode 2.
            deploymentView.selectUnit(unit, onField, 1);
            this.onFieldSelection = position;
            this.garrisonedSelection = -1;
            // A redraw is needed so that getView moves the shadow to the newly selected arrow and
            // clears it from the old one.
            this.notifyDataSetChanged();
        } else if (view.getId() == R.id.deployment_garrisoned_arrow) {
            int garrisoned = unit.getGarrisonedCount();
            deploymentView.selectUnit(unit, garrisoned, 2);
            this.onFieldSelection = -1;
            this.garrisonedSelection = position;
            this.notifyDataSetChanged();
        }
    }
}
