/*
 * Hosts one tab per government under a header that shows the selected government's icon and title,
 * plus a progress bar for bonus generation. initData requests the governments data. updateContent
 * then either selects the current government's tab or, under anarchy (government id 10), rebuilds
 * the tabs as previous government, anarchy and next government. onResult turns a tab index into a
 * government id and updates the header from the model's map.
 */
package governments2;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.goverments.GovermentProgressBar;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import governments.GovernmentsBonusEffectsBundleCallback;
import governments.GovernmentsDataCallback;
import governments.GovernmentsResultDispatcher;

public class GovernmentsFragment2 extends TabHostFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public GovermentProgressBar progressBar;
    public ImageView currentGovernmentImage;
    public View headerView;
    /**
     * Set by initViews and cleared by the first updateContent that has a model.
     */
    public boolean needsInit;
    /**
     * Read from params in onCreate; before a model exists it gives the first header icon and the
     * tab count.
     */
    public int currentGovernment;
    /**
     * An elapsedRealtime deadline set in setupGovernmentTabs.
     */
    public long anarchyEndTime;

    @Override
    public final Controller createController() {
        return new GovernmentsResultDispatcher();
    }

    /**
     * Without a model nothing happens. Only the progress bar image's id is acted on, and any other
     * id re-enables input at once.
     */
    @Override
    public final void onClick(View v) {
        if (model == null) {
            return;
        }
        disableRootView();
        disableLayout();
        int id = v.getId();
        if (id == R.id.image_current_goverment) {
            if (model instanceof GovernmentsEntity) {
                int currentGov = ((GovernmentsEntity) model).getCurrentGovernment();
                boolean isAnarchy = currentGov == 10;
                GovernmentsEntity.AdditionalBonusses bonusses = ((GovernmentsEntity) model).getAdditionalBonusses();
                // The bonus screen opens only when the model has bonus data that allows it and the
                // government is not anarchy. Otherwise a toast names anarchy or general
                // unavailability as the reason, and input is re-enabled.
                if (bonusses != null && bonusses.isCanOpenScreen() && !isAnarchy) {
                    // The title is the model's current government's, as the id handed on with it.
                    GovernmentsEntity.Government currentGovernment = ((GovernmentsEntity) model).getGovernments().get(String.valueOf(currentGov));
                    String title = currentGovernment.getTitle();
                    String info = ((GovernmentsEntity) model).getChangeGovernmentInfo();
                    // These keys match the ones GovernmentEffectsFragment reads from its params.
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentGovernment", currentGov);
                    bundle.putString("currentGovermentName", title);
                    bundle.putString("government_info", info);
                    // Input stays disabled while this request is pending.
                    AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class,
                            new GovernmentsBonusEffectsBundleCallback(bundle, ((BaseController) controller).listener)).openAdditinalBonusses();
                } else {
                    showStyledToast(R.drawable.img_system_messages_negative,
                            getString(isAnarchy ? R.string.bonus_effects_anachy_message : R.string.bonus_effects_unavailable_message));
                    hideContent();
                    enableLayout();
                }
            }
        } else {
            hideContent();
            enableLayout();
        }
    }


    /**
     * currentGovernment is read before super.onCreate so it is already set for createTabAdapter
     * and initViews, which use it while no model exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (params != null) {
            currentGovernment = params.getInt("currentGovernment");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * After the base update there are three cases. On the first model after initViews, anarchy
     * rebuilds the tabs and any other government selects its own tab index. A model with anarchy
     * data but not exactly three tabs also rebuilds them. Otherwise the header follows
     * selectedTab.
     */
    @Override
    public final void updateContent() {
        super.updateContent();
        if (needsInit && model != null) {
            needsInit = false;
            int currentGovermnent = ((GovernmentsEntity) model).getCurrentGovernment();
            if (currentGovermnent == 10) {
                setupGovernmentTabs();
            } else {
                onResult(model, currentGovermnent);
            }
        } else if (model != null && ((GovernmentsEntity) model).getAnarchyData() != null && tabAdapter.tabs.size() != 3) {
            setupGovernmentTabs();
        } else if (model != null) {
            // A later model (an activation's reply) reaches the tab on screen.
            onResult(model, selectedTab);
        }
        if (model instanceof GovernmentsEntity) {
            GovernmentsEntity.AdditionalBonusses bonusses = ((GovernmentsEntity) model).getAdditionalBonusses();
            // No bonus data, or the tutorial, hides the progress bar. Otherwise the bar gets days
            // per generation, days since the last generation and the government.
            if (bonusses == null || isInTutorial) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(bonusses.getDaysPerGeneration(), bonusses.getDaysFromLastGeneration(), ((GovernmentsEntity) model).getCurrentGovernment());
            }
        }
    }

    /**
     * Requires a model with anarchy data. It stores the anarchy end as an elapsedRealtime
     * deadline; the 1000L keeps the product long, so 120 seconds left at uptime 5000 ms gives
     * 125000. It then replaces the tab adapter, adds this fragment as layout listener on each tab,
     * rebuilds the tab bar and shows index 1, the anarchy tab.
     */
    public final void setupGovernmentTabs() {
        anarchyEndTime = SystemClock.elapsedRealtime() + ((GovernmentsEntity) model).getAnarchyData().getTimeLeft() * 1000L;

        tabAdapter = createTabAdapter();
        for (int i = 0; i < tabAdapter.tabs.size(); i++) {
            ((AbstractView) tabAdapter.getTab(i)).addGlobalLayoutListener(this);
        }
        tabBar.removeAllViews();
        setupTabs();
        attachTabListeners();
        onResult(model, 1);
    }

    /** Registered on every tab's root in setupGovernmentTabs; a tab's layout pass asks nothing more of the host. */
    @Override
    public final void onGlobalLayout() {
    }

    @Override
    public final String getTitleText() {
        return "";
    }

    /**
     * The minimum text size is set again for every title, as in initViews, so a long title can
     * shrink to no less than 10.
     */
    @Override
    public final void setTitle(String title) {
        viewTitle.setText(title);
        ((AutoResizeTextView) viewTitle).setMinTextSize(10f);
    }

    /**
     * A null result reuses the current model. Under anarchy the id is a tab index: 0 is the
     * previous government, 1 is anarchy (10) and any other index is the next government. Without
     * anarchy the index equals the government id, because createTabAdapter numbers the tabs from
     * 0. Without a governments map the header is left unchanged.
     */
    @Override
    public final void onResult(Serializable result, int id) {
        super.onResult(result == null ? model : result, id);
        if (((GovernmentsEntity) model).getAnarchyData() != null) {
            GovernmentsEntity.AnarchyData anarchyData = ((GovernmentsEntity) model).getAnarchyData();
            if (id == 0) {
                id = anarchyData.getPreviousGovernment();
            } else if (id == 1) {
                id = 10;
            } else {
                id = anarchyData.getNextGovernment();
            }
        }
        Map<String, GovernmentsEntity.Government> map = ((GovernmentsEntity) model).getGovernments();
        if (map != null) {
            currentGovernmentImage.setImageResource(GameIconResolver.getGovernmentHeaderIcon(id));
            setTitle(map.get(String.valueOf(id)).getTitle());
        }
    }

    /**
     * Clears the entity's messages and errors after the base class has handled it, so that object
     * no longer carries them.
     */
    @Override
    public final void onEntityReceived(BaseEntity entity) {
        super.onEntityReceived(entity);
        entity.setMessages(null);
        entity.setErrors(null);
    }

    /**
     * The government header is inflated here and attached in initViews, after super.initViews.
     */
    @Override
    public final void initHeader(LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initHeader(inflater, container);
        headerView = inflater.inflate(R.layout.governments_header, container, false);
    }

    /**
     * Puts the header first in the tab bar header and wires the progress image and the info
     * button. It also sets needsInit so that the first updateContent with a model chooses the tab
     * layout. The title is stretched to full width at 28dp high and 23sp.
     */
    @Override
    public final void initViews(View root) {
        super.initViews(root);
        tabBarHeader.addView(headerView, 0);
        progressBar = headerView.findViewById(R.id.progress_holder);
        progressBar.setOnImageClickListener(this);
        currentGovernmentImage = headerView.findViewById(R.id.governments_header_image);
        currentGovernmentImage.setImageResource(GameIconResolver.getGovernmentHeaderIcon(currentGovernment));
        headerView.findViewById(R.id.governments_header_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(GovernmentsFragment2.this);
            }
        });
        needsInit = true;
        ((ViewGroup) root.findViewById(R.id.view_title_container)).getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams params = viewTitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.dp28);
        viewTitle.setLayoutParams(params);

        viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        ((AutoResizeTextView) viewTitle).setMinTextSize(10f);
    }

    /**
     * Shows the model's change-government info in a settings-type dialog; without a model nothing
     * is shown and input is not re-enabled.
     */
    public static void showInfoDialog(GovernmentsFragment2 fragment) {
        if (fragment.model != null) {
            String info = ((GovernmentsEntity) fragment.model).getChangeGovernmentInfo();
            String title = fragment.getLabel(R.string.dialog_title_default);
            DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.SETTINGS,
                    title,
                    info,
                    null).show(fragment.getFragmentManager(), "Info");
            fragment.hideContent();
            fragment.enableLayout();
        }
    }

    /**
     * Input is disabled before the load starts and is not re-enabled in this method.
     */
    @Override
    public final void initData(Bundle arguments) {
        super.initData(arguments);
        disableRootView();
        disableLayout();
        AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsDataCallback(((BaseController) controller).listener)).loadGovernments();
    }

    /**
     * Without a model and with government 10 from params, three tabs (ids 0 to 2) are made;
     * otherwise five tabs (ids 0 to 4), each with an id equal to its index. Anarchy data replaces
     * them with previous government, anarchy (10) and next government, so tab index and id then
     * differ and onResult maps between them.
     */
    @Override
    public final TabAdapter createTabAdapter() {
        List<GovernmentsFragment> tabs = new ArrayList<>();
        int governmentId = model == null && currentGovernment == 10 ? 2 : 4;
        for (int i = 0; i <= governmentId; i++) {
            GovernmentsFragment tab = new GovernmentsFragment();
            tab.governmentId = i;
            tabs.add(tab);
        }
        if (model instanceof GovernmentsEntity) {
            GovernmentsEntity governmentsEntity = (GovernmentsEntity) model;
            if (governmentsEntity.getAnarchyData() != null) {
                tabs = new ArrayList<>();
                GovernmentsEntity.AnarchyData anarchyData = governmentsEntity.getAnarchyData();

                GovernmentsFragment tab = new GovernmentsFragment();
                tab.governmentId = anarchyData.getPreviousGovernment();
                tabs.add(tab);

                tab = new GovernmentsFragment();
                tab.governmentId = 10;
                tabs.add(tab);

                tab = new GovernmentsFragment();
                tab.governmentId = anarchyData.getNextGovernment();
                tabs.add(tab);
            }
        }


        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                // Each tab button shows the selector icon for its government id and no text.
                int icon = GameIconResolver.getGovernmentSelector(((GovernmentsFragment) tab).governmentId);
                return createTabButtonWithIcon(icon, null);
            }
        };
    }
}
