/*
 * Runs one turn-based battle screen. It builds a BattleController from the BattleTurn model and
 * mirrors the controller's TurnState into two FormationWidget grids (player and enemy, five slots
 * per line) and an optional fortifications strip. refreshBattle is the hub. When a turn has no
 * result yet, it animates the differences between the displayed unit lists and a freshly read
 * snapshot. When a result exists, a BattleTimer drives handleAnimationStep through steps 0 to 3
 * before the next turn is taken. Attack, defend, wait and surrender go through sendCommand, which
 * replaces the model with the controller's reply. Auto-battle chains advanceBattle and
 * refreshBattle on a separate thread.
 */
package org.pelrirel.android.seasons.view.battles;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controllers.BasePresenter;
import org.pelrirel.android.seasons.controllers.impl.AttackController;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.custom.widget.FortificationsCustomLayout;
import org.pelrirel.android.seasons.custom.widget.FortificationsInfoCustomLayout;
import org.pelrirel.android.seasons.dialogs.CustomDialog;
import org.pelrirel.android.seasons.dialogs.DialogConstants;
import org.pelrirel.android.seasons.logic.battle.controller.BattleController;
import org.pelrirel.android.seasons.logic.battle.controller.BattleControllerImpl;
import org.pelrirel.android.seasons.logic.battle.modifiers.UnitModifiers;
import org.pelrirel.android.seasons.logic.simulation.KillsCalculator;
import org.pelrirel.android.seasons.sound.MusicState;
import org.pelrirel.android.seasons.sound.SoundManager;
import org.pelrirel.android.seasons.tutorial.TutorialManager;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.GeometryUtils;
import org.pelrirel.android.seasons.util.NetworkUtils;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;
import org.pelrirel.core.model.entity.BattleSetup;
import org.pelrirel.core.model.entity.BattleTarget;
import org.pelrirel.core.model.entity.BattleTurn;
import org.pelrirel.core.model.entity.BattleUnit;
import org.pelrirel.core.model.entity.TurnResult;
import org.pelrirel.core.model.entity.TurnState;
import org.pelrirel.core.model.entity.UnitDefinition;
import org.pelrirel.core.model.entity.VillageData;

/**
 * Receives three kinds of callbacks: per-card redraw callbacks from the two FormationWidgets,
 * legion-info callbacks for the fortification row, and BattleTimer ticks. The ticks replay the
 * opponent's turn result step by step.
 */
public class BattleView extends BattlesAbstract implements FormationWidget.FormationItemUpdateListener, FormationWidget.LegionInfoListener, BattleTimer.TickerCallback {
    /**
     * Kept as a field so onUnitClick can forward taps that arrive from outside the enemy formation
     * widget.
     */
    private FormationWidget.FormationClickListener enemyClickListener;

    private FormationWidget.FormationClickListener playerClickListener;

    ImageButton attacksButton;
    private ImageButton defendButton;
    private ImageButton surrenderIconButton;
    private ImageButton waitButton;

    /**
     * Snapshot of the battle taken from the model at the start of every refreshBattle. Slot
     * filling, turn lookup and the end-of-battle check all read it.
     */
    TurnState battleInfo;

    private RelativeLayout buttonsHolder;

    FormationWidget enemyArmy;
    FormationWidget playerArmy;

    boolean isPvm;
    BattleController battleController;

    /**
     * Flat slot lists indexed line * 5 + position, with null for an empty slot. resetFormations
     * rebuilds them without dead or reserve units, and the formation widgets draw from them.
     */
    ArrayList<BattleUnit> enemyUnits;
    ArrayList<BattleUnit> playerUnits;
    /**
     * While true, attackSelectedTarget and showRetreatDialog return without doing anything.
     */
    boolean isDialogOpen;

    private BattleTimer battleTimer;
    /**
     * Set when the turn-result animation starts and cleared at animation step 3. While it is set,
     * updateMark hides every target mark.
     */
    private boolean isCommandSent;
    /**
     * True from sendCommand until animation step 3. Callers pass it to updateFormations to choose
     * which formation to diff, and showUnitMessage uses it to choose which side attacked.
     */
    private boolean isCommandPending;

    /**
     * Fortification slots, built with the same line * 5 + position layout as the armies.
     * resetFormations fills them; previousFortUnits holds the fresh snapshot they are compared
     * against.
     */
    private ArrayList<BattleUnit> enemyFortUnits;
    private ArrayList<BattleUnit> previousFortUnits;
    /**
     * Copied from the setup's isWithoutFortifications flag in initViews. When true, every
     * fortification counter update and the fortification row handling in onLegionsUpdated are
     * skipped.
     */
    private boolean isFortificationsLocked;

    private Runnable refreshRunnable;

    BattleAnimator battleAnimator;

    /**
     * The unit named by the turn order at the current turn index, set in nextTurn. Animation steps
     * 0 and 2 use it to select and animate the acting enemy.
     */
    private BattleUnit selectedTargetUnit;
    /**
     * The unit whose new state showUnitMessage compares against the selected unit's old entry. It
     * is set to the player's attacker before an attack command and to the acting enemy at
     * animation step 2.
     */
    private BattleUnit currentEnemyUnit;
    /**
     * Refilled from the current battleInfo in animate mode, so dead and reserve units stay in
     * their slots. The diff loops compare these entries against the displayed lists at the same
     * index.
     */
    private ArrayList<BattleUnit> previousEnemyUnits;
    private ArrayList<BattleUnit> previousPlayerUnits;
    private ImageView animatingImage;

    /**
     * Colour set for unit art, chosen by initBattleSide from whether the battle is PvM.
     */
    private LegionUtils.LegionColor battleSide;

    /**
     * Becomes true once no enemy unit can be placed on the field. From then on unit art uses the
     * walking variant, and the cavalry walk animation plays one time.
     */
    private boolean unitsWalking;
    private boolean walkFinished;

    private TextView estimatedKillsText;

    RelativeLayout topButtonsLayout;

    private ImageButton frameVisibilityButton;

    private ImageButton surrenderButton;

    private Handler handler;
    boolean isInWar;

    FortificationsCustomLayout fortificationsHolder;
    private TextView turnsLeftText;
    private Button autoButton;

    /**
     * Set by startAutoBattle. While true, refreshBattle skips the diff animation, the UI updates
     * in processBattleState are skipped, and sendEndTurn does nothing.
     */
    private boolean isAutoBattle;
    private Thread autoThread;
    private ImageView victoryMessage;
    boolean isBattleLocked;

    /**
     * Holds the battle start timestamp in milliseconds until onPauseBattle2 overwrites it with the
     * elapsed milliseconds.
     */
    private long startMillis;
    private Date startTime;
    int elapsedSeconds;
    /**
     * Incremented once per handleTurn call, so it counts turns handled by both sides.
     */
    int turnCounter;

    boolean wasInitialized;

    @Override
    public void onInit(Bundle instanceArguments) {
        super.onInit(instanceArguments);
        // The skip-transition flag is reset on every init, before any views exist.
        setSkipTransition(false);
    }

    @Override
    protected void inflateLayout(LayoutInflater li) {
        super.inflateLayout(li);
        addDefaultButtons(li);
    }

    @Override
    public BasePresenter createDataModel() {
        return createBattleDataModel();
    }

    /**
     * createDataModel returns this. Because it is public and non-final, a subclass can supply a
     * different AttackController.
     */
    public AttackController createBattleDataModel() {
        return new AttackController();
    }

    @SuppressLint("NewApi")
    @Override
    protected void setupViews(LayoutInflater li, View root) {
        // Hardware layers need API 11, hence the Honeycomb check. They are also skipped when the
        // device utilities report them disabled.
        if (DeviceUtils.isHoneycombOrNewer() && !DeviceUtils.isHardwareLayerDisabled())
            root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        viewContainer = (ViewGroup) root.findViewById(R.id.view_container);
        int layout = getLayoutId();
        viewMainFrame = (FrameLayout) root.findViewById(R.id.view_main_frame);
        // The layout from getLayoutId is attached straight into the main frame, so later
        // findViewById calls on root can reach its views.
        li.inflate(layout, viewMainFrame, true);
        // getController().getData() must be a VillageData here, or the cast throws. Its season
        // number picks the background.
        applySeasonBackground(((VillageData) getController().getData()).getGameInfo().getSeason().intValue());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.battlefield_view;
    }

