/*
 * Lets the player choose how much gold, wood, iron and stone to donate to the alliance, within a
 * shared total limit. Each refresh shows the alliance totals and, unless the alliance is under
 * attack, sets each slider's maximum to the player's available amount. While under attack, the
 * sliders and donate footer are hidden and a message is shown. Moving a slider calls adjustSliders
 * through one of four listener classes, which pulls the moved slider back so the four values sum
 * to at most donationLimit. The updatesEnabled flag gates those listeners so that slider changes
 * made by code are not treated as user moves.
 */
package alliancetreasury;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.LongCustomSlider;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryDonateTabEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class DonateTabFragment extends BaseFragment<TreasuryDonateTabEntity, TreasuryController> {

    // Identifies the slider that changed when adjusting the others
    public static final int GOLD_SLIDER = 1;
    public static final int IRON_SLIDER = 2;
    public static final int STONE_SLIDER = 3;
    public static final int WOOD_SLIDER = 4;

    /**
     * When false, the slider listeners return without adjusting; it is cleared at the start of
     * updateContent and during each capped set.
     */
    public boolean updatesEnabled;
    /**
     * Set by DonateClickListener after a donation is sent; the next updateContent zeroes all
     * sliders and clears the flag.
     */
    public boolean resetSliders;
    /**
     * Maximum combined amount of the four sliders, refreshed from the model on every update that
     * is not under attack.
     */
    public long donationLimit;

    public TextView goldCountView;
    public TextView woodCountView;
    public TextView stoneCountView;
    public TextView ironCountView;

    public TextView goldSliderLabel;
    public LongCustomSlider goldSlider;
    public TextView woodSliderLabel;
    public LongCustomSlider woodSlider;
    public TextView ironSliderLabel;
    public LongCustomSlider ironSlider;
    public TextView stoneSliderLabel;
    public LongCustomSlider stoneSlider;

    public TextView underAttackMessage;
    public ViewGroup containerView;
    public TextView playerNameView;
    public TextView playerPercentView;

    /**
     * A single listener instance serves the donate footer button for the fragment's whole
     * lifetime.
     */
    public final DonateClickListener donateClickListener = new DonateClickListener(this);

    public DonateTabFragment() {
        // Chooses the footer layout in which initFooter later finds the single button, labels it
        // and attaches the donate listener.
        baseFooterLayout = R.layout.item_button_footer;
    }

    @Override
    public void initFooter(LayoutInflater inflater, ViewGroup footer) {
        super.initFooter(inflater, footer);
        Button footerButton = (Button) footer.findViewById(R.id.footer_single_button);
        footerButton.setText(getString(R.string.alliance_treasury_donate_tab_donate_btn));
        footerButton.setOnClickListener(donateClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_alliance_treasury_donate_tab;
    }

    @Override
    public void initViews(View rootView) {
        goldCountView = (TextView) rootView.findViewById(R.id.gold_count);
        woodCountView = (TextView) rootView.findViewById(R.id.wood_count);
        stoneCountView = (TextView) rootView.findViewById(R.id.stone_count);
        ironCountView = (TextView) rootView.findViewById(R.id.iron_count);

        goldSlider = (LongCustomSlider) rootView.findViewById(R.id.alliance_donate_gold_slider);
        // Each slider's label is a text view inside the slider itself, and each slider gets its
        // own listener that tells adjustSliders which slider changed.
        goldSliderLabel = (TextView) goldSlider.findViewById(R.id.text_view);
        goldSlider.setOnSliderValueChangedListener(new GoldSliderListener(this));
        woodSlider = (LongCustomSlider) rootView.findViewById(R.id.alliance_donate_wood_slider);
        woodSliderLabel = (TextView) woodSlider.findViewById(R.id.text_view);
        woodSlider.setOnSliderValueChangedListener(new WoodSliderListener(this));
        ironSlider = (LongCustomSlider) rootView.findViewById(R.id.alliance_donate_iron_slider);
        ironSliderLabel = (TextView) ironSlider.findViewById(R.id.text_view);
        ironSlider.setOnSliderValueChangedListener(new IronSliderListener(this));
        stoneSlider = (LongCustomSlider) rootView.findViewById(R.id.alliance_donate_stone_slider);
        stoneSliderLabel = (TextView) stoneSlider.findViewById(R.id.text_view);
        stoneSlider.setOnSliderValueChangedListener(new StoneSliderListener(this));

        underAttackMessage = (TextView) rootView.findViewById(R.id.alliance_donate_under_attack_msg);
        containerView = (ViewGroup) rootView.findViewById(R.id.alliance_donate_container);
        playerNameView = (TextView) rootView.findViewById(R.id.alliance_donate_player_name);
        playerPercentView = (TextView) rootView.findViewById(R.id.alliance_donate_player_percent);
    }

    @Override
    public void updateContent() {
        // Listeners are off while the model is applied, so the values and maximums set here do not
        // trigger adjustSliders.
        updatesEnabled = false;
        TreasuryDonateTabEntity.AllianceResources allianceResources = model.getAllianceResources();

        long wood = allianceResources.getWood();
        woodCountView.setText(NumberUtils.formatAbbreviated(wood));

        long stone = allianceResources.getStone();
        stoneCountView.setText(NumberUtils.formatAbbreviated(stone));

        long iron = allianceResources.getIron();
        ironCountView.setText(NumberUtils.formatAbbreviated(iron));

        long gold = allianceResources.getGold();
        goldCountView.setText(NumberUtils.formatAbbreviated(gold));

        // Under attack, the message replaces the container and the footer is hidden. The method
        // returns before updatesEnabled is set back to true, so the slider listeners stay inert
        // until a later refresh takes the other branch.
        if (model.isUnderAttack()) {
            underAttackMessage.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.GONE);
            hideFooter();
            return;
        } else {
            showFooter();
            underAttackMessage.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
            donationLimit = model.getDonationLimit();

            String playerName = model.getUserName();
            playerNameView.setText(playerName);

            String playerPercent = model.getDonationPercentage();
            playerPercentView.setText(playerPercent);

            // The sliders are zeroed before their new maximums are set, and while updatesEnabled
            // is still false.
            if (resetSliders) {
                resetSliders = false;
                goldSlider.setValue(0);
                woodSlider.setValue(0);
                ironSlider.setValue(0);
                stoneSlider.setValue(0);
            }

            TreasuryDonateTabEntity.AvailableResources availableResources = model.getAvailableResources();

            long availableGold = availableResources.getGold();
            // A negative available gold amount is treated as zero, which shows 0 and disables the
            // gold seek bar.
            if (availableGold < 0) {
                availableGold = 0;
            }
            ViewUtils.setFormattedNumber(availableGold, goldSliderLabel);
            goldSlider.setMaxValue(availableGold);
            // Each seek bar is enabled only when its available amount is positive.
            goldSlider.setEnabledSeekBar(availableGold > 0);

            long availableWood = availableResources.getWood();
            ViewUtils.setFormattedNumber(availableWood, woodSliderLabel);
            woodSlider.setMaxValue(availableWood);
            woodSlider.setEnabledSeekBar(availableWood > 0);

            long availableIron = availableResources.getIron();
            ViewUtils.setFormattedNumber(availableIron, ironSliderLabel);
            ironSlider.setMaxValue(availableIron);
            ironSlider.setEnabledSeekBar(availableIron > 0);

            long availableStone = availableResources.getStone();
            ViewUtils.setFormattedNumber(availableStone, stoneSliderLabel);
            stoneSlider.setMaxValue(availableStone);
            stoneSlider.setEnabledSeekBar(availableStone > 0);
        }
        updatesEnabled = true;
    }

    // Caps the changed slider so that the total donation stays within the limit
    public static void adjustSliders(DonateTabFragment fragment, int changedSlider) {
        long gold = fragment.goldSlider.getValue();
        long wood = fragment.woodSlider.getValue();
        long stone = fragment.stoneSlider.getValue();
        long iron = fragment.ironSlider.getValue();

        // The total includes the slider that just moved, and nothing happens while it stays at or
        // below donationLimit. Example: with a limit of 1000, wood 300, stone 200, iron 100 and
        // gold moved to 600, the total is 1200, so gold is capped at 1000 − 600 = 400.
        long newValue = gold + wood + stone + iron;

        if (newValue > fragment.donationLimit) {
            // newValue is recomputed as the sum of the three unchanged sliders, and the changed
            // slider is set to the remaining room. An unknown id leaves every slider as it is.
            switch (changedSlider) {
                case GOLD_SLIDER:
                    newValue = fragment.woodSlider.getValue() + fragment.stoneSlider.getValue() + fragment.ironSlider.getValue();
                    fragment.setSliderValueCapped(fragment.goldSlider, newValue);
                    break;
                case WOOD_SLIDER:
                    newValue = fragment.goldSlider.getValue() + fragment.stoneSlider.getValue() + fragment.ironSlider.getValue();
                    fragment.setSliderValueCapped(fragment.woodSlider, newValue);
                    break;
                case STONE_SLIDER:
                    newValue = fragment.goldSlider.getValue() + fragment.woodSlider.getValue() + fragment.ironSlider.getValue();
                    fragment.setSliderValueCapped(fragment.stoneSlider, newValue);
                    break;
                case IRON_SLIDER:
                    newValue = fragment.goldSlider.getValue() + fragment.woodSlider.getValue() + fragment.stoneSlider.getValue();
                    fragment.setSliderValueCapped(fragment.ironSlider, newValue);
                    break;
                default:
                    break;
            }
        }
    }

    public static Controller getControllerFromFragment(DonateTabFragment fragment) {
        return fragment.controller;
    }

    /**
     * Sets the slider to donationLimit minus the given sum of the other sliders, floored at zero;
     * for example, a limit of 500 with the others at 700 gives 0. Listeners are off during the
     * set, so the change cannot re-enter adjustSliders, and the flag is true afterwards.
     */
    public void setSliderValueCapped(LongCustomSlider slider, long newValue) {
        updatesEnabled = false;
        long max = donationLimit - newValue;
        slider.setValue(max < 0 ? 0 : max);
        updatesEnabled = true;
    }

    @Override
    public boolean handlesBack() {
        // This tab does not consume back presses.
        return false;
    }
}
