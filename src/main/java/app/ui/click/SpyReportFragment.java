/*
 * Hosts a spy report as two tabs, the report itself first and the general second, and both are
 * given the host's params. The tab bar appears only when the model is a SpyReportEntity whose
 * holding says a general is available and actually holds one. Otherwise the bar is hidden.
 */
package app.ui.click;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.SpyReportView;

public class SpyReportFragment extends TabHostFragment {

    @Override
    public String getTitleText() {
        return getLabel(R.string.espionage_spy_report);
    }

    @Override
    public void onResult(Serializable result, int dialogType) {
        // A null result is replaced by the current model, so the base class receives null only
        // when the model is null too.
        super.onResult(result != null ? result : model, dialogType);
    }

    @Override
    public void updateContent() {
        super.updateContent();
        // The general tab is only offered when the report contains a general
        if (model != null && model instanceof SpyReportEntity && ((SpyReportEntity) model).getHolding() != null && ((SpyReportEntity) model).getHolding().isGeneralAvailable() && ((SpyReportEntity) model).getHolding().getGeneral() != null) {
            showTabBar();
        } else {
            hideTabBar();
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Capacity matches the two tabs. Insertion order sets the tab order: report first, general
        // second.
        List<TabContent<? extends Serializable, ? extends Controller>> items = new ArrayList<>(2);

        SpyReportView view = new SpyReportView();
        // Each tab receives the host's params through onSaveState before it is added.
        view.onSaveState(params);
        items.add(view);

        GeneralSpyReportView generalSpyReportView = new GeneralSpyReportView();
        generalSpyReportView.onSaveState(params);
        items.add(generalSpyReportView);
        return new TabAdapter(items) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends Controller> content) {
                // Any content other than a SpyReportView gets the general label, which here means
                // only the second tab.
                if (content instanceof SpyReportView) {
                    return createTabButton(getLabel(R.string.espionage_spy_report));
                } else {
                    return createTabButton(getLabel(R.string.espionage_general));
                }
            }
        };
    }
}
