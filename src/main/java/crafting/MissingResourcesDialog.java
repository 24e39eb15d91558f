/*
 * Shows which resources fall short and offers a shortcut to resource packs. A caller builds it
 * through newInstance with the four resource amounts and a controller. onContentCreated then adds
 * one icon row per negative amount and works out which resource is lowest. A tap on the shop
 * button dismisses the dialog and passes that index to the controller's openResourcePacks.
 */
package crafting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.controller.BaseController;

public class MissingResourcesDialog extends MessageDialog {
	public long wood;
	public long stone;
	public long iron;
	public long gold;
	/**
	 * Index of the smallest amount, using the order in the hardcoded note in onContentCreated; it
	 * is computed there and read by onClick.
	 */
	public int minResIndex;

	public BaseController callback2;

	public static MissingResourcesDialog newInstance(long wood, long stone, long iron,
													 long gold, BaseController callback2) {
		Bundle args = new Bundle();
		args.putInt("layout_r_id", R.layout.missing_res_dialog_layout);
		MissingResourcesDialog fragment = DialogFactory.instantiate
				(MissingResourcesDialog.class, args, null);

		fragment.wood = wood;
		fragment.stone = stone;
		fragment.iron = iron;
		fragment.gold = gold;
		fragment.callback2 = callback2;

		return fragment;
	}

	@Override
	public void onContentCreated(View content) {
		LinearLayout holder = content.findViewById(R.id.holder);
		addResourceView(holder, wood, R.drawable.img_res_wood);
		addResourceView(holder, stone, R.drawable.img_res_stone);
		addResourceView(holder, iron, R.drawable.img_res_iron);
		addResourceView(holder, gold, R.drawable.img_res_gold);
		//hardcoded: 0-wood; 1-iron; 2-stone; 3-gold
		long minRes = Math.min(Math.min(wood, iron), Math.min(stone, gold));
		// Ties go to the first match in the order gold, stone, iron, wood; for example wood -500,
		// stone -200, iron -800, gold 0 gives a minimum of -800, which matches iron, so the index
		// is 1.
		minResIndex = minRes == gold ? 3 : minRes == stone ? 2 : minRes == iron ? 1 : 0;
		IOButton button = content.findViewById(R.id.shop_button);
		if (PelriRelV6App.isChatOpen) {
			button.setOnClickListener(this);
		} else {
			button.setVisibility(View.GONE);
		}
	}

	public final void addResourceView(LinearLayout holder, long count, int res) {
		// Only negative amounts get a row, shown as their absolute value, so zero or a positive
		// amount adds nothing; -1500 is shown as 1500 in the grouping format.
		if (count < 0) {
			TextView tv = new TextView(getActivity());
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
			tv.setCompoundDrawablePadding(10);
			tv.setText(NumberUtils.groupingFormat.format(Math.abs(count)));
			tv.setGravity(Gravity.RIGHT);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(5, 5, 5, 5);

			tv.setLayoutParams(layoutParams);

			holder.addView(tv);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.shop_button) {
			dismiss();
			callback2.openResourcePacks(minResIndex);
		}
	}
}
