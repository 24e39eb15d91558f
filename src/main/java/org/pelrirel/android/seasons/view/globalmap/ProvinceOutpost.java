/*
 * Shows one province outpost from a ProvinceOutpostEntity: its name, its status, a three-part
 * population bar, tribute amounts, adversary strength, event chance, active events, active policy
 * effects and a list of govern policies. The integer status of the entity decides what appears:
 * the attack footer, the establish-outpost panel, the policy list, the event chance and the
 * adversary strength. populateViews fills the views that initViews looked up, and stores
 * hasArmyPresent and canEstablishOutpost, which onClick reads later. Policy rows are inflated with
 * their policy type as view id, so onClick can send a row click to the matching GlobalMapPresenter
 * call. Locked rows and the cooldown-reduce button use separate listener classes that call back
 * through the package-private hooks.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.client.model.entity.EstablishOutpostInfo;
import org.pelrirel.client.model.entity.GovernPolicy;
import org.pelrirel.client.model.entity.ProvinceEvent;
import org.pelrirel.client.model.entity.ProvinceOutpostEntity;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.view.ClockLikeMask;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarWithThreeColors;
import org.pelrirel.android.seasons.custom.widget.CustomEstablishOutpost;
import org.pelrirel.android.seasons.custom.widget.NonRectengularButton;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.GeometryUtils;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.view.BaseView;

/**
 * Screen state is read from the inherited entity field and cast to ProvinceOutpostEntity
 * everywhere, so that field must hold that type before populateViews, onClick, showEffects or
 * addPolicyView run.
 */
public class ProvinceOutpost extends BaseView {

    private TextView eventChanceLabel;
    private TextView tributeStoneLabel;
    private TextView tributeIronLabel;
    private TextView potentialTributeLabel;
    private TextView tributeWoodLabel;
    private TextView potentialTributeAmount;
    private TextView tributeWoodAmount;
    private TextView tributeIronAmount;
    private TextView tributeStoneAmount;
    private CustomProgressBarWithThreeColors populationBar;
    private TextView populationNumbers;
    private RelativeLayout barLegend;
    private ImageView progressInfoButton;
    private TextView loyalLabelNumber;
    private TextView unloyalLabelNumber;
    private TextView hostileLabelNumber;
    private NonRectengularButton footerAttackButton;
    private CustomEstablishOutpost establishOutpostView;
    /**
     * Cached from the entity in populateViews; onClick uses it to choose between showArmyPresent
     * and callForBackup for the send-legion button.
     */
    private boolean hasArmyPresent;
    /**
     * Cached in populateViews, where a null Boolean from the entity counts as false; onClick reads
     * it to close with an establish request or to show the no-legions message.
     */
    private boolean canEstablishOutpost;
    private LinearLayout governHolder;
    private LinearLayout effectsHolder;
    private TextView provinceNameView;
    private TextView statusText;
    private TextView adversaryStrengthLabel;
    private Button sendLegionButton;
    private TextView governHeader;
    private LinearLayout eventsHolder;
    private TextView governBlockedText;
    private TextView eventChanceValue;
    private BuildingInfo buildingInfoView;
    private TextView adversaryStrengthAmount;

