/*
 * Dialog for the operator purchase step. It first asks for a phone number, shown after a prefix
 * taken from the countryCodes resource for the SIM country, and can switch to asking for a PIN.
 * Its button with id 111 hands the typed text and the prefix to the callback as extras.
 * submitActelPin in BuyDiamondsView reads those extras and checks pinSent to decide which step the
 * text belongs to. The switch to PIN entry happens when the user taps the already-added link, or
 * at creation when the arguments carry actel_sent_data_state 2.
 */
package premium2;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.LocaleManager;

public class ActelPinDialog extends MessageDialog {

    public TextView alreadyAddedView;
    public TextView zipCodeView;
    public TextView infoText;
    public EditText input;
    /**
     * Prefix found for the SIM country in onCreateView; it stays empty when the SIM country is
     * null or matches no entry.
     */
    public String zipCode;
    /**
     * Set to true only by showPinEntry in this class; once true, submitActelPin treats the next
     * submission as a PIN.
     */
    public boolean pinSent;

    @Override
    public Bundle getExtras() {

        // The text typed into input is passed under actel_entered_by_user, the key submitActelPin
        // reads back; it is read fresh each time button 111 is clicked.
        final Bundle bundle = android.support.v4.media.SharedHelpers.stringBundle("actel_entered_by_user", input.getText().toString());

        bundle.putString("zip_code", zipCode);

        return bundle;
    }

    public void showPinEntry() {

        // Turns the dialog to the PIN step: new title and hint, the link and prefix views hidden,
        // and the input emptied so the number does not carry over as a PIN.
        setTitleText(getString(R.string.actel_pin_dialog_title));
        infoText.setText(R.string.actel_enter_pin);
        alreadyAddedView.setVisibility(8);
        zipCodeView.setVisibility(8);
        input.setText("");
        pinSent = true;
    }

    @Override
    public void onClick(View v) {

        playClickSound();
        // Without a callback a click only plays the sound.
        if (this.callback == null) {
            return;
        }

        // Only the view with id 111 reports to the callback; clicks on any other view stop after
        // the sound.
        if (v.getId() == 111) {

            callback.onButtonClicked(this, getExtras(), v.getId());

        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        infoText = (TextView) view.findViewById(R.id.info_text);
        infoText.setText(getString(R.string.actel_enter_number));
        int id = 0;

        Context context = PelriRelV6App.instance;
        String simcountryiso = DeviceUtils.getSimCountryCode(context);
        String country = "";
        // Each countryCodes entry is split on commas, and field 1 is compared with the upper-cased
        // SIM code; field 0 of the first match becomes the prefix. For an entry "p,XX", SIM code
        // "xx" becomes "XX", matches, and the prefix is "p".
        if(simcountryiso != null) {
            simcountryiso = simcountryiso.toUpperCase();
            String[] rl = context.getResources().getStringArray(R.array.countryCodes);
            for (int i = 0; i < rl.length; i++) {
                String g[] = rl[i].split(",");
                if (g[1].trim().equals(simcountryiso.trim())) {
                    country = g[0];
                    break;
                }
            }
        }

        zipCode = country;

        zipCodeView = (TextView) view.findViewById(R.id.zip_code);
        zipCodeView.setText(zipCode);

        input = (EditText) view.findViewById(R.id.input_field);
        // In right-to-left locales text starts from the end side, otherwise from the start, and it
        // is always centred vertically.
        id = LocaleManager.rtl ? Gravity.END : Gravity.START;
        input.setGravity(Gravity.CENTER_VERTICAL | id);

        alreadyAddedView = (TextView) view.findViewById(R.id.actel_number_already_added);
        // Underlined so it reads as a link; tapping it goes straight to PIN entry.
        alreadyAddedView.setPaintFlags(alreadyAddedView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        alreadyAddedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPinEntry();
            }
        });
        Bundle extras = getArguments();
        // State 2 is the same state that onHoldingResult answers with showPinEntry, so a recreated
        // dialog opens on the PIN step; other states keep number entry.
        if (extras != null && extras.containsKey("actel_sent_data_state")) {

            int state = extras.getInt("actel_sent_data_state");

            if ( state == 2) {

                showPinEntry();
            }

        }

        return view;
    }


}
