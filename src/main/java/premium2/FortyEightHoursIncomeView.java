/*
 * Screen for a resource income that can be collected once. updateContent shows the owned diamonds,
 * the wood, iron, stone and gold amounts, and either a receive button or a taken note, depending
 * on the model's taken flag. The receive button asks the income async service to collect the
 * income, and its callback reports to the controller's listener. The screen then shows whatever
 * model it is given next.
 */
package premium2;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.premium4.EmptyPremiumActionB;
import app.premium4.FortyEightHoursIncomeCallback2;
import app.ui.helpers.AppHelper;

public class FortyEightHoursIncomeView extends AbstractView<FortyEightHoursIncomeEntity, EmptyPremiumActionB> implements View.OnClickListener {

    public TextView premiumDiamonds;
    public TextView messageText;
    public TextView woodCount;
    public TextView ironCount;
    public TextView stoneCount;
    public TextView goldCount;
    public TextView priceText;
    public TextView takenText;
    public Button receiveButton;

    public FortyEightHoursIncomeView() {

        // The premium header layout and the income footer layout frame this screen's content.
        baseHeaderLayout = R.layout.view_premium_header;
        baseFooterLayout = R.layout.premium_income_footer;
    }

    @Override
    public String getTitleText() {
        return getStringById(R.string.premiun_forthy_eight_hour_production);
    }

    @Override
    public void initViews(View view) {
        premiumDiamonds = (TextView) view.findViewById(R.id.premium_diamonds_owned);
        messageText = (TextView) view.findViewById(R.id.tv_message);
        woodCount = (TextView) view.findViewById(R.id.wood_count);
        ironCount = (TextView) view.findViewById(R.id.iron_count);
        stoneCount = (TextView) view.findViewById(R.id.stone_count);
        goldCount = (TextView) view.findViewById(R.id.gold_count);
        takenText = (TextView) view.findViewById(R.id.tv_taken);
        priceText = (TextView) view.findViewById(R.id.tv_price);

        receiveButton = (Button) view.findViewById(R.id.btn_recieve);
        // The background is set in code, and clicks go to onClick below.
        receiveButton.setBackgroundResource(R.drawable.button_default_selector_small);
        receiveButton.setOnClickListener(this);
    }

    @Override
    public void updateContent() {

        int diamonds = model.getAvailableDiamonds();
        // Every count uses the app-wide decimal format; gold is formatted through AppHelper, which
        // is given the value, the format and the target view.
        DecimalFormat format = NumberUtils.decimalFormat;
        premiumDiamonds.setText(format.format(Integer.valueOf(diamonds)));

        // A taken income shows the received text, centred. Otherwise the message is filled with
        // the active-until value through LocaleManager.
        if (model.isTaken()) {
            messageText.setText(R.string.premium_forthy_eight_hours_income_recieved);
            messageText.setGravity(Gravity.CENTER);
        } else {

            final String message = LocaleManager.format(getStringById(R.string.premium_forthy_eight_hours_income_message), model.getActiveUntil());
            messageText.setText(message);
        }

        // The model is expected to carry income here, because getIncome is used without a null
        // check.
        TenHoursIncomeEntity.Resources resources = model.getIncome();

        int wood = resources.getWood();
        woodCount.setText(format.format(Integer.valueOf(wood)));

        int iron = resources.getIron();
        ironCount.setText(format.format(Integer.valueOf(iron)));

        int stone = resources.getStone();
        stoneCount.setText(format.format(Integer.valueOf(stone)));

        AppHelper.setFormattedText(resources.getGold(), format, goldCount);


        boolean taken = model.isTaken();

        // The price line is always hidden. Exactly one of the receive button and the taken note is
        // shown: taken shows the note, not taken shows the button.
        priceText.setVisibility(View.GONE);

        if (taken) {
            receiveButton.setVisibility(View.GONE);
            takenText.setVisibility(View.VISIBLE);
        } else {
            receiveButton.setVisibility(View.VISIBLE);
            takenText.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.premium_income;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // The sound plays for any click, but only the receive button sends a request.
        playSoundFx();

        switch (v.getId()) {
            case R.id.btn_recieve: {

                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class, new FortyEightHoursIncomeCallback2(controller.listener)).receiveForthyEightHoursIncome();
                break;
            }

            default:
                break;
        }
    }
}
