/*
 * A tab of the marriages screen that lists past marriages, each with a status icon, a date and a
 * description line. When the description contains the {1} placeholder, the user's name replaces it
 * and is both coloured and made tappable through MarriageLinkSpan. Spans need a spannable text
 * buffer and a link movement method to react to taps.
 */
package marriages2;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.fragments.BaseListFragment;
import app.people.MarriageProfileController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity.MarriagesArchiveItem;

public class MarriagesHistoryFragment extends BaseListFragment {
	// Gives MarriageLinkSpan access to the protected controller.
	public static Controller controllerOf(MarriagesHistoryFragment fragment) {
		return fragment.controller;
	}

	@Override
	public final int getItemLayoutId(int itemType) {
		return R.layout.list_view_marriages_history;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		MarriagesArchiveItem archiveItem = (MarriagesArchiveItem) item;

		ImageView status_pic = (ImageView) view
				.findViewById(R.id.marriage_status_pic);
		// Status 1, 2 and 3 pick their own icons; any other status passes resource id 0, which
		// leaves the image empty.
		status_pic.setImageResource(
				archiveItem.getStatus() == 1 ? R.drawable.img_history_marriages :
						(archiveItem.getStatus() == 2 ? R.drawable.img_history_marriages_sword :
								(archiveItem.getStatus() == 3 ? R.drawable.img_history_marriages_death : 0)));
		TextView info_date_tv = (TextView) view.findViewById(R.id.marriage_info_date);
		info_date_tv.setText(archiveItem.getDate());
		MarriagesArchiveItem.User user = archiveItem.getUser();
		TextView info_string_tv = (TextView) view
				.findViewById(R.id.marriage_info_string);
		String description = archiveItem.getDescription();
		// Only descriptions containing the {1} placeholder get the name and link. Other rows show
		// the plain description.
		if (description.contains("{1}")) {
			String userName = user.getName();
			String fullText = description.replace("{1}", userName);
			// Setting the text as SPANNABLE is what lets getText be cast to Spannable so spans can
			// be added.
			info_string_tv.setText(fullText, TextView.BufferType.SPANNABLE);
			Spannable spannableText = (Spannable) info_string_tv.getText();
			// The span covers the first occurrence of the name in the full text; for "{1} married"
			// with the name "Ana" it covers 0 to 3.
			int startIdx = fullText.indexOf(userName);
			int endIdx = startIdx + userName.length();
			spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorDarkBlue)),
					startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText.setSpan(new MarriageLinkSpan(this, user),
					startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Without LinkMovementMethod the ClickableSpan would not receive taps.
			info_string_tv.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			info_string_tv.setText(description);
		}
	}

	/** The tab's own controller, which a line's linked name calls. */
	@Override
	public final Controller createController() {
		return new MarriageProfileController();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		// Padding is applied on the left and right only, using the dp8 dimension.
		int horizontalPadding = (int) getResources().getDimension(R.dimen.dp8);
		listView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		itemsEnabled = false;
	}

	@Override
	public final String getEmptyText() {
		return getLabel(R.string.great_pl_profile_marriages_history_no_items);
	}

	@Override
	public final Object[] loadItems() {
		// The archive array is returned as is, possibly null or empty, and the base list handles
		// it.
		MarriagesArchiveItem[] marriages = ((MarriagesEntity) model)
				.getMarriagesArchive();

		return marriages;
	}

	@Override
	public final void onItemClicked(View clickedView, int position, Object item) {
		MarriagesArchiveItem archiveItem = (MarriagesArchiveItem) item;
		hideContent();
	}
}
