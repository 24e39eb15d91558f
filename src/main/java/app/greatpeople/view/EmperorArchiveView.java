/*
 * Shows the emperor archive as a list: loadItems takes the rows from the model's emperors, and
 * bindItem fills each row with a portrait, a crown, the name and the life dates. A click on the
 * portrait goes to the controller, so the controller must be both an EmperorArchiveHolder and a
 * GreatPersonProfilePage. On each content update, if the model is not on its last page,
 * updateContent raises loadOffset and asks EmperorArchiveAsyncService for more emperors. That
 * result goes to an EmperorArchiveCallback built on the controller's listener.
 */
package app.greatpeople.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.emperorarchive.EmperorArchiveAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import app.emperorarchive.EmperorArchiveCallback;
import app.emperorarchive.EmperorArchiveHolder;

public class EmperorArchiveView extends BaseListViewFragment<EmperorArchiveEntity, EmperorArchiveHolder, Object> {

	/**
	 * Offset for the next page request. It is raised by 100 before every request, so the first
	 * request asks for 200 and the next for 300.
	 */
	public int loadOffset = 100;

	@Override
	public void bindItem(View view, final int position, Object data) {
		final EmperorArchiveEntity.EmperorsItem item = (EmperorArchiveEntity.EmperorsItem) data;

		MeldeNorView emperorArchiveImage = ((MeldeNorView) view.findViewById(R.id.emperor_archive_image));
		emperorArchiveImage.bindPerson(item, true, MeldeNorView.buildImagePath(item.getCode()));
		emperorArchiveImage.setOnGreatPersonClickController((GreatPersonProfilePage) controller);

		ImageView crown = (ImageView) emperorArchiveImage.findViewById(R.id.crown);
		crown.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.emperor_archive_name)).setText(item.getName());
		// Joins the two dates with a spaced dash, e.g. birth 1720 and death 1780 give "1720 -
		// 1780".
		String lifeDates = LocaleManager.format("%s - %s", item.getBirthDate(), item.getDateOfDeath());
		((TextView) view.findViewById(R.id.emperor_archive_life_dates)).setText(lifeDates);
	}

	@Override
	public int getItemLayoutId(int listType) {
		return R.layout.list_item_emperor_archive;
	}

	@Override
	public Object[] loadItems() {
		return model.getEmperors();
	}

	@Override
	public void onItemClicked(View convertView, int position, Object data) {
		@SuppressWarnings("unused")
		EmperorArchiveEntity.EmperorsItem item = (EmperorArchiveEntity.EmperorsItem) data;
		// A click only hides the content, and the cast still throws if data is not an
		// EmperorsItem.
		hideContent();
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.emperor_archive);
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		Resources res = getResources();
		// getDimension gives pixels for the device density and the cast drops the fraction, e.g.
		// 31.5 px becomes 31. The same value pads the left and right sides.
		int dip12 = (int) res.getDimension(R.dimen.dp12);
		listView.setPadding(dip12, 0, dip12, 0);
		itemsEnabled = false;
		setDivider(null, 0);
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public void updateContent() {
		super.updateContent();
		// Load the next page of emperors while more remain
		if (!model.isLastPage()) {
			loadOffset += 100;
			BaseController controller = (EmperorArchiveHolder) this.controller;
			AsyncServiceFactory.createAsyncService(EmperorArchiveAsyncService.class,
					new EmperorArchiveCallback(controller.listener)).load(loadOffset);
		}
	}
}
