/*
 * Replays a recorded battle from the turns in the screen's BattleData, one turn at a time.
 * nextTurn advances a cursor over the turns, and setupTurn fills fixed-size slot lists for the
 * player, enemy and fortification rows and hands them to the two formation widgets. A turn with a
 * result starts a BattleTimer whose callback object leads to animateSide, which compares those
 * lists with a snapshot of the turn. animateSide then posts the shared animation runnable after
 * the computed delay. Turns without a result are skipped at once until a finished state shows the
 * victory or defeat toast, and h() stops every pending timer and runnable.
 */
package org.pelrirel.android.seasons.view.battles;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.AttackController;
import org.pelrirel.android.seasons.custom.widget.FormationWidget;
import org.pelrirel.android.seasons.custom.widget.FortificationsCustomLayout;
import org.pelrirel.android.seasons.custom.widget.FortificationsInfoCustomLayout;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.model.entity.battle.BattleData;
import org.pelrirel.model.entity.battle.BattleTurn;
import org.pelrirel.model.entity.battle.BattleUnit;
import org.pelrirel.model.entity.battle.TurnResult;
import org.pelrirel.model.entity.battle.TurnState;

public class BattleReplayView extends BattlesAbstract implements FormationWidget.LegionInfoListener {

	/**
	 * Slot lists shown on the two formations; index is row * 5 + column, with empty slots held as
	 * null.
	 */
	ArrayList<BattleUnit> enemyUnits, playerUnits;
	/**
	 * Snapshots of the same layout taken with every unit shown; animateUnits compares the
	 * displayed lists against them to decide what to animate.
	 */
	private ArrayList<BattleUnit> previousPlayerUnits, fortUnits,
			previousEnemyUnits, previousFortUnits;
	FormationWidget enemyFormation, playerFormation;
	BattleAnimator battleAnimator;
	/**
	 * unitsWalking latches true once a turn has no valid enemy unit; resetPending, when true,
	 * makes the next setupTurn rebuild the lists even for a turn with a result.
	 */
	boolean unitsWalking, attackerTurn, resetPending;
	/**
	 * Index of the next turn to load; after nextTurn it is one past the position of currentTurn.
	 */
	private int turnIndex;
	private Handler animationHandler;
	private Runnable animationRunnable;
	BattleTurn currentTurn;
	BattleUnit lastUnit;
	ImageView animatingImage;
	private ImageView victoryImage;

	private BattleTimer enemyTicker, playerTicker;
	/**
	 * speedDelay holds the playback speed in milliseconds, set by the speed buttons to 1000, 500
	 * or 250.
	 */
	int playerMarkDrawable, enemyMarkDrawable, speedDelay;

	/**
	 * cavalryAnimated keeps the cavalry charge to a single run per replay; noFortifications is
	 * read from the first turn and gates every fortification step.
	 */
	private boolean isAttacker, cavalryAnimated, noFortifications;
	LegionUtils.TeamSide playerSide, enemySide;

	private ImageButton speedX1Button, speedX2Button, speedX4Button;
	FortificationsCustomLayout fortificationsLayout;
	RelativeLayout topButtonsLayout;
	BattleUnit lastPlayerUnit;
	private TextView turnsLeftText;

	@Override
	public BasePresenter initPresenter() {
		return createPresenter();
	}

	public AttackController createPresenter() {
		return new AttackController();
	}

	@Override
	protected void setupLayout(LayoutInflater inflater) {
		super.setupLayout(inflater);
		inflateBattleViews(inflater);
	}

	@SuppressLint("NewApi")
	@Override
	protected void inflateContent(LayoutInflater inflater, View rootView) {
		// A hardware layer is used only from Honeycomb on and not on devices that DeviceUtils
		// marks as low-end.
		if (DeviceUtils.hasHoneycomb() && !DeviceUtils.isLowEndDevice()) {
			rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		viewContainer = (ViewGroup) rootView.findViewById(R.id.view_container);
		int layoutId = getLayoutResId();
		mainFrame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);
		inflater.inflate(layoutId, mainFrame, true);
		// The month comes from the arguments when present; otherwise it falls back to 6.
		setMonth(k() != null ? k().getInt("currnt_month", 6) : 6);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.battle_replay_layout;
	}

