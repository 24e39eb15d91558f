/*
 * Shows a quest's description in a popup beside the group image of its list row. A click first
 * smooth-scrolls the list to the clicked position. It then inflates the popup, stores a new
 * PopupWindow on the fragment, and uses the fragment's popupShown flag so that clicks alternate
 * between showing and dismissing. Nothing happens when the adapter's fragment reference is unset
 * or empty.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public final class QuestDescriptionClickListener implements View.OnClickListener {
	public final QuestsListFragment.QuestsAdapter holder;
	public final int position;
	public final QuestsEntity.Quest quest;
	public final QuestsListFragment.QuestGroupViewHolder host;

	public QuestDescriptionClickListener(QuestsListFragment.QuestsAdapter holder, int index, QuestsEntity.Quest questItem, QuestsListFragment.QuestGroupViewHolder viewHolder) {
		this.holder = holder;
		position = index;
		quest = questItem;
		host = viewHolder;
	}

	@Override
	public final void onClick(View v) {
		if (holder.fragmentRef != null && holder.fragmentRef.get() != null) {
			RecyclerView.SmoothScroller scroller = new AnySnapScroller(v.getContext());
			scroller.setTargetPosition(position);
			holder.fragmentRef.get().recyclerView.getLayoutManager().startSmoothScroll(scroller);
			QuestsListFragment fragment = holder.fragmentRef.get();
			View target = host.groupImage;
			final View popUpLayout = fragment.getActivity().getLayoutInflater().inflate(R.layout.quest_description_popup_layout, null);
			TextView description = popUpLayout.findViewById(R.id.quest_description);
			description.setText(quest.getDescription());
			fragment.popupWindow = new PopupWindow(popUpLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			fragment.popupWindow.setOutsideTouchable(true);
			// Outside touches close the popup; the empty ColorDrawable gives it a background,
			// which outside-touch dismissal relies on.
			fragment.popupWindow.setBackgroundDrawable(new ColorDrawable());
			if (!fragment.popupShown) {
				if (LocaleManager.rtl) {
					description.setBackgroundResource(R.drawable.img_quest_description_background_rtl);
					// Measuring with UNSPECIFIED specs gives the text view its natural width, so
					// the popup can be shifted left by that width to open on the image's left side
					// in right-to-left layouts.
					description.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					// getHeight() returns the WRAP_CONTENT value given to the constructor, -2.
					// With a 100 px image the y offset is -(100 - 4) = -96, lifting the drop-down
					// from below the image to near its top.
					fragment.popupWindow.showAsDropDown(target, -description.getMeasuredWidth(), -(target.getHeight() + fragment.popupWindow.getHeight() * 2));
				} else {
					// In left-to-right layouts the popup starts at the image's right edge, with
					// the same vertical offset.
					fragment.popupWindow.showAsDropDown(target, target.getWidth(), -(target.getHeight() + fragment.popupWindow.getHeight() * 2));
				}
				fragment.popupShown = true;
			} else {
				if (fragment.popupWindow != null) {
					fragment.popupWindow.dismiss();
					fragment.popupShown = false;
				}
			}
		}
	}
}
