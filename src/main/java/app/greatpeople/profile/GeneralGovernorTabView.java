/*
 * Renders one tab of a great person's profile, either the general or the governor side as chosen
 * by the subclass through getTabType. initViews binds the views and listeners once. updateContent
 * redraws everything from the model: level and experience, the skills list, and the training,
 * level-up and reset sections, which show only for a living person the player owns. Button taps go
 * through TabClickListener, which dispatches on each button's Integer tag to static handlers;
 * these check diamonds or resources and then call the controller for this person and tab. Item use
 * and purchase results come back through onHoldingResult, which updates the model and redraws.
 * onConfirm sets pendingReload, and clearContent reloads the tab while that flag is still set.
 */
package app.greatpeople.profile;

import app.ui.animation.GlowAnimationHelper;
import utils.ArrayUtils;
import app.build.EconomyScreen;
import app.build.RequirementsFragment;
import app.ui.helpers.AppHelper;
import app.greatpeoplecallbacks.GeneralGovernorTabCallback;
import app.greatpeoplecallbacks.GeneralsInDefenseCallback;
import app.greatpeoplecallbacks.GovernorsCallback;
import app.greatpeoplecallbacks.LevelUpProfileCallback;
import app.task.AppUtils;
import app.model.NamedItem;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import inventory.UseItemsDialog;
import app.ui.pages.SwipeStatePager;
import app.tasks3.ConfigRunnable;
import ui.countdown.CountdownTimer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.greatpeople.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemType;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.GeneralGovernorTabAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.LevelUpAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Subclasses only choose the tab type, 2 for general and 1 for governor. The same class also
 * receives countdown ticks, item dialog callbacks, holding results and swipe events.
 */