    @Override
    protected void initViews(View root) {
        animatingImage = (ImageView) root.findViewById(R.id.animating_image);
        RelativeLayout titleBar = (RelativeLayout) root.findViewById(R.id.view_title_bar);
        titleBar.setPadding(titleBar.getPaddingLeft(),
                titleBar.getPaddingTop(),
                titleBar.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.dp5));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.dp30);
        titleView.setLayoutParams(params);
        // wasInitialized starts false, so the first refreshBattle call launches the background
        // refresh thread.
        wasInitialized = false;
        isDialogOpen = false;
        startTime = Calendar.getInstance().getTime();
        startMillis = startTime.getTime();
        this.elapsedSeconds = (int) (startMillis * 1000);

        // Only the key's presence matters, not its value. isPvm must be settled before
        // initBattleSide reads it on the next line.
        if (getArguments().containsKey("pvm_province_id")) {
            isPvm = true;
        }
        initBattleSide();

        this.handler = new Handler();
        // A single RefreshRunnable instance is reused. This lets onStopBattle cancel every pending
        // post of it with one removeCallbacks call.
        refreshRunnable = new RefreshRunnable(this);

        battleAnimator = new BattleAnimator();

        unitsWalking = false;
        victoryMessage = (ImageView) root.findViewById(R.id.victory_message);
        buttonsHolder = (RelativeLayout) root.findViewById(R.id.buttons_holders);
        attacksButton = (ImageButton) root.findViewById(R.id.img_attacks);
        attacksButton.setOnClickListener(this);
        defendButton = (ImageButton) root.findViewById(R.id.img_defend);
        defendButton.setOnClickListener(this);

        surrenderIconButton = (ImageButton) root.findViewById(R.id.img_surrender);
        surrenderIconButton.setOnClickListener(this);
        waitButton = (ImageButton) root.findViewById(R.id.img_wait);
        waitButton.setOnClickListener(this);

        estimatedKillsText = (TextView) root.findViewById(R.id.estimated_kills);
        estimatedKillsText.setText("");

        frameVisibilityButton = (ImageButton) root.findViewById(R.id.change_frames_visibility_button);
        frameVisibilityButton.setOnClickListener(this);
        topButtonsLayout = (RelativeLayout) root.findViewById(R.id.top_battle_buttons_and_toast_layout);
        observeTopLayout();
        surrenderButton = (ImageButton) root.findViewById(R.id.surrender_button);
        surrenderButton.setOnClickListener(this);
        turnsLeftText = (TextView) root.findViewById(R.id.turns_left);
        enemyUnits = new ArrayList<BattleUnit>();
        this.enemyFortUnits = new ArrayList<BattleUnit>();
        playerUnits = new ArrayList<BattleUnit>();
        this.previousEnemyUnits = new ArrayList<BattleUnit>();

        this.previousFortUnits = new ArrayList<BattleUnit>();
        this.previousPlayerUnits = new ArrayList<BattleUnit>();

        enemyArmy = (FormationWidget) root.findViewById(R.id.enemy_army_container);
        this.enemyClickListener = createFormationClickListener();
        this.enemyArmy.setOnFormationClickListener(enemyClickListener);
        // -1 means no externally selected card in either formation.
        this.enemyArmy.setExternalSelectedItem(-1);
        this.enemyArmy.setOnFormationItemUpdateListener(this);
        // Both formations hide peasant units.
        this.enemyArmy.setShouldNotShowPeasants(true);

        playerArmy = (FormationWidget) root.findViewById(R.id.player_army_container);
        this.playerArmy.setExternalSelectedItem(-1);
        this.playerArmy.setShouldNotShowPeasants(true);
        this.playerClickListener = new PlayerFormationClickListener(this);
        this.playerArmy.setOnFormationClickListener(playerClickListener);

        playBattleMusic();
        // Needs model to already be a BattleTurn, since createBattleController casts it. The
        // fortification check below reads this controller's setup, so the order cannot be swapped.
        createBattleController();
        adjustEnemyArmyMargins();
        setHeaderVisible(false);

        fortificationsHolder = (FortificationsCustomLayout) root.findViewById(R.id.fortifications_holder_battle);

        // The fortification strip is shown only when a setup exists and allows fortifications. The
        // enemy formation is raised above the strip and routes fortification-row legion info back
        // to this view.
        if (battleController != null && battleController.getSetup() != null) {
            this.isFortificationsLocked = battleController.getSetup().isWithoutFortifications();
            if (!this.isFortificationsLocked) {
                fortificationsHolder.setVisibility(View.VISIBLE);
                enemyArmy.bringToFront();
                enemyArmy.setFortificationFormation(true);
                enemyArmy.setShowLegionInfoOnFort(this);
                if (BaseActivity.isTablet(getActivity())) {
                    // On tablets a global layout listener on the enemy formation is added as well.
                    enemyArmy.getViewTreeObserver().addOnGlobalLayoutListener(new EnemyLayoutListener(this));
                }
            }
        }

        incrementBattlesCount();

        this.autoButton = (Button) root.findViewById(R.id.auto);
        // The auto-battle button appears only when the tracked building level is above 30. For
        // example, level 31 shows it and level 30 hides it.
        if (BuildingTracker.getLevel() > 30) {
            autoButton.setOnClickListener(this);
            autoButton.setVisibility(View.VISIBLE);
        } else {
            autoButton.setVisibility(View.GONE);
        }

        if (!isPvm) {
            // PvM battles never read the war flag, so isInWar keeps its default of false there.
            isInWar = getArguments().getBoolean("is_in_war");
        }
    }

    /**
     * Adds one to the per-account battles_count preference. For example, a stored 4 becomes 5, and
     * a missing key becomes 1. Nothing is counted when the fragment has no activity.
     */
    private void incrementBattlesCount() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences accountPreferences = getActivity().getSharedPreferences(AccountUtil.getPreferencesName(activity), 0);
            int battles = accountPreferences.getInt("battles_count", 0) + 1;
            SharedPreferences.Editor tutorialLevelEditor = accountPreferences.edit();
            tutorialLevelEditor.putInt("battles_count", battles);
            // commit writes synchronously on the calling thread, so the new count is stored before
            // initViews goes on.
            tutorialLevelEditor.commit();
        }
    }

    /**
     * Records "battle" as the current track even when the activity has no sound handler. The
     * activity must be a DispatcherActivity, or the cast throws.
     */
    private void playBattleMusic() {
        MusicState.currentTrack = "battle";
        DispatcherActivity da = (DispatcherActivity) getActivity();
        SoundManager sm = da.getSoundHandler();
        if (sm != null) {
            sm.playMusic("battle");
            sm.setVolume(1f, 1f);
        }
    }

    /**
     * Display.getSize needs API 13, hence the TargetApi annotation. Screens shorter than 1000
     * pixels get a small bottom margin under the enemy formation. For example, a 800-pixel-tall
     * display gets dp10 and a 1080-pixel one keeps its layout margins.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void adjustEnemyArmyMargins() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        if (point.y < 1000) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.enemyArmy.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp10));
            this.enemyArmy.setLayoutParams(layoutParams);
        }
    }

    private void observeTopLayout() {
        topButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TopLayoutListener(this));
    }

    /**
     * PvM battles draw units with barbarian art and other battles with red. The same side is used
     * for every card drawn by onItemUpdate and onItemUpdateWithExtras.
     */
    private void initBattleSide() {
        if (isPvm) {
            battleSide = LegionUtils.LegionColor.BARBARIANS;
        } else {
            battleSide = LegionUtils.LegionColor.RED;
        }
    }

    private void createBattleController() {
        this.battleController = new BattleControllerImpl(getActivity());
        // The controller takes its starting state from the current model, which must be a
        // BattleTurn.
        battleController.init((BattleTurn) model);
    }

    /**
     * Entry point for each new model. With no turn result and no auto-battle, it diffs and
     * animates the formation picked by isCommandPending. Otherwise processBattleState either
     * replays the result or moves on to the next turn.
     */
    @Override
    protected void refreshBattle() {
        if (model != null) {
            battleInfo = ((BattleTurn) model).getState();
            if (((BattleTurn) model).getResult() == null && !isAutoBattle) {
                updateFormations(isCommandPending);
            } else {
                processBattleState();
            }
            // Launches a background refresh thread each time, but only while wasInitialized stays
            // false.
            startRefreshThread();
        }
    }

    /**
     * A pending result is replayed by the timer animation only outside auto-battle. During
     * auto-battle the result is ignored here and play goes straight to the next turn, or to the
     * end of the battle once battleInfo reports it finished.
     */
    final void processBattleState() {
        if (!isAutoBattle) {
            // Selection, slot lists and the turns-left text are rebuilt only when a human is
            // watching. Auto-battle skips all UI work on its thread.
            clearSelection();
            resetFormations();
            showTurnsLeft();
        }
        if (((BattleTurn) model).getResult() != null && !isAutoBattle) {
            startTimerAnimation();
        } else {
            if (!battleInfo.isFinished()) {
                handleTurn();
            } else {
                onBattleEnd();
            }
        }
    }

    /**
     * On the player's turn, a human gets the command UI, while auto-battle asks the controller for
     * a move. The opponent's turn goes through nextTurn either way.
     */
    private void handleTurn() {
        turnCounter++;
        if (battleInfo.isPlayerTurn()) {
            if (!isAutoBattle) {
                startTurnChange();
            } else {
                advanceBattle();
            }
        } else {
            nextTurn();
        }
    }

    /**
     * Runs on the auto thread. The UI update is posted to the main thread, then the next model is
     * fetched and refreshBattle is called again. This repeats until battleInfo reports the battle
     * finished, so every turn adds stack frames.
     */
    private void advanceBattle() {
        getActivity().runOnUiThread(new TurnRunnable(this));
        this.model = battleController.autoTurn();
        refreshBattle();
    }

    private void clearSelection() {
        View currentSelected = playerArmy.getSelectedView();
        playerArmy.setMarkedInvisible(false);
        if (currentSelected != null)
            currentSelected.clearAnimation();
    }

    /**
     * Slot lists are refilled without dead or reserve units only while the turn has no result.
     * While a result is being replayed, the existing lists are drawn unchanged.
     */
    private void resetFormations() {
        if (((BattleTurn) model).getResult() == null) {
            fillFormationLists(enemyUnits, playerUnits, enemyFortUnits, false);

            if (!isFortificationsLocked)
                fortificationsHolder.setFortCounts(this.enemyFortUnits);
        }
        resetPlayerArmy();
        resetEnemyArmy();
    }

    private void resetPlayerArmy() {

        // (-1, -1) clears the selection before the legions are redrawn.
        playerArmy.setCurrentSelection(-1, -1);
        playerArmy.setExternalSelectedItem(-1);
        playerArmy.setLegions(playerUnits);
    }

    private void resetEnemyArmy() {
        enemyArmy.setCurrentSelection(-1, -1);
        enemyArmy.setExternalSelectedItem(-1);
        enemyArmy.setLegions(enemyUnits);
    }

    /**
     * Counts down from a fixed 15. For example, turn number 4 shows 11 of 15.
     */
    private void showTurnsLeft() {
        int turnsLeft = 15 - ((BattleTurn) model).getState().getTurnNumber().intValue();
        turnsLeftText.setText(getString(R.string.battle_turns_left, turnsLeft, 15));
    }

    /**
     * Refills the previous lists from battleInfo in animate mode, then diffs one formation.
     * isEnemy is true after the player's own command, so the enemy side is animated. Only the
     * enemy diff waits for the player-side order and entry animations computed first.
     */
    private void updateFormations(boolean isEnemy) {
        fillFormationLists(this.previousEnemyUnits, this.previousPlayerUnits, previousFortUnits, true);
        FormationWidget formationWidget;
        ArrayList<BattleUnit> units;
        if (isEnemy) {
            formationWidget = enemyArmy;
            units = enemyUnits;
        } else {
            formationWidget = playerArmy;
            units = playerUnits;
        }
        int delay = 0;
        if (isEnemy) {
            delay = computeUnitAnimationDelay();
        }
        animateFormation(isEnemy, formationWidget, units, delay);
    }

    /**
     * Walks the player slots against the snapshot at the same index, so both lists must be filled
     * to the same size by fillFormationLists. It plays the order animation when the snapshot
     * carries a retreat, order or wait flag the displayed unit lacks. It plays the cavalry walk
     * one time per battle. It returns the entry-animation duration of the last slot whose snapshot
     * is in reserve while the displayed unit is not, or 0 if there is no such slot.
     */
    private int computeUnitAnimationDelay() {
        int delay = 0;
        int i = 0;
        for (BattleUnit unit : this.playerUnits) {
            if (unit != null) {
                BattleUnit oldUnit = this.previousPlayerUnits.get(i);
                boolean shouldPlayDisengageAnimation = (oldUnit.isRetreating() && !unit.isRetreating());
                boolean shouldPlayDefendAnimation = (oldUnit.hasOrder() && !unit.hasOrder());
                boolean shouldPlayWaitAnimation = (oldUnit.isWaiting() && !unit.isWaiting());
                if (shouldPlayDisengageAnimation || shouldPlayDefendAnimation || shouldPlayWaitAnimation) {
                    // The player formation uses the unit's own line and position as view
                    // coordinates, without mirroring.
                    ViewGroup viewGroup = (ViewGroup) playerArmy.getChildAt(unit.getLine().intValue());
                    View unitView = viewGroup.getChildAt(unit.getPosition().intValue());
                    // 3 = retreat, 5 = wait, 2 = defend
                    int animationType = 2;
                    if (shouldPlayDisengageAnimation) {
                        animationType = 3;
                    } else if (shouldPlayWaitAnimation) {
                        animationType = 5;
                    }
                    playCommandAnimation(unitView, animationType);
                }
                if (unitsWalking && !walkFinished) {
                    if (unit.getCategory().equals("CAVALRY")) {
                        ViewGroup walkViewGroup = (ViewGroup) playerArmy.getChildAt(unit.getLine());
                        View walkUnitView = walkViewGroup.getChildAt(unit.getPosition());
                        // Walking art is always drawn in blue here, whatever battleSide is.
                        int walkImageId = LegionUtils.getLegionDrawable(unit.getType(), LegionUtils.LegionColor.BLUE, true, unit.getLevel().intValue());
                        Drawable walkImage = getResources().getDrawable(walkImageId);
                        battleAnimator.animateWalk(walkUnitView, delay, walkImage);
                    }
                }
                if (oldUnit.isInReserve() && !unit.isInReserve()) {
                    delay = getUnitAnimationDelay(unit);
                }
            }
            i++;
        }
        // Setting walkFinished after the loop means the walk animation plays only on the first
        // diff after unitsWalking becomes true.
        if (unitsWalking && !walkFinished) {
            walkFinished = true;
        }
        return delay;
    }

    /**
     * Plays the entry animation on the unit's card with no start delay and returns the duration
     * the animator reports.
     */
    private int getUnitAnimationDelay(BattleUnit unit) {
        View unitView = ((ViewGroup) playerArmy.getChildAt(unit.getLine()))
                .getChildAt(unit.getPosition());
        return battleAnimator.animateEntry(unitView,
                0);
    }

    /**
     * Compares each displayed unit with its snapshot entry. It animates count changes, deaths,
     * entries and hit marks. When anything was hit, it plays the attack animation through
     * showUnitMessage. Finally it posts refreshRunnable after duration + delay. duration is
     * whatever the last animation returned, not the longest one. For example, if that animation
     * reported 400 ms and delay is 300 ms, the refresh runs 700 ms later.
     */
    private void animateFormation(boolean isEnemy, FormationWidget formationWidget, ArrayList<BattleUnit> units, int delay) {
        int duration = 0;
        boolean isMarked = false;
        ArrayList<String> messages = new ArrayList<String>();
        String name = "";
        BattleUnit selectedFortUnit = null;
        BattleUnit nonSelectedFortUnit = null;
        int i = 0;
        for (BattleUnit unit : units) {
            if (unit != null) {
                BattleUnit oldUnit;
                if (isEnemy) {
                    oldUnit = (BattleUnit) this.previousEnemyUnits.get(i);
                } else {
                    oldUnit = (BattleUnit) this.previousPlayerUnits.get(i);
                }
                if (isUnitChanged(unit, oldUnit)) {
                    // Slots 10 and above are the third line, which holds fortifications. Their
                    // snapshot and displayed entries are kept for updateFortificationCount.
                    if (!isFortificationsLocked && i >= 10) {
                        if (previousFortUnits != null) {
                            selectedFortUnit = previousFortUnits.get(i);
                        }
                        if (enemyFortUnits != null) {
                            nonSelectedFortUnit = enemyFortUnits.get(i);
                        }
                    }
                    // When the unit type changed, the count animates up from 0 instead of from the
                    // old count.
                    int lastCount = 0;
                    if (oldUnit != null && oldUnit.getType().equals(unit.getType())) {
                        lastCount = oldUnit.getCount();
                    }

                    int lineInView;
                    int positionInView;

                    if (isEnemy) {
                        lineInView = 2 - unit.getBattleLine().intValue();
                        positionInView = 4 - unit.getBattlePosition().intValue();
                    } else {
                        lineInView = unit.getLine();
                        positionInView = unit.getPosition();
                    }
                    View unitView = ((ViewGroup) formationWidget.getChildAt(lineInView)).getChildAt(positionInView);
                    duration = battleAnimator.animateCount(unitView, lastCount, unit.getCount().intValue(), false, null);
                    if (isEnemy) {
                        updateFortificationCount(selectedFortUnit, nonSelectedFortUnit);
                    }
                    if (!isMarked) {
                        isMarked = oldUnit.isHit();
                    }
                }

                // A type change in the same slot is treated like a new unit, and the death/appear
                // animation plays in its first-appearance form.
                boolean isFirst = ((oldUnit != null) && !oldUnit.getType().equals(unit.getType()));
                if ((oldUnit.isDead() && !unit.isDead()) || isFirst) {
                    // The death animation runs on the formation's selected card, not on the slot
                    // being checked. On the player side it also ends the turn.
                    duration = battleAnimator.animateDeath(formationWidget.getSelectedView(), isFirst, 0);
                    if (!isEnemy) {
                        sendEndTurn();
                    }
                }
                if (!isEnemy) {
                    if (oldUnit.isInReserve() && !unit.isInReserve()) {
                        duration = getUnitAnimationDelay(unit);
                    }
                }
                // A hit flag on the snapshot shows the mark overlay on that card. It also records
                // the unit's type, so the attack animation uses the type of the last hit unit.
                if (oldUnit.isHit()) {
                    int lineInView;
                    int positionInView;
                    View unitView = null;

                    if (isEnemy) {
                        lineInView = 2 - unit.getBattleLine().intValue();
                        positionInView = 4 - unit.getBattlePosition().intValue();
                        unitView = ((ViewGroup) formationWidget.getChildAt(lineInView)).getChildAt(positionInView);
                    } else {
                        lineInView = unit.getLine();
                        positionInView = unit.getPosition();
                        unitView = ((ViewGroup) formationWidget.getChildAt(lineInView)).getChildAt(positionInView);
                    }
                    ImageView mark = (ImageView) unitView.findViewById(R.id.mark);
                    setBackgroundCompat(mark, formationWidget.getMarkedDrawableId());
                    mark.setVisibility(View.VISIBLE);
                    messages.add(getString(LegionUtils.getLegionNameRes(oldUnit.getType())));
                    name = oldUnit.getType();
                    isMarked = true;
                }
            }
            i++;
        }
        // Fortification counters for a player-side diff are updated only when something was hit.
        // For the enemy side they were already updated per changed slot.
        if (isMarked) {
            duration = showUnitMessage(duration, messages, name);
            if (!isEnemy) {
                updateFortificationCount(selectedFortUnit, nonSelectedFortUnit);
            }
        }
        handler.postDelayed(refreshRunnable, duration + delay);
    }

    /**
     * Animates one fortification counter from the snapshot count up to the displayed count. It
     * runs only when both entries exist and the displayed count is larger. The column comes from
     * the mirrored position. For example, battle position 1 selects info layout 3.
     */
    private void updateFortificationCount(BattleUnit selectedFortUnit, BattleUnit nonSelectedFortUnit) {
        if (!isFortificationsLocked) {
            if (selectedFortUnit != null && nonSelectedFortUnit != null) {
                int line = selectedFortUnit.getBattleLine().intValue();
                int lineInView = 4 - selectedFortUnit.getBattlePosition().intValue();
                FortificationsInfoCustomLayout fortificationsLayout = fortificationsHolder.getInfoLayout(lineInView);
                TextView countTextView = getFortificationCountText(lineInView);
                int nonSelectedCount = nonSelectedFortUnit.getCount();
                int selectedCount = selectedFortUnit.getCount();
                if (countTextView != null && nonSelectedCount > selectedCount) {
                    battleAnimator.animateCount(fortificationsLayout, selectedCount, nonSelectedCount, true, countTextView);
                }
            }
        }
    }

    /**
     * Columns 0 to 4 map to their animated count views. Any other column returns null, and the
     * caller then skips the animation.
     */
    private TextView getFortificationCountText(int lineInView) {
        TextView countTextView = null;
        switch (lineInView) {
            case 0:
                countTextView = (TextView) fortificationsHolder.findViewById(R.id.tv_count_animate_0);
                break;
            case 1:
                countTextView = (TextView) fortificationsHolder.findViewById(R.id.tv_count_animate_1);
                break;
            case 2:
                countTextView = (TextView) fortificationsHolder.findViewById(R.id.tv_count_animate_2);
                break;
            case 3:
                countTextView = (TextView) fortificationsHolder.findViewById(R.id.tv_count_animate_3);
                break;
            case 4:
                countTextView = (TextView) fortificationsHolder.findViewById(R.id.tv_count_animate_4);
                break;
        }
        return countTextView;
    }

    /**
     * Picks the attacking formation. When the player's command is pending, the player's selected
     * unit attacked; otherwise the enemy's did. With no selection, the index is -1 * 5 + -1 = -6,
     * which is out of range, so the duration comes back unchanged. Otherwise it plays the attack
     * animation and sound, then a count or death animation when currentEnemyUnit differs from the
     * old entry.
     */
    private int showUnitMessage(int duration, List<String> messages, String name) {
        BattleUnit oldSelectedUnit;
        FormationWidget sourceFormation;
        if (isCommandPending) {
            sourceFormation = playerArmy;
            int index = getSelectedIndex(sourceFormation);
            if (index >= 0 && index < this.previousPlayerUnits.size())
                oldSelectedUnit = (BattleUnit) this.previousPlayerUnits.get(index);
            else
                return duration;
        } else {
            sourceFormation = enemyArmy;
            int index = getSelectedIndex(sourceFormation);
            if (index >= 0 && index < this.previousEnemyUnits.size())
                oldSelectedUnit = (BattleUnit) this.previousEnemyUnits.get(index);
            else
                return duration;
        }

        battleAnimator.animateAttack(sourceFormation.getSelectedView(), name, true, !isCommandPending, enemyArmy, playerArmy, animatingImage, getActivity());
        playSound(LegionUtils.getAttackSound(name));

        if (isUnitChanged(this.currentEnemyUnit, oldSelectedUnit)) {

            duration = battleAnimator.animateCount(sourceFormation.getSelectedView(), oldSelectedUnit.getCount().intValue(), this.currentEnemyUnit.getCount().intValue(), false, null);
        }

        if ((oldSelectedUnit.isDead() && !this.currentEnemyUnit.isDead())) {
            duration = battleAnimator.animateDeath(sourceFormation.getSelectedView(), false, 0);
            // Only the player's own pending command ends the turn here. An enemy attack being
            // replayed does not.
            if (isCommandPending) {
                sendEndTurn();
            }
        }
        return duration;
    }

    /**
     * False when either unit is null. True when the counts differ, for example 120 against 95, or
     * when the type changed.
     */
    private boolean isUnitChanged(BattleUnit newUnit, BattleUnit oldUnit) {
        return (oldUnit != null && newUnit != null && ((oldUnit.getCount().intValue() != newUnit.getCount().intValue()) || !oldUnit.getType().equals(newUnit.getType())));
    }

    private int getSelectedIndex(FormationWidget formationWidget) {
        return formationWidget.getCurrentSelectedLine() * 5 + formationWidget.getCurrentSelectedPosition();
    }

    /**
     * Hides the command buttons and suppresses target marks while the result plays. The timer is
     * created once with 4 and reused across turns. Its ticks arrive in handleAnimationStep, which
     * handles steps 0 to 3.
     */
    private void startTimerAnimation() {
        setButtonsVisibility(View.INVISIBLE);
        isCommandSent = true;
        enemyArmy.setLegions(this.enemyUnits);
        if (battleTimer == null) {
            battleTimer = new BattleTimer(4);
        }
        battleTimer.setCallback(this);
        battleTimer.start(100);
    }

    private void setButtonsVisibility(int visibility) {
        buttonsHolder.setVisibility(visibility);
    }

    /**
     * Shows the given image over a semi-transparent dark background, raised above everything else,
     * then runs the victory animation on it.
     */
    private void showVictoryImage(int imageId) {
        victoryMessage.setImageResource(imageId);
        victoryMessage.setBackgroundColor(getResources().getColor(R.color.SemiTransperantDark));
        victoryMessage.bringToFront();
        battleAnimator.animateVictory(victoryMessage);
    }

    /**
     * May be reached from the auto-battle thread, so the end-of-battle work is posted to the UI
     * thread.
     */
    private void onBattleEnd() {
        getActivity().runOnUiThread(new BattleEndRunnable(this));
    }

    /**
     * Turns startMillis from a start timestamp into the milliseconds elapsed since then.
     * elapsedSeconds becomes the whole seconds of that. For example, 95,400 ms gives 95. Because
     * startMillis no longer holds a timestamp afterwards, a second call measures from a different
     * base.
     */
    final void onPauseBattle2() {
        this.startTime = Calendar.getInstance().getTime();
        this.startMillis = this.startTime.getTime() - startMillis;
        elapsedSeconds = (int) (this.startMillis / 1000);
        Handler handler = new Handler();
        handler.postDelayed(new ElapsedTimeRunnable(this), 1000L);
    }

    /**
     * The turn-order entry at the current index names the acting unit, which step 0 and step 2 of
     * the animation use later. Then the controller's next turn is fetched and fed back into
     * refreshBattle.
     */
    private void nextTurn() {
        if (isAutoBattle)
            getActivity().runOnUiThread(new NextTurnRunnable(this));
        else
            hideMessage();
        this.selectedTargetUnit = findUnitByIndex(battleInfo.getCurrentTurnIndex().intValue());
        refreshState();
    }

    /**
     * Selects and highlights the player unit whose turn it is. It redraws the enemy formation with
     * that unit as context, so onItemUpdateWithExtras colours each target by modifier. Attack
     * stays disabled until a target is chosen, and wait follows the unit's canWait flag.
     */
    private void startTurnChange() {
        playSound("battle/battle_turn_change.mp3");
        BattleUnit checkUnit = findUnitByIndex((battleInfo.getCurrentTurnIndex().intValue()));
        // checkUnit must be found in the turn order, or this dereference throws.
        playerArmy.setCurrentSelection(checkUnit.getLine().intValue(), checkUnit.getPosition().intValue());
        playerArmy.setLegions(playerUnits);
        enemyArmy.setLegionsWithExtras(enemyUnits, checkUnit, battleInfo);
        View myUnitView = ((ViewGroup) playerArmy.getChildAt(checkUnit.getLine())).getChildAt(checkUnit.getPosition());
        battleAnimator.animateSelection(myUnitView);
        attacksButton.setEnabled(false);
        waitButton.setEnabled(checkUnit.canWait());
        setButtonsVisibility(View.VISIBLE);
        updateButtons();
        TutorialManager.showTutorial(this);
    }

    /**
     * Enemy taps are handled by an EnemyFormationClickListener bound to this view.
     */
    private FormationWidget.FormationClickListener createFormationClickListener() {
        return new EnemyFormationClickListener(this);
    }

    /**
     * The first list receives enemies, the second the player's units and the third fortifications.
     * All three are reset to getFormationLines() * 5 nulls, sized from the player formation. For
     * example, 3 lines give 15 slots. clear is passed on as the animate flag, so dead and reserve
     * units are kept only for the snapshot lists.
     */
    private void fillFormationLists(ArrayList<BattleUnit> firstList, ArrayList<BattleUnit> secondList, ArrayList<BattleUnit> thirdList, boolean clear) {
        secondList.clear();
        firstList.clear();
        thirdList.clear();
        for (int i = 0; i < playerArmy.getFormationLines() * 5; i++) {
            secondList.add(null);
            firstList.add(null);
            thirdList.add(null);
        }
        fillUnits(battleInfo.getMyUnits(), secondList, clear);
        fillEnemyUnits(battleInfo.getEnemyUnits(), firstList, clear);
        // Fortifications are placed with placePlayerUnit, so their battle line is not mirrored.
        fillPlayerUnits(battleInfo.getFortifications(), thirdList, clear);
        checkUnitsWalking();
    }

    /**
     * Checked until it first succeeds. The walking state is switched on when the enemy list is
     * null or empty, or holds no unit that can be placed on the field, and the player formation is
     * told as well. It is never switched off here.
     */
    private void checkUnitsWalking() {
        if (!unitsWalking) {
            boolean found = false;
            List<BattleUnit> myUnits = battleInfo.getEnemyUnits();
            if (myUnits != null && myUnits.size() > 0) {
                for (BattleUnit unit : myUnits) {
                    if (isUnitPlaceable(unit)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    unitsWalking = true;
                    playerArmy.setUnitsWalking(true);
                }
            } else {
                unitsWalking = true;
                playerArmy.setUnitsWalking(true);
            }


        }
    }

    /**
     * A unit can be placed when it is non-null, alive, not in reserve and has both a battle line
     * and a battle position other than -1.
     */
    private boolean isUnitPlaceable(BattleUnit unit) {
        return (unit != null && !unit.isDead() && !unit.isInReserve() && unit.getBattleLine().intValue() != -1 && unit.getBattlePosition().intValue() != -1);
    }

    private void fillUnits(List<BattleUnit> myUnits, ArrayList<BattleUnit> units, boolean animate) {
        if (myUnits != null) {
            for (BattleUnit unit : myUnits) {
                placeUnit(unit, units, animate);
            }
        }
    }

    private void placeUnit(BattleUnit unit, ArrayList<BattleUnit> units, boolean animate) {
        // In animate mode every unit with a line and position is placed, dead and reserve units
        // included. A unit with line or position -1 has no slot and is skipped.
        if (unit != null && unit.getLine().intValue() != -1 && unit.getPosition().intValue() != -1 && (animate || (!unit.isDead() && !unit.isInReserve()))) {
            int position = unit.getLine().intValue() * 5 + unit.getPosition().intValue();
            units.set(position, unit);
        }
    }

    private void fillEnemyUnits(List<BattleUnit> attackers, ArrayList<BattleUnit> units, boolean animate) {
        if (attackers != null) {
            for (BattleUnit unit : attackers) {
                placeEnemyUnit(unit, units, animate);
            }
        }
    }

    private void placeEnemyUnit(BattleUnit unit, ArrayList<BattleUnit> units, boolean animate) {
        if (animate || isUnitPlaceable(unit)) {
            int shouldBePlaced = enemyArmy.getFormationLines() - 1 - unit.getBattleLine().intValue();
            int shouldBePlacedInLine = 4 - unit.getBattlePosition().intValue();
            int position = shouldBePlaced * 5 + shouldBePlacedInLine;
            if (position < 15)
                units.set(position, unit);
        }
    }

    private void fillPlayerUnits(List<BattleUnit> myUnits, ArrayList<BattleUnit> units, boolean animate) {
        if (myUnits != null) {
            for (BattleUnit unit : myUnits) {
                placePlayerUnit(unit, units, animate);
            }
        }
    }

    private void placePlayerUnit(BattleUnit unit, ArrayList<BattleUnit> units, boolean animate) {
        if (animate || isUnitPlaceable(unit)) {
            int shouldBePlaced = unit.getBattleLine().intValue();
            int shouldBePlacedInLine = 4 - unit.getBattlePosition().intValue();
            int position = shouldBePlaced * 5 + shouldBePlacedInLine;
            if (position < 15)
                units.set(position, unit);
        }
    }

    /**
     * Every click plays the button sound, hides any message and clears the kill estimate before
     * dispatching. Command codes are 1 attack, 2 defend, 3 surrender and 5 wait. Unknown ids only
     * refresh the buttons.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        playSound("battle/btn03.mp3");
        hideMessage();
        estimatedKillsText.setText("");
        switch (v.getId()) {
            case R.id.auto:
                startAutoBattle();
                break;
            case R.id.img_defend:
                defendCommand();
                break;
            case R.id.img_attacks:
                attackSelectedTarget();
                break;
            case R.id.img_wait:
                sendCommand(5, (String) null);
                break;
            case R.id.img_surrender:
                sendCommand(3, (String) null);
                break;
            case R.id.change_frames_visibility_button:
                // Card visibility is applied to both formations at once, then the buttons are
                // updated.
                FormationWidget.applyCardsVisibility(getActivity(), new FormationWidget[]{playerArmy, enemyArmy});
                updateButtons();
                break;
            case R.id.surrender_button:
                showRetreatDialog();
                break;
            default:
                updateButtons();
        }
    }

    /**
     * Needs a connection before starting. Without one, it shows the retry/retreat dialog and
     * restores the buttons instead.
     */
    public void startAutoBattle() {
        if (NetworkUtils.isConnected(getActivity())) {
            // The flag is set before the thread starts, so the first refreshBattle on that thread
            // already takes the auto path.
            this.isAutoBattle = true;
            setButtonsVisibility(View.INVISIBLE);
            // The auto-battle runs on its own thread in the main thread's group, with a 1 MB
            // stack request, as every turn of the battle goes one refreshBattle call deeper.
            this.autoThread = new Thread(getActivity().getMainLooper().getThread().getThreadGroup(), new AutoBattleRunnable(this), "autoThread", 1024 * 1024);
            this.autoThread.start();
        } else {
            showConnectionProblemDialog();
            updateButtons();
        }
    }

    /**
     * Opens a confirmation dialog that dismisses itself; RetreatDialogListener handles the answer.
     * Nothing opens while isDialogOpen is set.
     */
    private void showRetreatDialog() {
        if (!isDialogOpen) {
            String title = getString(R.string.retreat_deialog_title);
            String message = getString(R.string.retreat_deialog_message);
            CustomDialog d = CustomDialog.newInstance(
                    DialogConstants.DialogType.SIMPLE_CONFIRMATION_DIALOG, title,
                    message, null, null, null, new RetreatDialogListener(this));
            updateButtons();
            d.setAutoDismiss(true);
            d.show(getFragmentManager(), "retreat_dialog");
        }
    }

    /**
     * Marks the command pending before computing the delay, so an attack animation already sees
     * the player as the source. The model is replaced synchronously by the controller's reply, and
     * CommandRunnable is posted after the attack animation's length (0 for other commands).
     * Without a connection nothing is sent.
     */
    private void sendCommand(int command, String troopsTypes) {
        if (NetworkUtils.isConnected(getActivity())) {
            this.isCommandPending = true;
            int delay = getCommandDelay(command);
            this.model = battleController.sendCommand(command, troopsTypes);
            new Handler().postDelayed(new CommandRunnable(this), delay);
            // 3 = retreat
            if (command == 3 && this.model != null) {
                sendEndTurn();
            }
        } else {
            showConnectionProblemDialog();
        }
    }

    /**
     * Asks the controller for the next turn and feeds the new model straight back into
     * refreshBattle.
     */
    private void refreshState() {
        this.model = battleController.nextTurn();
        refreshBattle();
    }

    /**
     * An attack is sent only when the selected enemy's id is in the turn's available targets.
     * Otherwise the buttons are refreshed and a cannot-attack notice is shown in the kills text.
     */
    final void attackSelectedTarget() {
        if (!isDialogOpen) {
            BattleUnit target = getSelectedEnemyUnit();

            String destinationType = target.getId();
            if (isTargetAvailable(destinationType)) {
                hideMessage();
                // The player's selected unit is kept so showUnitMessage can compare its new state
                // against the snapshot.
                currentEnemyUnit = getSelectedPlayerUnit();
                sendCommand(1, destinationType);
            } else {
                updateButtons();
                estimatedKillsText.setText(getText(R.string.battle_cant_attack));
            }
        }
    }

    final void defendCommand() {
        sendCommand(2, (String) null);
    }

    /**
     * A null target list means nothing can be attacked. An id is available only when it appears in
     * the list.
     */
    private boolean isTargetAvailable(String troopsType) {
        List<String> availableTargets = ((BattleTurn) model).getState().getAvailableTargets();

        if (availableTargets == null || !availableTargets.contains(troopsType)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Assumes a player selection exists. With none, the index is negative and get throws.
     */
    private BattleUnit getSelectedPlayerUnit() {
        int position = playerArmy.getCurrentSelectedLine() * 5 + playerArmy.getCurrentSelectedPosition();
        BattleUnit source = (BattleUnit) playerUnits.get(position);
        return source;
    }

    private BattleUnit getSelectedEnemyUnit() {
        int position = enemyArmy.getCurrentSelectedLine() * 5 + enemyArmy.getCurrentSelectedPosition();
        BattleUnit target = (BattleUnit) enemyUnits.get(position);
        return target;
    }

    /**
     * Turn-order entries are unit ids. Enemies are searched before the player's units, and the
     * first unit whose id matches is returned, or null if none does.
     */
    private BattleUnit findUnitByIndex(int index) {
        ((BattleTurn) model).getState().getTurnOrder();
        String selectedUnitName = (String) ((BattleTurn) model).getState().getTurnOrder().get(index);
        List<BattleUnit> battleUnits = new ArrayList<BattleUnit>();
        List<BattleUnit> enemies = battleInfo.getEnemyUnits();
        if (enemies != null)
            battleUnits.addAll(enemies);
        List<BattleUnit> myArmy = battleInfo.getMyUnits();
        if (myArmy != null)
            battleUnits.addAll(myArmy);
        Iterator<BattleUnit> unitIterator = battleUnits.iterator();
        while (unitIterator.hasNext()) {
            BattleUnit retUnit = unitIterator.next();
            if (selectedUnitName.equals(retUnit.getId())) {
                return retUnit;
            }
        }
        return null;
    }

    /**
     * Only an attack (1) has a delay. It plays the player's unit attack animation toward the
     * enemy's selected card and returns its duration. Every other command returns 0.
     */
    private int getCommandDelay(int command) {
        int retVal = 0;

        if (command == 1) {
            BattleUnit us = getSelectedPlayerUnit();
            retVal = battleAnimator.animateAttack(this.enemyArmy.getSelectedView(), us.getType(), false, this.isCommandPending, enemyArmy, playerArmy, animatingImage, getActivity());
            playSound(LegionUtils.getAttackSound(us.getType()));
        }
        return retVal;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.battle);
    }

    /**
     * Stopping the timer and removing the shared refreshRunnable keep queued animations from
     * refreshing a stopped battle.
     */
    @Override
    public void onStopBattle() {
        super.onStopBattle();
        setBattleActive(false);
        if (this.battleTimer != null)
            this.battleTimer.stop();

        if (this.handler != null && this.refreshRunnable != null)
            this.handler.removeCallbacks(this.refreshRunnable);
    }

    /**
     * Replays the turn result. Step 0 selects the acting enemy with mirrored coordinates (50 ms).
     * Step 1 selects the attacked player unit if the command was an attack (700 ms). Step 2 plays
     * the attack, or the defend/retreat/wait mood animation, since command codes and animation
     * types match. Step 3 clears the result and both flags, then diffs the player formation. With
     * no result it returns 0.
     */
    @Override
    public int handleAnimationStep(int animationStep) {
        int delay = 0;
        TurnResult result = ((BattleTurn) model).getResult();
        if (result != null) {
            int command = result.getCommand();
            switch (animationStep) {
                case 0:
                    int lineInView = enemyArmy.getFormationLines() - 1 - selectedTargetUnit.getBattleLine().intValue();
                    int positionInView = 4 - selectedTargetUnit.getBattlePosition().intValue();
                    enemyArmy.setCurrentSelection(lineInView, positionInView);
                    enemyArmy.setLegions(enemyUnits);
                    delay = 50;
                    break;

                case 1:
                    if (command == 1) {
                        BattleTarget target = result.getTarget();
                        // The target's line and position are used directly, because the player
                        // formation is not mirrored.
                        playerArmy.setCurrentSelection(target.getLine().intValue(), target.getPosition().intValue());
                        playerArmy.setMarkedInvisible(true);
                        playerArmy.setLegions(playerUnits);
                    }
                    delay = 700;
                    break;

                case 2:
                    if (command == 1) {
                        battleAnimator.animateAttack(playerArmy.getSelectedView(), selectedTargetUnit.getType(), false, false, enemyArmy, playerArmy, animatingImage, getActivity());
                        playSound(LegionUtils.getAttackSound(selectedTargetUnit.getType()));
                        currentEnemyUnit = selectedTargetUnit;
                        delay = 700;
                    } else {
                        delay = this.playCommandAnimation(enemyArmy.getSelectedView(), command);
                    }
                    break;

                case 3:
                    ((BattleTurn) this.model).setResult((TurnResult) null);
                    isCommandSent = false;
                    isCommandPending = false;
                    updateFormations(isCommandPending);
                    updateButtons();
                    break;
            }
        }
        return delay;
    }

    /**
     * Type 3 shows the retreat icon, 5 the wait icon, and anything else the defend icon, each with
     * its own sound. The return value is the mood animation's length, or 0 when there is no card.
     */
    private int playCommandAnimation(View legion, int animationType) {
        int delay = 0;
        if (legion != null) {
            ImageView img = (ImageView) legion.findViewById(R.id.img_legion_mood);
            if (animationType == 3) {
                playSound("battle/battle_cmd_retreat_anim.mp3");
                img.setImageResource(R.drawable.initiative);
            } else if (animationType == 5) {
                img.setImageResource(R.drawable.wait);
                playSound("battle/battle_cmd_wait_anim.mp3");
            } else {
                img.setImageResource(R.drawable.defence_battle);
                playSound("battle/battle_cmd_defend_anim.mp3");
            }
            img.setVisibility(View.VISIBLE);
            delay = battleAnimator.animateMood(img);
        }
        return delay;
    }

    @Override
    public void onEmptyHook() {

    }

    /**
     * Draws one card. An empty slot hides everything but the mark. A unit gets art by type, side,
     * walking state and level, its count, an optional tradition circle and its order mood. Its
     * rank is shown unless it is a fortification, except for type "GR". The mark uses the enemy
     * formation's current selection for either widget.
     */
    @Override
    @SuppressLint("NewApi")
    public void onItemUpdate(View unitView, BattleUnit unit, int position, int line, int column) {
        RelativeLayout holder = (RelativeLayout) unitView.findViewById(R.id.holder);
        ImageView legionPicture = (ImageView) unitView.findViewById(R.id.img_legion);
        TextView legionCount = (TextView) unitView.findViewById(R.id.tv_count);
        ImageView legionMark = (ImageView) unitView.findViewById(R.id.mark);
        ImageView legionMood = (ImageView) unitView.findViewById(R.id.img_legion_mood);
        ImageView legionRank = (ImageView) unitView.findViewById(R.id.img_legion_rank);
        TextView tradition = (TextView) unitView.findViewById(R.id.military_tradition_circle);
        ImageView greyLine = (ImageView) unitView.findViewById(R.id.grey_line);
        if (unit == null) {
            {
                if (DeviceUtils.isJellyBeanOrNewer())
                    legionPicture.setBackground(null);
                else
                    legionPicture.setBackgroundDrawable(null);
            }
            legionCount.setVisibility(View.GONE);
            legionMood.setVisibility(View.GONE);
            legionRank.setVisibility(View.GONE);
            tradition.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);

        } else {
            int backgroundDrawableId;
            int unitLevel = unit.getLevel();
            // Military tradition may be null, and it counts as 0.
            int unitTradition = 0;
            if (unit.getMilitaryTradition() != null)
                unitTradition = unit.getMilitaryTradition();

            backgroundDrawableId = LegionUtils.getLegionDrawable(unit.getType(), battleSide, unitsWalking, unitLevel);
            setBackgroundCompat(legionPicture, backgroundDrawableId);

            legionCount.setVisibility(View.VISIBLE);
            legionCount.setText(String.valueOf(unit.getCount()));
            greyLine.setVisibility(View.VISIBLE);

            if (unitTradition > 0) {
                tradition.setVisibility(View.VISIBLE);
                LegionUtils.styleTraditionCircle(tradition);
                tradition.setText("" + unitTradition);
            } else {
                tradition.setVisibility(View.GONE);
                // Without a tradition circle the count is centred with no padding.
                legionCount.setGravity(Gravity.CENTER);
                legionCount.setPadding(0, 0, 0, 0);
            }

            if (line == 2 && enemyArmy.getIsFortificationFormation()) {
                RelativeLayout infoLayout = (RelativeLayout) unitView.findViewById(R.id.info_layout);
                infoLayout.setVisibility(View.GONE);
                enemyArmy.getShowLegionInfoOnFort().showLegionInfo(unit);
            }

            if (unit.hasOrder()) {
                if (unit.isRetreating()) {
                    legionMood.setImageResource(R.drawable.initiative);
                } else {
                    legionMood.setImageResource(R.drawable.defence_battle);
                }
                legionMood.setVisibility(View.VISIBLE);
            } else {
                legionMood.setVisibility(View.GONE);
            }

            if (!unit.getCategory().equals("FORTIFICATION") || unit.getType().equals("GR")) {
                int legionRankResId = LegionUtils.getRankDrawable(unit.getRank().intValue());
                legionRank.setImageResource(legionRankResId);
                legionRank.setVisibility(View.VISIBLE);
            } else {
                legionRank.setVisibility(View.GONE);
            }
        }

        boolean cardsVisible = isCardsVisible();
        if (enemyArmy.getCurrentSelectedLine() == line && enemyArmy.getCurrentSelectedPosition() == column) {
            setBackgroundCompat(legionMark, enemyArmy.getMarkedDrawableId());
            legionMark.setVisibility(View.VISIBLE);
        } else {
            updateMark(unit, legionMark, null, holder, cardsVisible);
        }
    }

    /**
     * Same card drawing as onItemUpdate, with two differences. The selected enemy card gets a
     * selected frame coloured by currentSelected's modifier against the unit. Other target marks
     * are coloured through getKillPercent.
     */
    @Override
    @SuppressLint("NewApi")
    public void onItemUpdateWithExtras(View unitView, BattleUnit unit, int position, int line, int column, BattleUnit currentSelected, TurnState battleInfo) {
        RelativeLayout holder = (RelativeLayout) unitView.findViewById(R.id.holder);
        ImageView legionPicture = (ImageView) unitView.findViewById(R.id.img_legion);
        TextView legionCount = (TextView) unitView.findViewById(R.id.tv_count);
        ImageView legionMark = (ImageView) unitView.findViewById(R.id.mark);
        ImageView legionMood = (ImageView) unitView.findViewById(R.id.img_legion_mood);
        ImageView legionRank = (ImageView) unitView.findViewById(R.id.img_legion_rank);
        TextView tradition = (TextView) unitView.findViewById(R.id.military_tradition_circle);
        ImageView greyLine = (ImageView) unitView.findViewById(R.id.grey_line);

        if (unit == null) {
            {
                if (DeviceUtils.isJellyBeanOrNewer())
                    legionPicture.setBackground(null);
                else
                    legionPicture.setBackgroundDrawable(null);
            }


            legionCount.setVisibility(View.GONE);
            legionMood.setVisibility(View.GONE);
            legionRank.setVisibility(View.GONE);
            tradition.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);
        } else {
            int backgroundDrawableId;
            int unitLevel = unit.getLevel();
            int unitTradition = 0;
            if (unit.getMilitaryTradition() != null)
                unitTradition = unit.getMilitaryTradition();
            backgroundDrawableId = LegionUtils.getLegionDrawable(unit.getType(), battleSide, unitsWalking, unitLevel);
            setBackgroundCompat(legionPicture, backgroundDrawableId);

            legionCount.setVisibility(View.VISIBLE);
            legionCount.setText(String.valueOf(unit.getCount()));
            greyLine.setVisibility(View.VISIBLE);

            if (unitTradition > 0) {
                tradition.setVisibility(View.VISIBLE);
                LegionUtils.styleTraditionCircle(tradition);
                tradition.setText("" + unitTradition);
            } else {
                tradition.setVisibility(View.GONE);
                legionCount.setGravity(Gravity.CENTER);
                legionCount.setPadding(0, 0, 0, 0);
            }

            if (line == 2 && enemyArmy.getIsFortificationFormation()) {
                RelativeLayout infoLayout = (RelativeLayout) unitView.findViewById(R.id.info_layout);
                infoLayout.setVisibility(View.GONE);
                enemyArmy.getShowLegionInfoOnFort().showLegionInfo(unit);
            }

            if (unit.hasOrder()) {
                if (unit.isRetreating()) {
                    legionMood.setImageResource(R.drawable.initiative);
                } else {
                    legionMood.setImageResource(R.drawable.defence_battle);
                }
                legionMood.setVisibility(View.VISIBLE);
            } else {
                legionMood.setVisibility(View.GONE);
            }

            if (!unit.getCategory().equals("FORTIFICATION") || unit.getType().equals("GR")) {
                int legionRankResId = LegionUtils.getRankDrawable(unit.getRank().intValue());
                legionRank.setImageResource(legionRankResId);
                legionRank.setVisibility(View.VISIBLE);
            } else {
                legionRank.setVisibility(View.GONE);
            }
        }

        boolean cardsVisible = isCardsVisible();
        if (enemyArmy.getCurrentSelectedLine() == line && enemyArmy.getCurrentSelectedPosition() == column) {
            setBackgroundCompat(legionMark, getModifierFrame(unit, currentSelected));
            legionMark.setVisibility(View.VISIBLE);
        } else {
            updateMark(unit, legionMark, currentSelected, holder, cardsVisible);
        }

    }

    /**
     * Reads the account's cards_visibility preference, defaulting to true when it was never set.
     */
    final boolean isCardsVisible() {
        return getActivity().getSharedPreferences(AccountUtil.getPreferencesName(getActivity()), Context.MODE_PRIVATE).getBoolean("cards_visibility", true);
    }

    /**
     * Marks a unit only when it is an available target and no command has been sent. The default
     * colour is green, and it is recoloured by modifier when a target unit is given. Expanded
     * cards also get the "up" background.
     */
    private void updateMark(BattleUnit unit, ImageView legionMark, BattleUnit target, RelativeLayout unitView, boolean expanded) {
        int backgroundDrawableId = R.drawable.img_unit_marked_green;
        if (unitView != null && expanded)
            setBackgroundCompat(unitView, R.drawable.up);
        if (unit != null) {
            if (isTargetAvailable(unit.getId()) && !isCommandSent) {
                if (target != null)
                    backgroundDrawableId = getKillPercent(unit, target);
                setBackgroundCompat(legionMark, backgroundDrawableId);
                legionMark.setVisibility(View.VISIBLE);
            } else {
                legionMark.setVisibility(View.GONE);
            }
        } else {
            legionMark.setVisibility(View.GONE);
        }
    }

    /**
     * On API 11 and later the resource id is set directly. On older versions the drawable is
     * loaded first and set through the older method.
     */
    private void setBackgroundCompat(View view, int backgroundDrawableId) {
        if (DeviceUtils.isHoneycombOrNewer()) {
            view.setBackgroundResource(backgroundDrawableId);
        } else {
            view.setBackgroundDrawable(getResources().getDrawable(backgroundDrawableId));
        }
    }


    @Override
    public boolean isTitleEnabled() {
        return true;
    }

    /**
     * Stops the timers and makes any open dialog non-cancelable while paused. The activity must be
     * a DispatcherActivity.
     */
    @Override
    public void onPauseBattle() {
        super.onPauseBattle();
        stopTimers();
        DispatcherActivity da = (DispatcherActivity) getActivity();
        CustomDialog d = da.dialog;
        if (d != null) {
            d.setCancelable(false);
        }
    }

    /**
     * An error after the battle has finished leaves the screen through onResumeView.
     */
    @Override
    public void onError(Throwable exception) {
        super.onError(exception);
        if (this.battleInfo != null && this.battleInfo.isFinished()) {
            onResumeView();
        }
    }

    /**
     * A non-cancelable dialog offering retry or retreat. ConnectionDialogListener handles the
     * choice.
     */
    private void showConnectionProblemDialog() {
        CustomDialog d = CustomDialog.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG,
                getString(R.string.dialog_battle_issue_title),
                getString(R.string.dialog_battle_issue_message),
                getString(R.string.dialog_battle_issue_btn_retry), null,
                getString(R.string.dialog_battle_issue_btn_retreat),
                new ConnectionDialogListener(this));
        d.setCancelable(false);
        d.show(getFragmentManager(), "connection_problem_dialog");
    }

    /**
     * During auto-battle the controller is never told to end the turn from here.
     */
    private void sendEndTurn() {
        if (!this.isAutoBattle)
            battleController.endTurn();
    }

    final void onCancelBattle() {
        this.battleController.cancel();
    }

    private void startRefreshThread() {
        if (!wasInitialized) {
            BattleRefreshRunnable refreshRunnable = new BattleRefreshRunnable(this);
            new Thread(refreshRunnable).start();
        }
    }

    public void onUnitClick(View view, BattleUnit unit, int position, int type) {
        enemyClickListener.onFormationClick(view, unit, position, type);
    }

    /**
     * Estimates the kills for the player's selected unit against the selected enemy. It takes the
     * terrain modifier of attacker versus defender, the defender's base modifier and the season
     * level, then shows the 80 and 120 percent bounds of the estimate, or an unavailable notice.
     * It returns the player's unit, or null when the enemy has no defender definition.
     */
    final BattleUnit getTargetUnit() {
        int selectedEnemyIndex = enemyArmy.getCurrentSelectedLine() * 5 + enemyArmy.getCurrentSelectedPosition();
        BattleUnit checkEnemy = enemyUnits.get(selectedEnemyIndex);
        UnitDefinition targetDefinition = getUnitDefinition(checkEnemy);
        BattleUnit targetUnit = null;
        if (targetDefinition != null) {
            int targetIndex = playerArmy.getCurrentSelectedLine() * 5 + playerArmy.getCurrentSelectedPosition();
            targetUnit = playerUnits.get(targetIndex);

            BattleSetup season = battleController.getSetup();
            UnitDefinition targetUnitDefinition = findDefinitionByName(targetUnit.getId(), season.getAttackerUnits());
            float terrainBonus = UnitModifiers.forUnit(targetUnitDefinition, season).getModifierAgainst(targetDefinition, season, true);
            float weaponsBonus = UnitModifiers.forUnit(targetDefinition, season).getBaseModifier(season, false);
            int estimatedKills = KillsCalculator.calculate(targetUnitDefinition, targetDefinition, terrainBonus, weaponsBonus, false, season.getLevel().intValue());

            int minKillsText = GeometryUtils.percent(estimatedKills, 80);
            int maxKillsText = GeometryUtils.percent(estimatedKills, 120);

            if (!isTargetAvailable(checkEnemy.getId())) {
                estimatedKillsText.setText(getString(R.string.unavailable_target));
            } else {
                estimatedKillsText.setText(getString(R.string.expected_kills) + " " + minKillsText + " - " + maxKillsText);
            }
        }
        return targetUnit;
    }

    private UnitDefinition getUnitDefinition(BattleUnit checkEnemy) {
        // Enemy units are looked up among the setup's defender definitions.
        return findDefinitionByName(checkEnemy.getId(), battleController.getSetup().getDefenderUnits());
    }

    /**
     * Linear search that returns the first definition whose id equals the name, or null.
     */
    private UnitDefinition findDefinitionByName(String name, List<UnitDefinition> units) {
        for (UnitDefinition definition : units) {
            if (definition.getId().equals(name)) {
                return definition;
            }
        }
        return null;
    }

    @Override
    public void showLegionInfo(BattleUnit item) {

    }

    @Override
    public void onLegionsUpdated() {
        if (!isFortificationsLocked) {
            int line;
            int positionInLine;

            for (int i = 0; i < enemyUnits.size(); i++) {
                line = i / 5;
                positionInLine = i - line * 5;
                if (line == 2) {
                    BattleUnit legion = enemyUnits.get(i);
                    if (legion != null && !legion.isDead()) {
                        int count = legion.getCount();
                        // Military tradition is optional, as in onItemUpdate; a missing value
                        // counts as 0.
                        int tradition = legion.getMilitaryTradition() != null ? legion.getMilitaryTradition() : 0;

                        fortificationsHolder.setLegionCount(positionInLine, count, tradition);
                    } else {
                        fortificationsHolder.updateFortification(positionInLine, enemyFortUnits);
                    }

                }
            }
        }
    }

    /**
     * Returns a marked-frame drawable id, not a number. It comes from the attacker definition's
     * terrain modifier against the enemy.
     */
    private int getKillPercent(BattleUnit targetUnit, BattleUnit myTarget) {
        BattleSetup season = battleController.getSetup();
        UnitDefinition enemyDefinition = getUnitDefinition(targetUnit);
        return getFrameDrawableId(UnitModifiers.forUnit(findDefinitionByName(myTarget.getId(), season.getAttackerUnits()), season).getModifierAgainst(enemyDefinition, season, true), false);
    }

    /**
     * Like getKillPercent but returns the selected-frame variant, and logs the modifier.
     */
    private int getModifierFrame(BattleUnit targetUnit, BattleUnit myTarget) {
        BattleSetup season = battleController.getSetup();
        UnitDefinition enemyDefinition = getUnitDefinition(targetUnit);
        float modifier = UnitModifiers.forUnit(findDefinitionByName(myTarget.getId(), season.getAttackerUnits()), season).getModifierAgainst(enemyDefinition, season, true);
        Log.d("test", "modifier " + modifier);
        int frameId = getFrameDrawableId(modifier, true);
        return frameId;
    }

    /**
     * The modifier falls into four bands. Above 0.85 is green, (0.7, 0.85] is yellow, (0.55, 0.7]
     * is orange and anything else is red. For example, 0.8 gives yellow and exactly 0.55 gives
     * red.
     */
    private int getFrameDrawableId(float modifier, boolean selected) {
        int frameId;
        if (modifier > 0.85) {
            frameId = selected ? R.drawable.img_unit_selected : R.drawable.img_unit_marked_green;
        } else if (modifier > 0.7 && modifier <= 0.85) {
            frameId = selected ? R.drawable.unit_frame_selected_yellow : R.drawable.img_unit_marked_yellow;
        } else if (modifier > 0.55 && modifier <= 0.7) {
            frameId = selected ? R.drawable.unit_frame_selected_orange : R.drawable.img_unit_marked_orange;
        } else {
            frameId = selected ? R.drawable.unit_frame_selected_red : R.drawable.img_unit_marked_red;
        }
        return frameId;
    }

    /**
     * If a PVE map view exists, it is shown again, with a map-update request when transitions are
     * being skipped. Otherwise the base resume runs.
     */
    @Override
    public void onResumeView() {
        PVEMapView map = (PVEMapView) findViewByClass(PVEMapView.class);
        if (map != null) {
            Bundle b = new Bundle();
            if (DispatcherActivity.getSkipTransition()) {
                b.putBoolean("request_update_map", true);
            }
            showView(b);
        } else {
            super.onResumeView();
        }
    }
}
