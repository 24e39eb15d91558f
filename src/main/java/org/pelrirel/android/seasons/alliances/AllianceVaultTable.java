/*
 * A compound layout that shows the alliance vault's four resource amounts under a header set in
 * the app typeface. The constructor inflates the table into this view, and each setter writes one
 * integer as text into its cell.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;

public class AllianceVaultTable extends LinearLayout {

    private View tableView;

    /**
     * The only constructor takes an AttributeSet, the form used when the view is inflated from
     * XML.
     */
    public AllianceVaultTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Each setter looks its cell up again on every call.
     */
    public void setWood(int value) {
        TextView woodView = (TextView) tableView.findViewById(R.id.alliance_vault_wood);
        woodView.setText(String.valueOf(value));
    }

    public void setStone(int value) {
        TextView woodView = (TextView) tableView.findViewById(R.id.alliance_vault_stone);
        woodView.setText(String.valueOf(value));
    }

    public void setIron(int value) {
        TextView woodView = (TextView) tableView.findViewById(R.id.alliance_vault_iron);
        woodView.setText(String.valueOf(value));
    }

    public void setGold(int value) {
        TextView woodView = (TextView) tableView.findViewById(R.id.alliance_vault_gold);
        woodView.setText(String.valueOf(value));
    }

    private void initView() {
        LayoutInflater inflater = getLayoutInflater();
        // With attachToRoot true the inflated children are added to this layout and the returned
        // view is this layout, so later lookups search its own children.
        tableView = inflater.inflate(R.layout.alliance_vault_table, this, true);

        TextView tableName = (TextView) tableView.findViewById(R.id.alliance_vault_table_name);
        tableName.setTypeface(ImperiaSeasonsApp.getTypeface(getContext()));
    }

    private LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
