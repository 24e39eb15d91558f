/*
 * Horizontally scrolling menu whose items are inflated image-plus-label views added to an inner
 * LinearLayout. Each item's image has a touch listener that tints it while pressed and fires its
 * click listener only when the finger lifts inside the image. Items are identified by the integer
 * tag passed to addMenuItem, which setItemText later uses to change a label. Scroll offsets and
 * scroll listeners are passed through to the inner CustomHorizontalScrollView, and a layout
 * listener is registered on the view tree at construction.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import layout.HorizontalMenuLayoutListener;
import view.GlobalLayoutObserver;

public class HorizontalScrollMenu extends LinearLayout {

	public static final int DEFAULT_TAG = 0;

	public final LinearLayout menuItems;
	public final CustomHorizontalScrollView scrollView;

	public HorizontalScrollMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With a non-null root, inflate attaches the layout to this and returns this, so the
		// lookups below search this view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.component_horizontal_menu,
				this);

		menuItems = (LinearLayout) view.findViewById(R.id.menu_items);
		scrollView = (CustomHorizontalScrollView) view.findViewById(R.id.scroll_view);

		// The listener is given both this menu and the observer it is registered with.
		GlobalLayoutObserver globalLayoutObserver = new GlobalLayoutObserver(
				getViewTreeObserver());
		globalLayoutObserver.addListener(new HorizontalMenuLayoutListener(this, globalLayoutObserver));
	}

	public final View addMenuItem(int itemTextResourceId, int itemImageResourceId, int tag,
							OnClickListener onClickListener) {
		// The item is inflated with no parent and is only added to menuItems after its image,
		// listeners and text are set up.
		View item = LayoutInflater.from(getContext()).inflate(R.layout.bottom_bar_menu_item, null);

		ImageView image = (ImageView) item.findViewById(R.id.bottom_bar_menu_item_image);
		image.setImageResource(itemImageResourceId);
		// The image carries the same tag as its item, so a shared click listener can tell from the
		// clicked view which item was pressed.
		image.setTag(tag);
		image.setOnClickListener(onClickListener);
		image.setOnTouchListener(new OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// Returning true for every action consumes the whole gesture, so the image's own
				// click handling never runs and clicks come only from performClick on ACTION_UP.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						changeTransparent(v);
						break;

					case MotionEvent.ACTION_UP:
						changeDefaultTransparentValue(v);
						// Bounds are strict: with width 100, a release at x 50 clicks, while a
						// release at x 0, 100 or 120 only clears the tint.
						if (event.getX() > 0 && event.getX() < v.getWidth()) {
							if (event.getY() > 0 && event.getY() < v.getHeight()) {
								v.performClick();
							}
						}
						break;

					// Sliding off the image clears the tint and sliding back applies it again, so
					// the look always matches what a release at that spot would do.
					case MotionEvent.ACTION_MOVE:
						if (event.getX() > 0 && event.getX() < v.getWidth()) {
							if (event.getY() > 0 && event.getY() < v.getHeight()) {
								changeTransparent(v);
							} else {
								changeDefaultTransparentValue(v);
							}
						} else {
							changeDefaultTransparentValue(v);
						}
						break;
					// Other actions, such as ACTION_CANCEL, clear the tint so a cancelled press
					// never leaves the image dimmed.
					default:
						changeDefaultTransparentValue(v);
					}
				return true;
			}
		});

		((TextView) item.findViewById(R.id.bottom_bar_menu_item_text))
				.setText(itemTextResourceId);
		menuItems.addView(item);
		item.setTag(tag);
		return item;
	}

	/**
	 * Pressed look: image alpha drops to 215 of 255 and a grey multiply filter darkens every
	 * pixel.
	 */
	private void changeTransparent(View v) {
		ImageView image = (ImageView) v;
		image.setImageAlpha(215);
		image.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
	}

	private void changeDefaultTransparentValue(View v) {
		ImageView image = (ImageView) v;
		// Restores full alpha and removes the filter, undoing changeTransparent.
		image.setImageAlpha(255);
		image.clearColorFilter();
	}

	/**
	 * findViewWithTag compares with equals and walks parents before their children, so the item is
	 * found before its image with the same tag. An unknown tag changes nothing, and with duplicate
	 * tags only the first item is relabelled.
	 */
	public final void setItemText(int itemText, int tag) {
		View item = menuItems.findViewWithTag(tag);
		if (item != null) {
			View itemTextView = item.findViewById(R.id.bottom_bar_menu_item_text);
			if (itemTextView != null && itemTextView instanceof TextView) {
				((TextView) itemTextView).setText(itemText);
			}
		}
	}

	/**
	 * Both getters read the inner scroll view's offset, not this layout's own scroll.
	 */
	public int getScrolledX() {
		return scrollView.getScrollX();
	}

	public int getScrolledY() {
		return scrollView.getScrollY();
	}

	public void setOnScrollChangedListener(CustomHorizontalScrollView.OnScrollChangedListener onScrollChangedListener) {
		scrollView.setOnScrollChangedListener(onScrollChangedListener);
	}

	public void setOnScrollChangedListenerFreeOfTutorial(CustomHorizontalScrollView.OnScrollChangedListener onScrollChangedListenerFreeOfTutorial) {
		scrollView.setOnScrollChangedListenerFreeOfTutorial(onScrollChangedListenerFreeOfTutorial);
	}
}
