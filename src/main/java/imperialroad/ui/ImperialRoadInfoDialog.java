/*
 * Fills the cancel-last confirmation layout from its arguments: a road image as the picture
 * background, the road level, the refund description and the four refund amounts. The keys match
 * those ImperialRoadFragment puts in the bundle. The view comes from MessageDialog's own
 * onCreateView, and this method then populates it.
 */
package imperialroad.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import animation.BitmapDrawableWrapper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public class ImperialRoadInfoDialog extends MessageDialog {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// Missing int keys read as 0, so an absent refund shows as 0.
		final Bundle bundle = getArguments();
		RelativeLayout buildingImage = (RelativeLayout) v
				.findViewById(R.id.imperial_road_dialog_picture_containter);
		// The image is wrapped as a drawable and set as the container's background rather than as
		// an image source.
		Bitmap dev = BitmapHelper.getDevelopmentImage(41, true);
		buildingImage.setBackground(new BitmapDrawableWrapper(getActivity()
						.getResources(), dev));
		((TextView) v
				.findViewById(R.id.imperial_road_dialog_textview_level))
				.setText(LocaleManager.format("%d",
						bundle.getInt("road_level")));
		((TextView) v.findViewById(R.id.imperial_road_dialog_info))
				.setText(bundle.getString("road_message"));
		((TextView) v
				.findViewById(R.id.imperial_road_dialog_resource_iron))
				.setText(LocaleManager.format("%d",bundle.getInt("refund_iron")));
		((TextView) v
				.findViewById(R.id.imperial_road_dialog_resource_gold))
				.setText(LocaleManager.format("%d",bundle.getInt("refund_gold")));
		((TextView) v
				.findViewById(R.id.imperial_road_dialog_resource_wood))
				.setText(LocaleManager.format("%d",bundle.getInt("refund_wood")));
		((TextView) v
				.findViewById(R.id.imperial_road_dialog_resource_stone))
				.setText(LocaleManager.format("%d",bundle.getInt("refund_stone")));

		// Returns the view inflated by the superclass, now populated.
		return v;
	}
}
