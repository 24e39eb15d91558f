/*
 * Shows the end-of-turn summary for a village and drives the turn request. onViewCreated passes
 * the entity, session signature, next month and arguments to the LeaderboardPresenter's endTurn.
 * refreshContent then fills the date span, housing, employment, turns, food, finances, farmer,
 * festival and granary indicators from the EndTurnEntity. Two countdowns, one for the turn and one
 * for the shield, start from the entity's remaining times and are cancelled when the view is
 * destroyed. Several paths set the dispatcher's skip-transition flag before navigateBack, which
 * then asks the map to update.
 */
package org.pelrirel.android.seasons.view.village;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.api.model.entity.Building2;
import org.pelrirel.api.model.entity.EndTurnEntity;
import org.pelrirel.api.model.entity.TurnTimersEntity;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.helpers.tracking.TrackingEvent;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TurnHelper;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class EndTurnView extends BaseView
{
    private TextView titleText;
    private TextView employedPercentText;
    private TextView foodReservesText;
    private TextView financesText;
    private TextView turnsLeftText;
    TextView timeLeftText;
    private TextView housingText;
    private TextView yieldWarningText;
    private TextView farmersWarningText;
    private TextView festivalText;
    private TextView granaryWarningText;

    private Bundle extras;
    /**
     * Holds the running TurnCountDownTimer, so a new one can cancel the old one and onDestroyView
     * can stop it.
     */
    private CountDownTimer stockTimer;

    /**
     * Set from hasEnoughFarmers in months 8 and 9 only; it keeps its last value in other months.
     */
    private boolean yieldLost;
    private boolean housingReached;

    private ImageView shieldIcon;

    private TrackingEvent trackingInfo;

    private com.google.android.gms.common.api.d gamesClient;

    /**
     * Starts null. updateTurnsLeft reads the entity's turn time and starts the turn timer only
     * while it is null, so later refreshes leave the running countdown alone.
     */
    Long turnTimeMillis;

    /**
     * Shield countdown. It is replaced, after cancelling any previous one, each time
     * updateHousesTimer gets a positive remaining time with the shield enabled.
     */
    private CountDownTimer housesTimer;
    TextView housesTimerText;
    private ImageView turnsIcon;
    /**
     * Caches the footer text's default color the first time it is read. Later calls do not pick up
     * the negative color this class may already have applied.
     */
    private Integer footerTextColor;

    @Override
    public BasePresenter getController()
    {
        return createController();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.end_turn_view;
    }

    @Override
    protected void setupViews(View view)
    {
        // Kept in a field because refreshContent reads the not_equals_turns, successEndTurn and
        // turns_pack_price keys from it. refreshContent also assigns it again after a successful
        // turn.
        extras = k();

        setupFooterButton(view, b(R.string.ok), R.drawable.selector_next_turn_ok);

        shieldIcon = (ImageView) view.findViewById(R.id.shield_time_left);
        setShieldClickListener();

        titleText = (TextView) view.findViewById(R.id.end_turn_title);
        turnsLeftText = (TextView) view.findViewById(R.id.turns_left_text);
        timeLeftText = (TextView) view.findViewById(R.id.time_left);
        yieldWarningText = (TextView) view.findViewById(R.id.yield_will_be_lost);
        housingText = (TextView) view.findViewById(R.id.tv_hosuing_reached);
        employedPercentText = (TextView) view.findViewById(R.id.employed_percent_text);
        foodReservesText = (TextView) view.findViewById(R.id.food_reserves_text);
        financesText = (TextView) view.findViewById(R.id.finances_text);
        farmersWarningText = (TextView) view.findViewById(R.id.not_enough_farmers);
        housesTimerText = (TextView) view.findViewById(R.id.shield_time_left_value);

        setTextStyle(titleText, 12);

        // The client is reused by updateLeaderboards and passed to the presenter's endTurn call in
        // loadTurnData.
        gamesClient = ((DispatcherActivity) l()).getGameClient();

        festivalText = (TextView) view.findViewById(R.id.tv_festival);
        granaryWarningText = (TextView) view.findViewById(R.id.granary_capacity_reached);

        turnsIcon = (ImageView) view.findViewById(R.id.turns_left_image);
        turnsIcon.setOnClickListener(new TurnsIconClickListener(this));
    }

    private void setShieldClickListener()
    {
        shieldIcon.setOnClickListener(new ShieldClickListener(this));
    }

    /**
     * Enables the footer button only when turnsLeft is above 0. For example, 0 turns disables it
     * and colors its text with TextColorNegative; 3 turns enables it and restores the cached
     * default color.
     */
    private void refreshTurnsButton()
    {
        boolean hasTurns = ((EndTurnEntity) entity).getTurnsLeft().intValue() > 0;

        footerButton.setEnabled(hasTurns);
        // The default color must be read before the first setTextColor call. Otherwise a disabled
        // state would be cached as the default.
        if (footerTextColor == null)
        {
            footerTextColor = footerButtonText.getTextColors().getDefaultColor();
        }
        int textColor = hasTurns ? footerTextColor.intValue()
                : m().getColor(R.color.TextColorNegative);

        footerButtonText.setTextColor(textColor);


    }

    /**
     * Builds a "from - to" span across the turn. For example, month 12 in year 7 gives month 12 of
     * year 7 to month 1 of year 8, while month 5 stays within one year.
     */
    private void updateDateText(final int month)
    {
        String from = TimeFormatter.getMonthName(l(), month);
        int next = month == 12 ? 1 : month + 1;
        String to = TimeFormatter.getMonthName(l(), next);

        int year = ((EndTurnEntity) entity).getYear();
        String dateText = String.format("%s, %s' - %s, %s'",
                from, String.valueOf(year), to, String.valueOf(month == 12 ? year + 1 : year));

        titleText.setText(dateText);
    }

    @Override
    protected void refreshContent()
    {
        // When the turns do not match, the screen only flags the skip transition and leaves. The
        // map then gets request_update_map and nothing here is filled in.
        if (extras.getBoolean("not_equals_turns"))
        {
            DispatcherActivity.setSkipTransition(true);
            navigateBack();
        }
        else
        {
            refreshTurnsButton();
            // Runs before any view updates, so a pending pack's gold cost comes off the village
            // resources once. The key is removed after it is read.
            applyPendingTurnsPack();
            stopLoading();

            SeasonVillage village = findVillageView();
            // After a successful turn, the village is reset and marked refreshing. The screen is
            // then either skipped through the presenter or closed, but the indicator updates below
            // still run in both cases.
            if (extras.getBoolean("successEndTurn"))
            {
                if (village != null)
                {
                    TurnHelper.onTurnEnded((DispatcherActivity) l());
                    village.setSiegeFlag(false);
                    village.setRefreshing(true);
                    extras = k();
                }

                // The user may have chosen to skip this screen after a turn ends
                if (readScreenPreference(l(), "Dont_Show_Screen"))
                {
                    showLoading();
                    ((LeaderboardPresenter) controller).skipEndTurnScreen();
                }
                else
                {
                    navigateBack();
                }
            }

            int turns = ((EndTurnEntity) entity).getTurnsLeft();
            // Any non-zero count counts as free turns and gets the dark color in updateTurnsLeft;
            // only 0 shows in the negative color.
            boolean freeTurns = turns != 0;
            int month = ((EndTurnEntity) entity).getMonth();

            updateDateText(month);
            updateHousingText();
            updateEmploymentText();
            updateTurnsLeft(turns, freeTurns);
            updateYieldWarning(month);
            updateFoodText();
            updateFinancesText();
            updateFarmersWarning(month);

            // Read before updateHousesTimer, which chooses between the disabled text, a countdown
            // or the "none" text.
            long houseStockMillis = ((EndTurnEntity) entity).getShieldTimeLeft().longValue();
            updateHousesTimer(houseStockMillis);

            // Must run before onViewCreated can send the endTurn tracking event, because that
            // event is skipped while trackingInfo is null.
            initTracking();

            updateFestivalWarning();
            // The village may be null here, and in that case the granary warning keeps whatever
            // visibility it had.
            updateGranaryWarning(village);
        }
    }

    private void updateFestivalWarning()
    {
        boolean isGrandFestivalsEnabled = ((EndTurnEntity) entity).hasGrandFestivalsWarning();
        boolean isSmallFestivalsEnabled = ((EndTurnEntity) entity).hasSmallFestivalsWarning();

        // The grand warning takes priority. When both flags are set, only the grand festivals text
        // is shown.
        if (isGrandFestivalsEnabled)
        {
            festivalText.setText(R.string.grand_festivals_warning);
            festivalText.setVisibility(View.VISIBLE);
        }
        else if (isSmallFestivalsEnabled)
        {
            festivalText.setText(R.string.small_festivals_warning);
            festivalText.setVisibility(View.VISIBLE);
        }
        else
        {
            festivalText.setVisibility(View.GONE);
        }
    }

    /**
     * Each resource that has reached granary capacity is added to a comma-separated list, in the
     * order meat, dairy, fruit, vegetables, grain. If no resource has reached capacity, the warning
     * is hidden. If there is no village, the warning's visibility is not touched.
     */
    private void updateGranaryWarning(SeasonVillage village)
    {
        if (village != null)
        {
            Building2 vegetables = village.getVillageResources();

            // All five food resources are compared with the same capacity. For example, capacity
            // 500 with meat 500 and grain 620 lists meat and then grain, since the test is greater
            // than or equal.
            int granaryCapacity = vegetables.getGranaryCapacity();

            String resourceName = null;
            if (vegetables.getMeat() >= granaryCapacity)
            {
                resourceName = joinWithComma(resourceName,
                        b(R.string.market_meat));
            }
            if (vegetables.getDairy() >= granaryCapacity)
            {
                resourceName = joinWithComma(resourceName,
                        b(R.string.dairy));
            }
            if (vegetables.getFruit() >= granaryCapacity)
            {
                resourceName = joinWithComma(resourceName,
                        b(R.string.fruit));
            }
            if (vegetables.getVegetables() >= granaryCapacity)
            {
                resourceName = joinWithComma(resourceName,
                        b(R.string.vegetables));
            }

            if (vegetables.getGrain() >= granaryCapacity)
            {
                resourceName = joinWithComma(resourceName,
                        b(R.string.grain));
            }

            if (resourceName != null)
            {
                String warningText = String.format(b(R.string.granary_capacity_reached), resourceName);
                granaryWarningText.setText(warningText);
                granaryWarningText.setVisibility(View.VISIBLE);
            }
            else
            {
                granaryWarningText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends with a comma separator once a first name exists. For example, null and "a" give "a",
     * then "a" and "b" give "a, b".
     */
    private String joinWithComma(String resourceName, String nextResourceName)
    {
        return resourceName != null ?
                resourceName + ", " + nextResourceName : nextResourceName;
    }

    private void initTracking()
    {
        String lang = SettingsView.getSavedLocale(l());
        trackingInfo = BuildingTracker.createEvent(((EndTurnEntity) entity).getTrackingData(), lang);
    }

    /**
     * If the shield is disabled, the text is fixed to until_houses. If it is enabled with positive
     * time left, a one-second-tick countdown starts. If it is enabled with zero or negative time,
     * the text reads "none".
     */
    private void updateHousesTimer(final long millis)
    {
        if (!((EndTurnEntity) entity).isShieldEnabled())
        {
            housesTimerText.setText(b(R.string.until_houses));
            housesTimerText.setTextSize(15);

        }
        else if (millis > 0L)
        {
            // Cancelling first stops two timers from writing to housesTimerText at once when
            // refreshContent runs again.
            if (housesTimer != null)
            {
                housesTimer.cancel();
            }

            housesTimer = new HousesCountDownTimer(this, millis, 1000);
            housesTimer.start();
        }
        else
        {
            housesTimerText.setText(b(R.string.none));
            housesTimerText.setTextSize(15);

        }
    }

    /**
     * Each of the three stock timers above 3 loses 1000 ms per call. A timer at 3 or below is left
     * unchanged, while one at 500 becomes -500.
     */
    final void tickStockTimers()
    {
        TurnTimersEntity stock = ((EndTurnEntity) entity).getTimers();
        if (stock != null)
        {
            long valueA = stock.getThirdTimeLeft();
            // Each timer is read from its own remaining time.
            long valueB = stock.getSecondTimeLeft();
            long valueC = stock.getTimeLeft();

            if (valueA > 3) stock.setThirdTimeLeft(valueA - 1000);
            if (valueB > 3) stock.setSecondTimeLeft(valueB - 1000);
            if (valueC > 3) stock.setTimeLeft(valueC - 1000);
        }
    }

    /**
     * The warning shows only when isWinterMonth returns true, which is every month except 12, 1
     * and 2, and the entity reports too few farmers. In any other case it is hidden.
     */
    protected void updateFarmersWarning(final int month)
    {
        if (isWinterMonth(month))
        {
            boolean isEnough = ((EndTurnEntity) entity).hasEnoughFarmers();
            int isEnoughCode = isEnough ? View.GONE : View.VISIBLE;

            farmersWarningText.setVisibility(isEnoughCode);
        }
        else
        {
            farmersWarningText.setVisibility(View.GONE);
        }
    }

    private boolean isWinterMonth(final int month)
    {
        return month == 12 || month == 1 || month == 2 ? false : true;
    }

    protected void updateFinancesText()
    {
        int finances = ((EndTurnEntity) entity).getFinances();

        String financesText;
        int textColor;

        // Any value below 1 is mapped to 0, and any value above 3 falls to the default. For
        // example, -2 shows bankruptcy and 7 shows excellent. Levels 0 and 1 use the negative
        // color and higher levels the positive color.
        switch (finances < 1 ? 0 : finances)
        {
            case 0:
                financesText = b(R.string.bankruptcy);
                textColor = m().getColor(R.color.TextColorNegative);
                break;
            case 1:
                financesText = b(R.string.low);
                textColor = m().getColor(R.color.TextColorNegative);
                break;
            case 2:
                financesText = b(R.string.mediocre);
                textColor = m().getColor(R.color.TextColorPositive);
                break;
            case 3:
                financesText = b(R.string.good);
                textColor = m().getColor(R.color.TextColorPositive);
                break;
            default:
                financesText = b(R.string.excellent);
                textColor = m().getColor(R.color.TextColorPositive);
                break;
        }

        this.financesText.setText(financesText);
        this.financesText.setTextColor(textColor);
    }

    protected void updateFoodText()
    {
        int food = ((EndTurnEntity) entity).getFoodReserves();

        // Reserves of 0 or 1 are colored negative, and 2 or more positive.
        int textColor = food < 2 ?
                m().getColor(R.color.TextColorNegative)
                : m().getColor(R.color.TextColorPositive);

        foodReservesText.setText(String.valueOf(food));
        foodReservesText.setTextColor(textColor);
    }

    protected void updateEmploymentText()
    {
        int employedPercent = ((EndTurnEntity) entity).getEmployedPercent();
        // Only exactly 100 percent is positive. For example, 99 shows "99%" in the negative color.
        int textColor = employedPercent == 100 ?
                m().getColor(R.color.TextColorPositive)
                : m().getColor(R.color.TextColorNegative);

        employedPercentText.setTextColor(textColor);
        employedPercentText.setText(String.valueOf(employedPercent) + "%");
    }

    protected void updateHousingText()
    {
        housingReached = ((EndTurnEntity) entity).isHousingReached();
        final int housingVisibility = housingReached ? View.VISIBLE : View.GONE;
        housingText.setVisibility(housingVisibility);
    }

    protected void updateYieldWarning(final int month)
    {
        if (isYieldMonth(month))
        {
            // In months 8 and 9, the warning is hidden when there are enough farmers and shown
            // otherwise.
            yieldLost = ((EndTurnEntity) entity).hasEnoughFarmers();
            int yieldLostCode = yieldLost ? View.GONE : View.VISIBLE;
            yieldWarningText.setVisibility(yieldLostCode);
        }
        else
        {
            yieldWarningText.setVisibility(View.GONE);
        }
    }

    private boolean isYieldMonth(final int month)
    {
        return month == 8 || month == 9;
    }

    protected void updateTurnsLeft(int turns, boolean freeTurns)
    {
        int turnsLeftColor = freeTurns ? m().getColor(R.color.TextColorDark) :
                m().getColor(R.color.TextColorNegative);

        turnsLeftText.setTextColor(turnsLeftColor);
        String turnsLeftString = String.format(m().getString(R.string.turns_left), turns);
        turnsLeftText.setText(turnsLeftString);

        // The branch runs only once per turnTimeMillis value. A negative remaining time means no
        // countdown, and the text shows max in upper case.
        if (turnTimeMillis == null)
        {
            turnTimeMillis = ((EndTurnEntity) entity).getTurnTimeLeft();

            if (turnTimeMillis >= 0)
            {
                timeLeftText.setTextColor(m().getColor(R.color.TextColorDark));

                if (stockTimer != null)
                {
                    stockTimer.cancel();
                }

                // The timer gets the remaining milliseconds with a 1000 ms interval. Any earlier
                // instance is cancelled first so only one drives timeLeftText.
                stockTimer = new TurnCountDownTimer(this, turnTimeMillis, 1000).start();
            }
            else
            {
                timeLeftText.setText(b(R.string.max).toUpperCase());
                timeLeftText.setTextColor(m().getColor(R.color.TextColorNegative));
            }
        }
    }

    private void applyPendingTurnsPack()
    {
        // The price is consumed once. Removing the key stops a later refreshContent from charging
        // the same pack again.
        if (extras.containsKey("turns_pack_price"))
        {
            int turnsPackPrice = extras.getInt("turns_pack_price");
            extras.remove("turns_pack_price");
            spendTurnsPack(turnsPackPrice);
        }
    }

    /**
     * Called from onRefresh. It sets the entity's turn time to 3600000 ms and shows one more turn
     * than the entity holds, for example 2 shown as 3. It then posts a reload for the current turn
     * after 2000 ms.
     */
    final void advanceTurn()
    {
        stopLoading();

        ((EndTurnEntity) entity).setTurnTimeLeft(3600000L);
        int newTurns = ((EndTurnEntity) entity).getTurnsLeft().intValue() + 1;
        updateTurnsLeft(newTurns, true);

        // Flags the skip transition so a later navigateBack adds request_update_map for the map.
        DispatcherActivity.setSkipTransition(true);

        int turn = k().getInt("current_turn");

        new Handler().postDelayed(new DelayedTurnReload(this, turn), 2000L);
    }

    private void setFormattedTime(TextView resultView, Long millisecondsLong)
    {
        resultView.setText(TimeFormatter.formatTime(millisecondsLong));
    }

    @Override
    protected String getTitle()
    {
        return b(R.string.end_turn);
    }

    public LeaderboardPresenter createController()
    {
        return new LeaderboardPresenter();
    }

    @Override
    protected void onViewCreated(View view)
    {
        super.onViewCreated(view);

        // This local bundle shadows the extras field. The turn request uses it directly.
        Bundle extras = k();

        if (((DispatcherActivity) l()).isSignedIn())
        {
            updateLeaderboards();
        }

        // The event is only sent when initTracking has already built trackingInfo and the app mode
        // equals 3.
        if (trackingInfo != null && ImperiaSeasonsApp.getMode() == 3)
        {
            ((DispatcherActivity) l()).configureLogging().trackEvent("endTurn", trackingInfo.getValue());
        }

        loadTurnData(extras);
    }

    /**
     * Sends the month that follows the entity's month, not the current one. For example, month 12
     * is sent as 1.
     */
    private void loadTurnData(Bundle extras)
    {
        final int turn = extras.getInt("current_turn");
        final String signature = SessionUtils.getSignature();
        final int month = getNextMonth(((EndTurnEntity) entity).getMonth().intValue());

        ((LeaderboardPresenter) controller).endTurn((EndTurnEntity) entity, signature, month, extras, gamesClient, turn);
    }

    /**
     * Wraps December to January, so 12 gives 1 and 5 gives 6.
     */
    private int getNextMonth(int month)
    {
        int nextMonth;
        if (month == 12)
        {
            nextMonth = 1;
        }
        else
        {
            nextMonth = month + 1;
        }
        return nextMonth;
    }

    @Override
    protected int getFooterLayoutId()
    {
        return R.layout.default_footer_layout;
    }

    private void updateLeaderboards()
    {
        // Scores are submitted only when this client check passes. Networth is divided by 10
        // first, so 12345 becomes 1234 through long division.
        if (gamesClient.d())
        {
            int military = ((EndTurnEntity) entity).getMilitary();
            int population = ((EndTurnEntity) entity).getPopulation();
            long networthPoints = ((EndTurnEntity) entity).getNetworth() / 10L;
            // Uses the session signature from index 15 onward as the name. The signature must be
            // at least 15 characters long, or substring throws.
            String userName = SessionUtils.getSignature().substring(15);

            com.google.android.gms.games.b.j.a(gamesClient, b(R.string.leaderboard_networth_points), networthPoints, userName);
            com.google.android.gms.games.b.j.a(gamesClient, b(R.string.leaderboard_highest_population), population, userName);
            com.google.android.gms.games.b.j.a(gamesClient, b(R.string.leaderboard_military), military, userName);
        }
    }

    /**
     * Deducts the price only when the village view exists and the gold covers it. For example, 100
     * gold and price 30 leave 70, while 20 gold and price 30 leave the gold unchanged.
     */
    private void spendTurnsPack(int price)
    {
        SeasonVillage village = findVillageView();
        if (village != null)
        {
            Building2 vegetables = village.getVillageResources();
            int gold = vegetables.getGold();
            if (gold >= price)
            {
                vegetables.setGold(gold - price);
                village.setVillageResources(vegetables);
            }
        }
    }

    /**
     * Both countdowns are cancelled before the view goes away so neither keeps ticking against
     * destroyed text views.
     */
    @Override
    public void onDestroyView()
    {
        if (stockTimer != null)
        {
            stockTimer.cancel();
        }

        if (housesTimer != null)
        {
            housesTimer.cancel();
        }

        super.onDestroyView();
    }

    /**
     * On failure, the loading state is cleared and the skip transition is flagged, so navigateBack
     * returns to the map with request_update_map set when the map is present.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissLoading();
        DispatcherActivity.setSkipTransition(true);
        navigateBack();
    }

    /**
     * Dont_Show_Screen defaults to false when unset, and every other key defaults to true.
     */
    private boolean readScreenPreference(Context context, String key)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean returnValue;

        if (key.equals("Dont_Show_Screen"))
        {
            returnValue = prefs.getBoolean(key, false);
        }
        else
        {
            returnValue = prefs.getBoolean(key, true);
        }

        return returnValue;
    }

    /**
     * Any refresh result, success or not, leads to advanceTurn after the base handling.
     */
    @Override
    public void onRefresh(boolean success, Bundle result)
    {
        super.onRefresh(success, result);
        advanceTurn();
    }

    @Override
    public void onBack()
    {
        navigateBack();
    }

    @Override
    public void navigateBack() {
        // With the map fragment present, it goes back with a bundle that carries
        // request_update_map only when the dispatcher's skip-transition flag is set. Otherwise it
        // falls back to the base navigation.
        PVEMapView mapView = (PVEMapView) findFragment(PVEMapView.class);
        if (mapView != null)
        {
            Bundle backArguments = new Bundle();
            boolean notifyServerToRefresh = DispatcherActivity.getSkipTransition();
            if (notifyServerToRefresh)
            {
                backArguments.putBoolean("request_update_map", true);
            }
            goBack(backArguments);
        }
        else {
            super.navigateBack();
        }
    }
}
