/*
 * Base fragment that shows subclass-loaded items in a grid and tracks at most one selected item.
 * initViews wires the grid, the optional empty text and the cell factory. updateContent must
 * follow it, since it uses the title view, grid and factory to reload items and build a new
 * adapter. onItemClick toggles the selection and redraws; selectedPosition -1 with selectedItem
 * null means nothing is selected, and each reload clears the selection.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;

public abstract class GridSelectionFragment<T, E extends Serializable, C extends Controller> extends AbstractView<E, C>
        implements AdapterView.OnItemClickListener {

    public ExpandableHeightGridView gridView;
    public ViewFactory<T> gridAdapter;
    public ItemAdapter<T> adapter;
    public T[] items;
    public T selectedItem;
    public int selectedPosition;
    public TextView emptyView;
    public TextView titleView;

    public abstract void bindItemView(View view, int position, T item);

    @Override
    public int getLayoutResId() {
        return R.layout.view_base_grid;
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.grid_view_title);
        gridView = view.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setFocusable(false);
        String emptyText = getEmptyText();
        if (emptyText != null) {
            // The empty view is looked up only when a text is given; otherwise emptyView stays
            // null and updateContent skips its visibility changes.
            emptyView = view.findViewById(R.id.empty_grid_view);
            emptyView.setText(emptyText);
            gridView.setEmptyView(emptyView);
        }
        // Each cell is inflated from the layout the subclass returns from getColumnCount, then
        // bound by bindItemView.
        gridAdapter = new ViewFactory<T>() {
            @Override
            public View createView(LayoutInflater layoutInflater, int position, T model, View convertView, ViewGroup parent) {
                // A convertView passed by the grid is reused, so a layout is inflated only for
                // cells that have none.
                View itemView = convertView != null ? convertView : layoutInflater.inflate(getColumnCount(), parent, false);
                bindItemView(itemView, position, model);
                return itemView;
            }
        };
        selectedPosition = -1;
    }

    @Override
    public void updateContent() {
        if (getTitle() != null) {
            titleView.setText(getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        selectedPosition = -1;
        selectedItem = null;
        items = loadItems();
        if (items == null) {
            // A null result becomes an empty array so the length check here and the bounds check
            // in onItemClick work; the cast holds because T erases to Object.
            items = (T[]) new Object[0];
        }
        ItemAdapter<T> itemAdapter = adapter = new ItemAdapter<T>(getActivity(), gridAdapter, items);
        gridView.setAdapter(itemAdapter);
        if (items.length <= 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public abstract T[] loadItems();

    public abstract int getColumnCount();

    public void onItemSelected(Object selectedItem) {
    }

    public void onItemDeselected(View view, Object selectedItem) {
    }

    public String getTitle() {
        return null;
    }

    public String getEmptyText() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        T item = null;
        // A position outside items leaves item null, yet that position is still recorded as
        // selected.
        if (position > -1 && position < items.length) {
            item = items[position];
        }
        // Example: with nothing selected (-1), clicking position 2 calls onItemSelected(items[2])
        // and stores 2; clicking 2 again calls onItemDeselected and returns to -1; clicking 5
        // while 2 is selected selects 5 with no deselect call.
        if (selectedPosition != position) {
            onItemSelected(item);
            selectedPosition = position;
            selectedItem = item;
            // Rebinds the visible cells through bindItemView after the selection changed.
            adapter.notifyDataSetChanged();
        } else {
            onItemDeselected(view, item);
            selectedPosition = -1;
            selectedItem = null;
            adapter.notifyDataSetChanged();
        }
    }

}
