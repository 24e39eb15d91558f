/*
 * Yes/no confirmation dialog that carries a province id. createSubscribeArgs packs the button
 * labels, message and province id into the arguments. onCreateView copies the id and username from
 * those arguments into fields, and getExtras hands them out again for the button listener.
 */
package app.model.festival;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.helpers.AppHelper;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class SubscribeConfirmDialog extends MessageDialog {
    public int provinceId;
    public String newUsername;

    /**
     * Only province_id and the message vary; the yes/no labels and both button flags are fixed.
     */
    public static Bundle createSubscribeArgs(int provinceId, String message) {
        Bundle args = AppHelper.buildBundle("negative_btn_txt_id", R.string.no, "negative_bnt", true);
        args.putInt("positive_bnt_txt_id", R.string.yes);
        args.putBoolean("positive_bnt", true);
        args.putString("msg_txt", message);
        args.putInt("province_id", provinceId);
        return args;
    }

    @Override
    public final Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putInt("province_id", provinceId);
        extras.putString("new_username", newUsername);
        return extras;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields stay 0 and null until this runs, so an earlier getExtras returns those
        // defaults; a missing new_username reads as an empty string.
        Bundle args = getArguments();
        provinceId = args.getInt("province_id");
        newUsername = args.getString("new_username", "");
        return view;
    }
}
