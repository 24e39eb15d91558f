/*
 * Builds or reuses the view for one item from its position and model.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory<T> {
    View createView(LayoutInflater layoutInflater, int position, T model, View convertView, ViewGroup parent);
}
