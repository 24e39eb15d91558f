/*
 * Builds a dialog whose view comes from its argument Bundle: optional icon and title, message, up
 * to three built-in buttons with ids 111 positive, 112 negative and 113 neutral, subclass buttons,
 * an optional check box and inserted layouts. Each button click goes to onClick, which plays a
 * sound, calls the ButtonListener callback and closes the dialog for built-in ids. Cancel and
 * dismiss tell DismissListeners once per resume, guarded by cancelNotified. Subclasses adjust the
 * result through getLayoutResId, getCustomButtons, getMaxHeightRatio and onContentCreated, and
 * unless dont_dismiss_onpause is present any pause dismisses the dialog.
 */
package org.pelrirel.android.v6.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.CheckedEnableListener;
import app.dialog.DismissClickListener;
import ui.listeners.MulticastClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class MessageDialog extends DialogScreen implements View.OnClickListener {
	public interface DismissListener {
		void onDismissed(DialogInterface dialog);
	}

	/**
	 * Extends ButtonListener so one callback can also receive the root view; onViewCreated checks
	 * for it with instanceof.
	 */
	public interface ViewCreatedListener extends ButtonListener {
		void onDialogViewCreated(MessageDialog dialog, View contentView);
	}

	public interface ButtonListener {
		void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId);
	}
	
	public interface ScreenMarker {}

	/**
	 * Static, so it is computed once from the first framed dialog's ratio and screen height and
	 * reused by every later one, subclass ratios included; a ratio of .75 on a 1600-pixel screen
	 * caches 1200.
	 */
	public static int maxHeightPx;

	/**
	 * Being a set, adding the same listener twice registers it once; iteration order is not
	 * defined.
	 */
	public final HashSet dismissListeners = new HashSet();

	public View dialogContent;
	public TwoColumnsLayout buttonsContainer;
	public View divider;
	public SoundButton positiveButton;
	public SoundFxComponent soundFx;
	public ButtonListener callback;
	/**
	 * Assigned from getArguments in onCreateView; getStringOrRes, bindText and hideDividerIfNeeded
	 * need it set first.
	 */
	public Bundle arguments;
	public Bundle extras;
	public TextView titleText;
	/**
	 * Cleared in each onCreateView, then filled with positive, negative and neutral built-ins in
	 * that order, followed by custom buttons.
	 */
	public final ArrayList buttons = new ArrayList();
	public SizeLimitedRelativeLayout rootLayout;
	public boolean resumed = false;
	/**
	 * Shared by onCancel and onDismiss so listeners fire once for the pair; onResume clears it.
	 */
	public boolean cancelNotified = false;

	/**
	 * Has effect only after onCreateView found dialog_content; it removes content padding and
	 * applies the dp25 offset to the buttons container and divider.
	 */
	public final void applyContentPadding() {
		if (dialogContent != null) {
			dialogContent.setPadding(0, 0, 0, 0);
			int padding = getResources().getDimensionPixelOffset(R.dimen.dp25);
			ViewUtils.setMargins(buttonsContainer, padding, Integer.MAX_VALUE, padding, padding);
			ViewUtils.setMargins(divider, padding, Integer.MAX_VALUE, padding, Integer.MAX_VALUE);
		}
	}
	
	/**
	 * The click listener is also stored as the button's tag under R.id.LISTENER_KEY; clicks end in
	 * onClick.
	 */
	public SoundButton createButton(String text, int id, boolean enabled, Drawable background) {
		SoundButton button = new SoundButton(getActivity());
		button.setId(id);
		MulticastClickListener clickListener = new MulticastClickListener(this);
		button.setOnClickListener(clickListener);
		button.setTag(R.id.LISTENER_KEY, clickListener);
		button.setEnabled(enabled);
		button.setText(text);
		return button;
	}

	public void hideDividerIfNeeded() {
		// Runs after setupButtons so custom buttons count; the key's presence alone hides the
		// divider, whatever its value.
		if (buttons.size() == 0 || arguments.containsKey("remove_bottom_divider")) {
			rootLayout.findViewById(R.id.div2).setVisibility(View.GONE);
		}
	}

	public int getLayoutResId() {
		return R.layout.base_dialog_layout;
	}
	
	public List<Button> getCustomButtons() {
		return null;
	}

	public float getMaxHeightRatio() {
		return .75f;
	}

	public Bundle getExtras() {
		return extras;
	}

	/**
	 * A literal string under key wins over a resource id under resKey; with neither, null comes
	 * back and callers use a default label.
	 */
	public final String getStringOrRes(String key, String resKey) {
		if (arguments.containsKey(key))
			return arguments.getString(key);
		if (arguments.containsKey(resKey))
			return getString(arguments.getInt(resKey));

		return null;
	}

	public void onContentCreated(View contentView) {}

	public final void playClickSound() {
		soundFx.playSound();
	}

	public final void addDismissListener(DismissListener listener) {
		dismissListeners.add(listener);
	}

	/**
	 * Custom buttons are copied into new SoundButtons with the same text, id and enabled state,
	 * appended after the built-ins, and the full list goes to the container.
	 */
	public void setupButtons() {
		List<Button> customButtons = getCustomButtons();
		if (customButtons != null) {
			for (Button button : customButtons) {
				buttons.add(createButton(button.getText().toString(), button.getId(), button.isEnabled(), button.getBackground()));
			}
		}
		buttonsContainer = (TwoColumnsLayout) rootLayout.findViewById(R.id.buttons_container);
		buttonsContainer.setViews(buttons);
	}

	public final void setTitleText(String title) {
		titleText.setText(title);
	}

	/**
	 * With neither key the TextView keeps its layout text.
	 */
	public final void bindText(TextView textView, String argKey, String argResKey) {
		if (arguments.containsKey(argKey)) {
			textView.setText(arguments.getString(argKey));
		} else if (arguments.containsKey(argResKey)) {
			textView.setText(arguments.getInt(argResKey));
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel followed by the dismiss it brings notifies each listener once, since both paths
		// check this flag.
		if (!cancelNotified) {
			Iterator iterator = dismissListeners.iterator();
			while (iterator.hasNext()) {
				DismissListener listener = (DismissListener) iterator.next();
				if (listener != null) listener.onDismissed(dialog);
			}
			cancelNotified = true;
		}
		super.onCancel(dialog);
	}

	@Override
	public void onClick(View v) {
		// The sound plays before the callback check, so it needs soundFx from onCreateView; with
		// no callback even built-in buttons leave the dialog open.
		playClickSound();
		if(callback == null)
			return;
		switch (v.getId()) {
		// built-in buttons: 113 neutral, 112 negative, 111 positive
		case 113:
		case 112:
		case 111:
			// The callback gets extras, not the argument bundle, and runs before dismiss.
			callback.onButtonClicked(this, getExtras(), v.getId());
			dismiss();
			break;
		// Other ids, such as custom buttons, reach the callback but leave the dialog open.
		default:
			callback.onButtonClicked(this, getExtras(), v
					.getId());
			break;
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTheme(R.style.AppTheme);
	}

	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);

			// Without arguments, or when no_frame is present, no frame is built and rootLayout
			// keeps its prior value, null for a new dialog.
			arguments = getArguments();
			if(arguments != null && !arguments.containsKey("no_frame")) {
				rootLayout = (SizeLimitedRelativeLayout) inflater.inflate(getLayoutResId(), container, false);

				if (maxHeightPx == 0) {
					float screenHeight = ScreenUtils.getScreenHeight(getActivity());
					maxHeightPx = (int) (getMaxHeightRatio() * screenHeight);
				}
				// The cached height limit is applied only on tablets.
				if (ScreenUtils.isTablet(getActivity())) {
					 rootLayout.setMaxHeightPx(maxHeightPx);
				}
				rootLayout.requestLayout();

				dialogContent = rootLayout.findViewById(R.id.dialog_content);
				divider = rootLayout.findViewById(R.id.div2);

				boolean hasIcon = arguments.containsKey("icon_r_id");
				boolean hasTitle = arguments.containsKey("title_txt_id")
						|| arguments.containsKey("title_txt");
				View titleLayout = rootLayout.findViewById(R.id.title_layout);
				// With neither icon nor title the title layout turns INVISIBLE, which still keeps
				// its space.
				if (hasIcon || hasTitle) {
					if(hasIcon) {
						ImageView imageView = (ImageView) rootLayout.findViewById(R.id.title_icon);
						imageView.setImageResource(arguments.getInt("icon_r_id"));
						imageView.setVisibility(View.VISIBLE);
					}
					if (!hasTitle) {
						if (!hasIcon) {
							int paddingValue = (int) -getResources().getDimension(R.dimen.dp5);
							titleLayout.setPadding(0, paddingValue, 0, paddingValue);
						}
					} else {
						titleText = (TextView) rootLayout.findViewById(R.id.title_text);
						
						if (arguments.containsKey("title_color_r_id")) {
							titleText.setTextColor(getResources().getColor(arguments.getInt("title_color_r_id")));
						}
						bindText(titleText, "title_txt", "title_txt_id");
					}
				} else {
					titleLayout.setVisibility(View.INVISIBLE);
				}

				TextView messageText = (TextView) rootLayout.findViewById(R.id.dialog_message);
				// With no message key the whole message container is removed from layout.
				if (arguments.containsKey("msg_txt")
						|| arguments.containsKey("msg_txt_id")) {
					bindText(messageText, "msg_txt", "msg_txt_id");
				} else {
					View dialogMessageContainer = rootLayout.findViewById(R.id.dialog_message_container);
					dialogMessageContainer.setVisibility(View.GONE);
				}

				buttons.clear();
				// Built inline instead of through createButton so it can take btn_background_res
				// and its own sound; a background of 0 or less keeps the default.
				if (arguments.containsKey("positive_bnt")) {
					String title;
					title = getStringOrRes("positive_bnt_txt", "positive_bnt_txt_id");
					if (title == null) {
						title = getString(R.string.ui_yes);
					}
					int buttonBackground = 0;
					if(arguments.containsKey("btn_background_res")) {
						buttonBackground = arguments.getInt("btn_background_res");
					}
					final SoundButton button = new SoundButton(getActivity());
					button.setId(111);
					
					MulticastClickListener clickListener = new MulticastClickListener(
							MessageDialog.this);
					button.setOnClickListener(clickListener);
					button.setTag(R.id.LISTENER_KEY, clickListener);
					button.setEnabled(true);
					button.setText(title);
					if (buttonBackground > 0) {
						button.setBackgroundResource(buttonBackground);
					}
					
					positiveButton = button;

					if (arguments.containsKey("positive_button_sound_res_id"))
						button.setSoundResId(arguments.getInt("positive_button_sound_res_id"));
					buttons.add(positiveButton);
				}

				if (arguments.containsKey("negative_bnt")) {
					String title;
					title = getStringOrRes("negative_btn_txt", "negative_btn_txt_id");
					// Defaults to R.string.ui_no, and this button never takes btn_background_res.
					if (title == null) {
						title = getString(R.string.ui_no);
					}
					SoundButton button = createButton(title, 112, true, null);
					if (arguments.containsKey("negative_button_sound_res_id"))
						button.setSoundResId(arguments.getInt("negative_button_sound_res_id"));

					buttons.add(button);
				}

				if (arguments.containsKey("neutral_btn")) {
					String title;
					title = getStringOrRes("neutral_btn_txt", "neutral_btn_txt_id");
					// Defaults to R.string.close and follows the positive button's background
					// rule.
					if (title == null) {
						title = getString(R.string.close);
					}
					int buttonBackground = 0;
					if(arguments.containsKey("btn_background_res")) {
						buttonBackground = arguments.getInt("btn_background_res");
					}
					final SoundButton button = new SoundButton(getActivity());
					button.setId(113);

					MulticastClickListener clickListener = new MulticastClickListener(
							MessageDialog.this);
					button.setOnClickListener(clickListener);
					button.setTag(R.id.LISTENER_KEY, clickListener);
					button.setEnabled(true);
					button.setText(title);
					if (buttonBackground > 0) {
						button.setBackgroundResource(buttonBackground);
					}					
					buttons.add(button);
				}

				ImageButton close = (ImageButton) rootLayout.findViewById(R.id.close_ib);

				// The close image button is optional in the layout; when present it dismisses
				// through DismissClickListener.
				if (close != null) {
					DismissClickListener dismissClick = new DismissClickListener(this);
					close.setOnClickListener(dismissClick);

				}

				setupButtons();
				
				CheckBox checkBox = (CheckBox) rootLayout.findViewById(R.id.dialog_check_box);
				
				// The check box block runs only when this store comparison holds and the layout
				// has dialog_check_box.
				if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) && checkBox != null) {
					if (arguments.containsKey("button_enabled")) {
						boolean enabled = arguments.getBoolean("button_enabled");
						// button_enabled applies to the first button, so at least one must exist
						// or get(0) throws IndexOutOfBoundsException; from createCheckBoxDialog
						// that is the neutral button.
						Button enableButton = (Button) buttons.get(0);
						enableButton.setEnabled(enabled);
					}
                    
                    if (arguments.containsKey("check_box_text")) {
                        // In right-to-left locales the check box drawable moves to the right side.
                        if (LocaleManager.rtl) {
                            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector, 0);
                        }
                        checkBox.setText(arguments.getString("check_box_text"));
                        checkBox.setOnCheckedChangeListener(new CheckedEnableListener(this));
                        checkBox.setVisibility(View.VISIBLE);
                    } else {
                        checkBox.setVisibility(View.GONE);
                    }
				}	
				
				hideDividerIfNeeded();

				// createPicker uses this to insert dialog_picker_layout into view_to_insert.
				if (arguments.containsKey("layout_r_id")) {
					View v = LayoutInflater.from(getActivity()).inflate(
							arguments.getInt("layout_r_id"), null);
					v.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ViewGroup vg = (ViewGroup) rootLayout
							.findViewById(R.id.view_to_insert);
					vg.addView(v);
					vg.setVisibility(View.VISIBLE);
				}

				// The key named layout_r_id_scrollable fills the view named
				// view_to_insert_non_scrollable; both inserts may be present together.
				if (arguments.containsKey("layout_r_id_scrollable")) {
					View v = LayoutInflater.from(getActivity()).inflate(
							arguments.getInt("layout_r_id_scrollable"), null);
					ViewGroup vg = (ViewGroup) rootLayout
							.findViewById(R.id.view_to_insert_non_scrollable);
					v.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					vg.addView(v);
					vg.setVisibility(View.VISIBLE);
				}

			
				// Called last so subclasses see every view configured above.
				onContentCreated(rootLayout);
			}
			// canceable is honoured even when no frame is built.
			if(this.arguments != null) {
				if (this.arguments.containsKey("canceable")) {
					setCancelable(this.arguments
							.getBoolean("canceable"));
				}
			}
			
			if (this.getDialog() != null && this.getDialog().getWindow() != null) {
				this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				this.getDialog().getWindow().setDimAmount(0.55f);
			}
			
			// Created on every onCreateView; playClickSound depends on it.
			this.soundFx = new SoundFxComponent(this.getActivity(), null);
			
			if (rootLayout != null) {
				rootLayout.requestLayout();
				rootLayout.invalidate();
			}

	       return rootLayout;
	    }
	
	@Override
	public final void onDetach() {
		super.onDetach();

		resumed = false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!cancelNotified) {
			Iterator iterator = dismissListeners.iterator();
			while (iterator.hasNext()) {
				DismissListener listener = (DismissListener) iterator.next();
				if (listener != null) listener.onDismissed(dialog);
			}
			cancelNotified = true;
		}
		super.onDismiss(dialog);
	}

	@Override
	public final void onPause() {
		// dismissAllowingStateLoss allows the dismiss after state is saved, and an
		// IllegalStateException is only printed.
		if (arguments != null && !arguments.containsKey("dont_dismiss_onpause")) {
			try {
				dismissAllowingStateLoss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// Re-arms dismiss notification for the next cancel or dismiss.
		cancelNotified = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Receives the view returned by onCreateView, which is null when no frame was built.
		if (callback != null && callback instanceof ViewCreatedListener) {
			((ViewCreatedListener) callback).onDialogViewCreated(this, view);
		}
	}

	@Override
	public void setupDialog(final Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		// The window stays unfocusable until shown; the show listener copies the activity's system
		// UI visibility onto the dialog's decor view and only then clears the flag so the dialog
		// can take input.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
		    public void onShow(DialogInterface dialogInterface) {
				Window window = dialog.getWindow();
		        if (window != null) {
					if(getActivity() != null) {
						window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
					}
		            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		        }
		    }
		 });
	}
}
