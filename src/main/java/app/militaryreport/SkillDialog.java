/*
 * Shows a message dialog for one talent: its skill image, an optional mark, its level when above
 * zero, and its description. newInstance puts the title, layout, talent and mark flag into the
 * argument Bundle and creates the dialog through DialogFactory. When the content view exists,
 * onContentCreated fills it from those arguments.
 */
package app.militaryreport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.model4.NamedItem;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public class SkillDialog extends MessageDialog {
	public NamedItem talent;
	public boolean showMark;

	/**
	 * The talent and mark are also put in the Bundle, so a dialog the system recreates from its
	 * arguments reads them back when its content is built.
	 */
	public static SkillDialog newInstance(NamedItem talent, boolean showMark) {
		Bundle params = new Bundle();
		params.putString("title_txt", talent.getName());
		params.putInt("layout_r_id", R.layout.military_report_skill_dialog);
		// The cast throws ClassCastException when the given NamedItem does not also implement
		// Serializable.
		params.putSerializable("arg_talent", (Serializable) talent);
		params.putBoolean("arg_show_mark", showMark);
		SkillDialog skillDialog = DialogFactory.instantiate(SkillDialog.class, params, null);
		skillDialog.talent = talent;
		skillDialog.showMark = showMark;
		return skillDialog;
	}

	@Override
	public final void onContentCreated(View view) {
		// Both fields are overwritten from the arguments, so values set on the fields after
		// newInstance do not reach the view.
		talent = (NamedItem) getArguments().getSerializable("arg_talent");
		showMark = getArguments().getBoolean("arg_show_mark");
		ImageView talentImg = (ImageView) view.findViewById(R.id.talent_img);
		String id = LocaleManager.format("%s", talent.getId());
		Drawable drawable = BitmapHelper.getSkillDrawable(getContext(), id, true);
		talentImg.setImageDrawable(drawable);

		ImageView talentMark = (ImageView) view.findViewById(R.id.talent_mark);
		if (showMark) {
			talentMark.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden mark takes no layout space.
			talentMark.setVisibility(View.GONE);
		}

		TextView talentLevel = (TextView) view.findViewById(R.id.level);
		// A level of 0 or below hides the text. A level of 3 shows "3".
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
