package org.pelrirel.android.v6.mvc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.util.SparseArray;
import app.animation3.FlaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.download.Callback;
import app.download.DownloadConfirmDialog;
import app.mvc.controller.BaseController;
import app.tutorial.TutorialManager;
import view.GlobalLayoutObserver;
import app.mvc.controller.NavigationRequest;
import app.ui.pages.SwipeStatePager;
import keyboard.KeyboardWorkaround;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import app.dialog3.MapHoldingsController;
import premium2.NotEnoughDiamondsDialog;
import app.mvc.controller.Controller;
import app.quest.QuestGlowHelper;
import featurelock.LockHelper;
import app.ui.pages.BasePageLayout;
import app.ui.pages.SwipeState;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.viewPager.IOViewPager;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.TypeResolver;

/**
 * Base of every screen: a fragment holding the model (E) shown, the params it was opened with and
 * the controller (C) it calls. The controller class is the second type argument of the concrete
 * screen. The screen frame is a title bar, a header, the scrolled content inflated from
 * getLayoutResId() and a footer.
 *
 * Entity messages: type 1 (success) and 2 (notice) are shown as toasts and let the screen go on;
 * any other type is blocking: it is shown in an error dialog and the screen stops handling the
 * result (see hasBlockingMessage).
 */
public abstract class AbstractView<E extends Serializable, C extends Controller> extends Fragment
        implements ImperiaView<E, C>, MapHoldingsController.HoldingResultListener {

    public static final int MESSAGE_SUCCESS = 1;
    public static final int MESSAGE_NOTICE = 2;
    /** Request code of store purchases a screen starts itself (its billing helper gets the result). */
    public static final int REQUEST_CODE_HANDLE_IN_VIEW = 7001;

    /** Tag of the last dialog shown through showDialog, so a second copy is not stacked on it. */
    public static String lastDialogTag;

    public E model;
    public Bundle params;
    public C controller;

    public ViewGroup viewRoot;
    public ViewGroup viewAndFooterBackgroundContainer;
    public ViewGroup viewHeadersContainer;
    public ViewGroup viewTitleBar;
    public TextView viewTitle;
    public View titleDiamondButton;
    public ViewGroup baseHeader;
    public CustomScrollView viewContainer;
    public View contentView;
    public ViewGroup baseViewFooter;
    public ProgressBar progressView;
    public TextView emptyTextView;

    /** Layouts inflated into the header and footer; 0 leaves them empty. */
    public int baseHeaderLayout;
    public int baseFooterLayout;

    public boolean isInTutorial;
    public boolean isLoading;
    /** Set while the screen is paused; its resume then calls clearContent. */
    public boolean paused;
    public boolean enabled = true;

    /** Builds the content of the page from getLayoutResId(). */
    public SwipeState state;
    public QuestGlowHelper navHelper;
    /** Watches the features this screen shows locked; applied after each content update. */
    public LockHelper featureLockManager;

    public ChooseRealmEntity.ViewConfig viewConfig;
    public Map<String, Map<String, String>> supportedViews;

    /** Weak references to the layout listeners registered on the root once the view exists. */
    public final ArrayList<WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> globalLayoutListeners = new ArrayList<>();
    /** The animation players of this screen by animation resource. */
    public final SparseArray<FlaPlayer> animations = new SparseArray<>();

    public RefreshListener refreshListener;
    public BundleCallback bundleCallback;
    public ItemMarker itemMarker;
    public SoundFxComponent clickSound;
    /** Set while an error dialog of this screen is up, so a second one is not stacked. */
    public boolean isErrorMessageShown;
    /** The entity class this screen waits for (its pending request is cancelled on leaving). */
    public Class modelClass;
    /** Keyboard-resize helper of screens with text input; null for the others. */
    public KeyboardWorkaround androidBug5497Workaround;
    /** True while the screen's open animation runs. */
    public boolean isAnimating;
    /** True once initViews has run for this screen's views. */
    public boolean isInitUIInvoked;
    /** Cleared by screens whose host opens the zoom screen itself. */
    public boolean shouldOpenZoomFragment = true;

    /**
     * A click listener that ignores clicks while the screen's layout is disabled (a request is
     * running), then plays the click sound.
     */
    public abstract class SafeClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            if (!enabled) {
                return;
            }
            playSoundFx();
            onClickAction(v);
        }

        public abstract void onClickAction(View v);
    }

    // ----------------------------------------------------------------------------------------
    // template methods

    /** Layout of the content; the three names are spellings used by different screens. */
    public int getLayoutResId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return getLayoutResourceId();
    }

    public int getLayoutResourceId() {
        return 0;
    }

    /** Text of the title bar; none by default. */
    public String getTitleText() {
        return null;
    }

    public abstract void initViews(View rootLayout);

    /** Fills the views from model; called each time new data arrives. */
    public abstract void updateContent();

    /** False: a list screen also closes on a tap outside its list (BaseListViewFragment). */
    public boolean handlesBack() {
        return false;
    }

    public boolean hasDefaultBackground() {
        return true;
    }

    public boolean shouldShowFrameBackground() {
        return true;
    }

    public void initTitle(ViewGroup title) {
        viewTitle.setText(getTitleText());
    }

    public void initHeader(LayoutInflater inflater, ViewGroup header) {
        if (baseHeaderLayout != 0) {
            inflater.inflate(baseHeaderLayout, header);
        }
    }

    public void initFooter(LayoutInflater inflater, ViewGroup footer) {
        if (baseFooterLayout != 0) {
            inflater.inflate(baseFooterLayout, footer);
            footer.setVisibility(View.VISIBLE);
        }
    }

    public void bindViews(ViewGroup root) {
    }

    public void onErrorCode(int errorCode) {
    }

    // ----------------------------------------------------------------------------------------
    // fragment life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller == null) {
            controller = createController();
        }
        if (controller != null) {
            Activity activity = getActivity();
            if (activity instanceof Controller.ControllerCallbacks) {
                controller.setListener((Controller.ControllerCallbacks) activity);
            }
            controller.setUpdateListener(this);
        }
        featureLockManager = createFeatureLockManager();
        if (featureLockManager != null) {
            featureLockManager.init();
        }
        // The page layout is made before the view, so screens that inflate their own view
        // (HoldingsFragment, MissionsListFragment) inflate through it too.
        if (state == null) {
            state = isSpecialView() ? new SwipeStatePager(this, new SwipeStatePager.SwipeListener() {
                @Override
                public void onRightSwipe() {
                    onPreviousPage();
                }

                @Override
                public void onLeftSwipe() {
                    onNextPage();
                }
            }, false) : new BasePageLayout(false, true);
        }
    }

    /**
     * Creates the controller from the screen's second type argument; none for an abstract one. A
     * forked screen shown while news is visible gets the ControllerForked class of the screen it
     * forks (its superclass), as the dialogs do (AppUtils.newHelperFor).
     */
    @SuppressWarnings("unchecked")
    public C createController() {
        Class<?>[] types = TypeResolver.getTypeArguments(AbstractView.class, getClass());
        if (types == null || types.length < 2 || types[1].isInterface()
                || java.lang.reflect.Modifier.isAbstract(types[1].getModifiers())) {
            return null;
        }
        ControllerForked forked = getClass().getSuperclass().getAnnotation(ControllerForked.class);
        try {
            if (PelriRelV6App.isNewsVisible && forked != null) {
                return (C) forked.value().newInstance();
            }
            return (C) types[1].newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create controller " + types[1].getName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        clickSound = new SoundFxComponent(context, null);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        IORelativeLayout screenRoot = new IORelativeLayout(context, null);
        screenRoot.addView(root, new ViewGroup.LayoutParams(-1, -1));
        viewRoot = screenRoot;

        viewTitleBar = new FrameLayout(context);
        viewTitleBar.setId(R.id.view_title_bar);
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setId(R.id.view_title_container);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        viewTitle = new AutoResizeTextView(context);
        viewTitle.setId(R.id.title);
        viewTitle.setGravity(Gravity.CENTER);
        titleContainer.addView(viewTitle, new LinearLayout.LayoutParams(0, -2, 1));
        ImageView diamondButton = new ImageView(context);
        diamondButton.setVisibility(View.INVISIBLE);
        titleDiamondButton = diamondButton;
        titleContainer.addView(diamondButton, new LinearLayout.LayoutParams(-2, -2));
        viewTitleBar.addView(titleContainer, new FrameLayout.LayoutParams(-1, -2));
        root.addView(viewTitleBar, new LinearLayout.LayoutParams(-1, -2));

        viewHeadersContainer = new LinearLayout(context);
        ((LinearLayout) viewHeadersContainer).setOrientation(LinearLayout.VERTICAL);
        baseHeader = new FrameLayout(context);
        baseHeader.setId(R.id.header);
        viewHeadersContainer.addView(baseHeader, new LinearLayout.LayoutParams(-1, -2));
        root.addView(viewHeadersContainer, new LinearLayout.LayoutParams(-1, -2));

        viewAndFooterBackgroundContainer = new LinearLayout(context);
        ((LinearLayout) viewAndFooterBackgroundContainer).setOrientation(LinearLayout.VERTICAL);
        FrameLayout contentFrame = new FrameLayout(context);
        viewContainer = new CustomScrollView(context, null);
        viewContainer.setId(R.id.view_container);
        viewContainer.setFillViewport(true);
        contentFrame.addView(viewContainer, new FrameLayout.LayoutParams(-1, -1));
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        contentFrame.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        emptyTextView = new TextView(context);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setVisibility(View.GONE);
        contentFrame.addView(emptyTextView, new FrameLayout.LayoutParams(-1, -1));
        viewAndFooterBackgroundContainer.addView(contentFrame, new LinearLayout.LayoutParams(-1, 0, 1));

        baseViewFooter = new LinearLayout(context);
        ((LinearLayout) baseViewFooter).setOrientation(LinearLayout.VERTICAL);
        baseViewFooter.setVisibility(View.GONE);
        viewAndFooterBackgroundContainer.addView(baseViewFooter, new LinearLayout.LayoutParams(-1, -2));
        root.addView(viewAndFooterBackgroundContainer, new LinearLayout.LayoutParams(-1, 0, 1));

        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            ViewGroup pageContainer = viewContainer;
            if (state instanceof SwipeStatePager) {
                // Swiped pages are laid out by a pager, which fills the scrolling container.
                pageContainer = new IOViewPager(context, null);
                viewContainer.addView(pageContainer, new FrameLayout.LayoutParams(-1, -1));
            }
            contentView = state.inflate(inflater, pageContainer, layoutId);
            if (contentView == viewContainer) {
                // The layout was attached to the container: its own root is the content.
                contentView = viewContainer.getChildAt(0);
            }
        }

        initTitle(viewTitleBar);
        initHeader(inflater, baseHeader);
        initFooter(inflater, baseViewFooter);
        bindViews(root);
        initViews(contentView != null ? contentView : root);
        isInitUIInvoked = true;
        if (!hasTopBar()) {
            hideTopBar();
        }
        onViewsReady(root);
        addLayoutListener(root);
        return screenRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host hands over the model once the view exists.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else if (model != null) {
            updateView(model);
        }
        onViewReady(savedInstanceState);
        initData(params);
        setupKeyboardWorkaround();
    }

    /** Gives the screen its keyboard-resize helper; screens add their keyboard listener. */
    public void setupKeyboardWorkaround() {
        androidBug5497Workaround = new KeyboardWorkaround();
        androidBug5497Workaround.attach(this);
    }

    public void initData(Bundle arguments) {
    }

    /** The view exists and the host was asked for the model. */
    public void onViewReady(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        onPauseCleanup();
        // Leaving the screen: it stops what its content runs (timers, chat, scene, music).
        onLoaded();
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the screen: it starts again what onLoaded stopped (reloads, chat, scene, music).
        if (paused) {
            paused = false;
            clearContent();
        }
    }

    public void onPauseCleanup() {
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.resetListener();
            controller.resetUpdateListener();
        }
        super.onDestroy();
    }

    // ----------------------------------------------------------------------------------------
    // ImperiaView

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    @Override
    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaded() {
        isLoading = false;
    }

    public void startLoading() {
        showLoading();
    }

    public void dismissProgress() {
        hideProgress();
    }

    public void hideLoading() {
        isLoading = false;
        hideProgress();
    }

    public void stopLoading() {
        hideLoading();
    }

    public void hideLoader() {
        hideLoading();
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /** The host's new model: messages it carries are handled, and it is shown unless blocked. */
    @Override
    public void showData(E data) {
        if (data instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) data;
            onEntityReceived(entity);
            if (hasBlockingMessage(entity) && model != null) {
                enableLayout();
                return;
            }
        }
        updateView(data);
    }

    /** A new entity for the screen: its messages are shown. */
    public void onEntityReceived(BaseEntity entity) {
        handleEntityMessages(entity);
    }

    public void updateView(E data) {
        model = data;
        if (model == null || getView() == null) {
            return;
        }
        // A screen that builds its own root (the village) has neither.
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
            viewAndFooterBackgroundContainer.setVisibility(View.VISIBLE);
        }
        isLoading = false;
        if (state instanceof SwipeStatePager && contentView != null) {
            // A swiped screen's page starts hidden until its data is shown.
            state.setVisibility(View.VISIBLE, contentView);
        }
        // The title may come from the model, which is handed over after the title bar is made.
        updateViews();
        updateContent();
        if (featureLockManager != null) {
            featureLockManager.applyLocks(PelriRelV6App.lockedFeatures);
        }
        enableLayout();
        // A tutorial step that the reply carries is shown once the new content is laid out.
        if (viewRoot != null) {
            GlobalLayoutObserver observer = new GlobalLayoutObserver(viewRoot.getViewTreeObserver());
            observer.addListener(new LayoutReadyListener(this, data, observer));
        }
    }

    @Override
    public void showItems(ItemMarker itemMarker) {
        this.itemMarker = itemMarker;
    }

    @Override
    public String getScreenName() {
        // Not the screen's fragment tag (its canonical name): a dialog shown under this name
        // replaces the fragment of the same tag.
        return getClass().getSimpleName();
    }

    @Override
    public void addBundleCallback(BundleCallback bundleCallback) {
        this.bundleCallback = bundleCallback;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        if (controller != null) {
            controller.onRestoreState(bundle);
        }
    }

    @Override
    public void onDestroyView2() {
        if (controller != null) {
            controller.resetListener();
        }
    }

    /** Takes the arguments the screen is opened or updated with. */
    @Override
    public void onSaveState(Bundle outState) {
        params = outState;
    }

    public Bundle getParamsOrEmpty() {
        if (params == null) {
            params = new Bundle();
        }
        return params;
    }

    @Override
    public void showError(int toastMessage) {
        showErrorDialogWithListener(getLabel(toastMessage), null);
    }

    @Override
    public void hideError() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    public void showToast(String text) {
        showStyledToast(R.drawable.img_system_messages_neutral, text);
    }

    @Override
    public void showMessage(String message) {
        showStyledToast(R.drawable.img_system_messages_neutral, message);
    }

    /** Closes the screen: the host goes back with what the screen hands back (its params). */
    @Override
    public void showEmpty() {
        if (bundleCallback != null) {
            bundleCallback.onRestore(getParamsOrEmpty());
        }
    }

    @Override
    public void onFailure() {
        enableLayout();
        hideProgress();
    }

    /** Back key (DispatcherActivity.onBackPressed) and a screen's own close: back to the previous view. */
    @Override
    public void refresh() {
        returnToPreviousView();
    }

    public void returnToPreviousView() {
        showEmpty();
    }

    public void closeView() {
        returnToPreviousView();
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    /** The footer shows the given layout in place of the one it held. */
    public void setFooterLayout(int layoutId) {
        baseFooterLayout = layoutId;
        if (baseViewFooter != null) {
            baseViewFooter.removeAllViews();
            LayoutInflater.from(getContext()).inflate(layoutId, baseViewFooter);
        }
    }

    public void refresh(Bundle params) {
        reload(params);
    }

    /** A tap on the content outside the view viewId closes the screen. */
    public void setupTouchDismiss(int viewId) {
        if (contentView != null) {
            View excluded = contentView.findViewById(viewId);
            if (excluded != null) {
                // The excluded view takes its own taps, so they do not reach the content.
                excluded.setClickable(true);
            }
            contentView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClickAction(View v) {
                    returnToPreviousView();
                }
            });
        }
    }

    public void resetTabletPadding() {
        if (ScreenUtils.isTablet(getActivity())) {
            resetViewPadding();
        }
    }

    public void addGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        globalLayoutListeners.add(new WeakReference<>(listener));
    }

    public SparseArray<FlaPlayer> getAnimations() {
        return animations;
    }

    /** The screen is shown again (e.g. back from another one): its data is asked for anew. */
    @Override
    public void reload(Bundle extras) {
        // A screen returned to calls through its host again (navigating away reset its controller's listener).
        if (controller != null && getActivity() instanceof Controller.ControllerCallbacks) {
            controller.setListener((Controller.ControllerCallbacks) getActivity());
        }
        if (extras != null) {
            getParamsOrEmpty().putAll(extras);
            onArgumentsUpdated(params);
            onChildResult(extras);
        }
        onRefresh(extras);
    }

    /** The screen's data is asked for again, with params. */
    public void onRefresh() {
        onRefresh(params);
    }

    public void onRefresh(Bundle args) {
        requestData(args);
    }

    public void reload() {
        reload(null);
    }

    public void requestData(Bundle extras) {
        loadData(extras);
    }

    public void loadData(Bundle extras) {
    }

    /** A controller's result for this screen: its messages are shown. */
    @Override
    public void onHoldingResult(Bundle bundle, Object data) {
        onLanguageChanged();
        if (data instanceof BaseEntity) {
            handleEntityMessages((BaseEntity) data);
        }
    }

    @Override
    public void clearContent() {
    }

    @Override
    public void hideContent() {
        hideProgress();
        enableLayout();
    }

    @Override
    public void showLoading() {
        isLoading = true;
        showProgress();
    }

    @Override
    public String getLabel(int labelId) {
        return PelriRelV6App.instance.getString(labelId);
    }

    public String getLocalizedString(int labelId) {
        return getLabel(labelId);
    }

    public String getRealString(int labelId) {
        return getLabel(labelId);
    }

    public String getResString(int labelId) {
        return getLabel(labelId);
    }

    public String resolveString(int labelId) {
        return getLabel(labelId);
    }

    public String getStringById(int labelId) {
        return getLabel(labelId);
    }

    @Override
    public void onLanguageChanged() {
        if (viewTitle != null) {
            viewTitle.setText(getTitleText());
        }
    }

    @Override
    public void showTitle(String title) {
        showErrorDialogWithListener(title, null);
    }

    @Override
    public void showActionDialog(String title, ActionCallback onAction) {
        onAction.onAction();
    }

    public void setTitle(String title) {
        if (viewTitle != null) {
            viewTitle.setText(title);
        }
    }

    // ----------------------------------------------------------------------------------------
    // entity messages

    /** True when the entity carries a message that must stop the screen (not success/notice). */
    public static boolean hasBlockingMessage(BaseEntity entity) {
        if (entity == null || !entity.hasMessages()) {
            return false;
        }
        for (Message message : entity.getMessages()) {
            if (message.getType() != MESSAGE_SUCCESS && message.getType() != MESSAGE_NOTICE) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasMessageType(BaseEntity entity, int[] types) {
        if (entity == null || !entity.hasMessages()) {
            return false;
        }
        for (Message message : entity.getMessages()) {
            for (int type : types) {
                if (message.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the entity's messages: toasts for success and notices, a dialog for the others. */
    public void handleMessages(BaseEntity entity) {
        handleEntityMessages(entity);
    }

    public void handleEntityMessages(BaseEntity entity) {
        if (entity == null || !entity.hasMessages()) {
            return;
        }
        for (Message message : entity.getMessages()) {
            if (message.getType() == MESSAGE_SUCCESS) {
                showStyledToast(R.drawable.img_system_messages_positive, message.getText());
            } else if (message.getType() == MESSAGE_NOTICE) {
                showStyledToast(R.drawable.img_system_messages_neutral, message.getText());
            } else {
                showErrorDialogWithListener(message.getText(), null);
            }
        }
    }

    // ----------------------------------------------------------------------------------------
    // hooks and helpers of particular screens

    /** Layout of the content; the plain layout unless a screen names another. */
    public int getContentLayoutId() {
        return getLayoutResId();
    }

    /** True for screens whose content is paged by swiping (onNextPage / onPreviousPage). */
    public boolean isSpecialView() {
        return false;
    }

    public void onNextPage() {
    }

    public void onPreviousPage() {
    }

    /** Refreshes the screen's own views (its title) before the content is filled again. */
    public void updateViews() {
        if (viewTitle != null) {
            viewTitle.setText(getTitleText());
        }
    }

    /** A screen that builds its own root: it becomes the root of this screen. */
    public void initRootView(ViewGroup root) {
        viewRoot = root;
    }

    /** Binds the views of a screen that built its own root. */
    public void initUI(ViewGroup root) {
        initViews(root);
    }

    /** The screen got new arguments while it is shown. */
    public void onArgumentsUpdated(Bundle arguments) {
        params = arguments;
    }

    /** Shows the tutorial step the entity carries on this screen; none by default. */
    public void processTutorialState(BaseEntity entity) {
    }

    /** A tutorial reward dialog of this screen was closed: the step's reward is claimed. */
    public void onRewardDismissed() {
        if (controller != null) {
            controller.claimReward();
        }
    }

    /** A child screen handed its result back (reload, with the extras it returned). */
    public void onChildResult(Bundle result) {
    }

    public void resetStep2Items() {
    }

    /** Runs the screen's ready action. */
    public void executeAction(Callback callback) {
        callback.onAction();
    }

    /**
     * Asks before the realm's asset packs are fetched (DownloadChoiceListener acts on the answer);
     * with nothing to fetch, or the question turned off, the ready action runs at once.
     */
    public void checkDownloads(long totalSize, VillageEntity.DownloadItem[] items) {
        if (items == null || items.length == 0
                || !PreferencesHelper.getBooleanPref("show_download_images", true)) {
            if (this instanceof Callback) {
                executeAction((Callback) this);
            }
            return;
        }
        String[] urls = new String[items.length];
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            urls[i] = items[i].getPath();
            names[i] = items[i].getImagePackId();
        }
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putLong("size", totalSize);
        dialog.setArguments(arguments);
        dialog.callback = new DownloadChoiceListener(this, urls, names, totalSize);
        showDialog(dialog, "download_confirm_dialog");
    }

    /** An error whose dismissal opens retryViewClass (e.g. the login form) through the controller. */
    public void showRetryDialog(String message, final BaseController controller, final Class<?> retryViewClass) {
        showErrorDialogWithListener(message, new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                controller.listener.onNavigate(new NavigationRequest(null, null, retryViewClass.getCanonicalName()));
            }
        });
    }

    /** Tells the player to update the game; a forced update closes it when dismissed. */
    public void showUpgradeDialog(String message, boolean force) {
        showErrorDialogWithListener(message, !force ? null : new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The screen's open animation: isAnimating while it runs, onAnimationEnd when it ends. */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter || nextAnim == 0) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
        isAnimating = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AbstractView.this.onAnimationEnd(animation);
            }
        });
        return animator;
    }

    public void onAnimationEnd(Animator animation) {
        isAnimating = false;
    }

    /** The loading indicator of a screen that builds its own root goes into that root. */
    public void initPreloader(ViewGroup root) {
        if (progressView.getParent() == null) {
            root.addView(progressView);
        }
    }

    public void showHeader() {
        baseHeader.setVisibility(View.VISIBLE);
    }

    public void hideHeader() {
        baseHeader.setVisibility(View.GONE);
    }

    public void showMessageDialog(String message) {
        showDialog(DialogFactory.createMessageDialog(message), "message_dialog");
    }

    /** Registers the screen's collected global-layout listeners on its root. */
    public void addLayoutListener(View root) {
        for (WeakReference<ViewTreeObserver.OnGlobalLayoutListener> reference : globalLayoutListeners) {
            ViewTreeObserver.OnGlobalLayoutListener listener = reference.get();
            if (listener != null) {
                root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
        }
    }

    /** Screens without the top bar say false. */
    public boolean hasTopBar() {
        return true;
    }

    /** The screen's tab host detached it; nothing to do by default. */
    public void onDetached() {
    }

    // ----------------------------------------------------------------------------------------
    // helpers

    public void enableLayout() {
        enabled = true;
    }

    public void disableLayout() {
        enabled = false;
    }

    public void enableRootView() {
        if (viewRoot != null) {
            viewRoot.setEnabled(true);
        }
        enableLayout();
    }

    public void disableRootView() {
        if (viewRoot != null) {
            viewRoot.setEnabled(false);
        }
        disableLayout();
    }

    public void showFooter() {
        baseViewFooter.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        baseViewFooter.setVisibility(View.GONE);
    }

    public void setFooterView(View footer) {
        baseViewFooter.removeAllViews();
        baseViewFooter.addView(footer);
        showFooter();
    }

    public void hideHeader2() {
        viewHeadersContainer.setVisibility(View.GONE);
    }

    public void hideTitleBar() {
        viewTitleBar.setVisibility(View.GONE);
    }

    public void hideTopBar() {
        viewHeadersContainer.setVisibility(View.GONE);
    }

    public void setShouldOpenZoomFragment(boolean shouldOpenZoomFragment) {
        this.shouldOpenZoomFragment = shouldOpenZoomFragment;
    }

    /** After a logout: forgets the login, resets the app state and opens the login screen. */
    public void resetSession() {
        clearLoginData();
        PelriRelV6App.resetState();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("view_class", login.SplashLoginFragment.class.getCanonicalName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    public void hideTabBar() {
        // A screen shown inside a tab host: the host's title bar stands for its own.
        hideTitleBar();
    }

    public void showTabBar() {
        viewTitleBar.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        viewAndFooterBackgroundContainer.setVisibility(View.VISIBLE);
    }

    /** Builds the header again, e.g. when the screen is shown anew. */
    public void refreshHeader() {
        baseHeader.removeAllViews();
        initHeader(LayoutInflater.from(getActivity()), baseHeader);
    }

    public void resetViewPadding() {
        viewAndFooterBackgroundContainer.setPadding(0, 0, 0, 0);
    }

    public void playSoundFx() {
        if (clickSound != null) {
            clickSound.playSound();
        }
    }

    public FragmentManagerWrapper getDialogFragmentManager() {
        return ((BaseActivity) getActivity()).getSafeFragmentManager();
    }

    public FragmentManagerWrapper getDialogManager() {
        return getDialogFragmentManager();
    }

    public boolean isWindowFocused() {
        return getActivity() != null && getActivity().hasWindowFocus();
    }

    /** Forgets the user name and password kept for the next login. */
    public static void clearLoginData() {
        PreferencesHelper.removePref("username");
        PreferencesHelper.removePref("password");
    }

    public void showStyledToast(int iconId, String text) {
        Context context = getActivity();
        if (context == null || text == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.toast_shape);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconId);
        layout.addView(icon);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void showErrorDialogWithListener(String message, MessageDialog.DismissListener listener) {
        MessageDialog dialog = DialogFactory.createError(message);
        if (listener != null) {
            dialog.addDismissListener(listener);
        }
        showDialog(dialog, "error_dialog");
    }

    public void showErrorDialogWithCallback(String message, MessageDialog.DismissListener listener) {
        showErrorDialogWithListener(message, listener);
    }

    public void showBlockingErrorDialog(String message) {
        showErrorDialogWithListener(message, null);
    }

    public void showNoticeDialog(String message) {
        showDialog(DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null), "notice_dialog");
    }

    /** Asks to confirm; the answer reaches onDialogConfirmed (the screen's onDialogReady) or onDialogCancelled with extras. */
    public void showConfirmDialog(Bundle extras, String message) {
        MessageDialog dialog = DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, message,
                new ShowResultListener(this));
        dialog.extras = extras;
        showDialog(dialog, "confirm_dialog");
    }

    /** Offers to buy diamonds (button 111) when cost is more than the diamonds available. */
    public void showNotEnoughDiamondsDialog(int cost, long availableDiamonds) {
        showDialog(DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
                NotEnoughDiamondsDialog.newInstance(cost, availableDiamonds), new ConfirmResultListener(this)),
                "not_enough_diamonds");
    }

    public void showNotEnoughDiamonds(int cost, long availableDiamonds) {
        showNotEnoughDiamondsDialog(cost, availableDiamonds);
    }

    public void showDialog(MessageDialog dialog, String tag) {
        if (!isAdded()) {
            return;
        }
        if ("error_dialog".equals(tag)) {
            if (isErrorMessageShown) {
                return;
            }
            isErrorMessageShown = true;
            dialog.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialogInterface) {
                    isErrorMessageShown = false;
                }
            });
        }
        lastDialogTag = tag;
        dialog.show(getFragmentManager(), tag);
    }

    public void showTooltip(View anchor, String text) {
        Context context = anchor.getContext();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.toast_shape);
        textView.measure(-2, -2);
        android.widget.PopupWindow popup = new android.widget.PopupWindow(textView, -2, -2);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, anchor.getWidth() / 2 - textView.getMeasuredWidth() / 2,
                -anchor.getHeight() - textView.getMeasuredHeight());
    }

    public void hideKeyboardFor(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Fills supportedViews from viewConfig: each downloadable view part with its version. */
    public void initSupportedViews() {
        supportedViews = new HashMap<>();
        if (viewConfig != null) {
            JsonObject config = new Gson().toJsonTree(viewConfig).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                Map<String, String> attributes = new HashMap<>();
                attributes.put("version", entry.getValue().getAsString());
                supportedViews.put(entry.getKey(), attributes);
            }
        }
    }

    public void onLocaleChanged(Locale locale) {
        onLanguageChanged();
    }

    // Hooks screens override; the base does nothing or says no.

    public boolean usesSimpleState() {
        return false;
    }

    public boolean isTrackedView() {
        return false;
    }

    public boolean isMoveArmyView() {
        return false;
    }

    public boolean isSettlementInfoEnabled() {
        return false;
    }

    public int getCloseButtonIcon() {
        return 0;
    }

    public void onDialogReady(MessageDialog dialog) {
    }

    public void onDialogCreated(MessageDialog dialog) {
    }

    public void onShown() {
    }

    public void restartView(Bundle bundle) {
        reload(bundle);
    }

    public void onItemsBound() {
    }

    public void onRefreshRequested() {
    }

    public void releaseController() {
    }

    public void showError(String message) {
        showErrorDialogWithListener(message, null);
    }

    public void showErrorText(String message) {
        showError(message);
    }

    public void onViewsReady(View root) {
    }

    public LockHelper createFeatureLockManager() {
        return createFeatureLockListener();
    }

    public LockHelper createFeatureLockListener() {
        return null;
    }

    public boolean isViewDestroyed() {
        return getView() == null;
    }

    public void showNextDialog() {
    }

    public void reset() {
    }

    public void onOutsideClick() {
    }

    /** Shows the tutorial step that the screen's entity carries (TutorialManager). */
    public void handleTutorialData(Serializable data) {
        GlobalData globalData = data instanceof BaseEntity ? ((BaseEntity) data).getGlobalData() : null;
        if (globalData != null) {
            TutorialManager.getInstance().handleTutorialData(globalData.getTutorialData(), this);
        }
    }

    public void onDialogConfirmed(MessageDialog dialog) {
        onDialogReady(dialog);
    }

    public void onDialogCancelled(MessageDialog dialog) {
    }

    // Accessors to another screen's parts.

    public static Controller getController(AbstractView<?, ?> view) {
        return view.controller;
    }

    public static Controller controllerOf(AbstractView<?, ?> view) {
        return view.controller;
    }

    public static Controller getControllerOf(AbstractView<?, ?> view) {
        return view.controller;
    }

    public static Serializable getModel(AbstractView<?, ?> view) {
        return view.model;
    }

    public static Bundle getParams(AbstractView<?, ?> view) {
        return view.params;
    }
}
