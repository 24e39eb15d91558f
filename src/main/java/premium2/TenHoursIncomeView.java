/*
 * Ten-hour production screen. It shows owned diamonds, four resource amounts for the chosen income
 * option, and either the price with a receive button or a taken marker. Radio clicks change the
 * chosen option and rerender the screen. The receive click either sends the option name to the
 * income service, with results going to the controller's listener, or shows a not-enough-diamonds
 * dialog. Resource counts reach their new values through a counting animation that starts from the
 * number currently shown.
 */
package premium2;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import app.ui.helpers.AppHelper;
import app.premium4.TenHoursIncomeCallback2;
import app.premium4.EmptyPremiumActionB;

/**
 * selectedResource is the option name sent to the service, and resources holds the amounts on
 * screen. Radio clicks change both together.
 */
public class TenHoursIncomeView extends AbstractView<TenHoursIncomeEntity, EmptyPremiumActionB> implements View.OnClickListener {
    public TextView priceView;
    public Button receiveButton;
    public String selectedResource;
    public RadioButton[] radioButtons;
    public TextView takenView;
    public TextView diamondsOwnedView;
    public TextView messageView;
    public TextView woodCountView;
    public TextView ironCountView;
    public TextView stoneCountView;
    public TextView goldCountView;
    public TenHoursIncomeEntity.Resources resources;

    public TenHoursIncomeView() {
        // The premium header and income footer layouts are set as base-class fields rather than
        // through overrides.
        baseHeaderLayout = R.layout.view_premium_header;
        baseFooterLayout = R.layout.premium_income_footer;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.premium_income;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_ten_hour_production);
    }

    @Override
    public final void initViews(View view) {
        diamondsOwnedView = (TextView) view.findViewById(R.id.premium_diamonds_owned);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        woodCountView = (TextView) view.findViewById(R.id.wood_count);
        ironCountView = (TextView) view.findViewById(R.id.iron_count);
        stoneCountView = (TextView) view.findViewById(R.id.stone_count);
        goldCountView = (TextView) view.findViewById(R.id.gold_count);
        // Starting on default means a receive before any radio click requests the default income.
        selectedResource = "default";
        ConstraintLayout resRadioGroup = view.findViewById(R.id.resources_radio_group);
        resRadioGroup.setVisibility(View.VISIBLE);
        // Only four options exist: default, wood, iron and stone. Gold is shown as a count but has
        // no radio button.
        radioButtons = new RadioButton[4];
        radioButtons[0] = (RadioButton) view.findViewById(R.id.radio_hire_default);
        radioButtons[1] = (RadioButton) view.findViewById(R.id.radio_hire_wood);
        radioButtons[2] = (RadioButton) view.findViewById(R.id.radio_hire_iron);
        radioButtons[3] = (RadioButton) view.findViewById(R.id.radio_hire_stone);

        // The radios sit in a ConstraintLayout rather than a RadioGroup, so onClick enforces the
        // single selection by hand.
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(this);
        }
        takenView = (TextView) view.findViewById(R.id.tv_taken);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        receiveButton = (Button) view.findViewById(R.id.btn_recieve);
        receiveButton.setBackgroundResource(R.drawable.button_diamonds_selector);
        receiveButton.setOnClickListener(this);
    }

    @Override
    public final void updateContent() {
        diamondsOwnedView.setText(NumberUtils.groupingFormat.format(model.getAvailableDiamonds()));
        messageView.setText(getLabel(R.string.premium_ten_hour_income_message));
        // resources is null until the first render and is then filled with the default amounts.
        // Later renders reuse whatever the last radio click chose.
        if (resources == null) {
            resources = model.getIncome().getDefaultObj();
        }
        TenHoursIncomeEntity.Resources res = resources;
        animateTextTo(woodCountView, res.getWood());
        animateTextTo(ironCountView, res.getIron());
        animateTextTo(stoneCountView, res.getStone());
        animateTextTo(goldCountView, res.getGold());


        if (model.isTaken()) {
            priceView.setVisibility(View.GONE);
            receiveButton.setVisibility(View.GONE);
            takenView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            AppHelper.setFormattedText(model.getPrice(), NumberUtils.groupingFormat, priceView);
            receiveButton.setVisibility(View.VISIBLE);
            takenView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        playSoundFx();
        if (view.getId() == R.id.btn_recieve) {
            if (model != null) {
                boolean isTaken = model.isTaken();
                int diamonds = model.getAvailableDiamonds();
                int price = model.getPrice();
                // The request goes out when the income is already taken or affordable. For
                // example, 120 diamonds against a price of 150 shows the dialog with 150 and 120,
                // while 150 against 150 sends the request.
                if (isTaken || diamonds >= price) {
                    AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class,
                            new TenHoursIncomeCallback2(controller.listener))
                            .receiveTenHoursIncome(selectedResource);
                } else {
                    showNotEnoughDiamondsDialog(price, diamonds);
                }
            }
        } else if (view.getId() == R.id.radio_hire_default || view.getId() ==R.id.radio_hire_wood|| view.getId() ==R.id.radio_hire_iron||view.getId()==R.id.radio_hire_stone)  {
            // All four radios are cleared, then only the clicked one is checked, so exactly one
            // stays selected.
            for (RadioButton radioButton : radioButtons) {
                radioButton.setChecked(false);
            }
            ((RadioButton) view).setChecked(true);
            int id = view.getId();
            // Without a model or income, the check mark still moves, but selectedResource and the
            // amounts stay as they were.
            if (model != null && model.getIncome() != null) {
                if (id == R.id.radio_hire_default) {
                    selectedResource = "default";
                    resources = model.getIncome().getDefaultObj();
                } else if (id == R.id.radio_hire_wood) {
                    selectedResource = "wood";
                    resources = model.getIncome().getWoodObj();
                } else if (id == R.id.radio_hire_iron) {
                    selectedResource = "iron";
                    resources = model.getIncome().getIronObj();
                } else if (id == R.id.radio_hire_stone) {
                    selectedResource = "stone";
                    resources = model.getIncome().getStoneObj();
                }

                updateContent();
            }
        }
    }
    /**
     * Анимира числото от текущата стойност на текста
     * до зададената в newNumber за 800 милисекунди
     */
    public static void animateTextTo(final TextView view, int newNumber) {
        // The current text is the animation's start value. Empty text counts as 0; otherwise
        // spaces are stripped before parsing, so a shown value of 12 345 reads as 12345.
        String text = view.getText().toString();
        int oldNumber;

        if (text.isEmpty()) {
            view.setText("0");
            oldNumber = 0;
        } else {
            oldNumber = Integer.parseInt(text.replaceAll(" ", ""));
        }

        // Equal values skip the animation, so a rerender with unchanged amounts leaves the text
        // alone.
        if (oldNumber == newNumber) {
            return;
        }

        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(oldNumber, newNumber);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame writes the grouped value, which is why the next call strips spaces to
                // read it back.
                int value = (int) animator.getAnimatedValue();
                view.setText(NumberUtils.groupingFormat.format(value));
            }
        });
        // Interpolates linearly and rounds. For example, from 100 to 300 at fraction 0.25 gives
        // round(100 + 0.25 * 200) = 150.
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                float startFloat = startValue;
                return Math.round(startFloat + (fraction * (endValue - startValue)));
            }
        });
        animator.setDuration(800);
        animator.start();
    }

}
