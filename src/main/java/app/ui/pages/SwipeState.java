/*
 * Contract for a page layout: choose its resource, inflate it, and set its visibility.
 */
package app.ui.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface SwipeState {

	View inflate(LayoutInflater inflater, ViewGroup container, int view);

	int getLayoutRes(boolean withTabs);

	void setVisibility(int visibility, View rootLayout);
}
