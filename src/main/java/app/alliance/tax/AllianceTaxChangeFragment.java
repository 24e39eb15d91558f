/*
 * Lets a user set four resource tax rates with sliders and submit them. initViews finds the wood,
 * iron, stone and gold sliders and decorates each through setupSlider. It then attaches a listener
 * object to each slider that writes the slider value into the matching public int field.
 * updateContent caps every slider at 30 and loads the current rates from the model. The footer
 * button's onClick sends the four fields to the tax service; onHoldingResult then shows the
 * returned messages and switches the host to tab 0.
 */
package app.alliance.tax;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alliance.tax2.AllianceTaxCallback;
import app.alliance.tax2.AllianceTaxController;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;

import util.StringUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

public class AllianceTaxChangeFragment extends
        BaseFragment<AllianceTaxLogEntity, AllianceTaxController> implements
        View.OnClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * Rates last reported by the slider listeners; onClick sends them as they stand, so a slider
     * whose listener never fired leaves its field at 0.
     */
    public int woodTax;
    public int ironTax;
    public int stoneTax;
    public int goldTax;

    public CustomSlider woodSlider;
    public CustomSlider ironSlider;
    public CustomSlider stoneSlider;
    public CustomSlider goldSlider;
    /**
     * Host of this tab, set by AllianceTaxFragment.createTabAdapter; onHoldingResult casts it to
     * AllianceTaxFragment, so it must be that type or the cast throws.
     */
    public TaxChangeListener listener3;
    
    public AllianceTaxChangeFragment() {
        // Footer layout whose footer_single_button initFooter turns into the set-tax button.
        baseFooterLayout = R.layout.item_button_footer;
    }
    
    @Override
    public final void onHoldingResult(Bundle returnParams, Object result) {
        // The result must be a BaseEntity; its messages are shown, then the host switches to tab
        // 0, which createTabAdapter always fills with the log tab.
        onDetached();
        handleEntityMessages((BaseEntity) result);
        ((AllianceTaxFragment) listener3).selectTab(0);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_tax_change_tab;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        // Hands the controller a reference to this fragment as its updateListener.
        controller.updateListener = this;
        woodSlider = (CustomSlider) root
                .findViewById(R.id.alliance_tax_wood_slider);
        // Each slider is decorated before its listener is attached; each listener object keeps a
        // reference to this fragment and writes into one tax field.
        setupSlider(woodSlider);
        WoodTaxListener woodTaxListener = new WoodTaxListener(this);
        woodSlider.setOnSliderValueChangedListener(woodTaxListener);
        ironSlider = (CustomSlider) root
                .findViewById(R.id.alliance_tax_iron_slider);
        setupSlider(ironSlider);
        IronTaxListener ironTaxListener = new IronTaxListener(this);
        ironSlider.setOnSliderValueChangedListener(ironTaxListener);
        stoneSlider = (CustomSlider) root
                .findViewById(R.id.alliance_tax_stone_slider);
        setupSlider(stoneSlider);
        StoneTaxListener stoneTaxListener = new StoneTaxListener(this);
        stoneSlider.setOnSliderValueChangedListener(stoneTaxListener);
        goldSlider = (CustomSlider) root
                .findViewById(R.id.alliance_tax_gold_slider);
        setupSlider(goldSlider);
        GoldTaxListener goldTaxListener = new GoldTaxListener(this);
        goldSlider.setOnSliderValueChangedListener(goldTaxListener);
    }

    public final void setupSlider(CustomSlider slider) {
        TextView view = (TextView) slider
                .findViewById(R.id.text_view);
        // The value label starts as a fixed "30%", matching the cap of 30 that updateContent sets.
        view.setText(String.format("%d%%", 30));
        
        LinearLayout upperContainer = (LinearLayout)slider.findViewById(R.id.upperContainer);
        upperContainer.setVisibility(View.VISIBLE);
        TextView taxText = new TextView(getActivity());
        taxText.setId(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In RTL the colon comes before the label and the view is appended at the end; otherwise
        // label plus ": " is inserted at index 0, ahead of the existing children.
        taxText.setText(LocaleManager.rtl ? androidx.browser.trusted.StringConcat.concat(" :", getLabel(R.string.alliance_tax_tax))
                : StringUtils.concat(getLabel(R.string.alliance_tax_tax), ": "));
        taxText.setLayoutParams(params);
        if(LocaleManager.rtl) {
            upperContainer.addView(taxText);
        } else {
            upperContainer.addView(taxText, 0);
        }
        
        EditText numberInput = (EditText) slider.findViewById(R.id.numberInput);
        // Phone input type gives the typed value a numeric-style keypad.
        numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public interface TaxChangeListener {
    }

    @Override
    public final void onClick(View v) {
        // Sends the fields as they are at the moment of the tap; AllianceTaxCallback gets the
        // controller and its listener to handle the reply.
        playSoundFx();
        AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class,
                new AllianceTaxCallback(controller, controller.listener))
                .loadAllianceTaxChange(woodTax, ironTax, stoneTax, goldTax);
    }

    @Override
    public final void initFooter(android.view.LayoutInflater inflater, ViewGroup footerLayout) {
        super.initFooter(inflater, footerLayout);
        Button setTaxButton = (Button) footerLayout.findViewById(R.id.footer_single_button);
        setTaxButton.setText(getLabel(R.string.alliance_tax_set_tax));
        setTaxButton.setOnClickListener(this);
    };

    @Override
    public final void updateContent() {
        AllianceTaxLogEntity.CurrentTax currentTax = model.getCurrentTax();
        // All four caps are set before any value, so the rates from model.getCurrentTax() are
        // applied against the limit of 30.
        woodSlider.setMaxValue(30);
        ironSlider.setMaxValue(30);
        stoneSlider.setMaxValue(30);
        goldSlider.setMaxValue(30);
        woodSlider.setValue(currentTax.getWoodPercent());
        ironSlider.setValue(currentTax.getIronPercent());
        stoneSlider.setValue(currentTax.getStonePercent());
        goldSlider.setValue(currentTax.getGoldPercent());
    }

}
