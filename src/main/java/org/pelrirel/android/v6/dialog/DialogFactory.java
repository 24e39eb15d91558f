/*
 * Builds MessageDialog instances by writing display options into an argument Bundle under string
 * keys that MessageDialog.onCreateView reads back, then attaching the button callback. Most
 * creators fill title, message, icon or button keys, call applyTypeDefaults to add what a
 * DialogType implies, and finish in create. The picker and generic paths instead build a subclass
 * reflectively through instantiate. Every key written here must match, spelling included, the key
 * read in MessageDialog. The methods after the grouping comment only forward to the main creators.
 */
package org.pelrirel.android.v6.dialog;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.dialog.PickerDialog;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.DialogScreen.DialogType;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

public final class DialogFactory {

	/**
	 * ERROR defaults supply the error title id and negative icon but no button flag, so no
	 * built-in button is shown.
	 */
	public static MessageDialog createError(String error) {
		return createWithMessage(DialogType.ERROR, error, null);
	}

	public static MessageDialog createErrorWithMessageId(int message) {
		return createWithTitleAndMessageIds(DialogType.ERROR,
				R.string.dialog_title_error, message);
	}

	/**
	 * All four values are resource ids; ONE_BUTTON defaults add only neutral_btn, so the single
	 * button has id 113 and label neutralButtonText.
	 */
	public static MessageDialog createOneButtonWithIds(
			@StringRes int title, @StringRes int text,
			@StringRes int neutralButtonText, @DrawableRes int iconId,
			MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putInt("title_txt_id", title);
		arguments.putInt("msg_txt_id", text);
		arguments.putInt("neutral_btn_txt_id", neutralButtonText);
		arguments.putInt("icon_r_id", iconId);

		applyTypeDefaults(DialogType.ONE_BUTTON, arguments);
		return DialogFactory.create(arguments, listener);
	}
	
