/*
 * Base list fragment for wars. loadItems returns the model's wars array, and bindItem fills one
 * politics_war_view row per Route with the origin and destination names, an optional start time,
 * the route's label in the end-time field and both sides' ranks. Subclasses supply the row
 * captions through bindLabels, and they also give the title and the empty text. A footer legend
 * button opens a legend dialog, and the footer is hidden when the model has no wars array.
 */
package politics2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller;

import java.text.DecimalFormat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.politics.wars.IWarsEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;
import route.Location2;
import route.Route;
import app.util2.WorldUtil;

public abstract class WarsView<E extends IWarsEntity, T extends Controller> extends
		BaseListViewFragment implements
		View.OnClickListener {

    /**
     * initViews looks up legend_button inside baseViewFooter, so this footer layout must provide
     * that id.
     */
    public WarsView() {
        baseFooterLayout = R.layout.legend_footer;
    }

    @Override
	public final int getItemLayoutId(int viewType) {
		return R.layout.politics_war_view;
	}

	@Override
	public final void bindItem(View item, int position, Object itemObject) {
		// Every item returned by loadItems is cast to Route, so any other element type fails here
		// with ClassCastException.
		Route war = (Route) itemObject;

		Location2 sender = war.getOrigin();
		Location2 receiver = war.getDestination();

		TextView senderLabel = (TextView) item.findViewById(R.id.aggressor_view);
		TextView receiverLabel = (TextView) item.findViewById(R.id.defender_view);
		
		TextView senderMpLabel = (TextView) item.findViewById(R.id.aggressor_mp_view);
		TextView receiverMpLabel = (TextView) item.findViewById(R.id.defender_mp_view);

		// Runs for every row, letting the subclass choose aggressor/defender or winner/loser
		// wording.
		bindLabels(senderLabel, receiverLabel, senderMpLabel, receiverMpLabel);
		
		TextView senderView = (TextView) item.findViewById(R.id.aggressor_name);
		int senderId = sender.getId();
		String senderName = sender.getName();
		senderView.setText(WorldUtil.formatName(getActivity().getResources(),
                senderName, senderId));
		
		TextView receiverView = (TextView) item.findViewById(R.id.defender_name);
		int receiverId = receiver.getId();
		String receiverName = receiver.getName();
		receiverView.setText(WorldUtil.formatName(getActivity().getResources(),
                receiverName, receiverId));

		View timeView = (LinearLayout) item.findViewById(R.id.start_time_view);
		TextView startTimeView = (TextView) item.findViewById(R.id.start_time);
		final String startDate = war.getStart();
		// A null start hides the whole start-time container instead of leaving an empty label.
		// Visibility is set back to VISIBLE in the other branch, so a reused row view does not
		// keep GONE from an earlier item.
		if (startDate == null) {
			timeView.setVisibility(View.GONE);
		} else {
			timeView.setVisibility(View.VISIBLE);
			startTimeView.setText(startDate);
		}

		TextView endTimeView = (TextView) item.findViewById(R.id.end_time);

		// The end-time field shows the route's label text as it is, with no date formatting.
		endTimeView.setText(war.getLabel());

		TextView senderMpView = (TextView) item.findViewById(R.id.aggressor_mp);
		final Integer senderMp = sender.getRank();
		// The same shared formatter is used for both ranks, so they display alike.
		DecimalFormat dfDot = NumberUtils.groupingFormat;
		// sets the aggressor's formatted value and looks up the defender's view
		TextView receiverMpView = (TextView) SharedHelpers.setNumberTextAndFind(dfDot, senderMp, senderMpView, item, R.id.defender_mp);
		final Integer receiverMp = receiver.getRank();
		String receiverMpText = dfDot.format(receiverMp);
		receiverMpView.setText(receiverMpText);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
        // super.initViews must run first because baseViewFooter is read right after; items are
        // also disabled for interaction.
        itemsEnabled = false;
        ((Button) baseViewFooter.findViewById(R.id.legend_button)).setOnClickListener(this);
	}

    @Override
    public final void onClick(View v) {
        // Builds a bundle with the legend layout id and the title, then shows it through
        // DialogFactory under the tag legend_info_dialog, with null as the second argument.
        playSoundFx();
        Bundle bundle = new Bundle();
        bundle.putInt("layout_r_id", R.layout.legend_layout);
        bundle.putString("title_txt", getLabel(R.string.politics_legend));
        DialogFactory.create(bundle, null).show(getFragmentManager(), "legend_info_dialog");
    }

	@Override
	public final void updateContent() {
		super.updateContent();
		// Only a null wars array hides the footer and its legend button; an empty array keeps the
		// footer.
		if (((IWarsEntity) model).getWars() == null) {
			hideFooter();
		}
	}

	@Override
	public final Object[] loadItems() {
		// Returns the model's array directly, which may be null; updateContent handles that case
		// separately.
		return ((IWarsEntity) model).getWars();
	}

	public abstract void bindLabels(TextView sender, TextView receiver, TextView mpSender, TextView mpReceiver);
}
