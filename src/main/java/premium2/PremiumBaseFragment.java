/*
 * Shared base for premium activation screens that use the vacation layout with premium header and
 * footer. Subclasses fill the public fields iconRes, freeHoliday, infoText, ownedCount and price
 * before calling initViews and updateContent, which read them to set up and refresh the views. The
 * activate button's clicks go to the subclass's onClick.
 */
package premium2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public abstract class PremiumBaseFragment<E extends Serializable, C extends Controller> extends AbstractView<E, C>
        implements View.OnClickListener {

    /**
     * Shown as plain text only when freeHoliday is false.
     */
    public int price;
    public int ownedCount;
    public String infoText;
    public int iconRes;
    public Button activateButton;
    /**
     * Decides both the price drawables in initViews and whether updateContent shows the free label
     * or the numeric price.
     */
    public boolean freeHoliday;
    public TextView infoView;
    public TextView priceView;
    public TextView ownedView;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_premium_vacation_mod;
    }

    @Override
    public final boolean handlesBack() {
        // Returning false leaves back presses to the default handling.
        return false;
    }

    @Override
    public void initViews(View rootView) {
        ownedView = (TextView) rootView.findViewById(R.id.premium_diamonds_owned);
        ImageView iconView = (ImageView) rootView.findViewById(R.id.image);
        // iconRes must already hold a valid drawable id here, since getDrawable throws for an
        // unknown resource id.
        iconView.setImageDrawable(getResources().getDrawable(iconRes));
        infoView = (TextView) rootView.findViewById(R.id.info);
        priceView = (TextView) rootView.findViewById(R.id.premium_price);
        // Free screens show no diamond icon. Otherwise the icon sits on the left in right-to-left
        // locales and on the right in others, so it trails the number.
        if (freeHoliday) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (LocaleManager.rtl) {
                priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds, 0, 0, 0);
            } else {
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
            }
        }
        activateButton = (Button) rootView.findViewById(R.id.activate);
        // The fragment itself is the listener, so each subclass's onClick handles activation.
        activateButton.setOnClickListener(this);
    }

    @Override
    public void updateContent() {
        infoView.setText(infoText);
        // ownedCount is shown as a plain number without grouping.
        ownedView.setText(String.valueOf(ownedCount));
        if (freeHoliday) {
            priceView.setText(getLabel(R.string.premium_free));
        } else {
            priceView.setText(String.valueOf(price));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header and footer layouts are set right after super.onCreate, before the views are
        // built.
        baseHeaderLayout = R.layout.view_premium_header;
        baseFooterLayout = R.layout.view_premium_footer;
    }
}