	public static MessageDialog createOneButton(String title, String text,
			int neutralButtonText, MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		if(title != null && title.length() != 0)
			arguments.putString("title_txt", title);
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", text);
		arguments.putInt("neutral_btn_txt_id", neutralButtonText);
		
		applyTypeDefaults(DialogType.ONE_BUTTON, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * button_enabled false starts the first button disabled and check_box_text shows the check
	 * box, but MessageDialog reads both only when its store comparison holds and the layout has
	 * dialog_check_box.
	 */
	public static MessageDialog createCheckBoxDialog(String title,
			String message, String checkBoxText, String neutralButtonText, MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", message);
		arguments.putString("neutral_btn_txt", neutralButtonText);
		arguments.putString("check_box_text", checkBoxText);
		arguments.putBoolean("button_enabled", false);

		applyTypeDefaults(DialogType.ONE_BUTTON, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * NONE adds nothing, so the dialog shows title, message and icon with no built-in button and
	 * no callback.
	 */
	public static MessageDialog createWithIcon(@DrawableRes int icon, String title, String message) {
		DialogType dialogType = DialogType.NONE;
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", message);
		arguments.putInt("icon_r_id", icon);

		applyTypeDefaults(dialogType, arguments);
		return DialogFactory.create(arguments, null);
	}

	public static PickerDialog createPickerWithTitleId(int title,
			int positiveButtonText, PickerDialogValue[] values, int selectedPosition,
			MessageDialog.ButtonListener listener) {
		return createPicker(PelriRelV6App.instance.getString(title),
				positiveButtonText, values, selectedPosition, listener);
	}

	/**
	 * Skips applyTypeDefaults and sets positive_bnt directly, giving one positive button with id
	 * 111; values are stored as Parcelables and dialog_picker_layout is inserted through
	 * layout_r_id. Like instantiate, this can return null.
	 */
	public static PickerDialog createPicker(String title,
			int positiveButtonText, PickerDialogValue[] values, int selectedPosition,
			MessageDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		args.putString("title_txt", title);
		args.putParcelableArray("values", values);
		args.putInt("positive_bnt_txt_id", positiveButtonText);
		args.putInt("layout_r_id", R.layout.dialog_picker_layout);
		args.putInt("selectedPosition", selectedPosition);
		args.putBoolean("positive_bnt", true);
		return instantiate(PickerDialog.class, args, listener);
	}

	public static <E extends MessageDialog> E instantiate(Class<E> dialogClass, Bundle arguments, MessageDialog.ButtonListener callback) {
        if(PelriRelV6App.isNewsVisible){
            ViewForked annotation = dialogClass.getAnnotation(ViewForked.class);
            if(annotation != null){
                dialogClass = (Class<E>) annotation.value();
            }
        }
		try {
			E dialog = dialogClass.newInstance();
			dialog.callback = callback;
			dialog.setArguments(arguments);
			return dialog;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the same ViewForked substitution and null-on-failure handling as instantiate.
	 */
	public static  <D extends LoadingDialogBase<E, C>, E extends Serializable, C extends Controller> D instantiateWithData(
			Class<D> dialogClass, E data, C controller, Bundle arguments, MessageDialog.ButtonListener callback) {
		try {
			if(PelriRelV6App.isNewsVisible){
                ViewForked annotation = dialogClass.getAnnotation(ViewForked.class);
                if(annotation != null){
                    dialogClass = (Class<D>) annotation.value();
                }
            }
			D dialog = dialogClass.newInstance();
			dialog.callback = callback;
			dialog.controller = controller;
			dialog.data = data;
			// buildArguments runs after callback, controller and data are assigned, so it can
			// build keys from the data.
			Bundle argsFromData = dialog.buildArguments();
			// With no caller bundle the data-built one, possibly null, is used as is; otherwise
			// putAll copies it over the caller's, so a key present in both keeps the data-built
			// value.
			if(arguments == null) {
				arguments = argsFromData;
			} else {
				if(argsFromData != null) {
					arguments.putAll(argsFromData);
				}
			}
			dialog.setArguments(arguments);
			return dialog;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null callback is allowed; MessageDialog.onClick then returns after the click sound, so
	 * built-in buttons no longer dismiss.
	 */
	public static MessageDialog create(Bundle args, MessageDialog.ButtonListener callback) {
		MessageDialog dialog = new MessageDialog();
		dialog.callback = callback;
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Passing -1 omits a button's id key, and TWO_BUTTONS defaults add a flag only for ids
	 * present. For example createTwoButtons(R.string.ui_yes, -1, t, l) sets only positive_bnt,
	 * showing a single button with id 111.
	 */
	public static MessageDialog createTwoButtons(int positiveButtonText,
			int negativeButtonText, String title,
			MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		if(title != null && title.length() != 0)
			arguments.putString("title_txt", title);
		if(positiveButtonText != -1)
			arguments.putInt("positive_bnt_txt_id", positiveButtonText);
		if(negativeButtonText != -1)
			arguments.putInt("negative_btn_txt_id", negativeButtonText);
		applyTypeDefaults(DialogType.TWO_BUTTONS, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * Follows the same -1 rule; a null text leaves out msg_txt, and the neutral icon is always
	 * set.
	 */
	public static MessageDialog createTwoButtonsWithIcon(String title,
			String text, @StringRes int positiveButtonText,
			@StringRes int negativeButtonText, MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		if(title != null && title.length() != 0)
			arguments.putString("title_txt", title);
		if(text != null)
			arguments.putString("msg_txt", text);
		if(positiveButtonText != -1)
			arguments.putInt("positive_bnt_txt_id", positiveButtonText);
		if(negativeButtonText != -1)
			arguments.putInt("negative_btn_txt_id", negativeButtonText);
		arguments.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
		
		applyTypeDefaults(DialogType.TWO_BUTTONS, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * ERROR, SUCCESS, NOTICE, CONFIRMATION and both lock types overwrite title_txt_id, so the
	 * caller's title id survives only for other types.
	 */
	public static MessageDialog createWithTitleAndMessageIds(DialogType dialogType,
			int title, int textId) {
		Bundle arguments = new Bundle();
		arguments.putInt("title_txt_id", title);
		arguments.putInt("msg_txt_id", textId);

		applyTypeDefaults(dialogType, arguments);
		return DialogFactory.create(arguments, null);
	}

	public static MessageDialog createWithMessageId(DialogType dialogType,
			int textId, MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putInt("msg_txt_id", textId);

		applyTypeDefaults(dialogType, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * MessageDialog prefers title_txt over title_txt_id, so this literal title still shows when
	 * the type writes a title id.
	 */
	public static MessageDialog createWithTitleAndMessage(DialogType dialogType,
			String title, String text, MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", text);

		applyTypeDefaults(dialogType, arguments);
		return DialogFactory.create(arguments, listener);
	}

	public static MessageDialog createWithMessage(DialogType dialogType, String message,
			MessageDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("msg_txt", message);

		applyTypeDefaults(dialogType, arguments);
		return DialogFactory.create(arguments, listener);
	}

	/**
	 * Changes arguments in place and overwrites any value already under the keys it writes. NONE
	 * and unlisted types leave the bundle unchanged. TWO_BUTTONS only checks for button text ids,
	 * so they must be put before this runs.
	 */
	public static void applyTypeDefaults(DialogType dialogType, Bundle arguments) {
        switch (dialogType) {
        case NONE:
            break;
        case ERROR:
            arguments.putInt("title_txt_id", R.string.dialog_title_error);
            arguments.putInt("icon_r_id", R.drawable.img_system_messages_negative);
            break;
        case SUCCESS:
            arguments.putInt("title_txt_id", R.string.dialog_title_success);
            arguments.putInt("icon_r_id", R.drawable.img_system_messages_positive);
            break;
        case NOTICE:
            arguments.putInt("title_txt_id", R.string.dialog_title_notice);
            arguments.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
            break;
        case TWO_BUTTONS:
            if (arguments.containsKey("positive_bnt_txt_id")) {
                arguments.putBoolean("positive_bnt", true);
            }
            if (arguments.containsKey("negative_btn_txt_id")) {
                arguments.putBoolean("negative_bnt", true);
            }
            break;
        case ONE_BUTTON:
            arguments.putBoolean("neutral_btn", true);
            break;
        case CONFIRMATION:
            arguments.putInt("title_txt_id", R.string.dialog_title_confirmation);
            arguments.putInt("icon_r_id", R.drawable.img_system_messages_question);
            arguments.putBoolean("positive_bnt", true);
            arguments.putBoolean("negative_bnt", true);
            // This background applies to positive and neutral built-in buttons only; the negative
            // one keeps its default.
            arguments.putInt("btn_background_res", R.drawable.button_green_selector);
            break;
        case FEATURE_LOCK:
            arguments.putInt("title_txt_id", R.string.dialog_title_locked);
            arguments.putInt("icon_r_id", R.drawable.padlock_circle);
            break;
        case SIMPLE_FEATURE_LOCK:
            arguments.putInt("title_txt_id", R.string.dialog_title_locked);
            arguments.putInt("icon_r_id", R.drawable.padlock_circle);
            break;
        default:
            break;
        }
	}


	// The factory's calls under the other names screens use.

	public static MessageDialog createErrorWithMessage(String error) {
		return createError(error);
	}

	public static MessageDialog createErrorDialog(String error) {
		return createError(error);
	}

	public static MessageDialog createMessageDialog(String message) {
		return createWithMessage(DialogType.NONE, message, null);
	}

	/**
	 * Overload resolution sends an int message resource id here and a String message to the
	 * overload above.
	 */
	public static MessageDialog createMessageDialog(int message) {
		return createWithMessageId(DialogType.NONE, message, null);
	}

	public static MessageDialog createMessageDialog(@DrawableRes int icon, String title, String message) {
		return createWithIcon(icon, title, message);
	}

	public static MessageDialog createInfoDialog(@DrawableRes int icon, String title, String message) {
		return createWithIcon(icon, title, message);
	}

	/**
	 * Like instantiate, this can return the ViewForked class or null.
	 */
	public static <E extends MessageDialog> E createMessageDialog(Class<E> dialogClass, Bundle arguments, MessageDialog.ButtonListener callback) {
		return instantiate(dialogClass, arguments, callback);
	}

	public static <E extends MessageDialog> E createDialog(Class<E> dialogClass, Bundle arguments, MessageDialog.ButtonListener callback) {
		return instantiate(dialogClass, arguments, callback);
	}

	public static <E extends MessageDialog> E newDialog(Class<E> dialogClass, Bundle arguments, MessageDialog.ButtonListener callback) {
		return instantiate(dialogClass, arguments, callback);
	}

	public static MessageDialog createDialog(Bundle args, MessageDialog.ButtonListener callback) {
		return create(args, callback);
	}

	public static MessageDialog createDialog(DialogType dialogType, int textId, MessageDialog.ButtonListener listener) {
		return createWithMessageId(dialogType, textId, listener);
	}

	public static <D extends LoadingDialogBase<E, C>, E extends Serializable, C extends Controller> D newEntityDialog(
			Class<D> dialogClass, E data, C controller, Bundle arguments, MessageDialog.ButtonListener callback) {
		return instantiateWithData(dialogClass, data, controller, arguments, callback);
	}

	/**
	 * applyType, putDialogType and setDialogType all change the bundle exactly as
	 * applyTypeDefaults does.
	 */
	public static void applyType(DialogType dialogType, Bundle arguments) {
		applyTypeDefaults(dialogType, arguments);
	}

	public static void putDialogType(DialogType dialogType, Bundle arguments) {
		applyTypeDefaults(dialogType, arguments);
	}

	public static void setDialogType(DialogType dialogType, Bundle arguments) {
		applyTypeDefaults(dialogType, arguments);
	}
}