public abstract class GeneralGovernorTabView
        extends BaseFragment<GeneralGovernorTabEntity, GeneralGovernorTabController>
        implements CountdownTimer.CountdownListener, UseItemsDialog.Listener, MapHoldingsController.HoldingResultListener,
        SwipeStatePager.SwipeListener {
  /**
   * One listener serves every tagged button, and it reads the tag as an Integer. initViews sets
   * tags 1, 2, 3 and 6, while updateContent sets the train button's tag to 4 or 5.
   */
  public final TabClickListener clickListener = new TabClickListener(this);
  public TextView currentLevelText;
  public Button generalsGovernorsButton;
  public TextView experiencePointsText;
  /**
   * Set by onConfirm and cleared both at the start of updateContent and inside clearContent, so at
   * most one extra reload follows a confirmation.
   */
  public boolean pendingReload;
  public SeekBar currentLevelSeekBar;
  public TextView assignmentText;
  public LinearLayout secondGraphLayout;
  public TextView ironText;
  public TextView woodText;
  /**
   * Copied from the model's pending skill count on each updateContent, and read by addLevelUpSkill
   * to decide whether the level-up row is added.
   */
  public int skillCount;
  public TextView trainTimeText;
  public TextView stoneText;
  public TextView goldText;
  /**
   * Captured in initViews before any recolouring, so a resource that is no longer short gets its
   * layout colours back instead of staying red.
   */
  private ColorStateList goldDefaultColors;
  private ColorStateList woodDefaultColors;
  private ColorStateList stoneDefaultColors;
  private ColorStateList ironDefaultColors;
  public TextView levelUpAtText;
  public TextView trainButton;
  public RelativeLayout trainingLayout;
  public TextView trainingTimeText;
  public SeekBar trainingSeekBar;
  public TextView trainingPercentText;
  public TextView instantTrainCostText;
  public Button instantTrainButton;
  public RelativeLayout levelUpLayout;
  public LinearLayout resetSkillsLayout;
  public Button resetSkillsButton;
  public TextView resetSkillsCostText;
  public View resourcesView;
  public URLImageView itemImage;
  public IOButton resetItemButton;
  public LinearLayout resetItemLayout;
  public URLImageView resetItemImage;
  public TextView maxLevelText;
  public Button boostButton;
  /**
   * Cast to GreatPersonProfileFragment in updateContent, whose extras supply personId, isOwn,
   * isAlive and isEmperor and which receives the tab icons through mergeArguments.
   */
  public BaseElvetorView generalTabFragment;
  public CountdownTimer countdownTimer;
  /**
   * Seconds left in the current training. It is multiplied by 1000 as a long for the countdown.
   */
  public int trainingTimeLeft;
  /**
   * Total length of the running training, used as the training seek bar's maximum.
   */
  public int trainingTotal;
  /**
   * Resolved in updateContent, and passed to every load, train, reset and item request.
   */
  public int personId;
  public boolean isOwn;
  public boolean isAlive;
  public boolean isEmperor;
  /**
   * The same list instance is handed to SkillsAdapter, so updateContent clears and refills it in
   * place and then notifies the adapter.
   */
  public ArrayList skills;
  public SkillsAdapter skillsAdapter;
  public AllianceHoldingsScreen presenterHolder;
  public TextView noSkillsText;

  /**
   * Any tab type other than 2, including unexpected values, is treated as the governor tab
   * wherever this method picks between the two.
   */
  public final boolean isGeneralTab() {
    return getTabType() == 2;
  }

  // 2 for the general tab, 1 for the governor tab
  public abstract int getTabType();

  @Override
  public final void initViews(View view) {
    // The timer and the update listener are set before any view binding, so ticks and controller
    // updates have a target once content arrives.
    countdownTimer = new CountdownTimer(this);
    controller.updateListener = this;

    currentLevelSeekBar = (SeekBar) view.findViewById(R.id.general_governor_current_level_sb);
    // Both seek bars are disabled, so they only show progress and cannot be dragged.
    currentLevelSeekBar.setEnabled(false);
    currentLevelText = (TextView) view.findViewById(R.id.general_governor_current_level_tv);
    generalsGovernorsButton = (Button) view.findViewById(R.id.generals_governors_button);
    // Tag 1 sends a tap to the generals or governors list handler.
    generalsGovernorsButton.setTag(1);
    generalsGovernorsButton.setOnClickListener(clickListener);
    experiencePointsText = (TextView) view.findViewById(R.id.general_governor_experience_points);
    assignmentText = (TextView) view.findViewById(R.id.general_governor_assignment);

    secondGraphLayout = (LinearLayout) view.findViewById(R.id.general_governor_second_graph);
    skills = new ArrayList<>();
    skillsAdapter = new SkillsAdapter(skills);
    // The observer is notified on every notifyDataSetChanged call that updateContent makes after
    // rebuilding the skills list.
    skillsAdapter.registerDataSetObserver(new ChildViewsObserver(this));

    trainingLayout = (RelativeLayout) view.findViewById(R.id.general_governor_third_graph_training);
    trainingTimeText = (TextView) view.findViewById(R.id.general_governor_training_time);
    trainingSeekBar = (SeekBar) view.findViewById(R.id.general_governor_training_seek_bar);
    trainingSeekBar.setEnabled(false);
    trainingPercentText = (TextView) view.findViewById(R.id.general_governor_training_percent_text_view);
    instantTrainCostText = (TextView) view.findViewById(R.id.general_governor_instant_trainging_cost);
    instantTrainButton = (Button) view.findViewById(R.id.general_governor_instant_training_button);
    // Tag 2 sends a tap to the instant training handler.
    instantTrainButton.setTag(2);
    instantTrainButton.setOnClickListener(clickListener);

    levelUpLayout = (RelativeLayout) view.findViewById(R.id.general_governor_third_graph_level_up);
    maxLevelText = (TextView) view.findViewById(R.id.max_level_description);
    levelUpAtText = (TextView) view.findViewById(R.id.general_governor_level_up_at);
    goldText = (TextView) view.findViewById(R.id.th_gold);
    stoneText = (TextView) view.findViewById(R.id.th_stone);
    ironText = (TextView) view.findViewById(R.id.th_iron);
    woodText = (TextView) view.findViewById(R.id.th_wood);
    // These colours are read before updateContent can turn any of the texts red.
    goldDefaultColors = goldText.getTextColors();
    woodDefaultColors = woodText.getTextColors();
    stoneDefaultColors = stoneText.getTextColors();
    ironDefaultColors = ironText.getTextColors();
    trainTimeText = (TextView) view.findViewById(R.id.general_governor_train_time);
    trainButton = (TextView) view.findViewById(R.id.general_governor_train_button);
    // The train button gets no tag here, because updateContent gives it 4 when training is
    // possible and 5 when the player should build instead.
    trainButton.setOnClickListener(clickListener);
    resourcesView = view.findViewById(R.id.general_governor_resources);

    resetSkillsLayout = (LinearLayout) view.findViewById(R.id.general_governor_reset_skills_layout);
    resetSkillsCostText = (TextView) view.findViewById(R.id.general_governor_reset_skills_cost);
    resetSkillsButton = (Button) view.findViewById(R.id.general_governor_reset_skills_button);
    // Tag 3 opens the reset confirmation dialog.
    resetSkillsButton.setTag(3);
    resetSkillsButton.setOnClickListener(clickListener);

    resetItemLayout = (LinearLayout) view.findViewById(R.id.reset_skills_item_layout);
    resetItemImage = (URLImageView) view.findViewById(R.id.reset_skills_item_image);
    resetItemButton = (IOButton) view.findViewById(R.id.reset_skills_item_btn);
    // Tag 6 opens the item dialog with the reset items for this tab.
    resetItemButton.setTag(6);
    resetItemButton.setOnClickListener(clickListener);

    noSkillsText = (TextView) view.findViewById(R.id.dead_general_governor_with_no_skills);
    boostButton = (Button) view.findViewById(R.id.general_governor_btn_boost);
    boostButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The dialog tag "UseImperialItemsDialog" is how onHoldingResult and onItemBuy find this
        // dialog again. The reset item dialog opened by tag 6 uses the same tag.
        UseItemsDialog dialog = UseItemsDialog.newInstance(model.getImperialItems(), GeneralGovernorTabView.this, R.string.label_btn_use);
        dialog.hasEquipAction = true;
        dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
      }
    });
    itemImage = (URLImageView) view.findViewById(R.id.item_image);

    // Each swipe hint joins two labels with a space, a "more" and an "enough" variant in each
    // direction. The hints are only set when the fragment's state is a SwipeStatePager.
    if (state instanceof SwipeStatePager) {
      String swipeMoreNext = getLabel(R.string.swipe_more_great_people) + " " + getLabel(R.string.swipe_to_next);
      String swipeEnoughNext = getLabel(R.string.swipe_enough_great_people) + " " + getLabel(R.string.swipe_to_next);
      String swipeMorePrev = getLabel(R.string.swipe_more_great_people) + " " + getLabel(R.string.swipe_to_previous);
      String swipeEnoughPrev = getLabel(R.string.swipe_enough_great_people) + " " + getLabel(R.string.swipe_to_previous);
      SwipeStatePager swipeState = (SwipeStatePager) state;
      swipeState.rightArrowText = swipeMoreNext;
      swipeState.rightReloadText = swipeEnoughNext;
      swipeState.leftArrowText = swipeMorePrev;
      swipeState.leftReloadText = swipeEnoughPrev;
      swipeState.showLeftArrow();
      swipeState.showRightArrow();
    }
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.view_general_governor;
  }

  @Override
  public final void onErrorCode(int errorCode) {
    // An error that arrives while the fragment is detached or hidden is dropped. Otherwise the
    // tab's data is requested again from the tab controller.
    if (!isAdded() || !isVisible()) return;

    if (getTabType() == 2) {
      controller.getTabController(personId, 2).loadGeneralTab(personId);
    } else if (getTabType() == 1) {
      controller.getTabController(personId, 1).loadGovernorTab(personId);
    }
  }

  @Override
  public final void updateContent() {
    // Clears the pending reload flag, so a later clearContent does not load the same data again.
    pendingReload = false;
    Resources res = getResources();
    // The 40dp size is converted to pixels and used as both the width and the height of the two
    // item images.
    int h = res.getDimensionPixelSize(R.dimen.dp40);

    // Only the first imperial item is shown, as the boost icon. A null or empty array hides both
    // the icon and the boost button.
    ImperialItem[] items = model.getImperialItems();
    if (items != null && items.length > 0) {
      ImperialItem item = items[0];
      itemImage.setImageUrl(h, h, item.getImage());
      itemImage.setVisibility(View.VISIBLE);
      boostButton.setVisibility(View.VISIBLE);
    } else {
      boostButton.setVisibility(View.GONE);
      itemImage.setVisibility(View.GONE);
    }

    // The reset items depend on the tab. When there are none, only the layout is hidden here, and
    // the owned-and-alive branch below sets the layout's visibility again from the skills.
    ImperialItem[] resetItems = isGeneralTab() ? model.getGeneralResetItems() : model.getGovernorResetItems();
    if (resetItems != null && resetItems.length > 0) {
      ImperialItem item = resetItems[0];
      resetItemImage.setImageUrl(h, h, item.getImage());
      resetItemImage.setVisibility(View.VISIBLE);
      resetItemButton.setVisibility(View.VISIBLE);
    } else {
      resetItemLayout.setVisibility(View.GONE);
    }

    hideContent();
    // A copy of the profile extras is used, so the putInt below changes the copy and not the
    // fragment's own extras.
    Bundle savedArguments = new Bundle(((GreatPersonProfileFragment) generalTabFragment).extras);

    // A positive current person id from the model overrides the id stored in the extras. For
    // example, a model id of 42 becomes personId, while 0 falls back to the "personId" extra.
    int currentPersonId = model.getCurrentPersonId();
    if (currentPersonId > 0) {
      savedArguments.putInt("personId", currentPersonId);
      personId = currentPersonId;
    } else {
      personId = savedArguments.getInt("personId");
    }
    isOwn = savedArguments.getBoolean("isOwn");
    isAlive = savedArguments.getBoolean("isAlive");
    isEmperor = savedArguments.getBoolean("isEmperor");
    Bundle args = new Bundle();
    // These two flags feed the tab icons: pending skills give the level-up icon, and a running
    // training gives the clock icon.
    boolean isPending = model.getPendingSkillCount() > 0;
    boolean hasTraining = model.getCurrentTrainingData() != null;
    int ownImg;
    // This local shadows the field of the same name, but it is read from the same extras, so both
    // hold the same value.
    boolean isOwn = new Bundle(((GreatPersonProfileFragment) generalTabFragment).extras).getBoolean("isOwn");
    // The active tab's icon uses this tab's pending skill count. The other tab's icon uses the
    // model's level-up flag for the other role. The last argument is true only for the governor
    // icon.
    if (isGeneralTab()) {
      ownImg = GameIconResolver.getFlagArrowOrClockIcon(isOwn, false, isAlive, isPending, hasTraining, false);
      args.putInt("generalTabImg", ownImg);
      ownImg = GameIconResolver.getFlagArrowOrClockIcon(isOwn, false, isAlive, model.getLevelUpGovernor(), hasTraining, true);
      args.putInt("governorTabImg", ownImg);
    } else {
      ownImg = GameIconResolver.getFlagArrowOrClockIcon(isOwn, false, isAlive, model.getLevelUpGeneral(), hasTraining, false);
      args.putInt("generalTabImg", ownImg);
      ownImg = GameIconResolver.getFlagArrowOrClockIcon(isOwn, false, isAlive, isPending, hasTraining, true);
      args.putInt("governorTabImg", ownImg);
    }
    // The person id is passed on once and then reset to 0 in the model, so later updates fall back
    // to the extras.
    if (model.getCurrentPersonId() > 0) {
      args.putInt("personId", model.getCurrentPersonId());
      model.setCurrentPersonId(0);
    }
    ((GreatPersonProfileFragment) generalTabFragment).mergeArguments(args);

    String btnText = isGeneralTab() ? getLabel(R.string.generals) : getLabel(R.string.governors);
    generalsGovernorsButton.setText(btnText);
    // The level shown follows the tab: the general level on the general tab and the governor level
    // otherwise.
    int current = isGeneralTab() ? model.getGeneralLevel() : model.getGovernorLevel();
    String levelText = LocaleManager.format("%d", current);
    currentLevelText.setText(levelText);
    currentLevelText.setTextColor(res.getColor(R.color.TextColorWhite));

    GeneralGovernorTabEntity.ExperiencePoints expPoints = model.getExperiencePoints();
    int currentXP = expPoints.getCurrentLevel();
    int nextXP = expPoints.getNextLevel();
    String expText = LocaleManager.format("%d / %d", currentXP, nextXP);
    experiencePointsText.setText(expText);
    // The bar's maximum is the next level's experience and its progress is the current experience.
    // For example, 350 / 1000 fills 35% of the bar.
    currentLevelSeekBar.setMax(nextXP);
    currentLevelSeekBar.setProgress(currentXP);

    if (model.getAssignment() != null) {
      String assignmentStr = model.getAssignment();
      assignmentText.setText(assignmentStr);
      assignmentText.setVisibility(View.VISIBLE);
    } else {
      assignmentText.setVisibility(View.GONE);
    }

    skills.clear();
    skillCount = model.getPendingSkillCount();
    GeneralGovernorTabEntity.GovernorSkillsItem[] governorSkills = model.getGovernorSkills();
    GeneralGovernorTabEntity.GeneralSkillsItem[] generalSkills = model.getGeneralSkills();

    // The skills section shows when this tab's skills array exists or skills are pending. For
    // example, on the general tab with null skills and 2 pending, only the level-up row can
    // appear, and the section is empty unless the person is owned and alive. The level-up row
    // always comes first.
    if ((isGeneralTab() && generalSkills != null) || (skillCount > 0 && isGeneralTab())) {
      secondGraphLayout.setVisibility(View.VISIBLE);
      addLevelUpSkill();
      if (generalSkills != null) {
        Collections.addAll(skills, generalSkills);
      }
    } else if ((!isGeneralTab() && governorSkills != null) || (skillCount > 0 && !isGeneralTab())) {
      secondGraphLayout.setVisibility(View.VISIBLE);
      addLevelUpSkill();
      if (governorSkills != null) {
        Collections.addAll(skills, governorSkills);
      }
    } else {
      secondGraphLayout.setVisibility(View.GONE);
    }
    // The adapter reads the shared list, so it must be told after each rebuild.
    skillsAdapter.notifyDataSetChanged();

    // Another player's person, or a dead one, never shows training, level-up, list or reset
    // controls.
    if (!isOwn || !isAlive) {
      trainingLayout.setVisibility(View.GONE);
      levelUpLayout.setVisibility(View.GONE);
      generalsGovernorsButton.setVisibility(View.GONE);
      resetSkillsLayout.setVisibility(View.GONE);
    }

    if (isOwn && isAlive) {
      GeneralGovernorTabEntity.TrainingData trainingData = model.getTrainingData();
      String place = isGeneralTab()
              ? getLabel(R.string.general_governor_general_hq)
              : getLabel(R.string.general_governor_govornor_office);
      // Exactly one of three states is drawn. If a training slot is free, costs and Train are
      // shown with tag 4. At maximum level, only the max level text is shown. Otherwise a prompt
      // to build, with tag 5, is shown.
      boolean isTrainingAvailable = model.hasAvailableTrainingSlot();
      if (isTrainingAvailable) {
        String levelUpString = getLabel(R.string.general_governor_level_up_at);
        levelUpString = LocaleManager.format(levelUpString, place);
        levelUpAtText.setText(levelUpString);
        // The model gives seconds, and the duration formatter takes milliseconds. For example,
        // 3600 becomes 3,600,000.
        long time = trainingData.getTime() * 1000L;
        String timeString = AppUtils.formatDuration(time, true, true);
        trainTimeText.setText(timeString);

        GeneralGovernorTabEntity.InsufficientResources insufficientResources = model.getInsufficientResources();
        int gold = trainingData.getGold();
        String goldString = LocaleManager.format("%d", gold);
        // The amount is formatted as a plain locale number first and then passed through
        // formatParsedNumber for display. The same two steps are used for every resource and
        // diamond cost below.
        goldString = NumberUtils.formatParsedNumber(goldString);
        // The text turns red for a short resource and returns to its layout color otherwise.
        if (insufficientResources != null && insufficientResources.getGold()) {
          goldText.setTextColor(res.getColor(R.color.TextColorRed));
        } else {
          goldText.setTextColor(goldDefaultColors);
        }
        goldText.setText(goldString);

        int wood = trainingData.getWood();
        String woodString = LocaleManager.format("%d", wood);
        woodString = NumberUtils.formatParsedNumber(woodString);
        if (insufficientResources != null && insufficientResources.getWood()) {
          woodText.setTextColor(res.getColor(R.color.TextColorRed));
        } else {
          woodText.setTextColor(woodDefaultColors);
        }
        woodText.setText(woodString);

        int stone = trainingData.getStone();
        String stoneString = LocaleManager.format("%d", stone);
        stoneString = NumberUtils.formatParsedNumber(stoneString);
        if (insufficientResources != null && insufficientResources.getStone()) {
          stoneText.setTextColor(res.getColor(R.color.TextColorRed));
        } else {
          stoneText.setTextColor(stoneDefaultColors);
        }
        stoneText.setText(stoneString);

        int iron = trainingData.getIron();
        String ironString = LocaleManager.format("%d", iron);
        ironString = NumberUtils.formatParsedNumber(ironString);
        if (insufficientResources != null && insufficientResources.getIron()) {
          ironText.setTextColor(res.getColor(R.color.TextColorRed));
        } else {
          ironText.setTextColor(ironDefaultColors);
        }
        ironText.setText(ironString);

        trainTimeText.setVisibility(View.VISIBLE);
        trainButton.setTag(4);
        trainButton.setText(R.string.general_governor_train);
        resourcesView.setVisibility(View.VISIBLE);
      } else if (model.isMaxLevel()) {
        resourcesView.setVisibility(View.GONE);
        trainTimeText.setVisibility(View.GONE);
        trainButton.setVisibility(View.GONE);
        levelUpAtText.setVisibility(View.GONE);
        maxLevelText.setVisibility(View.VISIBLE);
      } else {
        resourcesView.setVisibility(View.GONE);
        // The build prompt fills the place name, general headquarters or governor office, into the
        // localized label.
        String upgradeString = getLabel(R.string.general_governor_build_to_level_up_faster);
        upgradeString = LocaleManager.format(upgradeString, place);
        levelUpAtText.setText(upgradeString);
        // INVISIBLE rather than GONE keeps the training time's space in the layout while the build
        // prompt is shown.
        trainTimeText.setVisibility(View.INVISIBLE);
        trainButton.setTag(5);
        trainButton.setText(R.string.general_governor_build);

        trainButton.setVisibility(View.VISIBLE);
        levelUpAtText.setVisibility(View.VISIBLE);
        maxLevelText.setVisibility(View.GONE);
      }

      // A running training replaces the level-up section with the training section, showing the
      // diamond price for finishing it at once and a countdown.
      if (model.getCurrentTrainingData() != null) {
        GeneralGovernorTabEntity.CurrentTrainingData curData = model.getCurrentTrainingData();
        String diamondsCostStr = LocaleManager.format("%d", curData.getDiamondCost());
        diamondsCostStr = NumberUtils.formatParsedNumber(diamondsCostStr);
        instantTrainCostText.setText(diamondsCostStr);
        trainingTimeLeft = curData.getTimeLeft();
        // The product is computed in long, so long trainings do not overflow.
        long timeLeftInMillis = trainingTimeLeft * 1000L;
        // The countdown is set to state 1 and then given a task that counts from the remaining
        // time in milliseconds, updating trainingTimeText. For example, 90 seconds left gives
        // 90000.
        countdownTimer.setState(1);
        countdownTimer.schedule(new CountdownTimer.CountdownTask(timeLeftInMillis, 1, trainingTimeText));
        trainingTotal = curData.getTotalTime();
        // The seek bar's maximum is the training's total time, so its progress can be shown
        // against that total.
        trainingSeekBar.setMax(trainingTotal);
        final Handler handler = new Handler();
        // The runnable gets this view and the same handler, posted on the thread that runs
        // updateContent.
        handler.post(new ConfigRunnable(5, this, handler));
        levelUpLayout.setVisibility(View.GONE);
        trainingLayout.setVisibility(View.VISIBLE);
      } else {
        levelUpLayout.setVisibility(View.VISIBLE);
        trainingLayout.setVisibility(View.GONE);
      }

      // Reset controls, both the diamond cost and the reset item, appear only when this tab
      // already has a skills array.
      if ((isGeneralTab() && model.getGeneralSkills() != null)
              || (!isGeneralTab() && model.getGovernorSkills() != null)) {
        String cost = LocaleManager.format("%d", model.getResetDiamondCost());
        cost = NumberUtils.formatParsedNumber(cost);
        resetSkillsCostText.setText(cost);
        resetSkillsLayout.setVisibility(View.VISIBLE);
        resetItemLayout.setVisibility(View.VISIBLE);
      } else {
        resetSkillsLayout.setVisibility(View.GONE);
        resetItemLayout.setVisibility(View.GONE);
      }
    } else if (!isAlive && skills.isEmpty() && !isOwn) {
      // dead and general is not our
      noSkillsText.setVisibility(View.VISIBLE);
    } else if (isAlive && skills.isEmpty() && !isOwn) {
      // alive and general is not our
      noSkillsText.setVisibility(View.VISIBLE);
      // For a living person with no skills, the text is replaced by the no-skills label. The dead
      // case keeps the text from the layout.
      noSkillsText.setText(getLabel(R.string.great_person_with_no_skills));
    }

    // Paging is allowed only when both neighbours exist. For example, a next id of 12 with a
    // previous id of 0 disables it.
    if (model.getNextPersonId() > 0 && model.getPrevPersonId() > 0) {
      if (state instanceof SwipeStatePager) {
        ((SwipeStatePager) state).pager.setPagingEnabled(true);
      }
    } else {
      if (state instanceof SwipeStatePager) {
        ((SwipeStatePager) state).pager.setPagingEnabled(false);
      }
    }
  }

  @Override
  public final boolean isSpecialView() {
    return true;
  }

  @Override
  public final void onItemUse(ImperialItem imperialItem, boolean fromShop) {
    // The item is sent with this person's id. The response goes to the controller's listener for
    // GreatPersonProfileFragment in the mode shown.
    GeneralGovernorTabController.OldParams params = new GeneralGovernorTabController.OldParams(personId);
    AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
            new AsyncServiceCallbackForView(controller.listener, GreatPersonProfileFragment.class).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN)).useItem(imperialItem, params);
  }

  @Override
  public final void onConfirm() {
    // The flag is raised before the reload, so clearContent loads the tab again unless
    // updateContent clears the flag first.
    pendingReload = true;
    controller.reloadData();
  }

  @Override
  public final void onHoldingResult(Bundle dialogResult, Object responseObject) {
    // A purchase or use result carries skill points, pending status, the remaining items and
    // diamonds, and all four are copied into the model before redrawing.
    if (responseObject instanceof ImperialItemsBaseEntity) {
      ImperialItemsBaseEntity entity = (ImperialItemsBaseEntity) responseObject;
      // update data source
      model.setSkillPoints(entity.getSkillPoints());
      model.setPendingStatus(entity.getPendingStatus());
      model.setImperialItems(entity.getImperialItems());
      model.setAvailableDiamonds(entity.getAvailableDiamonds());
      // update UI
      Fragment useItemsDialog = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
      // An open item dialog is refreshed with the remaining items, or closed once the model
      // reports no items. State loss is allowed because the dialog may be closing after the state
      // is saved.
      if (useItemsDialog != null) {
        UseItemsDialog dialog = (UseItemsDialog) useItemsDialog;
        if (!model.isItemsEmpty()) {
          dialog.setItems(entity.getImperialItems());
        } else {
          dialog.dismissAllowingStateLoss();
        }
      }
      updateViews();
      updateContent();
    } else if (responseObject instanceof GeneralGovernorTabEntity) {
      // A training, instant training or reset answers with the whole tab.
      showData((GeneralGovernorTabEntity) responseObject);
    }
  }

  @Override
  public final void onItemBuy(ImperialItem imperialItem) {
    // The item is bought only if the player can pay. For example, a cost of 50 with 30 diamonds
    // closes the item dialog and shows the not-enough-diamonds dialog instead.
    if (model.getAvailableDiamonds() >= imperialItem.getDiamondsCost()) {
      ArrayList<Integer> itemTypes = new ArrayList<>();
      ImperialItem[] imperialItems;
      // Reset item types are matched against this tab's reset list, and every other type against
      // the imperial list. The types of the whole list go with the request.
      if (imperialItem.getType() != ImperialItemType.PALACE_PRESON_GENERAL_SKILL_RESET.getId()
              && imperialItem.getType() != ImperialItemType.PALACE_PRESON_GOVERNOR_SKILL_RESET.getId()) {
        imperialItems = model.getImperialItems();
      } else if (isGeneralTab()) {
        imperialItems = model.getGeneralResetItems();
      } else {
        imperialItems = model.getGovernorResetItems();
      }
      for (ImperialItem item : imperialItems) {
        itemTypes.add(item.getType());
      }
      // The purchase asks for one item together with its stated quantity. The answer is handled by
      // the tab callback built around this controller.
      AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
              new GeneralGovernorTabCallback(controller, controller.listener))
              .fastBuy(imperialItem.getType(), 1, imperialItem.getItemQuantity(), itemTypes);
    } else {
      Fragment frg = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
      if (frg != null) {
        ((UseItemsDialog) frg).dismissAllowingStateLoss();
      }
      long availableDiamonds = model.getAvailableDiamonds();
      showNotEnoughDiamondsDialog(imperialItem.getDiamondsCost(), availableDiamonds);
    }
  }

  public final void addLevelUpSkill() {
    // The row is added only for a living person the player owns who has pending skills. Its level
    // is the pending count, so 3 pending skills give a row showing 3.
    if (skillCount > 0 && isOwn && isAlive) {
      NamedItem talent;
      if (isGeneralTab()) {
        talent = new GeneralGovernorTabEntity.GeneralSkillsItem();
      } else {
        talent = new GeneralGovernorTabEntity.GovernorSkillsItem();
      }
      // The row is a fresh skill item of the tab's own kind, labelled with the level-up text and
      // reset before its level is set.
      talent.setDescription(getLabel(R.string.level_up));
      talent.reset();
      talent.setLevel(skillCount);
      skills.add(talent);
    }
  }

  @Override
  public final void clearContent() {
    super.clearContent();
    // A reload that onConfirm asked for is carried out once here, by tab type, and the flag is
    // cleared first so it does not repeat.
    if (pendingReload) {
      pendingReload = false;
      switch (getTabType()) {
        case 2:
          controller.getTabController(personId, 2).loadGeneralTab(personId);
          break;
        case 1:
          controller.getTabController(personId, 1).loadGovernorTab(personId);
          break;
      }
    }
  }

  @Override
  public final boolean handlesBack() {
    return true;
  }

  /**
   * Static, and it reaches the fragment only through the reference it is given.
   */
  static class SkillOnClickListener implements View.OnClickListener {
    private final GeneralGovernorTabView outerView;

    SkillOnClickListener(GeneralGovernorTabView outerView) {
      this.outerView = outerView;
    }

    @Override
    public final void onClick(View view) {
      // The click plays the sound, then requests level-up data for this person and tab. The
      // bundle's person, tab and emperor flag are handed to the callback.
      outerView.playSoundFx();
      GeneralGovernorTabController controller = outerView.controller;
      int personId = outerView.personId;
      int tabType = outerView.getTabType();
      boolean isEmperor = outerView.isEmperor;
      Bundle bundle = new Bundle();
      bundle.putInt("personId", personId);
      bundle.putInt("arg_selected_tab", tabType);
      bundle.putBoolean("isEmperor", isEmperor);
      AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
              new LevelUpProfileCallback(bundle, controller.listener)).load(personId, tabType);
    }
  }

  /**
   * Works on the same list as the fragment's skills field, so the fragment's clear and add calls
   * change what it shows.
   */
  public final class SkillsAdapter extends ArrayAdapter<Serializable> {
    public final SkillOnClickListener levelUpClickListener = new SkillOnClickListener(GeneralGovernorTabView.this);
    public final List<Serializable> items;
    public final LayoutInflater inflater;

    public SkillsAdapter(List<Serializable> items) {
      super(GeneralGovernorTabView.this.getActivity(), 0, items);
      this.items = items;
      inflater = (LayoutInflater) GeneralGovernorTabView.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
      return items.size();
    }

    /**
     * Every row reports itself disabled, so rows cannot be selected. Only the level-up image
     * inside a row reacts to taps.
     */
    @Override
    public final boolean isEnabled(int position) {
      return false;
    }

    @Override
    public final boolean areAllItemsEnabled() {
      return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call without reusing convertView, so no old state carries
      // over between rows.
      View v = inflater.inflate(R.layout.list_item_general_governor_skills, null);
      final Serializable _item = items.get(position);
      if (_item instanceof NamedItem) {
        NamedItem item = (NamedItem) _item;
        TextView talentLevel = (TextView) v.findViewById(R.id.talent_level_txt_v);
        boolean levelUp = item.isEnabled();
        int level = item.getLevel();
        // The badge appears whenever the level is above zero. For example, level 3 shows "3" and
        // level 0 hides it.
        if (level > 0 || (level > 1 && levelUp)) {
          talentLevel.setText(LocaleManager.format("%d", level));
          talentLevel.setVisibility(View.VISIBLE);
        } else {
          talentLevel.setVisibility(View.GONE);
        }

        Resources res = getResources();
        int resId;
        int colorId;
        // The general tab uses the red flag badge with white text, and every other tab uses the
        // plain badge with the light theme text colour.
        if (getTabType() == 2) {
          resId = R.drawable.img_level_great_people_red_flag;
          colorId = R.color.TextColorWhite;
        } else {
          resId = R.drawable.img_level_great_people;
          colorId = R.color.TextColorLightTheme;
        }
        int color = res.getColor(colorId);
        talentLevel.setBackgroundResource(resId);
        talentLevel.setTextColor(color);

        TextView name = (TextView) v.findViewById(R.id.general_governor_skill_name_level_up);
        name.setText(item.getName());

        TextView description = (TextView) v.findViewById(R.id.general_governor_skill_description);
        // The description is shown only for real skills that have one, and is hidden on rows where
        // isEnabled is true.
        if (item.getDescription() != null && !levelUp) {
          description.setText(item.getDescription());
          description.setVisibility(View.VISIBLE);
        } else {
          description.setVisibility(View.GONE);
        }

        ImageView talentImage = (ImageView) v.findViewById(R.id.profile_talent_img_v);
        int id = item.getId();
        // Rows where isEnabled is true open the level-up request when their image is tapped. They
        // pass the "level_up" tag to the background helper, while other rows pass null.
        if (levelUp) {
          talentImage.setOnClickListener(levelUpClickListener);
          String tag = "level_up";
          talentImage.setTag(tag);
          BitmapHelper.setSkillBackground(id, tag, talentImage, GeneralGovernorTabView.this.getActivity());
        } else {
          BitmapHelper.setSkillBackground(id, null, talentImage, GeneralGovernorTabView.this.getActivity());
        }
      }

      return v;
    }
  }

  /**
   * Taps arrive through onClickAction from the base click listener. The Integer cast requires
   * every view using this listener to have a tag set.
   */
  public final class TabClickListener extends SafeClickListener {
    public final GeneralGovernorTabView outerView;

    public TabClickListener(GeneralGovernorTabView outerView) {
      this.outerView = outerView;
    }

    @Override
    public final void onClickAction(View v) {
      int tag = (Integer) v.getTag();
      switch (tag) {
        case 1:
          onGeneralsButtonClick(outerView);
          break;
        case 2:
          onInstantTrainClick(outerView);
          break;
        case 3:
          // The reset does not happen here. A confirmation dialog opens, and its result and
          // dismissal go to adapters built around this listener.
          final DialogResultAdapter listener = new DialogResultAdapter(this);
          MessageDialog dialog = DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION,
                  R.string.general_governor_reset_skills_confirmation, listener);
          dialog.addDismissListener(new DialogDismissAdapter(this));
          dialog.show(outerView.getFragmentManager(), "AbstractGovernorGeneralTabView");
          break;
        case 4:
          onTrainClick(outerView);
          break;
        case 5:
          // The glow target is chosen by tab type, or 0 for any other type. It is marked as not
          // yet animated before the economy build screen opens.
          int tab = 0;
          if (outerView.getTabType() == 2) {
            tab = 13;
          } else if (outerView.getTabType() == 1) {
            tab = 14;
          }
          GlowAnimationHelper glowHelper = GlowAnimationHelper.getInstance();
          glowHelper.tabToAnimate = tab;
          glowHelper.tabAnimated = false;
          outerView.controller.openBuildScreen(EconomyScreen.class, 3);
          break;
        case 6:
          // Reset items are shown in the same dialog and under the same tag as the boost items, so
          // onHoldingResult and onItemBuy handle both in the same way.
          UseItemsDialog useItemsDialog = UseItemsDialog.newInstance(outerView.isGeneralTab()
                  ? outerView.model.getGeneralResetItems()
                  : outerView.model.getGovernorResetItems(), outerView, R.string.label_btn_use);
          useItemsDialog.hasEquipAction = true;
          useItemsDialog.show(outerView.getChildFragmentManager(), "UseImperialItemsDialog");
          break;
        default:
          break;
      }
    }
  }

  /**
   * Diamonds are narrowed to int before comparison. For example, 80 available against a cost of
   * 120 shows the dialog with 120 and 80, and otherwise the tab controller finishes the training
   * at once. The cost is read from the current training, which is only present when the training
   * section is shown.
   */
  public static void onInstantTrainClick(GeneralGovernorTabView outerView) {
    int available = (int) outerView.model.getAvailableDiamonds();
    int missingDiamonds = outerView.model.getCurrentTrainingData().getDiamondCost();
    if (available < missingDiamonds) {
      outerView.showNotEnoughDiamondsDialog(missingDiamonds, available);
    } else if (outerView.getTabType() == 2) {
      outerView.controller.getTabController(outerView.personId, 2).instantTrainGeneral(outerView.personId);
    } else if (outerView.getTabType() == 1) {
      outerView.controller.getTabController(outerView.personId, 1).instantTrainGovernor(outerView.personId);
    }
  }

  /**
   * If any of the four resources is short, a missing requirements dialog opens, carrying the
   * layout, the reason text and the tutorial flag. Only when none is short does the tab controller
   * start training.
   */
  public static void onTrainClick(GeneralGovernorTabView outerView) {
    GeneralGovernorTabEntity.InsufficientResources insufficientResources = outerView.model.getInsufficientResources();
    if (insufficientResources != null && (insufficientResources.getGold()
            || insufficientResources.getIron()
            || insufficientResources.getStone()
            || insufficientResources.getWood())) {
      Bundle bundle = AppHelper.buildBundle(
              "layout_r_id", R.layout.dialog_build_screen_missing_requirements,
              "has_other_requirements", true);
      bundle.putString("other_requirements_description",
              outerView.getResources().getString(R.string.not_enough_resources_to_train_great_person));
      bundle.putBoolean("is_in_tutorial", outerView.isInTutorial);
      DialogFactory.instantiate(RequirementsFragment.class, bundle, null)
              .show(outerView.getFragmentManager(), ArrayUtils.tagOf(outerView));
    } else if (outerView.getTabType() == 2) {
      outerView.controller.getTabController(outerView.personId, 2).trainGeneral(outerView.personId);
    } else if (outerView.getTabType() == 1) {
      outerView.controller.getTabController(outerView.personId, 1).trainGovernor(outerView.personId);
    }
  }

  /**
   * Loads the defending generals list on the general tab or the governors list on the governor
   * tab, with results going to the controller's listener.
   */
  public static void onGeneralsButtonClick(GeneralGovernorTabView outerView) {
    if (outerView.getTabType() == 2) {
      AsyncServiceFactory.createAsyncService
              (GeneralsGovernorsAsyncService.class, new GeneralsInDefenseCallback(outerView.controller.listener)).loadGeneralsInDefense();
    } else if (outerView.getTabType() == 1) {
      AsyncServiceFactory.createAsyncService
              (GeneralsGovernorsAsyncService.class, new GovernorsCallback(outerView.controller.listener)).loadGovernors();
    }
  }

  /**
   * Uses the same diamond check as instant training but with the reset cost. For example, a cost
   * of 200 with 250 available goes ahead with resetting this tab's skills.
   */
  public static void onResetSkillsClick(GeneralGovernorTabView outerView) {
    int available = (int) outerView.model.getAvailableDiamonds();
    int missingDiamonds = outerView.model.getResetDiamondCost();
    if (available < missingDiamonds) {
      outerView.showNotEnoughDiamondsDialog(missingDiamonds, available);
    } else if (outerView.getTabType() == 2) {
      outerView.controller.getTabController(outerView.personId, 2).resetSkillsGeneral(outerView.personId);
    } else if (outerView.getTabType() == 1) {
      outerView.controller.getTabController(outerView.personId, 1).resetSkillsGovernor(outerView.personId);
    }
  }
}