	@Override
	protected void initViews(View view) {
		animatingImage = (ImageView) view.findViewById(R.id.animating_image);
		RelativeLayout viewsTitleBarLyt = (RelativeLayout) view
				.findViewById(R.id.view_title_bar);
		// Only the bottom padding is changed, to dp5, and the title bar height is set to dp30.
		viewsTitleBarLyt.setPadding(viewsTitleBarLyt.getPaddingLeft(),
				viewsTitleBarLyt.getPaddingTop(),
				viewsTitleBarLyt.getPaddingRight(),
				m().getDimensionPixelSize(R.dimen.dp5));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewsTitleBarLyt.getLayoutParams();
		params.height = m().getDimensionPixelSize(R.dimen.dp30);
		titleBar.setLayoutParams(params);

		animationHandler = new Handler();
		animationRunnable = new AnimationRunnable(this);
		battleAnimator = new BattleAnimator();
		unitsWalking = false;

		enemyUnits = new ArrayList<BattleUnit>();
		fortUnits = new ArrayList<BattleUnit>();
		playerUnits = new ArrayList<BattleUnit>();
		previousPlayerUnits = new ArrayList<BattleUnit>();
		previousEnemyUnits = new ArrayList<BattleUnit>();
		previousFortUnits = new ArrayList<BattleUnit>();

		enemyFormation = (FormationWidget) view
				.findViewById(R.id.enemy_army_container);
		initFormation(enemyFormation);
		enemyFormation
				.setOnFormationItemUpdateListener(createEnemyListener());
		enemyFormation.setExternalSelectedItem(-1);


		playerFormation = (FormationWidget) view
				.findViewById(R.id.player_army_container);
		initFormation(playerFormation);
		playerFormation
				.setOnFormationItemUpdateListener(createPlayerListener());
		playerFormation.setExternalSelectedItem(-1);


		// The arguments bundle is read without a null check, so this screen expects it to be set.
		Bundle args = k();

		isAttacker = args.getBoolean("isAttacker");
		boolean pve = args.getBoolean("id_pve", false);

		// Attacker and defender take opposite sides and opposite marker drawables; in PvE the
		// player side becomes BARBARIANS when attacking, and the enemy side becomes BARBARIANS
		// when defending.
		if (isAttacker) {
			playerSide = pve ? LegionUtils.TeamSide.BARBARIANS : LegionUtils.TeamSide.RED;
			enemyMarkDrawable = R.drawable.img_unit_selected;
			enemySide = LegionUtils.TeamSide.BLUE;
			playerMarkDrawable = R.drawable.img_unit_selected_blue;
		} else {
			playerSide = LegionUtils.TeamSide.BLUE;
			enemyMarkDrawable = R.drawable.img_unit_selected_blue;
			enemySide = pve ? LegionUtils.TeamSide.BARBARIANS : LegionUtils.TeamSide.RED;
			playerMarkDrawable = R.drawable.img_unit_selected;
		}
		enemyFormation.setMarkedDrawableId(enemyMarkDrawable);
		playerFormation.setMarkedDrawableId(playerMarkDrawable);

		turnsLeftText = (TextView) view.findViewById(R.id.turns_left);

		initSpeedButtons(view);

		loadSounds("battle");

		victoryImage = (ImageView) view.findViewById(R.id.victory_message);

		topButtonsLayout = (RelativeLayout) view
				.findViewById(R.id.top_battle_buttons_and_toast_layout);
		setupTopLayoutListener();

		ImageButton surrenderButton = (ImageButton) view.findViewById(R.id.surrender_button);
		surrenderButton.setOnClickListener(this);

		ImageButton changeVisibilityButton = (ImageButton) view.findViewById(R.id.change_frames_visibility_button);
		changeVisibilityButton.setOnClickListener(this);

        adjustFormationMargin();


		fortificationsLayout = (FortificationsCustomLayout) view
				.findViewById(R.id.fortifications_holder_battle);

		// The fortification flag is taken from the first turn only, so the battle data needs at
		// least one turn.
		noFortifications = ((BattleData) entity).getTurns().get(0).getInfo()
				.isWithoutFortifications();
		if (!noFortifications) {
			fortificationsLayout.setVisibility(View.VISIBLE);
			enemyFormation.bringToFront();
			enemyFormation.setFortificationFormation(true);
			enemyFormation
					.setShowLegionInfoOnFort(this);
			// On tablets the fortification layout is adjusted once the enemy formation has been
			// laid out.
			if (BaseActivity.isTablet(l())) {
				enemyFormation
						.getViewTreeObserver()
						.addOnGlobalLayoutListener(
								new FortificationLayoutListener(this));
			}
		}

	}

