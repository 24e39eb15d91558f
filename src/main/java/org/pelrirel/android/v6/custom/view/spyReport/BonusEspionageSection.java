/*
 * Inflates a section layout with a title and a grid list of bonus espionage items, and binds a
 * caller-supplied adapter to that list. Callers must call setAdapter before setItems with a
 * non-null list, because setItems attaches the stored adapter and writes the items straight into
 * it.
 */
package org.pelrirel.android.v6.custom.view.spyReport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.BonusEspionageAdapter;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class BonusEspionageSection extends LinearLayout {

	public final TextView title;
	public BonusEspionageAdapter adapter;

	public BonusEspionageSection(Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.bonus_espionage_pack_section, this);
		title = findViewById(R.id.title);
	}

	public BonusEspionageSection(Context context,
			@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.bonus_espionage_pack_section, this);
		title = findViewById(R.id.title);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setAdapter(BonusEspionageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Sets up the recycler again on each call, with a fresh RTL grid layout manager, then replaces
	 * the adapter's item list and refreshes it; a null list still attaches the adapter but leaves
	 * its current items in place.
	 */
	public void setItems(ArrayList<IBonusEspionage> items) {
		RecyclerView recyclerView = findViewById(R.id.recycler);
		recyclerView.setNestedScrollingEnabled(true);
		recyclerView.setLayoutManager(new RTLGridLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		if (items != null) {
			adapter.items = items;
			adapter.notifyDataSetChanged();
		}
	}
}
