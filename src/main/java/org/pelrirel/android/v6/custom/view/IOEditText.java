/*
 * An AppCompatEditText that passes touches to an optional listener and, when back is pressed
 * before the IME handles it on an empty field, resets a donation row. The key listener is cast to
 * RelicKeyPreImeListener to reach the adapter, view holder and row position. Both hooks run before
 * the default handling, whose result is returned unchanged.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.sanctuary.RelicKeyPreImeListener;
import app.sanctuary.SanctuaryFragment;

public class IOEditText extends AppCompatEditText {

	/**
	 * Called first on every touch; it cannot consume the event.
	 */
	public TouchListener touchListener;
	public KeyPreImeListener keyPreImeListener;

	public IOEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public IOEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(this, event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyPreImeListener != null) {
			RelicKeyPreImeListener listener = (RelicKeyPreImeListener) keyPreImeListener;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SanctuaryFragment.RelicAdapter adapter = listener.adapter;
				// Reads the field the holder currently binds, not this view's own text.
				CharSequence text = listener.holder.donateEditText.getEditableText();
				// back pressed on an empty field: update the adapter item
				if (text == null || text.length() == 0) {
					SparseIntArray donateCounts = adapter.donateCounts;
					int position = listener.position;
					// Sets the row's donate count back to 1 and refreshes only that row; the back
					// key still reaches the default handling afterwards.
					donateCounts.put(position, 1);
					adapter.notifyItemChanged(position);
				}
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setEditTextTouchListener(final TouchListener listener) {
		this.touchListener = listener;
	}

	public void setEditTextonKeyPreImeListener(final KeyPreImeListener listener) {
		this.keyPreImeListener = listener;
	}

	public interface TouchListener {
		void onTouch(View view, MotionEvent event);
	}

	/**
	 * Has no methods; onKeyPreIme requires the RelicKeyPreImeListener subtype.
	 */
	public interface KeyPreImeListener {
	}

}
