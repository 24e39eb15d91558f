/*
 * LinearLayout that can be passed wherever a CustomSlider value listener is expected. Its two
 * constructors hand the context, attributes and default style to LinearLayout unchanged, and it
 * inflates no children of its own.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.custom.view.CustomSlider;

@SuppressLint("ResourceAsColor")
public class SendSpiesOptionsPanel extends LinearLayout implements CustomSlider.OnSliderValueChangedListener {

	public SendSpiesOptionsPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public SendSpiesOptionsPanel(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final void onValueChanged(int newValue) {
	}

}
