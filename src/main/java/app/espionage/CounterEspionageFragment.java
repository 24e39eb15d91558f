/*
 * Lists each of the player's holdings with its defending spy count and counter-espionage level.
 * Each holding is followed by one row per infiltrating alliance and one per infiltrating user, and
 * every row has a button that starts counter-espionage. updateContent rebuilds the whole list from
 * the model's holdings, and getHoldingName turns a holding's type code and number into its display
 * name. The row buttons call performCounterEspionage, directly or after a confirmation dialog,
 * which either sends the request or explains that the holding has no defending spies.
 */
package app.espionage;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.commandcenter2.EntityResultCallback;
import app.commandcenter2.EspionageController;
import app.fragments.BaseFragment;
import app.globalmap.MapConstants;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.CounterEspionageAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class CounterEspionageFragment extends BaseFragment<CounterEspionageEntity, EspionageController> {

    /**
     * Refilled from the model on each updateContent; a null array means the empty message is
     * shown.
     */
    public CounterEspionageEntity.HoldingsItem[] holdings;
    public LinearLayout holdingsLayout;
    public TextView emptyView;
    /**
     * Taken from the activity in onCreate, so it is ready when updateContent builds rows.
     */
    public LayoutInflater inflater;

    /**
     * Being static, it is called by the click and dialog listeners with the fragment they hold.
     * The request is sent only when the holding has defending spies, using the target's spies in
     * mission and its id, and the reply goes through an EntityResultCallback on the controller's
     * listener; otherwise an error dialog names the holding.
     */
    public static void performCounterEspionage(CounterEspionageFragment fragment, SpyTarget spyTarget,
                                               CounterEspionageEntity.HoldingsItem holding) {
        // A count of zero or below leads to the error branch instead of a request.
        boolean canSpyCounterEspionage = holding.getDefendingSpyCount() > 0;
        if (canSpyCounterEspionage) {
            int spies = spyTarget.getSpiesInMission();
            int targetId = spyTarget.getId();
            CounterEspionageAsyncService service = AsyncServiceFactory.createAsyncService(
                    CounterEspionageAsyncService.class,
                    new EntityResultCallback(fragment.controller.listener)
            );
            service.doCounterEspionage(spies, targetId);
        } else {
            String holdingName = fragment.getHoldingName(holding);
            // Colons are stripped from the name before it goes into the message, so a label built
            // by formatHoldingLabel such as "X: 12" becomes "X 12"; unknown holding types give an
            // empty name.
            if (holdingName.contains(":")) {
                holdingName = holdingName.replaceAll(":", "");
            }
            String message = fragment.getLabel(R.string.command_center_counter_espionage_no_defensive_spies);
            message = String.format(message, holdingName);
            fragment.showErrorDialogWithCallback(message, null);
        }

    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getActivity().getLayoutInflater();
    }

    @Override
    public final void initViews(View view) {
        holdingsLayout = (LinearLayout) view.findViewById(R.id.counter_espionage_layout);
        emptyView = (TextView) view.findViewById(R.id.counter_espionage_empty);
    }

    @Override
    public final void updateContent() {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        holdingsLayout.removeAllViews();
        holdings = model.getHoldings();
        // Only a null array shows the empty message; an empty array hides it and adds nothing,
        // leaving a blank list.
        if (holdings != null) {
            emptyView.setVisibility(View.GONE);

            ViewGroup parent = holdingsLayout;
            int index = 0;
            while (index < holdings.length) {
                CounterEspionageEntity.HoldingsItem item = holdings[index];
                // A spacer goes before every holding except the first, so holdings are separated
                // without a leading gap.
                if (index > 0) {
                    View devider = new View(getActivity());
                    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                    // The height is 30 density-independent pixels converted with the system
                    // display density, e.g. 60 px at density 2.0; the int cast drops fractions.
                    int height = (int) (30 * displayMetrics.density);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
                    devider.setLayoutParams(layoutParams);
                    parent.addView(devider);
                }
                // Each holding adds a header view, then its alliance rows, then its user rows, all
                // directly into holdingsLayout rather than nested in the header.
                View group = inflater.inflate(R.layout.list_item_counter_espionage_group, null);

                TextView name = (TextView) group.findViewById(R.id.counter_espionage_holding_name);
                name.setText(getHoldingName(item));

                TextView defensiveSpiesTitle = (TextView) group.findViewById(R.id.counter_espionage_defensive_spies);
                defensiveSpiesTitle.setText(NumberUtils.numberFormat.format(item.getDefendingSpyCount()));

                TextView levelTitle = (TextView) group.findViewById(R.id.counter_espionage_level);
                levelTitle.setText(String.valueOf(item.getCounterEspionageLevel()));

                parent.addView(group);
                // A null infiltrator array adds no rows; the boolean passed along selects the
                // alliance or the user label.
                CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem[] infiltratedAlliances = item.getInfiltratedAlliances();
                if (infiltratedAlliances != null) {
                    addInfiltratorRows(parent, item, infiltratedAlliances, true);
                }

                CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem[] infiltratedUsers = item.getInfiltratedUsers();
                if (infiltratedUsers != null) {
                    addInfiltratorRows(parent, item, infiltratedUsers, false);
                }
                index++;
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one row per target. Despite the parameter name it receives either alliance or user
     * infiltrators, and alliancesInfiltrated only picks the row's label. Each row's button gets
     * its own listener holding that row's target and the holding it belongs to.
     */
    public final void addInfiltratorRows(ViewGroup parent,
                                    CounterEspionageEntity.HoldingsItem holdingsItem,
                                    SpyTarget[] infiltratedAlliances,
                                    boolean alliancesInfiltrated) {
        int index = 0;
        while (index < infiltratedAlliances.length) {
            View row = inflater.inflate(R.layout.list_item_counter_espionage, null);
            SpyTarget alliance = infiltratedAlliances[index];

            TextView allianceTitle = (TextView) row.findViewById(R.id.counter_espionage_name_lbl);
            allianceTitle.setText(alliancesInfiltrated
                    ? getLabel(R.string.command_center_counter_espionage_alliance)
                    : getLabel(R.string.command_center_counter_espionage_name));

            TextView allianceName = (TextView) row.findViewById(R.id.counter_espionage_name);
            allianceName.setText(alliance.getName());

            TextView spiesCount = (TextView) row.findViewById(R.id.counter_espionage_spies);
            spiesCount.setText(NumberUtils.numberFormat.format(alliance.getSpyCount()));

            TextView enemyLevel = (TextView) row.findViewById(R.id.counter_espionage_enemy_level);
            // SpyTarget.getSpiesAtHome answers the infiltrator's espionage level.
            enemyLevel.setText(String.valueOf(alliance.getSpiesAtHome()));

            Button counterEspionageBtn = (Button) row.findViewById(R.id.counter_espionage_btn);
            counterEspionageBtn.setOnClickListener(new CounterEspionageClickListener(this, alliance, holdingsItem));

            parent.addView(row);
            index++;
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_counter_espionage;
    }


    /**
     * Maps the holding type code to a localized label plus the holding number. Types 1 and 2 share
     * the province label, types 3 to 6 and 21 each have their own, and type 22 names a castle. For
     * example, type 5 with number 7 gives the military post label, a colon and space, then 7
     * formatted by NumberUtils.numberFormat. Any other type yields an empty string.
     */
    public final String getHoldingName(CounterEspionageEntity.HoldingsItem holdingsItem) {
        int index = holdingsItem.getNumber();
        switch (holdingsItem.getType()) {
            case 1:
            case 2:
                return formatHoldingLabel(index, getLabel(R.string.command_center_counter_espionage_province));
            case 3:
                return formatHoldingLabel(index, getLabel(R.string.colony));
            case 4:
                return formatHoldingLabel(index, getLabel(R.string.trade_post));
            case 5:
                return formatHoldingLabel(index, getLabel(R.string.military_post));
            case 6:
                return formatHoldingLabel(index, getLabel(R.string.dormelix));
            case 21:
                return formatHoldingLabel(index, getLabel(R.string.command_center_counter_espionage_rally_point));
            case 22:
                // Castles are named by number 1 to 9 alone, with no number appended; any other
                // number leaves the name empty.
                String holdingName = "";
                switch (index) {
                    case 1:
                        holdingName = MapConstants.getString2(R.string.castles_north_western_castle);
                        break;
                    case 2:
                        holdingName = MapConstants.getString2(R.string.castles_northern_castle);
                        break;
                    case 3:
                        holdingName = MapConstants.getString2(R.string.castles_north_eastern_castle);
                        break;
                    case 4:
                        holdingName = MapConstants.getString2(R.string.castles_western_castle);
                        break;
                    case 5:
                        holdingName = MapConstants.getString2(R.string.castles_central_castle);
                        break;
                    case 6:
                        holdingName = MapConstants.getString2(R.string.castles_eastern_castle);
                        break;
                    case 7:
                        holdingName = MapConstants.getString2(R.string.castles_south_western_castle);
                        break;
                    case 8:
                        holdingName = MapConstants.getString2(R.string.castles_southern_castle);
                        break;
                    case 9:
                        holdingName = MapConstants.getString2(R.string.castles_south_eastern_castle);
                        break;
                    default:
                        index = MapConstants.DEFAULT_INDEX;
                }
                return holdingName;
            default:
                return "";
        }
    }

    /**
     * Joins label and number as "label: number"; performCounterEspionage removes this colon when
     * it puts the name into its error message.
     */
    public static String formatHoldingLabel(int id, String holdingName) {
        return holdingName + ": " + NumberUtils.numberFormat.format(id);
    }
}
