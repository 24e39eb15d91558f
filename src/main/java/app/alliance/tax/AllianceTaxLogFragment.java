/*
 * Shows the alliance's current tax rates and, when present, a history of past rates. updateContent
 * fills logContainer with one inflated row for the current rates. If the model has log items, it
 * feeds them to the list through an ItemAdapter whose TaxLogRowBinder builds the rows. Both paths
 * use the static bindTaxLog, which writes four percentages and an optional date into a row built
 * from rowLayoutId.
 */
package app.alliance.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.alliance.tax2.AllianceTaxController;
import app.fragments.BaseFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.IAllianceTax;

public class AllianceTaxLogFragment extends
        BaseFragment<AllianceTaxLogEntity, AllianceTaxController> {
    public TextView taxLogTitle;
    public LinearLayout logContainer;
    public ExpandableHeightListView logList;
    public View separator;
    /**
     * Row layout shared by the current-rate row and every log row, so both need the same text view
     * ids.
     */
    public final int rowLayoutId;
    public LayoutInflater inflater;

    public AllianceTaxLogFragment() {
        rowLayoutId = R.layout.item_alliance_tax_log;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_tax_log;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        logContainer = (LinearLayout) root
                .findViewById(R.id.alliance_tax_log_view);
        taxLogTitle = (TextView) root.findViewById(R.id.tax_log_tax_log);
        logList = (ExpandableHeightListView) root
                .findViewById(R.id.tax_log_list_view);
        // The list is disabled; it only shows rows.
        logList.setEnabled(false);
        // The inflater is kept for updateContent, which inflates the current-rate row itself.
        inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        separator = root.findViewById(R.id.separator_view);
    }

    @Override
    public final void updateContent() {
        AllianceTaxLogEntity.CurrentTax currentTax = model.getCurrentTax();
        // Inflated with no parent, then added to logContainer after the container is cleared, so
        // repeated updates leave a single current-rate row.
        View view = inflater.inflate(rowLayoutId, null);
        bindTaxLog(currentTax, view);
        logContainer.removeAllViews();
        logContainer.addView(view);

        TaxLogRowBinder binder = new TaxLogRowBinder();
        AllianceTaxLogEntity.TaxLogItem[] taxLog = model.getTaxLog();
        // A null or empty log sets no new adapter and leaves the title and separator at their
        // layout visibility.
        if (taxLog != null && taxLog.length > 0) {
            ItemAdapter<AllianceTaxLogEntity.TaxLogItem> logAdapter = new ItemAdapter<AllianceTaxLogEntity.TaxLogItem>(
                    getActivity(), binder, taxLog);
            logList.setAdapter(logAdapter);
            taxLogTitle.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }
    }

    public final class TaxLogRowBinder implements ViewFactory {
        @Override
        public final View createView(LayoutInflater inflater, int position,
                Object item, View content, ViewGroup parent) {
            IAllianceTax taxLogItem = (IAllianceTax) item;
            // Reuses the recycled row when one is passed and inflates a new one only otherwise.
            if (content == null) {
                content = inflater.inflate(rowLayoutId, parent, false);
            }
            bindTaxLog(taxLogItem, content);
            return content;
        }
    }

    public static void bindTaxLog(IAllianceTax taxLogItem, View view) {
        TextView dateTxt = (TextView) view.findViewById(R.id.tax_log_date);
        TextView woodTxt = (TextView) view.findViewById(R.id.tax_log_wood);
        TextView ironTxt = (TextView) view.findViewById(R.id.tax_log_iron);
        TextView stoneTxt = (TextView) view
                .findViewById(R.id.tax_log_stone);
        TextView goldTxt = (TextView) view.findViewById(R.id.tax_log_gold);

        // Each rate is shown as a whole percent; for example, 12 becomes "12%".
        String taxPercentage = "%d%%";
        woodTxt.setText(String.format(taxPercentage,
                taxLogItem.getWoodPercent()));
        ironTxt.setText(String.format(taxPercentage,
                taxLogItem.getIronPercent()));
        stoneTxt.setText(String.format(taxPercentage,
                taxLogItem.getStonePercent()));
        goldTxt.setText(String.format(taxPercentage,
                taxLogItem.getGoldPercent()));

        String dateTime = taxLogItem.getDateTime();
        // The date view is made visible only for a non-empty date; otherwise its visibility is
        // left as it was.
        if (dateTime != null && dateTime.length() > 0) {
            dateTxt.setText(dateTime);
            dateTxt.setVisibility(View.VISIBLE);
        }
    }
}