    /**
     * Each call builds a fresh GlobalMapPresenter through newPresenter rather than returning a
     * stored instance.
     */
    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_province_outpost;
    }

    @Override
    protected boolean isCloseable() {
        return false;
    }

    /**
     * Looks up and wires every child view. It must run before populateViews, which writes to these
     * fields without null checks.
     */
    @Override
    protected void initViews(View view) {
        // The footer is set up first; later in this method it is hidden, and populateViews shows
        // it again only for status 1.
        initFooter(view);
        eventChanceLabel = (TextView) view.findViewById(R.id.event_chance);
        eventChanceValue = (TextView) view.findViewById(R.id.event_chance_value);
        adversaryStrengthAmount = (TextView) view.findViewById(R.id.adversary_strength_amount);
        adversaryStrengthLabel = (TextView) view.findViewById(R.id.adversary_strength);
        potentialTributeLabel = (TextView) view.findViewById(R.id.potential_tribute);
        tributeWoodLabel = (TextView) view.findViewById(R.id.tribute_wood);
        tributeStoneLabel = (TextView) view.findViewById(R.id.tribute_stone);
        tributeIronLabel = (TextView) view.findViewById(R.id.tribute_iron);
        potentialTributeAmount = (TextView) view.findViewById(R.id.potential_tribute_amount);
        tributeWoodAmount = (TextView) view.findViewById(R.id.tribute_wood_amount);
        tributeStoneAmount = (TextView) view.findViewById(R.id.tribute_stone_amount);
        tributeIronAmount = (TextView) view.findViewById(R.id.tribute_iron_amount);
        provinceNameView = (TextView) view.findViewById(R.id.outpost_province_name);
        // The province name and the status text share one typeface, fetched once here.
        Typeface tf = ImperiaSeasonsApp.getTypeface(l());
        provinceNameView.setTypeface(tf);
        statusText = (TextView) view.findViewById(R.id.outpost_status);
        statusText.setTypeface(tf);
        sendLegionButton = (Button) view.findViewById(R.id.send_legion);
        // Starts with the army_present text; populateViews switches it to call_for_backup when no
        // army is present.
        sendLegionButton.setText(b(R.string.army_present));
        sendLegionButton.setOnClickListener(this);
        populationNumbers = (TextView) view.findViewById(R.id.population_numbers);
        populationBar = (CustomProgressBarWithThreeColors) view.findViewById(R.id.custom_bar_with_colors);
        barLegend = (RelativeLayout) view.findViewById(R.id.custom_bar_legend);
        progressInfoButton = (ImageView) view.findViewById(R.id.custom_progressbar_info);
        progressInfoButton.setOnClickListener(this);
        // The "show details" text and the info arrow both toggle the bar legend through the same
        // onClick branch.
        TextView text = (TextView) view.findViewById(R.id.custom_progressbar_show_details);
        text.setOnClickListener(this);
        loyalLabelNumber = (TextView) view.findViewById(R.id.loyal_label_number);
        unloyalLabelNumber = (TextView) view.findViewById(R.id.unloyal_label_number);
        hostileLabelNumber = (TextView) view.findViewById(R.id.hostile_label_number);
        establishOutpostView = (CustomEstablishOutpost) view.findViewById(R.id.attackpr_establish_outpost);
        establishOutpostView.setOnEstablishClicked(this);
        governHolder = (LinearLayout) view.findViewById(R.id.govern_holder);
        effectsHolder = (LinearLayout) view.findViewById(R.id.efects_holder);
        // On tablets, motion-event splitting is turned on for the root and off for the content,
        // the content asks its parents not to intercept touches and cannot take focus, and the
        // govern list is brought to the front, so touches reach the policy rows.
        if (DeviceUtils.isTablet()) {
            rootLayout.setMotionEventSplittingEnabled(true);
            contentLayout.requestDisallowInterceptTouchEvent(true);
            contentLayout.setMotionEventSplittingEnabled(false);
            contentLayout.setFocusable(false);
            contentLayout.setFocusableInTouchMode(false);
            governHolder.bringToFront();
        }
        setScrollable(false);
        // Hidden by default; populateViews makes it visible only when the status is 1.
        footerView.setVisibility(View.GONE);
        governHeader = (TextView) view.findViewById(R.id.govern_header);
        eventsHolder = (LinearLayout) view.findViewById(R.id.events_holder);
        governBlockedText = (TextView) view.findViewById(R.id.govern_blocked);
        buildingInfoView = (BuildingInfo) view.findViewById(R.id.image_info_pve);
    }

    /**
     * Pushes the footer down by the attack_footer_margin_top dimension and fixes its height to
     * dp60. It must run before the footer button is looked up and given this class as its click
     * listener.
     */
    private void initFooter(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
        params.setMargins(0, m().getDimensionPixelSize(R.dimen.attack_footer_margin_top), 0, 0);
        params.height = m().getDimensionPixelSize(R.dimen.dp60);
        footerView.setLayoutParams(params);
        footerAttackButton = (NonRectengularButton) view.findViewById(R.id.footer_button_attack);
        footerAttackButton.setOnClickListener(this);
    }

    /**
     * Fills every view from the entity. The status code decides which sections appear: 1 shows the
     * attack footer; 2 shows the establish panel; 1 and 2 hide the govern list; 5, 6 and 7 show
     * the event chance; 4 hides adversary strength and the attack button.
     */
    @Override
    protected void populateViews() {
        // The entity's image name goes under the pve_buildings folder; an image named "fort.png"
        // gives "pve_buildings/fort.png".
        String imagePath = String.format("pve_buildings/%s", ((ProvinceOutpostEntity) entity).getImage());
        String header = ((ProvinceOutpostEntity) entity).getHeader();
        String subHeader = b(R.string.province_outpost);
        buildingInfoView.setInfo(this, imagePath, subHeader, header);
        updatePopulationBar();
        int provinceID = ((ProvinceOutpostEntity) entity).getProvinceId();
        String provinceName = b(ProvinceTypeFormatter.format(provinceID));
        provinceNameView.setText(provinceName);
        int status = ((ProvinceOutpostEntity) entity).getStatus();
        // Any status other than 4 adds the potential suffix to the four tribute labels, as in "%s
        // (%s)". Status 4 keeps the labels as inflated.
        if (status != 4) {
            String potential = String.format("%s (%s)", b(R.string.gold), b(R.string.potential));
            potentialTributeLabel.setText(potential);
            String potentialWood = String.format("%s (%s)", b(R.string.wood), b(R.string.potential));
            tributeWoodLabel.setText(potentialWood);
            String potentialStone = String.format("%s (%s)", b(R.string.stone), b(R.string.potential));
            tributeStoneLabel.setText(potentialStone);
            String potentialIron = String.format("%s (%s)", b(R.string.iron), b(R.string.potential));
            tributeIronLabel.setText(potentialIron);
        }
        int potentialResources = ((ProvinceOutpostEntity) entity).getPotentialTribute();
        potentialTributeAmount.setText(String.valueOf(potentialResources));
        int defaultTribute = ((ProvinceOutpostEntity) entity).getResourceTribute();
        String defaultTributeString = String.valueOf(defaultTribute);
        // Wood, stone and iron all show the same resource tribute value; only gold has its own
        // potential amount.
        tributeWoodAmount.setText(defaultTributeString);
        tributeStoneAmount.setText(defaultTributeString);
        tributeIronAmount.setText(defaultTributeString);
        hasArmyPresent = ((ProvinceOutpostEntity) entity).isArmyPresent();
        if (!hasArmyPresent) {
            sendLegionButton.setText(b(R.string.call_for_backup));
        } else {
            sendLegionButton.setText(b(R.string.army_present));
        }
        updateStatus(status);
        // getCanEstablishOutpost returns a nullable Boolean, so null is checked first and then
        // treated as false rather than unboxed.
        canEstablishOutpost = ((ProvinceOutpostEntity) entity).getCanEstablishOutpost() != null
                && ((ProvinceOutpostEntity) entity).getCanEstablishOutpost();
        if (status == 1) {
            footerView.setVisibility(View.VISIBLE);
            // With status 1 the footer is shown, but the attack button is enabled only when an
            // outpost can be established.
            if (canEstablishOutpost) {
                footerAttackButton.setEnabled(true);
            } else {
                footerAttackButton.setEnabled(false);
            }
        } else {
            footerView.setVisibility(View.GONE);
        }
        if (status == 2) {
            showEstablishOutpost();
        }
        if (status == 2 || status == 1) {
            governHolder.setVisibility(View.GONE);
            governHeader.setVisibility(View.GONE);
        } else {
            showGovernPolicies();
        }
        // Event-chance colour bands: above 80 uses status_available, 31 to 80 uses
        // status_fortess_defeated, and 30 or less uses TextColorPositive. A chance of 80 is not
        // above 80, so it takes the middle colour.
        if (status == 5 || status == 6 || status == 7) {
            int chanceValue = ((ProvinceOutpostEntity) entity).getEventChance();
            // The doubled percent sign prints a literal %, so 45 shows as "45%".
            eventChanceValue.setText(String.format("%d%%", chanceValue));
            int color;
            if (chanceValue > 80) {
                color = m().getColor(R.color.status_available);
            } else if (chanceValue > 30) {
                color = m().getColor(R.color.status_fortess_defeated);
            } else {
                color = m().getColor(R.color.TextColorPositive);
            }
            eventChanceLabel.setTextColor(color);
            eventChanceLabel.setVisibility(View.VISIBLE);
            eventChanceValue.setTextColor(color);
            eventChanceValue.setVisibility(View.VISIBLE);
        }
        if(status != 4) {
            int advisoryStrengthAmount = ((ProvinceOutpostEntity) entity).getAdversaryStrength();
            adversaryStrengthAmount.setText(String.valueOf(advisoryStrengthAmount));
            adversaryStrengthLabel.setText(R.string.advisory_strength);
            adversaryStrengthLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.soldier, 0, 0, 0);
            int color = m().getColor(R.color.TextColorDark);
            adversaryStrengthAmount.setTextColor(color);
            adversaryStrengthLabel.setTextColor(color);
            adversaryStrengthAmount.setVisibility(View.VISIBLE);
            adversaryStrengthLabel.setVisibility(View.VISIBLE);
        } else {
            adversaryStrengthAmount.setVisibility(View.GONE);
            adversaryStrengthLabel.setVisibility(View.GONE);
        }
        // The attack button is hidden for statuses 4 to 7, so these statuses never show it even if
        // the footer is visible.
        if(status == 5 || status == 4 || status == 6 || status == 7) {
            footerAttackButton.setVisibility(View.GONE);
        }
        showEffects();
        // Events, effects and the govern-blocked note are refreshed on every populate, whatever
        // the status.
        showEvents(((ProvinceOutpostEntity) entity).getEvents());
        if(((ProvinceOutpostEntity) entity).isGovernBlocked()) {
            governBlockedText.setVisibility(View.VISIBLE);
        } else {
            governBlockedText.setVisibility(View.GONE);
        }
        // A non-null outpost info only raises the static pending-open flag on PVEMapView; nothing
        // else in this view reads the info.
        if(((ProvinceOutpostEntity) entity).getOutpostInfo() != null) {
            PVEMapView.setPendingOutpostOpen(true);
        }
    }

    /**
     * Rebuilds the event rows only when the list has entries. A null or empty list just hides the
     * holder and leaves any old rows in place but invisible.
     */
    private void showEvents(List<ProvinceEvent> events) {
        if (events != null && events.size() > 0) {
            eventsHolder.removeAllViews();
            for (ProvinceEvent event : events) {
                showEvent(event);
            }
            eventsHolder.setVisibility(View.VISIBLE);
        } else {
            eventsHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Each known event type adds one or two rows through ActionResources, all in TextColorNegative
     * except the sabotage rows, which mix that with TextColorDark. An event type with no matching
     * case adds nothing.
     */
    private void showEvent(ProvinceEvent event) {
        switch (event.getType()) {
            case "PVE_AMBUSH":
            {
                String text = b(R.string.events_effect_ambush);
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addTextRow(l(), eventsHolder, text, color);
            }
            break;
            case "PVE_ASSASSINATION":
            {
                // The event value goes into the assassination text as a format argument; ambush
                // uses its text without a value.
                String text = a(R.string.events_effect_assassination, event.getValue());
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addTextRow(l(), eventsHolder, text, color);
            }
            break;
            case "PVE_BLOOD_FEUD":
            {
                String text = a(R.string.events_effect_blood_feud, event.getValue());
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addTextRow(l(), eventsHolder, text, color);
            }
            break;
            case "PVE_CAMP_RESPAWN":
            {
                String text = b(R.string.events_effect_riots);
                // The value gets an explicit plus sign, so 3 shows as "+3" next to the enemy camp
                // icon.
                String value = String.format("+%d", event.getValue());
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addIconRow(l(), eventsHolder, R.drawable.enemy_camp_icon, text, value, color, color);
            }
            break;
            case "PVE_CONVERSION":
            case "PVE_MASS_CONVERSION":
            {
                String text = a(R.string.events_effect_organized_description, event.getValue());
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addTextRow(l(), eventsHolder, text, color);
            }
            break;
            case "PVE_COUNTER_ATTACK":
            {
                String text = b(R.string.react_or_lose_outpost);
                int color = m().getColor(R.color.TextColorNegative);
                // The counter-attack row always passes 0 as its value, and no event field is used.
                ActionResources.addValueRow(l(), eventsHolder, R.drawable.progress, text, 0, color, color);
            }
            break;
            case "PVE_INSTIGATION":
            {
                String policiesBlocked = b(R.string.events_effect_policies_blocked);
                // The duration is formatted with %s, so it prints whatever the event returns for
                // it.
                String timer = String.format("%s", event.getDuration());
                int color = m().getColor(R.color.TextColorNegative);
                ActionResources.addIconRow(l(), eventsHolder, R.drawable.time_small, policiesBlocked, timer, color, color);
            }
            break;
            // Liberation and both riot kinds share one effect: a soldier row with the event value,
            // then a no-tribute row.
            case "PVE_LIBERATION":
            case "PVE_RIOTS":
            case "PVE_SMALL_RIOT":
            {
                int color = m().getColor(R.color.TextColorNegative);
                String text = b(R.string.events_effect_riots);
                ActionResources.addValueRow(l(), eventsHolder, R.drawable.soldier, text, event.getValue(), color, color);
                text = b(R.string.events_effect_riots_second);
                String value = b(R.string.events_effect_no_tribute);
                ActionResources.addIconRow(l(), eventsHolder, R.drawable.active_counterattack, text, value, color, color);
            }
            break;
            case "PVE_SABOTAGE":
            {
                int color = m().getColor(R.color.TextColorNegative);
                int textColor = m().getColor(R.color.TextColorDark);
                String description = b(R.string.events_effect_sabotage);
                String value = b(R.string.events_effect_no_tribute);
                ActionResources.addIconRow(l(), eventsHolder, R.drawable.active_counterattack, description,
                        value, textColor, color);
                // The second sabotage row reuses the description variable for the months text and
                // shows the event duration with the time icon.
                description = b(R.string.months);
                ActionResources.addValueRow(l(), eventsHolder, R.drawable.time, description,
                        event.getDuration(), textColor, textColor);
            }
            break;
        }
    }

    /**
     * Maps the status to a label and colour: 1 and 2 get unconquered in negative colour, 4 loyal
     * in positive, 5 to 7 rebelious in yellow, 3 and 8 military presence in orange. Any other code
     * leaves the previous text and colour unchanged.
     */
    private void updateStatus(int status) {
        switch (status) {
            case 2:
            case 1:
                statusText.setText(b(R.string.unconquered));
                statusText.setTextColor(m().getColor(R.color.TextColorNegative));
                break;
            case 4:
                statusText.setText(b(R.string.loyal));
                statusText.setTextColor(m().getColor(R.color.TextColorPositive));
                break;
            case 5:
            case 6:
            case 7:
                statusText.setText(b(R.string.rebelious));
                statusText.setTextColor(m().getColor(R.color.Yellow));
                break;
            case 3:
            case 8:
                statusText.setText(b(R.string.military_presence));
                statusText.setTextColor(m().getColor(R.color.TextColorOrange));
                break;
        }
    }

    /**
     * Clears and rebuilds the policy rows each time, so repeated populates do not stack
     * duplicates. With null policies the header and the empty holder are still shown.
     */
    private void showGovernPolicies() {
        governHolder.removeAllViews();
        governHolder.setVisibility(View.VISIBLE);
        governHeader.setVisibility(View.VISIBLE);
        if (((ProvinceOutpostEntity) entity).getPolicies() != null) {
            for (GovernPolicy param : ((ProvinceOutpostEntity) entity).getPolicies()) {
                int policyName = getPolicyName(param.getType());
                addPolicyView(policyName, param);
            }
        }
    }

    /**
     * Lists only the active policies as effect rows, using each policy's turns left as the row
     * value. Inactive ones are skipped but still take a name lookup.
     */
    private void showEffects() {
        effectsHolder.removeAllViews();
        effectsHolder.setVisibility(View.VISIBLE);
        List<GovernPolicy> policies = ((ProvinceOutpostEntity) entity).getPolicies();
        if (policies != null) {
            for (GovernPolicy policy : policies) {
                int turnsLeft = policy.getTurnsLeft();
                int policyType = policy.getType();
                boolean isActive = policy.isActive();
                int policyName = getPolicyName(policyType);
                String title = b(policyName);
                if (isActive) {
                    // Martial law is passed as type 6, which lets addInfoRow swap in the
                    // martial-law-in-effect text when no turns are left.
                    addInfoRow(l(), effectsHolder, R.drawable.icon_scout, title, turnsLeft, b(R.string.months_province), policyType);
                }
            }
        }
    }

    /**
     * Called only for status 2. Without establish info the custom view is hidden instead of
     * showing stale requirements.
     */
    private void showEstablishOutpost() {
        EstablishOutpostInfo establishing = ((ProvinceOutpostEntity) entity).getEstablishInfo();
        if (establishing != null) {
            establishOutpostView.setRequirements(establishing.getRequirements());
            establishOutpostView.setVisibility(View.VISIBLE);
        } else {
            establishOutpostView.setVisibility(View.GONE);
        }
    }

    /**
     * Each share of the bar is taken against the total population through GeometryUtils.percentOf;
     * the total itself is taken against the max, which sets how much of the bar is filled.
     */
    private void updatePopulationBar() {
        int hostile = ((ProvinceOutpostEntity) entity).getHostilePopulation();
        int loyal = ((ProvinceOutpostEntity) entity).getLoyalPopulation();
        int uloyal = ((ProvinceOutpostEntity) entity).getUnloyalPopulation();
        int total = ((ProvinceOutpostEntity) entity).getPopulation();
        int max = ((ProvinceOutpostEntity) entity).getMaxPopulation();
        float hostilePercent = GeometryUtils.percentOf(((float) hostile), ((float) total));
        float ularePercent = GeometryUtils.percentOf(((float) uloyal), ((float) total));
        float loyalPercent = GeometryUtils.percentOf(((float) loyal), ((float) total));
        float maxPercent = GeometryUtils.percentOf(((float) total), ((float) max));
        // The population_color_slider format gets total first and max second, so it must hold two
        // integer placeholders in that order.
        String barLabel = String.format(m().getString(R.string.population_color_slider),
                total, max);
        populationNumbers.setText(barLabel);
        // The three shares are rounded with Math.round, so 33.5 becomes 34, while the max share
        // below is cut down by an int cast, so 99.7 becomes 99.
        int loyalPercentInt = Math.round(loyalPercent);
        int unloyalPercentInt = Math.round(ularePercent);
        int hostilePercentInt = Math.round(hostilePercent);
        populationBar.setFirstProgressInPercent(loyalPercentInt);
        populationBar.setSecondProgressInPercent(unloyalPercentInt);
        populationBar.setThirdProgressInPercent(hostilePercentInt);
        populationBar.setMaxProgressPercent((int) maxPercent);
        // Besides the percentages, the raw counts go both to the bar and to the legend labels.
        populationBar.setFirstProgressNumber(loyal);
        populationBar.setSecondProgressNumber(uloyal);
        populationBar.setThirdProgressNumber(hostile);
        loyalLabelNumber.setText(String.valueOf(loyal));
        unloyalLabelNumber.setText(String.valueOf(uloyal));
        hostileLabelNumber.setText(String.valueOf(hostile));
        // Requests a new layout so the bar redraws with the new segment sizes.
        populationBar.requestLayout();
    }

    @Override
    protected String getTitle() {
        return b(R.string.province_outpost);
    }

    /**
     * The base handler runs first for every view. Policy rows then match ids 1 to 7, and named
     * view ids handle the footer, the legend toggle, the establish button and the send-legion
     * button. Any other id is only marked as handled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int provinceID = ((ProvinceOutpostEntity) entity).getProvinceId();
        // Policy rows use their policy type (1-7) as view id.
        switch (v.getId()) {
            // Types 1 to 7 call colonisation, expansion, propaganda, donation, taxation, martial
            // law and infiltration on the presenter, each for this province.
            case 1:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyColonisation(provinceID);
                break;
            case 2:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyExpansion(provinceID);
                break;
            case 3:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyPropaganda(provinceID);
                break;
            case 4:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyDonation(provinceID);
                break;
            case 5:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyTaxation(provinceID);
                break;
            case 6:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyMartialLaw(provinceID);
                break;
            case 7:
                onClickHandled();
                ((GlobalMapPresenter) presenter).applyInfiltration(provinceID);
                break;
            case R.id.footer_button_attack:
                // The view closes with a null result before the presenter is asked to attack the
                // entity's target type and id in this province.
                onFooterAction();
                ((GlobalMapPresenter) presenter).attack(((ProvinceOutpostEntity) entity).getAttackTargetId(),
                        ((ProvinceOutpostEntity) entity).getAttackTargetType(),
                        ((ProvinceOutpostEntity) entity).getProvinceId());
                break;
            case R.id.custom_progressbar_info:
            case R.id.custom_progressbar_show_details:
                // Toggles the legend and flips the arrow: down while the legend is hidden, up
                // while it is shown.
                if (barLegend.getVisibility() == View.VISIBLE) {
                    barLegend.setVisibility(View.GONE);
                    progressInfoButton.setImageResource(R.drawable.down_arrow);
                } else {
                    barLegend.setVisibility(View.VISIBLE);
                    progressInfoButton.setImageResource(R.drawable.up_arrow);
                }
                onClickHandled();
                break;
            case R.id.btn_establish:
                // When allowed, the view closes and hands back a bundle with
                // request_establish_outpost set to true and the province id, so the receiver can
                // start establishing. Otherwise it only shows a message.
                if (canEstablishOutpost) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("request_establish_outpost", true);
                    bundle.putInt("province_id", ((ProvinceOutpostEntity) entity).getProvinceId());
                    closeWithResult(bundle);
                } else {
                    showMessage(b(R.string.establish_outpost_no_legions));
                    onClickHandled();
                }
                break;
            case R.id.send_legion:
                if (hasArmyPresent) {
                    ((GlobalMapPresenter) presenter).showArmyPresent(provinceID);
                } else {
                    ((GlobalMapPresenter) presenter).callForBackup(provinceID);
                }
                break;
            default:
                onClickHandled();
                break;
        }
    }


    /**
     * Inflates one govern row with no parent, fills it from the policy, and appends it to
     * governHolder. The row's id is set to the policy type, which onClick uses for routing; two
     * policies of the same type would share an id.
     */
    private void addPolicyView(int titleId, GovernPolicy parameter) {
        LayoutInflater inflater = (LayoutInflater) l().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout param = (RelativeLayout) inflater.inflate(
                R.layout.view_list_item_govern, null);
        int cooldown = parameter.getCooldown();
        TextView title = (TextView) param.findViewById(R.id.govern_param_title);
        // applyTextSize is called with a size of 12 for the title.
        applyTextSize(title, 12);
        title.setText(b(titleId));
        ImageView image = (ImageView) param.findViewById(R.id.govern_param_image);
        image.setImageResource(getPolicyIcon(parameter.getType()));
        RelativeLayout cooldownHolder = (RelativeLayout) param.findViewById(R.id.cooldown_holder);
        TextView cooldownOverImage = (TextView) param.findViewById(R.id.cooldown_over_image);
        TextView desc = (TextView) param.findViewById(R.id.govern_param_desc);
        // A positive cooldown shows the clock mask, a count in months, the reduce button and a
        // clock label over the image, in place of the description. Zero or less shows the
        // description.
        if (parameter.getCooldown() > 0) {
            desc.setVisibility(View.GONE);
            cooldownHolder.setVisibility(View.VISIBLE);
            ClockLikeMask clockMask = (ClockLikeMask) param.findViewById(R.id.govern_clock_like_mask);
            clockMask.setProgress(parameter.getCooldown(), parameter.getMaxCooldown());
            clockMask.setVisibility(View.VISIBLE);
            TextView cooldownCount = (TextView) param.findViewById(R.id.cooldown_amount);
            String cooldownText = String.format("%d %s", cooldown, b(R.string.months_lowercase));
            cooldownCount.setText(cooldownText);
            Button button = (Button) param.findViewById(R.id.pay_cooldown);
            // Clearing the transformation method removes any all-caps style from the button, so
            // the spanned text below is shown as built.
            button.setTransformationMethod(null);
            int price = parameter.getReducePrice();
            // The format ends in a space so the final character can carry the diamond image span;
            // for a price of 20 the text ends in "20 " and that trailing space is drawn as the
            // diamond.
            String buttonTxt = String.format("%s %d ", b(R.string.reduce), price);
            SpannableString span = new SpannableString(buttonTxt);
            Drawable diamond = m().getDrawable(R.drawable.diamond);
            // The diamond is drawn at half its intrinsic width and height.
            diamond.setBounds(0, 0, diamond.getIntrinsicWidth() / 2, diamond.getIntrinsicHeight() / 2);
            ImageSpan imageSpan = new ImageSpan(diamond, ImageSpan.ALIGN_BASELINE);
            span.setSpan(imageSpan, span.length() - 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            button.setText(span);
            // The reduce button gets no listener when the policy or the whole province govern is
            // blocked; otherwise it passes this view, the price and the policy type to
            // ReduceCooldownClickListener.
            if (parameter.isBlocked() || ((ProvinceOutpostEntity) entity).isGovernBlocked()) {
                button.setOnClickListener(null);
            } else {
                button.setOnClickListener(new ReduceCooldownClickListener(this, price, parameter.getType()));
            }
            cooldownOverImage.setTransformationMethod(null);
            // Same trailing-space trick as the button: a cooldown of 3 gives "3 ", and the space
            // becomes the clock image, scaled to three quarters of its size.
            String clockText = String.format("%d ", cooldown);
            SpannableString clockSpan = new SpannableString(clockText);
            Drawable clockImg = m().getDrawable(R.drawable.time);
            clockImg.setBounds(0, 0, (int) (clockImg.getIntrinsicWidth() * 0.75f), (int) (clockImg.getIntrinsicHeight() * 0.75f));
            ImageSpan imageClockSpan = new ImageSpan(clockImg, ImageSpan.ALIGN_BASELINE);
            clockSpan.setSpan(imageClockSpan, clockSpan.length() - 1, clockSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(m().getColor(R.color.TextColorLight));
            // The foreground colour span covers the whole text, including the image character.
            clockSpan.setSpan(foregroundColorSpan, 0, clockSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            cooldownOverImage.setText(clockSpan);
            cooldownOverImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cooldown area's space, so rows with and without
            // cooldowns keep the same layout.
            cooldownHolder.setVisibility(View.INVISIBLE);
            desc.setVisibility(View.VISIBLE);
            cooldownOverImage.setVisibility(View.GONE);
            desc.setText(getPolicyDescription(parameter.getType()));
        }
        ImageView ugly_lock = (ImageView) param.findViewById(R.id.ugly_lock);
        // A locked row shows the lock and, when clicked, shows the policy's own block reason, or
        // the blocked_policy text if the reason is null. An unlocked row sends clicks to onClick.
        if (parameter.isBlocked() || ((ProvinceOutpostEntity) entity).isGovernBlocked()) {
            ugly_lock.setVisibility(View.VISIBLE);
            String explanation = parameter.getBlockReason() != null ? parameter.getBlockReason() : b(R.string.blocked_policy);
            param.setOnClickListener(new LockedPolicyClickListener(this, explanation));
        } else {
            ugly_lock.setVisibility(View.GONE);
            param.setOnClickListener(this);
        }
        // The id must be set to the type here, because onClick's cases 1 to 7 depend on it.
        param.setId(parameter.getType());
        setBackgroundCompat(param,
                m().getDrawable(R.drawable.selector_list_item));

        governHolder.addView(param);
    }

    // Package-private so the policy click listeners can reach it.
    void reduceCooldown(int currentPrice) {
        // Nothing is tracked once the entity is null. The cast throws unless l() yields a
        // DispatcherActivity. The tracker gets the price, the entity's diamonds and its realm id,
        // and the same key string is used for both labels.
        if(entity !=null) {
            DispatcherActivity activity = (DispatcherActivity) l();
            BuildingTracker.track(activity.configureLogging(), currentPrice,
                    ((ProvinceOutpostEntity) entity).getDiamonds(), ((ProvinceOutpostEntity) entity).getRealmId(),
                    "pve_reduce_cooldown", "pve_reduce_cooldown");
        }
    }

    // Lets the policy click listeners run the base click handling.
    void performBaseClick(View view) {
        super.onClick(view);
    }

    /**
     * Closes with a null result. The attack branch in onClick calls this before starting the
     * attack.
     */
    @Override
    public void onFooterAction() {
        closeWithResult(null);
    }

    /**
     * Policy types 1 to 7 map to their icons; any other type falls back to the aid icon.
     */
    private int getPolicyIcon(int policyType) {
        int icon;
        switch (policyType) {
            case 1:
                icon = R.drawable.colonization;
                break;
            case 2:
                icon = R.drawable.expand;
                break;
            case 3:
                icon = R.drawable.propaganda;
                break;
            case 4:
                icon = R.drawable.administration;
                break;
            case 5:
                icon = R.drawable.overtax;
                break;
            case 6:
                icon = R.drawable.defensive_doctrine;
                break;
            case 7:
                icon = R.drawable.infiltrate;
                break;
            default:
                icon = R.drawable.aid;
                break;
        }
        return icon;
    }

    /**
     * Types 1 to 7 map to short descriptions; any other type gets the n_a string.
     */
    private int getPolicyDescription(int policyType) {
        int description;
        switch (policyType) {
            case 1:
                description = R.string.desc_short_colonisation;
                break;
            case 2:
                description = R.string.desc_short_expansion;
                break;
            case 3:
                description = R.string.desc_short_propaganda;
                break;
            case 4:
                description = R.string.desc_short_donate;
                break;
            case 5:
                description = R.string.desc_short_tax;
                break;
            case 6:
                description = R.string.desc_short_martial_law;
                break;
            case 7:
                description = R.string.desc_short_infiltration;
                break;
            default:
                description = R.string.n_a;
                break;
        }
        return description;
    }

    /**
     * Starts from taxation_name and has no case 5, so type 5 and any unknown type both return the
     * taxation name.
     */
    private int getPolicyName(int policyType) {
        int name = R.string.taxation_name;
        switch (policyType) {
            case 1:
                name = R.string.colonisation_name;
                break;
            case 2:
                name = R.string.expansion_name;
                break;
            case 3:
                name = R.string.propaganda_name;
                break;
            case 4:
                name = R.string.donation_name;
                break;
            case 6:
                name = R.string.martial_law_name;
                break;
            case 7:
                name = R.string.infiltration_name;
                break;
        }
        return name;
    }

    public GlobalMapPresenter newPresenter() {
        return new GlobalMapPresenter();
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.attack_footer_layout;
    }

    @Override
    public boolean isFooterHidden() {
        return false;
    }

    @Override
    public boolean isRetainable() {
        return true;
    }

    /**
     * Adds one effect row in positive colour, with the current-amount field hidden. A positive
     * value shows as value plus period, such as "3 months". With no value left, type 6 replaces
     * the title with martial-law-in-effect and hides the amount; other types keep the amount view
     * as inflated.
     */
    public void addInfoRow(Context context, LinearLayout view, int imageRes, String text, int value, String period, int actionType) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout marketRow = (RelativeLayout) inflater.inflate(
                R.layout.single_line_left_with_right, null);

        TextView textWithImage = (TextView) marketRow
                .findViewById(R.id.text_with_image);

        textWithImage.setText(String.valueOf(text));

        textWithImage.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        textWithImage.setTextColor(context.getResources().getColor(R.color.TextColorPositive));
        TextView currentAmount = (TextView) marketRow
                .findViewById(R.id.current_amount);
        currentAmount.setVisibility(View.GONE);

        TextView changeAmount = (TextView) marketRow
                .findViewById(R.id.change_amount);
        if (value > 0) {
            String val_text = String.valueOf(value) + " " + period;
            changeAmount.setText(val_text);
        } else if (actionType == 6) {
            textWithImage.setText(b(R.string.martial_law_in_effect));
            changeAmount.setVisibility(View.GONE);
        }

        view.addView(marketRow);
    }

    /**
     * Reloads the outpost only when the bundle carries should_update_outpost. The key is removed
     * first, so the same bundle does not cause a second reload.
     */
    @Override
    public void onUpdateRequested(boolean reloadTutorialView, Bundle b) {
        if (b != null && b.containsKey("should_update_outpost")) {
            b.remove("should_update_outpost");
            ((GlobalMapPresenter) presenter).reloadOutpost(((ProvinceOutpostEntity) entity).getProvinceId());
        }
    }

    /**
     * Returns 0 when no entity is set, so callers cannot tell that case apart from a province
     * whose id is 0.
     */
    public int getProvinceId() {
        if (entity != null)
            return ((ProvinceOutpostEntity) entity).getProvinceId();
        return 0;
    }
}