	/**
	 * Starts at normal speed: the x1 button is disabled because it is the active choice.
	 */
	private void initSpeedButtons(View view) {
		speedDelay = 1000;
		speedX1Button = (ImageButton) view.findViewById(R.id.speed_x1);
		speedX1Button.setOnClickListener(this);

		speedX2Button = (ImageButton) view.findViewById(R.id.speed_x2);
		speedX2Button.setOnClickListener(this);

		speedX4Button = (ImageButton) view.findViewById(R.id.speed_x4);
		speedX4Button.setOnClickListener(this);
		speedX1Button.setEnabled(false);
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void adjustFormationMargin() {
        Display display = l().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        // Screens shorter than 1000 pixels get an extra dp10 bottom margin under the enemy
        // formation.
        if(outSize.y<1000) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) enemyFormation.getLayoutParams();
            params.setMargins(0, 0, 0, m().getDimensionPixelSize(R.dimen.dp10));
            enemyFormation.setLayoutParams(params);
        }

    }

    /**
     * Rebuilds the three slot lists from currentTurn; passing force places units even when dead,
     * retreated or unplaced.
     */
    private void fillUnitLists(ArrayList<BattleUnit> enemyUnits,
                               ArrayList<BattleUnit> playerUnits,
                               ArrayList<BattleUnit> fortUnits, boolean force) {
        playerUnits.clear();
        enemyUnits.clear();
        fortUnits.clear();
        // Every list is padded with nulls to 5 slots per formation line so the place methods can
        // set() by index without going out of range.
        int maxListSize = 5 * playerFormation.getFormationLines();
        for (int j = 0; j < maxListSize; j++) {
            playerUnits.add(null);
            enemyUnits.add(null);
            fortUnits.add(null);
        }

        TurnState turnState = currentTurn.getState();
        placePlayerUnits(turnState.getPlayerUnits(), playerUnits, force);
        placeEnemyUnits(turnState.getEnemyUnits(), enemyUnits, force);

        placeFortUnits(turnState.getFortifications(), fortUnits, force);

        // The turn's initiator, when present, is placed into the enemy list with the same mirrored
        // slot rule.
        BattleUnit initiator = turnState.getInitiator();
        if (initiator != null) {
            placeInitiator(initiator, enemyUnits, force);
        }

        // Called after placement so the walking state reflects this turn's enemies.
        updateUnitsWalking(currentTurn);
    }

    /**
     * Same as fillUnitLists but reads the turn at turnIndex - 1, which after nextTurn is the
     * current turn, and skips the initiator.
     */
    private void fillUnitListsForTurn(ArrayList<BattleUnit> enemyUnits,
                                      ArrayList<BattleUnit> playerUnits,
                                      ArrayList<BattleUnit> fortUnits, boolean force) {
        playerUnits.clear();
        enemyUnits.clear();
        fortUnits.clear();
        int maxListSize = 5 * playerFormation.getFormationLines();
        for (int j = 0; j < maxListSize; j++) {
            playerUnits.add(null);
            enemyUnits.add(null);
            fortUnits.add(null);
        }

        // Requires turnIndex >= 1, which holds after at least one nextTurn.
        BattleTurn turn = ((BattleData) entity).getTurns().get(turnIndex - 1);

        TurnState turnState = turn.getState();
        placePlayerUnits(turnState.getPlayerUnits(), playerUnits, force);
        placeEnemyUnits(turnState.getEnemyUnits(), enemyUnits, force);
        placeFortUnits(turnState.getFortifications(), fortUnits, force);

        updateUnitsWalking(turn);
    }

    private void placeFortUnits(List<BattleUnit> units,
                                ArrayList<BattleUnit> unitsList, boolean show) {
        if (units != null) {
            for (BattleUnit unit : units) {
                placeFortUnit(unit, unitsList, show);
            }
        }

    }

    private void placeFortUnit(BattleUnit unit, ArrayList<BattleUnit> unitsList,
                               boolean show) {
        if (show || isValidUnit(unit)) {
            int listPos = unit.getOpponentLine().intValue() * 5 + (4 - unit.getOpponentPosition().intValue());
            // Indexes of 15 or more, beyond three rows of five, are dropped instead of being
            // written.
            if (listPos < 15) {
                unitsList.set(listPos, unit);
            }
        }
    }

    /**
     * Sets the walking state when no enemy unit in the turn is alive, not retreated and placed; an
     * empty or null enemy list also counts. Once set, it is never cleared here.
     */
    private void updateUnitsWalking(BattleTurn turn) {
        if (!unitsWalking) {
            List<BattleUnit> enemyTurnUnits = turn.getState().getEnemyUnits();
            boolean isAnyUnitValid = false;
            if (enemyTurnUnits != null && enemyTurnUnits.size() > 0) {
                for (BattleUnit unit : enemyTurnUnits) {
                    if (isValidUnit(unit)) {
                        isAnyUnitValid = true;
                        break;
                    }
                }
            }
            if (!isAnyUnitValid) {
                unitsWalking = true;
                playerFormation.setUnitsWalking(true);
            }
        }
    }

    private void placeInitiator(BattleUnit initiator,
                                ArrayList<BattleUnit> enemyUnits, boolean force) {
        // With force, an initiator is still skipped when its opponent line is 2; otherwise it must
        // pass isValidUnit.
        if ((force && initiator.getOpponentLine().intValue() != 2)
                || isValidUnit(initiator)) {
            // enemy lines are shown mirrored
            int listPosition = (enemyFormation.getFormationLines()
                    - 1 - initiator.getOpponentLine().intValue()) * 5
                    + (4 - initiator.getOpponentPosition().intValue());
            if (listPosition < 15) {
                enemyUnits.set(listPosition, initiator);
            }
        }
    }

    private void placePlayerUnits(List<BattleUnit> units,
                                  ArrayList<BattleUnit> playerUnits, boolean show) {
        if (units != null) {
            for (BattleUnit unit : units) {
                placePlayerUnit(unit, playerUnits, show);
            }
        }
    }

    private void placePlayerUnit(BattleUnit unit,
                                 ArrayList<BattleUnit> playerUnits, boolean show) {
        if (show
                || (unit != null && !unit.isDead() && !unit.isRetreated()
                && unit.getLine().intValue() != -1 && unit.getPosition().intValue() != -1)) {
            int listPosition = unit.getLine().intValue() * 5 + unit.getPosition().intValue();
            // Even when show skips the validity test, a unit whose line or position is -1 is never
            // written.
            if (unit.getLine().intValue() != -1 && unit.getPosition().intValue() != -1) {
                playerUnits.set(listPosition, unit);
            }
        }
    }

    private void placeEnemyUnits(List<BattleUnit> units,
                                 ArrayList<BattleUnit> enemyUnits, boolean show) {
        if (units != null) {
            for (BattleUnit unit : units) {
                placeEnemyUnit(unit, enemyUnits, show);
            }
        }
    }

    /**
     * Enemy units are mirrored in both row and column so they face the player.
     */
    private void placeEnemyUnit(BattleUnit unit,
                                ArrayList<BattleUnit> enemyUnits, boolean show) {
        if (show || isValidUnit(unit)) {
            int listPosition = (enemyFormation.getFormationLines()
                    - 1 - unit.getOpponentLine().intValue()) * 5
                    + (4 - unit.getOpponentPosition().intValue());
            if (listPosition < 15) {
                enemyUnits.set(listPosition, unit);
            }
        }
    }

    /**
     * A unit counts as valid only if it exists, is alive, has not retreated and has both opponent
     * coordinates set (not -1).
     */
    private boolean isValidUnit(BattleUnit unit) {
        return unit != null && !unit.isDead() && !unit.isRetreated()
                && unit.getOpponentLine().intValue() != -1
                && unit.getOpponentPosition().intValue() != -1;
    }

    /**
     * Does nothing once every turn has been consumed.
     */
    @Override
	protected void nextTurn() {
		List<BattleTurn> turns = ((BattleData) entity).getTurns();
		if (turnIndex < turns.size()) {
			currentTurn = turns.get(turnIndex);
			turnIndex++;
			setupTurn(currentTurn);
		}
	}

	/**
	 * Lists are refilled only for turns without a result, or when a reset is pending. Otherwise
	 * the lists already on screen are shown again before being animated.
	 */
	private void setupTurn(BattleTurn turn) {
		TurnState turnState = turn.getState();
		TurnResult result = turn.getResult();
		if (result == null || resetPending) {
			fillUnitLists(enemyUnits, playerUnits, fortUnits, false);
			if (!noFortifications) {
				fortificationsLayout.setFortifications(fortUnits);
			}
			resetPending = false;
		}


		// Selections are cleared on both formations before the units are pushed, so no earlier
		// highlight remains.
		enemyFormation.setSelection(-1, -1);
		enemyFormation.setExternalSelectedItem(-1);
		enemyFormation.setUnits(enemyUnits);

		playerFormation.setSelection(-1, -1);
		playerFormation.setExternalSelectedItem(-1);
		playerFormation.setUnits(playerUnits);


		// The battle has 15 turns in total; turn number 3 shows 12 of 15 turns left.
		int roundsLeft = 15 - turnState.getTurnNumber().intValue();
		turnsLeftText.setText(a(R.string.battle_turns_left,
				new Object[] { roundsLeft, 15 }));

		// Results lead to animation, a finished state to the result toast, and anything else to
		// the next turn straight away. This recursion runs through consecutive turns that have no
		// result.
		if (result != null) {
			attackerTurn = result.isAttackerTurn();
			animateTurn();
		} else if (turnState.isFinished()) {
			showBattleResult(turnState);
		} else {
			nextTurn();
		}
	}

	private void animateTurn() {
		// turnIndex - 2 is the turn before currentTurn, so animation needs at least two consumed
		// turns.
		BattleTurn previousTurn = ((BattleData) entity).getTurns().get(
				turnIndex - 2);
		lastUnit = findUnit(previousTurn, previousTurn.getState()
				.getActingUnitIndex().intValue());

		if (attackerTurn) {
			startPlayerAnimation();
		} else {
			startEnemyAnimation();
		}
	}

	/**
	 * Takes the unit id at index from the given turn's id list, then searches the units of
	 * currentTurn, not of that turn. Lists are searched enemy, fortifications, initiator, then
	 * player, and the first id match wins; null when none matches.
	 */
	public BattleUnit findUnit(BattleTurn turn, int index) {
		String unitId = turn.getState().getUnitIds().get(index);
		BattleUnit result = null;
		List<BattleUnit> units = new ArrayList<BattleUnit>();
		TurnState turnState = currentTurn.getState();

		List<BattleUnit> enemyTurnUnits = turnState.getEnemyUnits();
		if (enemyTurnUnits != null) {
			units.addAll(enemyTurnUnits);
		}
		List<BattleUnit> fortifications = turnState.getFortifications();
		if (fortifications != null) {
			units.addAll(fortifications);
		}
		BattleUnit initiator = turnState.getInitiator();
		if (initiator != null) {
			units.add(initiator);
		}
		List<BattleUnit> playerTurnUnits = turnState.getPlayerUnits();
		if (playerTurnUnits != null) {
			units.addAll(playerTurnUnits);
		}


		for (BattleUnit unit : units) {
			if (unitId.equals(unit.getId())) {
				result = unit;
				break;
			}
		}
		return result;
	}

	/**
	 * The ticker is created once and reused; only its callback is replaced on each turn.
	 */
	private void startPlayerAnimation() {
		playerFormation.setUnits(playerUnits);

		if (playerTicker == null) {
			playerTicker = new BattleTimer(4);
		}
		playerTicker
				.setCallback(createPlayerCallback());
		playerTicker.start(50);
	}

	/**
	 * Victory is shown when the battle is won, whichever side the player was on. Every other
	 * case shows defeat. The follow-up runnable fires 1500 ms later.
	 */
	private void showBattleResult(TurnState turnState) {

		// The drawable starts as the victory toast and is swapped for defeat only when the state
		// is not won; both branches play the same sound.
		int image = R.drawable.victory_toast;
		if (turnState.isWon()) {
			playSound("battle/title_defeat_victory_appear.mp3");
		} else {
			playSound("battle/title_defeat_victory_appear.mp3");
			image = R.drawable.defeat_toast;
		}
		showResultToast(image);
		new Handler().postDelayed(new ResultToastRunnable(this),
				1500);
	}

	private void showResultToast(int image) {
		victoryImage.setImageResource(image);
		victoryImage
				.setBackgroundColor(m().getColor(R.color.SemiTransperantDark));
		victoryImage.bringToFront();
		battleAnimator.animateToast(victoryImage);
	}

	/**
	 * Mirrors startPlayerAnimation for the enemy side with its own ticker.
	 */
	private void startEnemyAnimation() {
		enemyFormation.setUnits(enemyUnits);

		if (enemyTicker == null) {
			enemyTicker = new BattleTimer(4);
		}
		enemyTicker.setCallback(createEnemyCallback());
		enemyTicker.start(50);
	}

	private BattleTimer.TickerCallback createPlayerCallback() {
		return new PlayerTickCallback(this);
	}

	private BattleTimer.TickerCallback createEnemyCallback() {
		return new EnemyTickCallback(this);
	}

	/**
	 * First snapshots the current turn into the previous lists with force, then animates one side
	 * against them.
	 */
	private void animateSide(boolean isEnemy) {
		fillUnitListsForTurn(previousEnemyUnits, previousPlayerUnits,
				previousFortUnits, true);
		FormationWidget formationToAnimate;
		ArrayList<BattleUnit> unitsList;
		if (isEnemy) {
			formationToAnimate = enemyFormation;
			unitsList = enemyUnits;
		} else {
			formationToAnimate = playerFormation;
			unitsList = playerUnits;
		}
		// Only the enemy side starts with the cavalry charge delay; the player side starts from 0.
		animateUnits(isEnemy, formationToAnimate, unitsList,
				isEnemy ? animateCavalryCharge() : 0);
	}

	/**
	 * Walks every slot, animating count, appearance, return and acting-marker changes against the
	 * snapshot. It then posts animationRunnable after the resulting delay, and each animate call
	 * overwrites the delay instead of adding to it.
	 */
	private void animateUnits(boolean isEnemy,
			FormationWidget formationToAnimate,
			ArrayList<BattleUnit> unitsList, int unitsAnimationDelay) {
		boolean hasSelectedUnit = false;
		ArrayList<String> selectedUnits = new ArrayList<String>();
		String selectedUnitType = "";
		BattleUnit previousFortUnit = null;
		BattleUnit fortUnit = null;
		int i = 0;
		for (BattleUnit unit : unitsList) {
			if (unit != null) {
				// Fortification pairs are read only for slots 10 and above, the third row, and
				// they stay set for later slots.
				if (!noFortifications && i >= 10) {
					if (previousFortUnits != null) {
						previousFortUnit = previousFortUnits.get(i);
					}
					if (fortUnits != null) {
						fortUnit = fortUnits.get(i);
					}
				}
				BattleUnit previousUnit;
				if (isEnemy) {
					previousUnit = previousEnemyUnits.get(i);
				} else {
					previousUnit = previousPlayerUnits.get(i);
				}
				// isUnitChanged is true only with a non-null previous unit whose count or type
				// differs.
				if (isUnitChanged(unit, previousUnit)) {
					int prevCount = 0;
					// When the type changed, the count animates up from 0 instead of from the old
					// count.
					if (previousUnit != null
							&& previousUnit.getType().equals(unit.getType())) {
						prevCount = previousUnit.getCount();
					}
					unitsAnimationDelay = battleAnimator.animateCount(
							formationToAnimate.getSelectedView(),
							prevCount, unit.getCount().intValue(), false, null);
					if (isEnemy) {
						animateFortCasualties(previousFortUnit, fortUnit);
					}
					if (!hasSelectedUnit) {
						hasSelectedUnit = previousUnit.isActing().booleanValue();
					}
				}
				boolean hasTypeChanged = false;
				if (previousUnit != null
						&& !previousUnit.getType().equals(unit.getType())) {
					hasTypeChanged = true;
				}
				// A unit that was dead and is alive again, or one whose type changed, plays the
				// appearance animation.
				if (previousUnit != null && previousUnit.isDead() && !unit.isDead() || hasTypeChanged) {
					unitsAnimationDelay = battleAnimator.animateAppearance(
							formationToAnimate.getSelectedView(),
							hasTypeChanged, 0);
				}
				// Only player units animate a return from retreat here; enemy returns are not
				// shown.
				if (!isEnemy && previousUnit != null && previousUnit.isRetreated()
						&& !unit.isRetreated()) {
					unitsAnimationDelay = animateUnitStatus(unit);
				}

				if (previousUnit != null && previousUnit.isActing()) {
					View view;
					if (isEnemy) {
						// Enemy views are reached with the mirrored row and column (2 - line, 4 -
						// position), matching how placeEnemyUnit stored them.
						int line = 2 - unit.getOpponentLine().intValue();
						int position = 4 - unit.getOpponentPosition().intValue();
						view = ((ViewGroup) formationToAnimate
								.getChildAt(line))
								.getChildAt(position);
					} else {
						int line = unit.getLine();
						int position = unit.getPosition();
						view = ((ViewGroup) formationToAnimate
								.getChildAt(line))
								.getChildAt(position);
					}
					ImageView markImage = (ImageView) view
							.findViewById(R.id.mark);
					setBackground(markImage,
							formationToAnimate.getMarkedDrawableId());
					markImage.setVisibility(View.VISIBLE);

					selectedUnits
							.add(b(LegionUtils.getNameResId(previousUnit.getType())));
					selectedUnitType = previousUnit.getType();
					hasSelectedUnit = true;
				}
			}
			i++;
		}
		// The attack animation and, on the player side, the fortification casualties run only when
		// some unit was acting.
		if (hasSelectedUnit) {
			unitsAnimationDelay = animateSelectedUnit(unitsAnimationDelay,
					selectedUnits, selectedUnitType);
			if (!isEnemy) {
				animateFortCasualties(previousFortUnit, fortUnit);
			}
		}
		// The runnable continues the replay after the last computed delay.
		animationHandler.postDelayed(animationRunnable, unitsAnimationDelay);
	}

	/**
	 * Animates a fortification count only when both units exist and the new count is higher than
	 * the old one.
	 */
	private void animateFortCasualties(BattleUnit previousFortUnit,
			BattleUnit fortUnit) {
		if (!noFortifications && previousFortUnit != null && fortUnit != null) {
			int line = previousFortUnit.getOpponentLine().intValue();
			// The column is mirrored (4 - opponent position) to pick both the item layout and its
			// count view.
			int position = 4 - previousFortUnit.getOpponentPosition().intValue();
			FortificationsInfoCustomLayout fortLayout = fortificationsLayout
					.getItemLayout(position);
			TextView countView = getFortCountView(position);
			int fortCount = fortUnit.getCount();
			int previousFortCount = previousFortUnit.getCount();
			if (countView != null && fortCount > previousFortCount) {
				battleAnimator.animateCount(fortLayout, previousFortCount,
						fortCount, true, countView);
			}
		}
	}

	/**
	 * Maps columns 0 to 4 to their count TextViews; any other value gives null, which makes the
	 * caller skip the animation.
	 */
	private TextView getFortCountView(int position) {
		TextView countView = null;
		switch (position) {
		case 0:
			countView = (TextView) fortificationsLayout
					.findViewById(R.id.tv_count_animate_0);
			break;
		case 1:
			countView = (TextView) fortificationsLayout
					.findViewById(R.id.tv_count_animate_1);
			break;
		case 2:
			countView = (TextView) fortificationsLayout
					.findViewById(R.id.tv_count_animate_2);
			break;
		case 3:
			countView = (TextView) fortificationsLayout
					.findViewById(R.id.tv_count_animate_3);
			break;
		case 4:
			countView = (TextView) fortificationsLayout
					.findViewById(R.id.tv_count_animate_4);
			break;
		}
		return countView;
	}

	private int animateSelectedUnit(int unitsAnimationDelay,
			List<String> selectedUnits, String selectedUnitType) {
		BattleUnit previousUnit;
		FormationWidget formationWidget;
		if (attackerTurn) {
			formationWidget = playerFormation;
			int selectedIndex = getSelectedIndex(formationWidget);
			if (selectedIndex >= 0 && selectedIndex < previousPlayerUnits.size()) {
				previousUnit = previousPlayerUnits.get(selectedIndex);
			} else {
				return unitsAnimationDelay;
			}
		} else {
			formationWidget = enemyFormation;
			int selectedIndex = getSelectedIndex(formationWidget);
			if (selectedIndex >= 0
					&& selectedIndex < previousEnemyUnits.size()) {
				previousUnit = previousEnemyUnits.get(selectedIndex);
			} else {
				return unitsAnimationDelay;
			}
		}
		// Plays the attack and the toast for the acting unit type before any count or revival
		// changes on the selected view.
		battleAnimator.animateAttack(formationWidget.getSelectedView(),
				selectedUnitType, true, !attackerTurn, enemyFormation,
				playerFormation, animatingImage, l());
		showResultToast(LegionUtils.getToastResId(selectedUnitType));

		// Compares lastPlayerUnit as the current unit against the snapshot unit, animating the
		// count from the snapshot value to lastPlayerUnit's count.
		if (isUnitChanged(lastPlayerUnit, previousUnit)) {
			unitsAnimationDelay = battleAnimator.animateCount(
					formationWidget.getSelectedView(), previousUnit.getCount().intValue(),
					lastPlayerUnit.getCount().intValue(), false, null);
		}

		if (previousUnit.isDead()
				&& !lastPlayerUnit.isDead()) {
			unitsAnimationDelay = battleAnimator.animateAppearance(
					formationWidget.getSelectedView(), false, 0);
		}

		return unitsAnimationDelay;
	}

	private int getSelectedIndex(FormationWidget formationWidget) {
		return (formationWidget.getCurrentSelectedLine() * 5)
				+ formationWidget.getCurrentSelectedPosition();
	}

	/**
	 * Requires a non-null currentUnit whenever previousUnit is non-null; a null previous unit
	 * always counts as unchanged.
	 */
	private boolean isUnitChanged(BattleUnit currentUnit, BattleUnit previousUnit) {
		return previousUnit != null
				&& (previousUnit.getCount().intValue() != currentUnit
						.getCount().intValue() || !previousUnit.getType().equals(
						currentUnit.getType()));
	}

	/**
	 * While units are walking and the charge has not played, every player CAVALRY unit charges
	 * using the enemy side's image. All charges in one pass share the same starting delay, and the
	 * returned delay comes from the last returning unit.
	 */
	private int animateCavalryCharge() {
		int unitsAnimationDelay = 0;
		int i = 0;
		for (BattleUnit unit : playerUnits) {
			if (unit != null) {
				BattleUnit previousUnit = previousPlayerUnits.get(i);
				if (unitsWalking && !cavalryAnimated
						&& unit.getCategory().equals("CAVALRY")) {
					View viewToAnimate = ((ViewGroup) playerFormation
							.getChildAt(unit.getLine())).getChildAt(
							unit.getPosition());
					int bgDrawable = LegionUtils.getImageResId(unit.getType(),
							enemySide, true, unit.getLevel().intValue());
					Drawable bgDrawableObject = m().getDrawable(bgDrawable);
					battleAnimator.animateCharge(viewToAnimate, unitsAnimationDelay,
							bgDrawableObject);
				}
				if (previousUnit != null && previousUnit.isRetreated()
						&& !unit.isRetreated()) {
					unitsAnimationDelay = animateUnitStatus(unit);
				}
			}
			i++;
		}
		// Latching the flag after the loop keeps the charge to one pass for the rest of the
		// replay.
		if (unitsWalking && !cavalryAnimated) {
			cavalryAnimated = true;
		}
		return unitsAnimationDelay;
	}

	/**
	 * Uses the player's own line and position, so it applies to player units only.
	 */
	private int animateUnitStatus(BattleUnit unit) {
		View view = ((ViewGroup) playerFormation.getChildAt(unit.getLine()))
				.getChildAt(unit.getPosition());
		return battleAnimator.animateReturn(view, 0);
	}

	/**
	 * Command 3 shows the initiative image with the retreat sound, 5 shows the wait image, and any
	 * other value shows defence. A null view returns a delay of 0.
	 */
	private int animateCommand(View playerLegionView, int command) {
		if (playerLegionView == null) {
			return 0;
		}
		ImageView animationImage = (ImageView) playerLegionView
				.findViewById(R.id.img_legion_mood);
		if (command == 3) {
			playSound("battle/battle_cmd_retreat_anim.mp3");
			animationImage.setImageResource(R.drawable.initiative);
		} else if (command == 5) {
			animationImage.setImageResource(R.drawable.wait);
			playSound("battle/battle_cmd_wait_anim.mp3");
		} else {
			animationImage.setImageResource(R.drawable.defence_battle);
			playSound("battle/battle_cmd_defend_anim.mp3");
		}
		animationImage.setVisibility(View.VISIBLE);
		return battleAnimator.animateMood(animationImage);
	}

	@Override
	protected String getScreenName() {
		return "Battle Replay";
	}

	/**
	 * Before Honeycomb the deprecated drawable setter is used; later versions set the resource
	 * directly.
	 */
	@SuppressWarnings("deprecation")
	private void setBackground(ImageView view, int backgroundDrawable) {
		if (!DeviceUtils.hasHoneycomb()) {
			view.setBackgroundDrawable(m().getDrawable(backgroundDrawable));
		} else {
			view.setBackgroundResource(backgroundDrawable);
		}
	}

	@Override
	public boolean isFullScreenView() {
		return true;
	}

	private FormationWidget.FormationItemUpdateListener createPlayerListener() {
		return new PlayerFormationListener(this);
	}

	private FormationWidget.FormationItemUpdateListener createEnemyListener() {
		return new EnemyFormationListener(this);
	}

	@Override
	public void onLegionInfo(BattleUnit unit) {

	}

	private void hideView(BattleUnit actingUnit, ImageView selectedMark) {
		selectedMark.setVisibility(View.GONE);
	}

	/**
	 * Each speed button disables itself and enables the other two, so exactly one speed is marked
	 * active.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.speed_x2:
			playClickSound();
			speedX1Button.setEnabled(true);
			speedX2Button.setEnabled(false);
			speedX4Button.setEnabled(true);
			speedDelay = 500;
			break;
		case R.id.speed_x1:
			playClickSound();
			speedX1Button.setEnabled(false);
			speedX2Button.setEnabled(true);
			speedX4Button.setEnabled(true);
			speedDelay = 1000;
			break;
		case R.id.speed_x4:
			playClickSound();
			speedX1Button.setEnabled(true);
			speedX2Button.setEnabled(true);
			speedX4Button.setEnabled(false);
			// 1000 / 4 gives 250 ms, a quarter of the normal delay.
			speedDelay = 1000 / 4;
			break;
		case R.id.change_frames_visibility_button:
			FormationWidget.applyCardsVisibility(l(), new FormationWidget[] { playerFormation, enemyFormation });
			playClickSound();
			break;

		case R.id.surrender_button:
			playButtonSound("buttons/win_close.mp3");
			close();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClose() {
		getContainer().resumeMusic();
		super.onClose();
	}

	/**
	 * Stops both tickers and removes the queued animation runnable so no replay step runs after
	 * the screen goes away.
	 */
	@Override
	public void h() {
		super.h();
		setBattleRunning(false);
		if (enemyTicker != null) {
			enemyTicker.stop();
		}
		if (playerTicker != null) {
			playerTicker.stop();
		}
		if (animationHandler != null && animationRunnable != null) {
			animationHandler.removeCallbacks(animationRunnable);
		}
	}

	@Override
	protected boolean isReplayMode() {
		return true;
	}

	/**
	 * Syncs the fortification row with enemy slots 10–14: slot i maps to line i / 5 and position i
	 * - line*5, so i = 12 gives column 2. Live units set count and max count, and empty or dead
	 * slots reset the item.
	 */
	@Override
	public void updateFortifications() {
		if (!noFortifications) {
			for (int i = 0; i < enemyUnits.size(); i++) {
				int line = i / 5;
				int position = i - line * 5;
				if (line == 2) {
					BattleUnit unit = enemyUnits.get(i);
					if (unit != null && !unit.isDead()
							) {
						int count = unit.getCount();
						int maxCount = unit.getMaxCount();
						fortificationsLayout.setItemCount(position, count,
								maxCount);
					} else {
						fortificationsLayout.resetItem(position,
								fortUnits);
					}
				}
			}
		}
	}

	/**
	 * The listener is attached once when the views are set up and reacts to later layout passes of
	 * the top button row.
	 */
	private void setupTopLayoutListener() {
		topButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new TopLayoutListener(this));
	}

}
