/*
 * Lets the user enter a number for one parameter through on-screen key buttons rather than the
 * soft keyboard. onContentCreated shows the parameter image and current value and routes every key
 * button to onClick. Digit and undo keys edit the text through appendDigit, which caps it at the
 * parameter's maximum through clampValue; the positive button clamps the entry into the minimum to
 * maximum range and stores it on the parameter. getExtras then returns that parameter as the
 * result. param must be set before the content is created, since newInstance does not set it.
 */
package simulator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import app.ui.helpers.AppHelper;

public class ValueInputDialog extends MessageDialog {

    public EditText valueInput;
    public ParametersModel param;
    public String imageUrl;
    public int imageResId;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onContentCreated(View view) {
        Resources res = getResources();
        int size = res.getDimensionPixelSize(R.dimen.dp200);
        URLImageView image = (URLImageView) view.findViewById(R.id.image);
        // A non-null imageUrl wins; imageResId is used only without one, and both are loaded as a
        // dp200 square.
        if (imageUrl != null) {
            image.loadImage(size, size, imageUrl);
        } else {
            image.loadResource(imageResId, size, size);
        }
        valueInput = (EditText) view.findViewById(R.id.text_et);
        valueInput.setText(String.valueOf(param.getValue()));
        // Touching the field hides the soft keyboard, leaving the on-screen keys as the way to
        // type.
        valueInput.setOnTouchListener(new KeyboardHideTouchListener());
        LinearLayout buttonsView = (LinearLayout) view.findViewById(R.id.keys_holder);
        // Every direct child of keys_holder is cast to ViewGroup, so the holder must contain only
        // groups; each child of each group gets this dialog as click listener and is told apart by
        // id in onClick.
        for (int i = 0, c = buttonsView.getChildCount(); i < c; i++) {
            ViewGroup elementGroup = (ViewGroup) buttonsView.getChildAt(i);
            for (int j = 0; j < elementGroup.getChildCount(); j++) {
                View child = elementGroup.getChildAt(j);
                child.setOnClickListener(this);
            }
        }
    }

    /**
     * Caps only the upper bound: null, empty or unparseable text becomes the maximum. With a
     * maximum of 500, "5000" gives "500", "" gives "500" and "42" stays "42". The minimum is
     * applied only on confirm.
     */
    public final String clampValue(String text) {
        long num;
        if (text == null || text.equals("")) {
            num = param.getMaxValue();
        } else {
            try {
                num = Long.valueOf(text);
                if (num > param.getMaxValue()) {
                    num = param.getMaxValue();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                num = param.getMaxValue();
            }
        }

        return String.valueOf(num);
    }

    /**
     * A digit of zero or more is appended, replacing a lone "0" so 0 then 7 gives "7", not "07".
     * With a maximum of 120, "12" plus 5 gives "125", clamped to "120". A negative digit removes
     * the last character.
     */
    public final void appendDigit(int digit) {
        CharSequence s = valueInput.getText();
        String result = "";
        if (digit >= 0) {
            if (s != null) {
                String old = s.toString();
                if (old.equals("0")) {
                    old = "";
                }
                result = String.format("%s%d", old, digit);
                result = clampValue(result);
            }
            valueInput.setText(result);
            // Moves the cursor to the end so later appends and deletes act on the last character.
            valueInput.setSelection(result.length());
        } else {
            // Deleting from empty text does nothing.
            if (s != null && s.length() > 0) {
                if (s.length() > 1) {
                    CharSequence text = s.toString().subSequence(0, s.length() - 1);
                    result = text.toString();
                    result = clampValue(result);
                    valueInput.setText(result);
                    valueInput.setSelection(result.length());
                } else {
                    // Removing the only character leaves "0" rather than empty text, and the next
                    // digit replaces that zero.
                    valueInput.setText("0");
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Plays for every click, including dialog buttons handed on to the base class.
        playClickSound();
        if (v.getId() == R.id.one) {
            appendDigit(1);
        } else if (v.getId() == R.id.two) {
            appendDigit(2);
        } else if (v.getId() == R.id.three) {
            appendDigit(3);
        } else if (v.getId() == R.id.four) {
            appendDigit(4);
        } else if (v.getId() == R.id.five) {
            appendDigit(5);
        } else if (v.getId() == R.id.six) {
            appendDigit(6);
        } else if (v.getId() == R.id.seven) {
            appendDigit(7);
        } else if (v.getId() == R.id.eight) {
            appendDigit(8);
        } else if (v.getId() == R.id.nine) {
            appendDigit(9);
        } else if (v.getId() == R.id.zero) {
            appendDigit(0);
        } else if (v.getId() == R.id.undo) {
            appendDigit(-1);
        } else if (v.getId() == 111) {
            // positive button: store the entered value within the allowed range
            Editable text = valueInput.getText();
            if (text != null
                    && !text.toString().equals("")) {
                // The text only ever comes from the keys and clampValue, so it holds digits. With
                // a minimum of 1 and a maximum of 50, "0" is stored as 1 and "80" as 50.
                long num = Integer.valueOf(text.toString());
                if (num > param.getMaxValue()) {
                    num = param.getMaxValue();
                } else if (num < param.getMinValue()) {
                    num = param.getMinValue();
                }
                param.setSelectedValue((int) num);
            } else {
                // Empty text stores the minimum through setValue, whereas a typed value goes
                // through setSelectedValue.
                param.setValue(param.getMinValue());
            }
            // The value is stored before the base click handling runs, so that handling sees the
            // updated parameter.
            super.onClick(v);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View div2 = view.findViewById(R.id.div2);
        // Assumes div2 sits in a LinearLayout; both its top and bottom margins are set to dp2
        // after the base view is built.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) div2
                .getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.dp2);
        params.topMargin = margin;
        params.bottomMargin = margin;
        return view;
    }

    @Override
    public final Bundle getExtras() {
        Bundle extras = new Bundle();
        // The parameter object itself goes into the result under set_param_value_result, carrying
        // whatever value the confirm step stored.
        extras.putSerializable("set_param_value_result", param);
        return extras;
    }

    /**
     * Sets the title from the parameter name, the input layout and a positive button, but does not
     * assign the param field; the caller has to set it before the content is created.
     */
    public static ValueInputDialog newInstance(ParametersModel param) {
        Bundle extras = AppHelper.buildBundle(
                "positive_bnt_txt_id", R.string.attack_select,
                "positive_bnt", true);

        extras.putString("title_txt", param.getName());
        extras.putInt("layout_r_id", R.layout.simulator_set_parameter_value_dialog);
        return DialogFactory.instantiate(
                ValueInputDialog.class, extras, null);
    }
}
