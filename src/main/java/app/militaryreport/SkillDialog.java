package app.militaryreport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model4.NamedItem;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Dialog describing one NamedItem, with its image, an optional mark, its level and its
 * description.
 */
public class SkillDialog extends MessageDialog {
	public NamedItem talent;
	public boolean showMark;

	/**
	 * The talent and mark are kept in fields, not in the Bundle, so they are lost if the system
	 * recreates the dialog from its arguments.
	 */
	public static SkillDialog newInstance(NamedItem talent, boolean showMark) {
		Bundle params = new Bundle();
		params.putString("title_txt", talent.getName());
		params.putInt("layout_r_id", R.layout.military_report_skill_dialog);
		SkillDialog skillDialog = DialogFactory.instantiate(SkillDialog.class, params, null);
		skillDialog.talent = talent;
		skillDialog.showMark = showMark;
		return skillDialog;
	}

	@Override
	public final void onContentCreated(View view) {
		ImageView talentImg = (ImageView) view.findViewById(R.id.talent_img);
		// The id is formatted to a string because the drawable lookup takes a string key.
		String id = LocaleManager.format("%s", talent.getId());
		Drawable drawable = BitmapHelper.getSkillDrawable(getContext(), id, true);
		talentImg.setImageDrawable(drawable);

		ImageView talentMark = (ImageView) view.findViewById(R.id.talent_mark);
		if (showMark) {
			talentMark.setVisibility(View.VISIBLE);
		} else {
			talentMark.setVisibility(View.GONE);
		}

		TextView talentLevel = (TextView) view.findViewById(R.id.level);
		// A level of zero or below hides the level view, so such items show no number at all.
		if (talent.getLevel() > 0) {
			talentLevel.setVisibility(View.VISIBLE);
			talentLevel.setText(String.valueOf(talent.getLevel()));
		} else {
			talentLevel.setVisibility(View.GONE);
		}

		TextView talentDescription = (TextView) view.findViewById(R.id.description);
		talentDescription.setText(talent.getDescription());
	}
}
