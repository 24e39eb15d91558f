/*
 * Builds one list that mixes section titles with two kinds of rows: babysitters of the current
 * account, each with a rights field and a remove button, and babysat accounts, each with a remove
 * button. initViews creates the shared items list and the adapter over it. updateContent refills
 * that same list from the model and notifies the adapter, so initViews must run before it. The two
 * index fields hold the position of the last row in each group, and getView hides the divider of
 * exactly those rows. Clicks go to listener objects built from the adapter and the row's item.
 */
package app.babysitting.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;
import app.babysitting.BabysitterInviteController;
import app.fragments.BaseFragment;

public class BabysittingSettingsView extends BaseFragment<BabysittingEntity, BabysitterInviteController> {

	public BabysittingAdapter adapter;
	public ListView listView;
	public TextView emptyView;
	/**
	 * The adapter holds this same list object, so updateContent changes what is shown by clearing
	 * and refilling it in place.
	 */
	public ArrayList items;
	/**
	 * Number of my babysitting, used to locate the last row of that group.
	 */
	public int myBabysittingCount;
	/**
	 * Position of the last babysat account row, which updateContent sets only when there are
	 * accounts to show.
	 */
	public int babysatAccountsIndex = 0;

	@Override
	public final int getLayoutResId() {
		return R.layout.view_solbelia_settings;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.solbelia);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View mainView) {
		emptyView = (TextView) mainView.findViewById(R.id.empty_view_description);
		items = new ArrayList();
		listView = (ListView) mainView.findViewById(R.id.solbelia_listview);
		adapter = new BabysittingAdapter(this.getActivity(), items, controller);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setEnabled(false);
	}

	@Override
	public final void updateContent() {
		items.clear();
		// The empty-state text shows only when both arrays are null. Any non-null array, even one
		// of length zero, hides it.
		if (model.getBabysatAccounts() == null && model.getBabysitting() == null) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		// Layout: title at 0, babysitting at 1..n, so the last babysitter sits at position n.
		myBabysittingCount = 0;
		// A group is added only when its array is non-null and non-empty. Its title string goes in
		// first and its items after it.
		if(model.getBabysitting() != null && model.getBabysitting().length != 0){
			myBabysittingCount = model.getBabysitting().length;
			String setTxt = getLabel(R.string.solbelia_my_solbelia);
			items.add(setTxt);
			Collections.addAll(items, model.getBabysitting());
		}
		if(model.getBabysatAccounts() != null && model.getBabysatAccounts().length != 0){
			if (myBabysittingCount > 0){
				// Example: 2 babysitting and 3 accounts give 2 + 3 + 1 = 6, the last account row
				// (title 3, accounts 4..6).
				babysatAccountsIndex = myBabysittingCount + model.getBabysatAccounts().length + 1;
			}else {
				// With no babysitting the account title is at 0, so the last account is at its
				// count, e.g. 3.
				babysatAccountsIndex = model.getBabysatAccounts().length;
			}
			String label = getLabel(R.string.solbelia_babysat_acc);
			items.add(label);
			Collections.addAll(items, model.getBabysatAccounts());
		}
		// Without this call the list would keep showing rows for the entries that were cleared
		// above.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Picks a row for each entry by its runtime type: a String becomes a section title, a
	 * BabysittingItem a babysitter row and a BabysatAccountsItem an account row.
	 */
	public final class BabysittingAdapter extends ArrayAdapter<Serializable> {
		public final List<Serializable> entries;
		public final String removeLabel;
		public final LayoutInflater inflater;
		public final BabysitterInviteController controller;
		// The fragment that owns this adapter, used by the item click listeners
		public final BabysittingSettingsView owner = BabysittingSettingsView.this;

		public BabysittingAdapter(FragmentActivity activity, List entries, BabysitterInviteController controller) {
			// The resource ids are 0 because getView is overridden and inflates its own layouts,
			// so the default ArrayAdapter row is never used.
			super(activity, 0, 0, entries);
			this.entries = entries;
			this.controller = controller;
			// The remove label is looked up once here and reused for every row's button.
			removeLabel = getLabel(R.string.remove);
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public final int getCount() {
			// Counts the shared list directly, so the count follows updateContent's changes once
			// notifyDataSetChanged has been called.
			return entries.size();
		}

		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			// The recycled view passed in is not reused. A fresh layout is inflated for each
			// matched entry, and the incoming view comes back unchanged only for a null entry or
			// one of no handled type.
			Serializable object = entries.get(position);
			if (object != null) {
				if (object instanceof BabysittingEntity.BabysatAccountsItem) {
					view = inflater.inflate(R.layout.list_item_solbelia_babysat_acc, null);
					BabysittingEntity.BabysatAccountsItem accountsItem = (BabysittingEntity.BabysatAccountsItem) object;
					TextView playerName = (TextView) view.findViewById(R.id.solbelia_babysat_name);
					Button removeBabysatAcc = (Button) view.findViewById(R.id.solbelia_babysat_button);
					removeBabysatAcc.setText(removeLabel);
					playerName.setText(accountsItem.getName());
					removeBabysatAcc.setOnClickListener(new RemoveBabysatAccountClickListener(this, accountsItem));
					// For example, with no babysitters and 2 accounts, the rows are title 0 and
					// accounts 1 and 2, so the index is 2 and only row 2 hides its divider.
					if (position == babysatAccountsIndex) {
						view.findViewById(R.id.solbelia_babysat_divider).setVisibility(View.GONE);
					}
				}else if(object instanceof BabysittingEntity.BabysittingItem){
					view = inflater.inflate(R.layout.list_item_my_solbelia, null);
					BabysittingEntity.BabysittingItem myBabysitting = (BabysittingEntity.BabysittingItem) object;
					TextView playerName = (TextView) view.findViewById(R.id.my_solbelia_name);
					EditText rights = (EditText) view.findViewById(R.id.my_babysitter_rights);
					// Shows the full label when getHasFullRights is true and the restricted label
					// otherwise. A tap passes this item to ChangeRightsClickListener.
					String rightsDisplay = getLabel(myBabysitting.getHasFullRights() ? R.string.full : R.string.restricted);
					rights.setText(rightsDisplay);
					rights.setOnClickListener(new ChangeRightsClickListener(this, myBabysitting));
					Button removeBabysitter = (Button) view.findViewById(R.id.my_solbelia_remove_button);
					removeBabysitter.setText(removeLabel);
					playerName.setText(myBabysitting.getName());
					removeBabysitter.setOnClickListener(new RemoveBabysitterClickListener(this, myBabysitting));
					// The last babysitter row drops its divider, for example position 3 when there
					// are 3 babysitters. Title rows are Strings and so never reach this check.
					if (position == myBabysittingCount) {
						view.findViewById(R.id.solbelia_divider).setVisibility(View.GONE);
					}
				}else if(object instanceof String){
					view = inflater.inflate(R.layout.list_item_solbelia_title, null);
					TextView setTexts = (TextView) view.findViewById(R.id.babysiters_title);
					setTexts.setText((String) object);
					// A title whose text equals the babysat_accounts label gets a top padding of
					// the dp20 dimension, cut to whole pixels. Its other three paddings are set to
					// zero.
					if (((String) object).equals(getLabel(R.string.babysat_accounts))) {
						Resources resources = getResources();
						int dim = (int) resources.getDimension(R.dimen.dp20);
						view.setPadding(0, dim, 0, 0);
					}
				}
			}
			return view;
		}
	}
}
