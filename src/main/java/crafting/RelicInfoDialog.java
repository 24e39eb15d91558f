/*
 * Shows one relic's picture, name, how to obtain it, its effect and a table of per-level effects.
 * newInstance puts the RelicInfo both in the field and in the arguments. onContentCreated reads it
 * back, fills the views and inflates one striped row per level.
 */
package crafting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public class RelicInfoDialog extends MessageDialog {

	public RelicInfo info;

	public static RelicInfoDialog newInstance(RelicInfo info) {
		Bundle args  = new Bundle();

		args.putInt("title_txt_id", R.string.dialog_title_default);
		args.putInt("layout_r_id", R.layout.relic_info_dialog);
		// This is the copy that onContentCreated reads back.
		args.putSerializable("arg_relic_info", info);

		RelicInfoDialog d = DialogFactory.instantiate(RelicInfoDialog.class, args, null);
		d.info = info;
		return d;
	}

	@Override
	public void onContentCreated(View content) {
		// Read back from the arguments, so a dialog the system recreates still has its relic.
		info = (RelicInfo) getArguments().getSerializable("arg_relic_info");
		// The sides shrink to a third of their padding and the bottom to half, while the top stays
		// as it is.
		if(dialogContent != null)
			dialogContent.setPadding(dialogContent.getPaddingLeft() / 3, dialogContent.getPaddingTop(), dialogContent.getPaddingRight() / 3,
					dialogContent.getPaddingBottom() / 2);

		Context context = content.getContext();
		int size = context.getResources().getDimensionPixelSize(R.dimen.dp60);
		URLImageView relicImg = content.findViewById(R.id.relic_img);
		relicImg.loadImage(size, size, info.getUrl());

		TextView titleTxt = content.findViewById(R.id.name);
		titleTxt.setText(info.getName());

		TextView descriptionTxt = content.findViewById(R.id.description);
		// The drop text fills the first format argument of the how-to-get string.
		descriptionTxt.setText(context.getString(R.string.relics_how_to_get, info.getDrop()));

		TextView effectTxt = content.findViewById(R.id.effect);
		effectTxt.setText(info.getLongDescription());

		LinearLayout levelHolder = content.findViewById(R.id.level_holder);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		View itemView;
		// Level keys are read as "1" up to the map's size, so the table lists levels in numeric
		// order rather than in the map's iteration order.
		for (int i = 1; i <= info.getLevels().size(); i++) {
			String key = String.valueOf(i);
			itemView = inflater.inflate(R.layout.relic_info_dialog_item, levelHolder, false);

			// Odd levels get the dark background and even ones the light, so with three levels the
			// rows run dark, light, dark.
			if (i % 2 != 0) {
				itemView.setBackgroundColor(ContextCompat.
						getColor(getContext(), R.color.RankingDarkBackground));
			} else {
				itemView.setBackgroundColor(ContextCompat.
						getColor(getContext(), R.color.RankingLigthBackground));
			}

			TextView level = itemView.findViewById(R.id.level);
			level.setText(key);

			TextView effect = itemView.findViewById(R.id.effect);
			effect.setText(info.getLevels().get(key));

			levelHolder.addView(itemView);
		}
	}
}
