/*
 * Hosts two tabs, the army composer and the list of saved templates, under one TemplatesLoader
 * controller, and sets the screen title.
 */
package app.commandcenter.template;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesFragment;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.commandcenter.template2.TemplatesLoader;

public class ArmyTemplatesFragment extends TabHostFragment {
    /** Each tab loads its own data: the template setup (6071) and the templates list (6073). */
    @Override
    public final Controller createController() {
        return new TemplatesLoader();
    }

    @Override
    public final TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends Controller>> contents =
                new ArrayList<>();
        contents.add(new AttackTemplateFragment());
        contents.add(new TemplatesFragment());
        return new TabAdapter(contents) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> content) {
                String text;
                // Labels are chosen by type: the composer tab gets the army label, and every other
                // tab gets the templates label.
                if (content instanceof AttackTemplateFragment) {
                    text = getString(R.string.army);
                } else {
                    text = getString(R.string.army_templates);
                }
                return createTabButton(text);
            }
        };
    }
    
    @Override
    public final String getTitleText() {
        return getString(R.string.army_templates_title);
    }

    /**
     * Casts the inherited controller field without a check, so it throws ClassCastException if
     * that controller is not a ViewBaseController.
     */
    public final ViewBaseController<? extends TabHostFragment> typedController() {
		return (ViewBaseController<? extends TabHostFragment>) controller;
	}
}
