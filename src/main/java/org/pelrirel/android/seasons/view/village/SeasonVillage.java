/*
 * Drives the main village screen: it fills a VillageView map, resource counters and a bar of
 * feature buttons from a VillageData model, and sends taps on buttons and building tiles to
 * LeaderboardPresenter calls that open other screens. bindData is the central step. It reads game
 * time, alliance state and buildings from the model, updates BuildingTracker, swaps season maps
 * when the season index changes, then refreshes each button group, so the views found in initViews
 * must exist first. A tile tap marks the tile busy and opens its screen. A long press runs
 * RefreshVillageTask to hire, and merges the returned buildings into the model. LoadVillageTask
 * reloads the whole model and binds it again. Harvest indicator slides and the pause and resume
 * runnables are posted on uiHandler, and shared flags such as refreshing, siegeActive, inputLocked
 * and dataUpdated steer onViewShown, onClick and the dialog checks.
 */
package org.pelrirel.android.seasons.view.village;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.pelrirel.api.model.entity.AllianceState;
import org.pelrirel.api.model.entity.Building;
import org.pelrirel.api.model.entity.VillageAlliance;
import org.pelrirel.api.model.entity.VillageData;
import org.pelrirel.api.model.entity.VillageStats;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.animation.AnimationFrames;
import org.pelrirel.android.seasons.animation.MapOverlayItem;
import org.pelrirel.android.seasons.animation.PathStep;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.view.village.VillageBuilding;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.AnimationManager;
import org.pelrirel.android.seasons.custom.widget.CustomHorizontalScrollView;
import org.pelrirel.android.seasons.custom.widget.SEARelativeLayout;
import org.pelrirel.android.seasons.dialog.ConfirmationDialog;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.dialog.MessageDialog;
import org.pelrirel.android.seasons.network.AuthRegistry;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.ResponseHandler;
import org.pelrirel.android.seasons.presenter.village.LeaderboardPresenter;
import org.pelrirel.android.seasons.pushnotifications.PushNotificationManager;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.sound.MusicManager;
import org.pelrirel.android.seasons.tutorial.TutorialManager;
import org.pelrirel.android.seasons.util.AchievementUtils;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.FrameSets;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.battles.LegionUtils;

public class SeasonVillage
  extends BaseView
  implements View.OnClickListener, View.OnTouchListener, ViewSwitcher.ViewFactory, MapView.OnTileTapListener<VillageBuilding>
{
  /**
   * Map view that receives the building list, weather flags, ambient animations and tutorial
   * arrow; this class listens to its tile taps and touches.
   */
  VillageView villageView;
  TextView turnsText;
  private TextView woodText;
  private TextView stoneText;
  private TextView ironText;
  private TextView goldText;
  private TextView diamondsText;
  private TextView happinessText;
  private TextView populationText;
  private TextView foodText;
  private TextView monthsInfoText;
  private ImageSwitcher seasonIndicator;
  ImageView endTurnNew;
  ImageView conquerButton;
  private ImageButton inWarButton;
  private ImageButton settingsButton;
  private ImageButton profileButton;
  private ImageButton messagesButton;
  RelativeLayout harvestIndicator;
  private TextView messageCountText;
  private TableLayout leftTopTable;
  private TableLayout rightTopTable;
  /**
   * Created in initHandlers; harvest slide tasks are delayed on it, and the pause and resume
   * runnables are put at the front of its queue.
   */
  private Handler uiHandler;
  private TextView vipNote;
  AnimationManager.ButtonAnimator vipAnimator;
  private TextView hasNewEvents;
  private TextView hasCompletedQuest;
  private TextView indicateFaq;
  private ImageView attackIcon;
  private TextView attackCost;
  private ImageView pvpAllianceButton;
  private TextView pvpAllianceCost;
  LinearLayout rightTopButtons;
  LinearLayout leftTopButtons;
  LinearLayout bottomLeftContainer;
  CustomHorizontalScrollView bottomButtonsHolder;
  RelativeLayout villageLowerBar;
  LinearLayout dailyStuff;
  /**
   * Set through setSiegeFlag; while true, showEventsPopup does not open the events screen.
   */
  private boolean siegeFlag;
  /**
   * True from the moment a slide-in is queued until hideHarvestIndicator queues the slide-out, so
   * it can turn true 500 ms before the indicator actually moves.
   */
  boolean harvestShowing;
  /**
   * Set from outside by setRefreshing. bindData passes it to updateBuildings, uses it to allow the
   * reward notice, and then clears it. onClick refuses to end a turn while it is true.
   */
  private boolean refreshing;
  /**
   * Building type of the last hire started by a long press. A second long press on the same type
   * goes to the retry path instead of hiring again. bindData resets it to null.
   */
  private String lastHireType;
  /**
   * Lets a month-9 harvest re-show happen once per show cycle; queueHarvestShow sets it back to
   * false whenever it starts a new slide-in.
   */
  private boolean fruitHarvestDone;
  /**
   * Set through setHarvestAdvised and used up by applyHarvestVisibility, which re-shows the
   * indicator once and clears it.
   */
  private boolean harvestAdvised;
  private boolean canCollectAll;
  /**
   * Set when bindData schedules the reward notice runnable. onViewShown later clears the notice
   * from AllianceState and resets this flag.
   */
  private boolean pendingRewardNotice;
  /**
   * While true, onClick and onTileTapped return at once. bindData sets it together with
   * pendingRewardNotice.
   */
  boolean inputLocked;
  int currentSeason;
  /**
   * Static, so it outlives each screen instance; initViews sets it only while it is still 0, and
   * isDataStale measures elapsed time from it.
   */
  private static long lastRefreshTime;
  /**
   * Static level of the CL building, filled by scheduleCountdownReads and passed to
   * showTroopBuilding for troop-building tiles.
   */
  private static int clayCount;
  private Runnable pauseRunnable;
  private Runnable resumeRunnable;
  /**
   * Season index (0 to 3) bound last. -1 means nothing has been bound yet, which makes
   * isSeasonChanged return false on the first bind.
   */
  private int shownSeason = -1;
  boolean siegeActive;
  /**
   * Indexed by the result of seasonIndex, so the order must stay winter, spring, summer, autumn.
   */
  private static final int[] seasonImageIds = { R.drawable.village_season_winter_img, R.drawable.village_season_spring_img, R.drawable.village_season_summer_img, R.drawable.village_season_autumn_img };
  private ImageButton leaderboardsButton;
  private ImageButton achievementsButton;
  private ImageButton eventsButton;
  private ImageButton tutorialButton;
  ImageButton feedbackButton;
  private ImageButton questionsButton;
  private ImageButton paymentButton;
  private ImageButton crapButton;
  private ImageButton alliancesButton;
  private TextView allianceDot;
  ImageButton wheelButton;
  private ImageButton dailyRewardButton;
  AnimationManager.ButtonAnimator wheelAnimator;
  private ImageButton redeemCodeButton;
  ImageButton dailyOfferButton;
  AnimationManager.ButtonAnimator dailyOfferAnimator;
  TextView oneTimeOfferLeft;
  private ImageView oneTimeOfferImage;
  AnimationManager.ButtonAnimator oneTimeOfferAnimator;
  RelativeLayout oneTimeOffer;
  private FrameLayout vipHolder;
  private ImageButton vipButton;
  boolean harvestReady;
  /**
   * True from LoadVillageTask.onPreExecute until onVillageLoaded; tile handlers ignore taps on
   * busy tiles during this window.
   */
  private boolean villageLoading;
  /**
   * Id of the most recently tapped tile. It is passed to LoadVillageTask and taken out of
   * busyTileIds again when that tile's screen returns.
   */
  private String pendingTileId;
  /**
   * Ids of tapped tiles whose screens are still open or loading. A tap on one of them is ignored
   * while villageLoading is true.
   */
  private Set<String> busyTileIds;
  /**
   * Records that a click animation has already started for the current press, so the tap and
   * long-press handlers do not start it a second time.
   */
  boolean clickAnimating;
  private Handler mainHandler;
  /**
   * Posted on mainHandler at the end of each bindData and removed in g().
   */
  private Runnable refreshRunnable;
  int seasonSlotIndex;
  boolean seasonChanged;
  private VillageAlliance alliance;
  private boolean hasAlliance;
  /**
   * While true, queueHarvestShow returns without queueing a slide-in.
   */
  boolean harvestPromptBlocked;
  /**
   * At most one retry is kept pending; onTileLongPressed removes the previous one before posting a
   * new one.
   */
  Runnable hireRetryRunnable;
  /**
   * Countdown for the one-time offer. updateOneTimeOffer recreates it on every call, and t_()
   * cancels it.
   */
  private CountDownTimer offerTimer;
  AnimationDrawable paymentAnimation;
  private final int maxSlots = 6;
  private final int slotStep = 2;
  private final int slotLimit = 4;
  private final int slotBase = 0;
  /**
   * Set by setVillageData; the next onViewShown without a new handler binds the new model once and
   * then clears it.
   */
  private boolean dataUpdated;
  /**
   * Makes scheduleCountdownReads run only on the first bindData after initViews.
   */
  private boolean firstLoad;
  /**
   * A quarter of the battle cost, worked out in updateAttackCost and compared with the player's
   * gold in attackTile.
   */
  private int goldCost;
  
  @Override
  protected ViewGroup inflateLayout(LayoutInflater inflater)
  {
    // Inflated with a null parent, so the layout is returned without being attached to any
    // container.
    return (ViewGroup)inflater.inflate(R.layout.village, null);
  }
  
  @Override
  protected int getLayoutResId()
  {
    return 0;
  }
  
  @Override
  protected String getScreenTitle()
  {
    return null;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  protected void initViews(View rootView)
  {
    // Reset on every new view so that the first bindData reads clay and sawmill levels and
    // schedules the building hint.
    this.firstLoad = true;
    this.mainHandler = new Handler();
    this.refreshRunnable = new VillageUpdateRunnable(this);
    this.busyTileIds = new HashSet();
    
    // initSeasonViews must run first: it finds villageView and casts the rootView field, which
    // onCreateView sets before calling initViews.
    initSeasonViews(rootView);
    initResourceViews(rootView);
    
    this.leftTopTable = ((TableLayout)rootView.findViewById(R.id.left_top));
    this.leftTopTable.setOnClickListener(this);
    this.rightTopTable = ((TableLayout)rootView.findViewById(R.id.right_top));
    this.rightTopTable.setOnClickListener(this);
    this.leftTopButtons = ((LinearLayout)rootView.findViewById(R.id.left_top_buttons));
    this.bottomLeftContainer = ((LinearLayout)rootView.findViewById(R.id.bottom_left_container));
    this.bottomButtonsHolder = ((CustomHorizontalScrollView)rootView.findViewById(R.id.bottom_buttons_holder));
    this.villageLowerBar = ((RelativeLayout)rootView.findViewById(R.id.village_lower_bar));
    this.dailyStuff = ((LinearLayout)rootView.findViewById(R.id.daily_stuff));
    
    this.rightTopButtons = ((LinearLayout)rootView.findViewById(R.id.right_top_buttons));
    
    this.hasNewEvents = ((TextView)rootView.findViewById(R.id.has_new_events));
    
    this.leaderboardsButton = ((ImageButton)rootView.findViewById(R.id.btn_leaderboards_village));
    this.leaderboardsButton.setOnClickListener(this);
    
    this.achievementsButton = ((ImageButton)rootView.findViewById(R.id.btn_achivements_village));
    this.achievementsButton.setOnClickListener(this);
    
    this.eventsButton = ((ImageButton)rootView.findViewById(R.id.btn_events_village));
    this.eventsButton.setOnClickListener(this);
    
    this.tutorialButton = ((ImageButton)rootView.findViewById(R.id.btn_tutorial_village));
    this.tutorialButton.setOnClickListener(this);
    
    this.alliancesButton = ((ImageButton)rootView.findViewById(R.id.btn_alliances_village));
    this.alliancesButton.setOnClickListener(this);
    this.allianceDot = ((TextView)rootView.findViewById(R.id.alliance_dot));
    
    this.hasCompletedQuest = ((TextView)rootView.findViewById(R.id.has_completed_quest));
    this.indicateFaq = ((TextView)rootView.findViewById(R.id.indicate_faq_after_tutorial));
    
    this.feedbackButton = ((ImageButton)rootView.findViewById(R.id.btn_feedback_village));
    this.feedbackButton.setOnClickListener(this);
    
    this.questionsButton = ((ImageButton)rootView.findViewById(R.id.btn_questions_village));
    this.questionsButton.setOnClickListener(this);
    
    this.wheelButton = ((ImageButton)rootView.findViewById(R.id.btn_wheel));
    this.wheelAnimator = AnimationManager.getInstance().createAnimator(this.wheelButton, 4, new int[] { R.drawable.wheel_1, R.drawable.wheel_2, R.drawable.wheel_3, R.drawable.wheel_4, R.drawable.wheel_5, R.drawable.wheel_6, R.drawable.wheel_7, R.drawable.wheel_8, R.drawable.wheel_8, R.drawable.wheel_10, R.drawable.wheel_11, R.drawable.wheel_12, R.drawable.wheel_13, R.drawable.wheel_14, R.drawable.wheel_15 }, 0, 1000);
    this.wheelButton.setOnClickListener(this);
    
    this.vipHolder = ((FrameLayout)rootView.findViewById(R.id.vip_holder));
    this.vipButton = ((ImageButton)rootView.findViewById(R.id.btn_vip));
    this.vipButton.setOnClickListener(this);
    this.vipNote = ((TextView)rootView.findViewById(R.id.vip_note));
    this.vipAnimator = AnimationManager.getInstance().createAnimator(this.vipButton, 22, FrameSets.vipFrames, 0, 5000);
    
    this.oneTimeOffer = ((RelativeLayout)rootView.findViewById(R.id.btn_one_time_offer));
    this.oneTimeOfferLeft = ((TextView)rootView.findViewById(R.id.one_time_offer_left));
    this.oneTimeOfferImage = ((ImageView)rootView.findViewById(R.id.img_oto));
    this.oneTimeOfferImage.setOnClickListener(this);
    this.oneTimeOfferAnimator = AnimationManager.getInstance().createAnimator(this.oneTimeOfferImage, 7, FrameSets.oneTimeOfferFrames, 0, 2000);
    
    this.redeemCodeButton = ((ImageButton)rootView.findViewById(R.id.btn_redeem_code));
    this.redeemCodeButton.setOnClickListener(this);
    
    this.crapButton = ((ImageButton)rootView.findViewById(R.id.btn_crap));
    // In app mode 3 the button is hidden and gets no click listener, so onClick never sees its id.
    if (ImperiaSeasonsApp.getMode() == 3) {
      this.crapButton.setVisibility(8);
    } else {
      this.crapButton.setOnClickListener(this);
    }
    this.paymentButton = ((ImageButton)rootView.findViewById(R.id.btn_payment));
    this.paymentButton.setOnClickListener(this);
    
    this.dailyOfferButton = ((ImageButton)rootView.findViewById(R.id.btn_daily_offer));
    int[] frames = { R.drawable.turn_1, R.drawable.turn_2, R.drawable.turn_3, R.drawable.turn_4, R.drawable.turn_5, R.drawable.turn_6, R.drawable.turn_7, R.drawable.turn_8, R.drawable.turn_9, R.drawable.turn_10, R.drawable.turn_11, R.drawable.turn_12, R.drawable.turn_13, R.drawable.turn_14, R.drawable.turn_15 };
    
    this.dailyOfferAnimator = AnimationManager.getInstance().createAnimator(this.dailyOfferButton, 10, frames, 500, 1000);
    this.dailyOfferButton.setOnClickListener(this);
    
    this.dailyRewardButton = ((ImageButton)rootView.findViewById(R.id.btn_daily_reward));
    this.dailyRewardButton.setOnClickListener(this);
    
    // uiHandler must exist before any harvest task or pause/resume runnable is posted.
    initHandlers();
    this.harvestIndicator = ((RelativeLayout)rootView.findViewById(R.id.harvest_indicator));
    this.harvestIndicator.setOnClickListener(this);
    
    this.pendingTileId = null;
    // Because the field is static, only the first screen created in the process sets the start
    // time; later instances keep it, so isDataStale keeps counting from that moment.
    if (lastRefreshTime == 0L) {
      lastRefreshTime = SystemClock.elapsedRealtime();
    }
    this.inWarButton = ((ImageButton)rootView.findViewById(R.id.in_war));
    this.inWarButton.setOnClickListener(this);
    
    this.profileButton = ((ImageButton)rootView.findViewById(R.id.btn_profile));
    this.profileButton.setOnClickListener(this);
    
    initAttackViews(rootView);
  }
  
  private void initAttackViews(View rootView)
  {
    this.attackIcon = ((ImageView)rootView.findViewById(R.id.attack));
    this.attackIcon.setOnClickListener(this);
    this.attackCost = ((TextView)rootView.findViewById(R.id.attack_cost));
    
    this.pvpAllianceButton = ((ImageView)rootView.findViewById(R.id.pvp_alliance_btn));
    this.pvpAllianceButton.setOnClickListener(this);
    this.pvpAllianceCost = ((TextView)rootView.findViewById(R.id.pvp_alliance_cost));
  }
  
  private void initHandlers()
  {
    this.uiHandler = new Handler();
    
    this.resumeRunnable = new ResumeAnimationsRunnable(this);
    
    this.pauseRunnable = new PauseAnimationsRunnable(this);
  }
  
  private void initResourceViews(View rootView)
  {
    this.woodText = ((TextView)rootView.findViewById(R.id.village_wood));
    this.stoneText = ((TextView)rootView.findViewById(R.id.village_stone));
    this.ironText = ((TextView)rootView.findViewById(R.id.village_iron));
    this.goldText = ((TextView)rootView.findViewById(R.id.village_gold));
    this.diamondsText = ((TextView)rootView.findViewById(R.id.village_diamonds));
    this.happinessText = ((TextView)rootView.findViewById(R.id.village_happiness));
    this.populationText = ((TextView)rootView.findViewById(R.id.village_population));
    this.foodText = ((TextView)rootView.findViewById(R.id.village_food));
    this.monthsInfoText = ((TextView)rootView.findViewById(R.id.village_months_info));
  }
  
  @Override
  protected void bindData()
  {
    applyAppState();
    
    // The month number from game time (1 to 12) is kept as currentSeason and later turned into a
    // season index.
    this.currentSeason = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
    
    this.alliance = ((VillageData)this.villageData).getAlliance();
    // An alliance counts only when its id is non-null and non-empty; the alliance object itself is
    // expected to be present.
    this.hasAlliance = ((this.alliance.getId() != null) && (!this.alliance.getId().isEmpty()));
    BuildingTracker.setMonth(((VillageData)this.villageData).getGameTime().getMonth().intValue());
    // Absolute game month is year times 12 plus month; for year 2, month 5 that gives 24 + 5 = 29,
    // which updateTutorialButtons later tests against 25 and 200.
    int seasonDuration = ((VillageData)this.villageData).getGameTime().getYear().intValue() * 12;
    BuildingTracker.setGameMonth(((VillageData)this.villageData).getGameTime().getMonth().intValue() + seasonDuration);
    BuildingTracker.setYear(((VillageData)this.villageData).getGameTime().getYear().intValue());
    Bundle args = k();
    // The is_login argument is removed after it is read, so the wheel prompt and push registration
    // run once per login, not on every rebind.
    boolean isFirstLogin = args.getBoolean("is_login");
    if (isFirstLogin)
    {
      args.remove("is_login");
      // The wheel prompt is hidden, and marked used in the model, when the wheel is disabled or an
      // alliance state exists; otherwise its animation starts.
      if ((((VillageData)this.villageData).isWheelDisabled()) || (((VillageData)this.villageData).getAllianceState() != null)) {
        hideRecruitPrompt();
      } else {
        this.wheelAnimator.start();
      }
      PushNotificationManager pushManager = new PushNotificationManager();
      pushManager.register(l());
    }
    if (this.firstLoad)
    {
      this.firstLoad = false;
      scheduleCountdownReads();
    }
    updateLevelButtons(isFirstLogin);
    // seasonChanged is compared with the old shownSeason before it is overwritten; for shownSeason
    // 2 and month 9 the new index is 3, so the draw thread is stopped before the buildings change.
    this.seasonSlotIndex = seasonIndex(this.currentSeason);
    this.villageView.setHasTempleReward(((VillageData)this.villageData).hasTempleReward());
    this.seasonChanged = isSeasonChanged(this.seasonSlotIndex);
    this.shownSeason = this.seasonSlotIndex;
    if (this.seasonChanged) {
      this.villageView.stopDrawThread();
    }
    this.lastHireType = null;
    updateVillageBuildings(((VillageData)this.villageData).getBuildings(), this.currentSeason, this.refreshing);
    // The reward notice is shown only after a refresh and only when no notice is already pending;
    // input is locked and the notice runnable runs one second later.
    if ((((VillageData)this.villageData).getAllianceState() != null) && (((VillageData)this.villageData).getAllianceState().getRewardNotice() != null) && (!this.pendingRewardNotice) && (this.refreshing))
    {
      this.pendingRewardNotice = true;
      this.inputLocked = true;
      new Handler().postDelayed(new RewardNoticeRunnable(this), 1000L);
    }
    this.harvestReady = ((VillageData)this.villageData).isHarvestReady();
    // On a season change the static map state is switched to the new month, the old maps are
    // cleared, drawing starts again and maps are preloaded, after the buildings were updated with
    // the draw thread stopped.
    if (this.seasonChanged)
    {
      VillageView.setCurrentSeason(this.currentSeason);
      VillageView.clearPreviousSeasonMaps();
      this.villageView.startDrawThread();
      VillageView.preloadMaps(l());
    }
    // Cleared only after updateBuildings and the reward check have read it.
    this.refreshing = false;
    
    updatePvpButtons();
    updateAttackCost();
    updateEventsButton();
    updateTutorialButtons();
    updateBackgroundSound();
    updateSeasonView();
    
    this.mainHandler.post(this.refreshRunnable);
  }
  
  private void updatePvpButtons()
  {
    // isInWar is a Boolean that is unboxed here; the alliance PvP button and its cost show only
    // during a war.
    if (((VillageData)this.villageData).isInWar().booleanValue())
    {
      this.pvpAllianceButton.setVisibility(0);
      this.pvpAllianceCost.setVisibility(0);
    }
    else
    {
      this.pvpAllianceButton.setVisibility(8);
      this.pvpAllianceCost.setVisibility(8);
    }
  }
  
  final void updateInWarButton()
  {
    int visibility = 8;
    if (((VillageData)this.villageData).isInWar().booleanValue()) {
      visibility = 0;
    }
    this.inWarButton.setVisibility(visibility);
  }
  
  final void updatePaymentButton()
  {
    // Discount picks the badge: below 0.3 the plain offer image, from 0.3 up to below 0.5 the 30
    // image, and 0.5 or more the 50 image; for 0.4 the 30 image is used. These drawables are cast
    // to AnimationDrawable and started, while the selector used without an offer is not.
    if (((VillageData)this.villageData).hasPaymentOffer())
    {
      if (((VillageData)this.villageData).getOfferDiscount() < 0.3F) {
        this.paymentButton.setImageResource(R.drawable.payment_btn_has_offer);
      } else if (((VillageData)this.villageData).getOfferDiscount() < 0.5F) {
        this.paymentButton.setImageResource(R.drawable.payment_btn_has_offer_30);
      } else {
        this.paymentButton.setImageResource(R.drawable.payment_btn_has_offer_50);
      }
      this.paymentAnimation = ((AnimationDrawable)this.paymentButton.getDrawable());
      this.paymentAnimation.start();
    }
    else
    {
      this.paymentButton.setImageResource(R.drawable.selector_payment);
    }
  }
  
  final void updateDailyOfferButton()
  {
    boolean staleData = isDataStale();
    // When the data is stale the animation stops on its first frame and is not restarted below,
    // even if the offer is still open.
    if (staleData)
    {
      this.dailyOfferAnimator.stop();
      this.dailyOfferButton.setBackgroundResource(R.drawable.turn_1);
    }
    if (((VillageData)this.villageData).isDailyOfferUsed())
    {
      // A used daily offer hides the button whatever the staleness.
      this.dailyOfferButton.setVisibility(8);
      this.dailyOfferAnimator.stop();
    }
    else
    {
      this.dailyOfferButton.setVisibility(0);
      if (!staleData) {
        this.dailyOfferAnimator.start();
      }
    }
  }
  
  // True once more than two minutes have passed since the village was first shown.
  final boolean isDataStale()
  {
    return SystemClock.elapsedRealtime() - lastRefreshTime > 120000L;
  }
  
  final void updateDailyRewardButton()
  {
    if ((((VillageData)this.villageData).getAllianceState() == null) && (((VillageData)this.villageData).getDailyBonuses().isDailyRewardAvailable())) {
      this.dailyRewardButton.setVisibility(0);
    } else {
      this.dailyRewardButton.setVisibility(8);
    }
  }
  
  final void updateVipButton()
  {
    // During the tutorial the VIP holder is removed and the right-hand buttons get a small right
    // padding in its place; afterwards padding goes back to zero.
    if (isTutorialLocked())
    {
      this.vipHolder.setVisibility(8);
      this.rightTopButtons.setPadding(0, 0, m().getDimensionPixelSize(R.dimen.dp4), 0);
      this.vipAnimator.stop();
    }
    else
    {
      this.rightTopButtons.setPadding(0, 0, 0, 0);
      this.vipHolder.setVisibility(0);
      
      // An active VIP animates the button; an inactive one gets a static inactive background.
      if (((VillageData)this.villageData).isVipActive()) {
        this.vipAnimator.start();
      } else {
        this.vipButton.setBackgroundResource(R.drawable.vip_inactive);
      }
      if (((VillageData)this.villageData).hasVipNote()) {
        this.vipNote.setVisibility(0);
      } else {
        this.vipNote.setVisibility(8);
      }
    }
  }
  
  final void updateWheelButton()
  {
    // The wheel button is visible and animating until the model reports the wheel used.
    if (((VillageData)this.villageData).getDailyBonuses().isWheelUsed())
    {
      this.wheelButton.setVisibility(8);
      this.wheelAnimator.stop();
    }
    else
    {
      this.wheelButton.setVisibility(0);
      this.wheelAnimator.start();
    }
  }
  
  final void updateOneTimeOffer()
  {
    // No time left hides the offer and stops the existing timer; the animator is stopped only when
    // a timer existed.
    if (((VillageData)this.villageData).getOneTimeOfferTime() <= 0L)
    {
      this.oneTimeOffer.setVisibility(8);
      if (this.offerTimer != null)
      {
        this.offerTimer.cancel();
        this.oneTimeOfferAnimator.stop();
      }
    }
    else
    {
      this.oneTimeOffer.setVisibility(0);
      // Any running timer is cancelled before a new one is started from the current offer time
      // with a 15000 ms step, so two countdowns never overlap.
      if (this.offerTimer != null) {
        this.offerTimer.cancel();
      }
      this.offerTimer = new OfferCountDownTimer(this, ((VillageData)this.villageData).getOneTimeOfferTime(), 15000L);
      
      this.offerTimer.start();
      this.oneTimeOfferAnimator.start();
    }
  }
  
  private String formatTime(Long mills)
  {
    // Seconds are dropped and hours are not wrapped; 3,725,000 ms gives 3725 s, 1 hour and 2
    // minutes, shown as "01:02", while 100 hours shows "100:00".
    int totalSeconds = (int)(mills.longValue() / 1000L);
    
    int hours = totalSeconds / 3600;
    
    int minutes = totalSeconds % 3600 / 60;
    
    return String.format("%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes) });
  }
  
  private void applyAppState()
  {
    // Runs first in bindData so the build id from the feature locks is stored before any view code
    // reads it.
    ImperiaSeasonsApp.buildId = ((VillageData)this.villageData).getFeatureLocks().getBuildId();
  }
  
  private void updateTutorialButtons()
  {
    // Relies on BuildingTracker.setGameMonth having run earlier in bindData; at game month 200 or
    // more the questions button and its parent are hidden, and from 25 the FAQ hint is hidden.
    int gameMonth = BuildingTracker.getGameMonth();
    if (gameMonth >= 200)
    {
      ((View)this.questionsButton.getParent()).setVisibility(8);
      this.questionsButton.setVisibility(8);
    }
    if (gameMonth >= 25) {
      this.indicateFaq.setVisibility(8);
    }
  }
  
  private void updateEventsButton()
  {
    int visibility = 8;
    if (((VillageData)this.villageData).hasEvents().booleanValue()) {
      visibility = 0;
    }
    this.eventsButton.setVisibility(visibility);
  }
  
  private void updateLevelButtons(boolean isFirstLogin)
  {
    AllianceState allianceState = ((VillageData)this.villageData).getAllianceState();
    // Checkpoint needed to leave the tutorial is 15 by default, 7 in region 5 and 11 in region 6;
    // region 6 with checkpoint 9 keeps the tutorial button shown because 9 < 11.
    int lvl = 15;
    if (allianceState != null)
    {
      int region = allianceState.getRegion().intValue();
      if (region == 5) {
        lvl = 7;
      }
      if (region == 6) {
        lvl = 11;
      }
    }
    if ((allianceState != null) && (allianceState.getCheckpoint().intValue() < lvl))
    {
      this.tutorialButton.setVisibility(0);
      // On a first login during the tutorial, the tutorial screen is opened straight away.
      if (isFirstLogin) {
        ((LeaderboardPresenter)this.presenter).showTutorial();
      }
    }
    else
    {
      int visibility = 8;
      if (((VillageData)this.villageData).hasTutorial().booleanValue()) {
        visibility = 0;
      }
      this.tutorialButton.setVisibility(visibility);
      
      visibility = 8;
      if (((VillageData)this.villageData).hasEvents().booleanValue()) {
        visibility = 0;
      }
      this.eventsButton.setVisibility(visibility);
      this.bottomLeftContainer.setVisibility(0);
    }
    // With no alliance state, or once the checkpoint reaches the threshold, feedback becomes
    // visible and TutorialManager.finish is called, on every bind.
    if ((allianceState == null) || (allianceState.getCheckpoint().intValue() >= lvl))
    {
      this.feedbackButton.setVisibility(0);
      TutorialManager.finish();
    }
    // Conquer is enabled with no alliance state, or at exactly checkpoint 6; every other
    // checkpoint disables it.
    if ((allianceState == null) || (allianceState.getCheckpoint().intValue() == 6)) {
      this.conquerButton.setEnabled(true);
    } else {
      this.conquerButton.setEnabled(false);
    }
  }
  
  final void updateAnimationSetting()
  {
    boolean enabled = SettingsView.isAnimationsEnabled(l());
    this.villageView.setAnimationOn(enabled);
  }
  
  private void updateSeasonView()
  {
    // In months 8 and 9 the indicator depends on harvest readiness; in other months
    // updateHarvestVisibility decides alone, showing it in month 3 and hiding it elsewhere.
    if (((this.currentSeason == 8) || (this.currentSeason == 9)) && (this.harvestReady)) {
      updateHarvestVisibility(this.currentSeason);
    }
    if (((this.currentSeason == 8) || (this.currentSeason == 9)) && (!this.harvestReady)) {
      hideHarvestIndicator();
    }
    if ((this.currentSeason != 8) && (this.currentSeason != 9)) {
      updateHarvestVisibility(this.currentSeason);
    }
  }
  
  @Override
  public void onAccountStateChanged(boolean success, String tab, boolean settings)
  {
    super.onAccountStateChanged(success, tab, settings);
    // Scores are submitted for both tabs whether or not the account change succeeded; the matching
    // screen opens only on success.
    if ((tab.equals("achievements")) || (tab.equals("leaderboards")))
    {
      int allianceScore = ((VillageData)this.villageData).getGameTime().getMilitaryPoints().intValue();
      updateLeaderboards();
      // Happiness is used as the rank value passed on to the achievements check and screen.
      int leaderboardRank = ((VillageData)this.villageData).getVillageStats().getHappiness();
      updateLeaderboardsRank(leaderboardRank);
      if (success) {
        switch (tab)
        {
        case "achievements": 
          ((LeaderboardPresenter)this.presenter).showAchievements(leaderboardRank);
          break;
        case "leaderboards": 
          String allianceId = this.alliance.getId();
          ((LeaderboardPresenter)this.presenter).showLeaderboards(allianceScore, allianceId);
          break;
        }
      }
    }
  }
  
  private void updateLeaderboardsRank(int rank)
  {
    // Happiness from 145 up to 164 passes the happiness achievement id to the Games client,
    // provided gameClient.d() returns true; the host activity must be a DispatcherActivity.
    if ((rank >= 145) && (rank < 165))
    {
      com.google.android.gms.common.api.d gameClient = ((DispatcherActivity)l()).getGameClient();
      if (gameClient.d()) {
        com.google.android.gms.games.b.g.a(gameClient, AchievementUtils.getHappinessAchievementId());
      }
    }
  }
  
  final void updateMessageDot()
  {
    if (((VillageData)this.villageData).hasRewardNotification()) {
      this.allianceDot.setVisibility(0);
    } else {
      this.allianceDot.setVisibility(8);
    }
  }
  
  final void updateMessageCount()
  {
    int msgCount = ((VillageData)this.villageData).getUnreadMessages();
    if (msgCount > 0)
    {
      this.messageCountText.setText(String.valueOf(msgCount));
      this.messageCountText.setVisibility(0);
    }
    else
    {
      // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no unread
      // messages.
      this.messageCountText.setVisibility(4);
    }
  }
  
  private void updateHarvestVisibility(int currentSeason)
  {
    // Returns quietly before views or data exist, so it may be called early in the lifecycle.
    if ((this.harvestIndicator == null) || (this.villageData == null)) {
      return;
    }
    // Harvest months are 8 (grain), 9 (fruit) and 3 (seeding).
    boolean harvestSeason = (currentSeason == 8) || (currentSeason == 9) || (currentSeason == 3);
    
    boolean harvestReady = ((VillageData)this.villageData).isHarvestReady();
    // An indicator already showing is re-shown or hidden; one not showing can only be queued to
    // slide in.
    if (this.harvestShowing) {
      applyHarvestVisibility(harvestSeason, currentSeason, harvestReady);
    } else {
      queueHarvestShow(harvestSeason, currentSeason, harvestReady);
    }
  }
  
  private void queueHarvestShow(boolean harvestSeason, int currentSeason, boolean harvestReady)
  {
    if (!this.harvestShowing)
    {
      if (this.harvestPromptBlocked) {
        return;
      }
      if (harvestSeason)
      {
        // Because && binds tighter than ||, month 3 shows regardless of readiness, while months 8
        // and 9 need harvestReady; for month 8 with harvest not ready nothing is queued.
        if ((currentSeason == 3) || ((currentSeason == 8) || (currentSeason == 9)) && (harvestReady))
        {
          // harvestShowing is set before the slide-in runs, so a second call within the 500 ms
          // delay does not queue another one.
          this.harvestShowing = true;
          this.fruitHarvestDone = false;
          Runnable phaseOne = createHarvestShowTask();
          this.uiHandler.postDelayed(phaseOne, 500L);
        }
      }
    }
  }
  
  private void applyHarvestVisibility(boolean harvestSeason, int currentSeason, boolean harvestReady)
  {
    // While showing in a harvest month: ready with advice re-shows once; ready in month 9 re-shows
    // once per cycle; not ready re-shows every call. Outside harvest months the indicator slides
    // away.
    if (harvestSeason)
    {
      if (harvestReady)
      {
        if (this.harvestAdvised)
        {
          this.harvestAdvised = false;
          scheduleHarvestShow();
        }
        else if ((currentSeason == 9) && (!this.fruitHarvestDone))
        {
          this.fruitHarvestDone = true;
          scheduleHarvestShow();
        }
      }
      else {
        scheduleHarvestShow();
      }
    }
    else {
      hideHarvestIndicator();
    }
  }
  
  final void updateFaqDot()
  {
    if (((VillageData)this.villageData).hasCompletedQuest()) {
      this.hasCompletedQuest.setVisibility(0);
    } else {
      this.hasCompletedQuest.setVisibility(8);
    }
  }
  
  final void updateHarvestIndicator()
  {
    // Month 3 shows the seeding percent, for example 40 shown as "40%"; other months show the
    // harvest amount, for example 120 shown as "+120". Both use the positive text color.
    int season = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
    int value = ((VillageData)this.villageData).getPopulation().getSeedingPercent().intValue();
    int iconId;
    if (season == 3)
    {
      iconId = harvestIconFor();
      this.harvestIndicator.setBackgroundResource(iconId);
      TextView valueText = (TextView)this.harvestIndicator.findViewById(R.id.harvest_value);
      
      valueText.setText(value + "%");
      
      valueText.setTextColor(m().getColor(R.color.TextColorPositive));
    }
    else
    {
      value = ((VillageData)this.villageData).getHarvestAmount();
      iconId = harvestIconFor();
      this.harvestIndicator.setBackgroundResource(iconId);
      TextView valueText = (TextView)this.harvestIndicator.findViewById(R.id.harvest_value);
      
      valueText.setText("+" + String.valueOf(value));
      
      valueText.setTextColor(m().getColor(R.color.TextColorPositive));
    }
  }
  
  public void setHarvestAdvised(boolean harvestAdvised)
  {
    this.harvestAdvised = harvestAdvised;
  }
  
  /**
   * Besides picking an icon, this refreshes canCollectAll from the model. Month 8 gives grain
   * icons and month 9 fruit icons, full or reduced; month 3 gives a red seeding icon when seeding
   * is not enough; any other month falls back to the reduced fruit icon.
   */
  private int harvestIconFor()
  {
    boolean canHarvest = ((VillageData)this.villageData).getPopulation().isSeedingEnough();
    int season = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
    this.canCollectAll = ((VillageData)this.villageData).canCollectAll();
    int iconId;
    if (season == 8) {
      iconId = this.canCollectAll ? R.drawable.collect_all_grain : R.drawable.collect_less_grain;
    } else if (season == 9) {
      iconId = this.canCollectAll ? R.drawable.collect_all_fruits : R.drawable.collect_less_fruits;
    } else if (season == 3) {
      iconId = canHarvest ? R.drawable.seeding_indicator : R.drawable.seeding_indicator_red;
    } else {
      iconId = R.drawable.collect_less_fruits;
    }
    return iconId;
  }
  
  public void hideHarvestIndicator()
  {
    // An INVISIBLE indicator is left alone; otherwise the slide-out is queued after 500 ms and
    // harvestShowing drops to false straight away.
    if (this.harvestIndicator.getVisibility() != 4)
    {
      Runnable phaseTwo = createHarvestHideTask();
      this.uiHandler.postDelayed(phaseTwo, 500L);
      this.harvestShowing = false;
    }
  }
  
  private void scheduleHarvestCycle()
  {
    // Hide runs at 500 ms and show at 1100 ms, so the slide-out starts 600 ms before the slide-in
    // and the indicator reappears with fresh content.
    Runnable phaseOne = createHarvestHideTask();
    this.uiHandler.postDelayed(phaseOne, 500L);
    
    Runnable phaseTwo = createHarvestShowTask();
    this.uiHandler.postDelayed(phaseTwo, 1100L);
  }
  
  private void scheduleHarvestShow()
  {
    Runnable phaseTwo = createHarvestShowTask();
    this.uiHandler.postDelayed(phaseTwo, 500L);
  }
  
  private Runnable createHarvestShowTask()
  {
    // Slides from one full height above into place (from -1 to 0) and marks the indicator shown.
    return createHarvestTask(-1.0F, 0.0F, true);
  }
  
  private Runnable createHarvestHideTask()
  {
    // Slides from place up by one full height (from 0 to -1) and marks it hidden.
    return createHarvestTask(0.0F, -1.0F, false);
  }
  
  private Runnable createHarvestTask(float fromYDelta, float toYDelta, boolean show)
  {
    return new HarvestSlideRunnable(this, fromYDelta, toYDelta, show);
  }
  
  final void checkPendingDialogs()
  {
    // At most one dialog opens per call, in a fixed priority: siege summary, payment, one-time
    // offer, temple, events, then daily reward. Nothing opens during the tutorial, a siege, or
    // while navigating.
    if (isTutorialLocked()) {
      return;
    }
    if (this.siegeActive) {
      return;
    }
    if (this.navigating) {
      return;
    }
    if (showSiegeSummaryIfPending()) {
      return;
    }
    if (handleHireNotice()) {
      return;
    }
    if (handleOfferNotice()) {
      return;
    }
    if (handleTplNotice()) {
      return;
    }
    if (showEventsPopup()) {
      return;
    }
    handleDailyRewardNotice();
  }
  
  private boolean showSiegeSummaryIfPending()
  {
    boolean shown = false;
    // The flag is cleared before the screen opens so the summary is not shown twice.
    if (((VillageData)this.villageData).hasSiegeSummary())
    {
      ((VillageData)this.villageData).setSiegeSummary(Boolean.valueOf(false));
      ((LeaderboardPresenter)this.presenter).showSiegeSummary();
      shown = true;
    }
    return shown;
  }
  
  private boolean handleHireNotice()
  {
    boolean shown = false;
    // Payment opens once per model: it is marked shown before the presenter call.
    if (!((VillageData)this.villageData).isPaymentShown())
    {
      ((VillageData)this.villageData).setPaymentShown(Boolean.valueOf(true));
      ((LeaderboardPresenter)this.presenter).showPayment();
      shown = true;
    }
    return shown;
  }
  
  private boolean handleDailyRewardNotice()
  {
    boolean shown = false;
    // Marked shown first; the current month is passed to the reward screen.
    if (!((VillageData)this.villageData).getDailyBonuses().isDailyRewardShown())
    {
      ((VillageData)this.villageData).getDailyBonuses().setDailyRewardShown(Boolean.valueOf(true));
      
      ((LeaderboardPresenter)this.presenter).showDailyReward(((VillageData)this.villageData).getGameTime().getMonth().intValue());
      shown = true;
    }
    return shown;
  }
  
  public boolean showEventsPopup()
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(l());
    // The SEA_Events_Popup preference defaults to true, so the popup appears unless the player
    // turned it off.
    Boolean showEventPopup = Boolean.valueOf(preferences.getBoolean("SEA_Events_Popup", true));
    boolean shown = false;
    if (showEventPopup.booleanValue())
    {
      int currentSeason = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
      int currentYear = ((VillageData)this.villageData).getGameTime().getYear().intValue();
      // The very first month (month 1 of year 0) never gets the popup, and neither does any moment
      // while siegeFlag is set.
      if ((currentSeason != 1) || (currentYear != 0)) {
        if ((((VillageData)this.villageData).hasEventsPopup().booleanValue()) && (!this.siegeFlag))
        {
          ((VillageData)this.villageData).setEventsSeen(Boolean.valueOf(true));
          String sessionId = SessionUtils.getSessionId();
          ((LeaderboardPresenter)this.presenter).showEvents(sessionId);
          shown = true;
        }
      }
    }
    return shown;
  }
  
  private boolean handleOfferNotice()
  {
    // A pending offer notice counts only while offer time remains; the flag is cleared just before
    // the offer opens.
    boolean shown = (((VillageData)this.villageData).hasOfferNotice()) && (((VillageData)this.villageData).getOneTimeOfferTime().longValue() > 0L);
    if (shown)
    {
      ((VillageData)this.villageData).setOfferNotice(Boolean.valueOf(false));
      ((LeaderboardPresenter)this.presenter).showOneTimeOffer();
    }
    return shown;
  }
  
  private boolean handleTplNotice()
  {
    // Temple notice waits until after turn 16; the first TPL building found is opened. Without a
    // TPL building the flag stays set and false is returned.
    if ((((VillageData)this.villageData).hasTempleNotice()) && (((VillageData)this.villageData).getGameTime().getTurn().intValue() > 16)) {
      for (Building building : ((VillageData)this.villageData).getBuildings()) {
        if (building.getType().equals("TPL"))
        {
          ((VillageData)this.villageData).setTempleNotice(Boolean.valueOf(false));
          ((LeaderboardPresenter)this.presenter).showTemple(building.getId());
          
          return true;
        }
      }
    }
    return false;
  }
  
  final void updateNewEventsDot()
  {
    if (((VillageData)this.villageData).areEventsSeen()) {
      // INVISIBLE keeps the dot's space when all events are seen.
      this.hasNewEvents.setVisibility(4);
    } else {
      this.hasNewEvents.setVisibility(0);
    }
  }
  
  public void setSiegeFlag(boolean siegeFlag)
  {
    this.siegeFlag = siegeFlag;
  }
  
  private void updateGlowDrawable(int season)
  {
    // Months 1, 2 and 12 use the winter glow; every other month uses the summer glow.
    Drawable draw = season == 1 ? m().getDrawable(R.drawable.overscroll_glow_winter) : season == 2 ? m().getDrawable(R.drawable.overscroll_glow_winter) : season == 12 ? m().getDrawable(R.drawable.overscroll_glow_winter) : m().getDrawable(R.drawable.overscroll_glow_summer);
    
    this.villageView.setGlowDrawables(draw);
  }
  
  private void setSeasonIndicator(int index, boolean animate)
  {
    // With animation, the indicator switches using linear fade-in and fade-out animations; without
    // it both animations are cleared so the switch is instant. index must be 0 to 3 to stay inside
    // seasonImageIds.
    if (animate)
    {
      this.shownSeason = index;
      Context context = l();
      Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.season_indicator_fade_in);
      
      Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.season_indicator_fade_out);
      
      LinearInterpolator interpolator = new LinearInterpolator();
      inAnimation.setInterpolator(interpolator);
      outAnimation.setInterpolator(interpolator);
      this.seasonIndicator.setInAnimation(inAnimation);
      this.seasonIndicator.setOutAnimation(outAnimation);
    }
    else
    {
      this.seasonIndicator.setInAnimation(null);
      this.seasonIndicator.setOutAnimation(null);
    }
    int imageResource = seasonImageIds[index];
    
    this.seasonIndicator.setImageResource(imageResource);
    // Brought to the front, then the month text, so the month label stays above the indicator.
    this.seasonIndicator.bringToFront();
    this.monthsInfoText.bringToFront();
  }
  
  private boolean isSeasonChanged(int newIndex)
  {
    return (this.shownSeason != -1) && (this.shownSeason != newIndex);
  }
  
  // Maps a month (1-12) to 0 winter, 1 spring, 2 summer, 3 autumn.
  private int seasonIndex(int season)
  {
    switch (season)
    {
    case 1: 
    case 2: 
    case 12: 
      return 0;
    case 3: 
    case 4: 
    case 5: 
      return 1;
    case 9: 
    case 10: 
    case 11: 
      return 3;
    }
    // Default covers months 6, 7 and 8 and any other value; updateBackgroundSound passes -1 when
    // there is no data, which lands here and picks summer music.
    return 2;
  }
  
  @Override
  public boolean hasBackButton()
  {
    return false;
  }
  
  @Override
  public boolean hasTitleBar()
  {
    return false;
  }
  
  private void updateWeatherEffects(int currentSeason)
  {
    // Weather stays enabled when there is no activity to read the SEA_Weather preference from;
    // turning it off clears rain, snow and clouds together.
    boolean weatherEnabled = true;
    FragmentActivity activity = l();
    if (activity != null)
    {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      weatherEnabled = preferences.getBoolean("SEA_Weather", true);
    }
    // Rain in months 4, 5, 10 and 11, snow in 1, 2 and 12, clouds in 3, 8 and 9; months 6 and 7
    // get no weather.
    if ((weatherEnabled) && ((currentSeason == 4) || (currentSeason == 5) || (currentSeason == 10) || (currentSeason == 11))) {
      this.villageView.setRain(true);
    } else {
      this.villageView.setRain(false);
    }
    if ((weatherEnabled) && ((currentSeason == 1) || (currentSeason == 2) || (currentSeason == 12))) {
      this.villageView.setSnow(true);
    } else {
      this.villageView.setSnow(false);
    }
    if ((weatherEnabled) && ((currentSeason == 3) || (currentSeason == 8) || (currentSeason == 9))) {
      this.villageView.setClouds(true);
    } else {
      this.villageView.setClouds(false);
    }
  }
  
  public VillageStats getVillageStats()
  {
    return ((VillageData)this.villageData).getVillageStats();
  }
  
  public void setVillageData(VillageData villageData)
  {
    this.villageData = villageData;
    // Binding is deferred: onViewShown binds this model on the next show and clears the flag.
    this.dataUpdated = true;
  }
  
  public void setResources(VillageStats villageStats)
  {
    applyResources(villageStats);
  }
  
  private void applyResources(VillageStats villageStats)
  {
    this.woodText.setText(NumberFormatter.format(villageStats.getWood().intValue()));
    
    this.stoneText.setText(NumberFormatter.format(villageStats.getStone().intValue()));
    
    this.ironText.setText(NumberFormatter.format(villageStats.getIron().intValue()));
    
    // Food is the sum of grain, fruit, vegetables, meat and fish; color comes from the model's
    // food check, not from this sum.
    int food = villageStats.getGrain().intValue() + villageStats.getFruit().intValue() + villageStats.getVegetables().intValue() + villageStats.getMeat().intValue() + villageStats.getFish().intValue();
    
    this.foodText.setText(NumberFormatter.format(food));
    int colorNegative = m().getColor(R.color.TextColorNegative);
    int colorLight = m().getColor(R.color.TextColorLight);
    if (!((VillageData)this.villageData).hasEnoughFood()) {
      this.foodText.setTextColor(colorNegative);
    } else {
      this.foodText.setTextColor(colorLight);
    }
    this.goldText.setText(NumberFormatter.format(villageStats.getGold().intValue()));
    // Gold below zero is drawn in the negative color.
    if (villageStats.getGold().intValue() < 0) {
      this.goldText.setTextColor(colorNegative);
    } else {
      this.goldText.setTextColor(colorLight);
    }
    this.diamondsText.setText(NumberFormatter.format(villageStats.getDiamonds().intValue()));
    
    int happiness = villageStats.getHappiness();
    this.happinessText.setText(NumberFormatter.format(happiness));
    // Below 90 shows the unhappy icon, above 100 the happy one, and 90 to 100 inclusive the
    // neutral one.
    if (happiness < 90) {
      this.happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_unhappy, 0);
    } else if (happiness > 100) {
      this.happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_happy, 0);
    } else {
      this.happinessText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_neutral, 0);
    }
    int population = ((VillageData)this.villageData).getPopulation().getCurrent().intValue();
    int maxPopulation = ((VillageData)this.villageData).getPopulation().getMax().intValue();
    boolean isEnough = ((VillageData)this.villageData).getPopulation().isGrowthBlocked().booleanValue();
    this.populationText.setText(NumberFormatter.format(population));
    // Population is light only while below the maximum and growth is not blocked; 80 of 100
    // unblocked is light, 100 of 100 is negative.
    if ((population < maxPopulation) && (!isEnough)) {
      this.populationText.setTextColor(colorLight);
    } else {
      this.populationText.setTextColor(colorNegative);
    }
    int monthIndex = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
    
    // The month label is refreshed together with the resources from the same game month.
    String currentMonthText = TimeFormatter.getMonthName(l(), monthIndex);
    
    this.monthsInfoText.setText(currentMonthText);
  }
  
  private void updateVillageBuildings(List<Building> villageBuildings, int currentSeason, boolean refreshing)
  {
    this.villageView.updateBuildings(villageBuildings, currentSeason, refreshing);
  }
  
  final void onResumeAnimations()
  {
    // Called from the resume runnable on uiHandler; it refreshes the construction effects on the
    // map.
    this.villageView.updateConstructionEffects();
  }
  
  final void onPauseAnimations()
  {
    // Called from the pause runnable on uiHandler; it updates the tutorial arrow layout.
    this.villageView.updateTutorialArrowLayout();
  }
  
  private void initSeasonViews(View rootView)
  {
    initVillageView(rootView);
    
    ((SEARelativeLayout)this.rootView).setAllowedDualTouchBounds(this.villageView);
    
    this.turnsText = ((TextView)rootView.findViewById(R.id.turns));
    
    this.seasonIndicator = ((ImageSwitcher)rootView.findViewById(R.id.img_season_indicator));
    
    this.seasonIndicator.setOnClickListener(this);
    // This class supplies the switcher's child views through makeView, and the first image appears
    // without animation.
    this.seasonIndicator.setFactory(this);
    this.seasonIndicator.setAnimateFirstView(false);
    
    this.endTurnNew = ((ImageView)rootView.findViewById(R.id.end_turn_new));
    this.endTurnNew.setOnClickListener(this);
    
    this.conquerButton = ((ImageView)rootView.findViewById(R.id.btn_conquer));
    this.conquerButton.setOnClickListener(this);
    
    this.settingsButton = ((ImageButton)rootView.findViewById(R.id.settings_new));
    this.settingsButton.setImageResource(R.drawable.selector_settings_new);
    // Background color 0 is fully transparent, so only the selector image shows.
    this.settingsButton.setBackgroundColor(0);
    this.settingsButton.setOnClickListener(this);
    
    this.messagesButton = ((ImageButton)rootView.findViewById(R.id.messages_new));
    this.messagesButton.setImageResource(R.drawable.btn_3_1);
    this.messagesButton.setBackgroundColor(0);
    this.messagesButton.setOnClickListener(this);
    this.messageCountText = ((TextView)rootView.findViewById(R.id.message_count));
  }
  
  private void initVillageView(View rootView)
  {
    this.villageView = ((VillageView)rootView.findViewById(R.id.village_main_view));
    this.villageView.setOnTileTapListener(this);
    this.villageView.setOnTouchListener(this);
  }
  
  @Override
  public void onTileReleased(VillageBuilding tile)
  {
    String tileId = tile.getId();
    // During a reload, releasing a busy tile on an enabled root view starts no click animation.
    if ((this.rootView.isEnabled()) && (this.villageLoading) && (this.busyTileIds.contains(tileId))) {
      return;
    }
    // Starts the press animation once and records it so onTileTapped or a long press does not
    // restart it.
    if (!this.clickAnimating)
    {
      this.clickAnimating = true;
      this.villageView.setClickAnimation(tile);
    }
  }
  
  @Override
  public void onTileTapped(VillageBuilding tile)
  {
    // While input is locked, taps are dropped before any state changes.
    if (this.inputLocked) {
      return;
    }
    String tileId = tile.getId();
    if ((this.villageLoading) && (this.busyTileIds.contains(tileId))) {
      return;
    }
    // The tile is marked busy before loading starts, so repeat taps during the next reload are
    // ignored.
    this.pendingTileId = tileId;
    this.busyTileIds.add(tileId);
    
    showLoading();
    if (!this.clickAnimating) {
      this.villageView.setClickAnimation(tile);
    }
    // Cleared after each tap so the next press can animate again.
    this.clickAnimating = false;
    
    playSound("buttons/btn01.mp3");
    
    String type = tile.getType();
    String sessionId = SessionUtils.getSessionId();
    boolean finished = tile.isFinished();
    // Empty slots open the build screen with the tile serialized in a Bundle; ground opens the
    // ground screen; a locked trading post shows a message; everything else goes through
    // handleTileAction.
    if (type.equals("slot"))
    {
      Bundle data = new Bundle();
      data.putSerializable("villageTile", tile);
      ((LeaderboardPresenter)this.presenter).showBuildSlot(sessionId, tileId, (String)tile.getSlotData(), data);
    }
    else if (type.equals("BG"))
    {
      ((LeaderboardPresenter)this.presenter).showGround(sessionId, tileId);
    }
    else if (isTradingLocked(type))
    {
      showLockedMessage(type);
    }
    else
    {
      handleTileAction((SEARelativeLayout)this.rootView, (LeaderboardPresenter)this.presenter, type, tileId, finished);
    }
  }
  
  private boolean isTradingLocked(String type)
  {
    // When trading is locked, only the "TP" tile shows the locked message. lockedReason() gives
    // text only for "TP" and null otherwise.
    return (type.equals("TP")) && (((VillageData)this.villageData).getFeatureLocks().isTradingLocked().booleanValue());
  }
  
  private void showLockedMessage(String type)
  {
    // lockedReason yields text for TP only, so this is reached with a TP type.
    String reason = lockedReason(type);
    showInfoDialog(reason);
  }
  
  private String lockedReason(String type)
  {
    String reason = null;
    if (type.equals("TP")) {
      reason = b(R.string.trading_post_locked);
    }
    return reason;
  }
  
  /**
   * Static so it can be called with any root view and presenter. A finished building always opens
   * the finished-building screen whatever its type; otherwise the type picks the screen.
   */
  public static void handleTileAction(ViewGroup rootView, LeaderboardPresenter presenter, String type, String tileId, boolean finished)
  {
    String sessionId = SessionUtils.getSessionId();
    if (finished)
    {
      presenter.showFinishedBuilding(sessionId, tileId);
    }
    else
    {
      boolean included = true;
      switch (type)
      {
      // The three arena types share one screen and pass their type along.
      case "IM": 
      case "LC": 
      case "SQ": 
        presenter.showArena(sessionId, tileId, type);
        break;
      case "BR": 
        presenter.showBarracks(sessionId, tileId);
        break;
      case "CC": 
        presenter.showCommandCenter(sessionId, tileId);
        break;
      case "CL": 
        presenter.showClayPit(sessionId, tileId);
        break;
      case "CF": 
        presenter.showCraftsmen(sessionId, tileId);
        break;
      case "GAT": 
      case "MOA": 
      case "TWRE": 
      case "TWRN": 
      case "TWRS": 
      case "TWRW": 
      case "WL": 
        presenter.showFortifications(sessionId, tileId);
        break;
      case "GF": 
      case "OR": 
      case "VG": 
        presenter.showFarm(sessionId, tileId, type);
        break;
      case "GH": 
        presenter.showGreatHall(sessionId);
        break;
      case "GR": 
        presenter.showGranary(sessionId, tileId);
        break;
      case "HL": 
        presenter.showHealers(sessionId, tileId);
        break;
      case "MA": 
      case "BS": 
        presenter.showSmithy(sessionId, tileId, type);
        break;
      case "NH": 
        presenter.showNobleHouse(sessionId, tileId);
        break;
      case "AY": 
        presenter.showArmory(sessionId, tileId);
        break;
      case "SC": 
        presenter.showSawmill(sessionId, tileId);
        break;
      case "SO": 
        presenter.showStorehouse(sessionId, tileId);
        break;
      case "ST": 
      case "AR": 
      case "IB": 
      case "SW": 
      case "AR2T": 
      case "AR3T": 
      case "IB2T": 
      case "IB3T": 
      case "ST2T": 
      case "ST3T": 
      case "SW2T": 
      case "SW3T": 
        // Passes the static clay level read by scheduleCountdownReads.
        presenter.showTroopBuilding(sessionId, tileId, clayCount, type);
        break;
      case "TH": 
        presenter.showTownHall(sessionId, tileId);
        break;
      case "TP": 
        presenter.showTradingPost(sessionId, tileId);
        break;
      case "TPL": 
        presenter.showTemple(tileId);
        break;
      case "TS": 
        presenter.showTreasury(sessionId, tileId);
        break;
      case "AM": 
        presenter.showAcademy(sessionId, tileId);
        break;
      case "VA": 
        presenter.showVault(sessionId, tileId);
        break;
      case "WM": 
        presenter.showWindmill(sessionId, tileId);
        break;
      default: 
        included = false;
      }
      // For a type with no case nothing opens, and the root view is set enabled.
      if (!included) {
        rootView.setEnabled(true);
      }
    }
  }
  
  private void updateAttackCost()
  {
    int allianceGold = ((VillageData)this.villageData).getBattleCost();
    int personalGold = ((VillageData)this.villageData).getVillageStats().getGold().intValue();
    // Integer division: a battle cost of 1003 gives a gold cost of 250.
    this.goldCost = (allianceGold / 4);
    // The same text and color go to both the attack cost and the alliance PvP cost.
    int color = costColor(personalGold, this.goldCost);
    
    String cost = NumberFormatter.format(this.goldCost);
    
    this.attackCost.setText(cost);
    this.attackCost.setTextColor(color);
    this.pvpAllianceCost.setText(cost);
    this.pvpAllianceCost.setTextColor(color);
  }
  
  private int costColor(int personalGold, int allianceGold)
  {
    int color;
    // Cost equal to the player's gold counts as affordable and uses the light color.
    if (allianceGold > personalGold) {
      color = m().getColor(R.color.TextColorNegative);
    } else {
      color = m().getColor(R.color.TextColorLight);
    }
    return color;
  }
  
  @Override
  public void onClick(View v)
  {
    // Locked input drops the click before the base class sees it.
    if (this.inputLocked) {
      return;
    }
    super.onClick(v);
    String sessionId = SessionUtils.getSessionId();
    boolean villageAvailable = ((VillageData)this.villageData).isVillageAvailable();
    
    boolean hasTroops = ((VillageData)this.villageData).hasTroops();
    switch (v.getId())
    {
    case R.id.btn_alliances_village: 
      hideMenus();
      // Alliances need the feature to be available. A confirmed alliance opens its page, an
      // unconfirmed one opens requests, and without an alliance the list opens for this village
      // id.
      if (((VillageData)this.villageData).isAllianceAvailable()) {
        if (this.hasAlliance)
        {
          if (((VillageData)this.villageData).getAlliance().isConfirmed().booleanValue())
          {
            String id = ((VillageData)this.villageData).getAlliance().getId();
            
            ((LeaderboardPresenter)this.presenter).showAlliance(id, new Bundle());
          }
          else
          {
            ((LeaderboardPresenter)this.presenter).showAllianceRequests();
          }
        }
        else
        {
          int villageId = this.alliance.getVillageId().intValue();
          
          ((LeaderboardPresenter)this.presenter).showAllianceList(villageId);
        }
      } else {
        // Unavailable alliances show a message built from 10000 and networth divided by 10;
        // networth 53000 is shown as 5300.
        String unavailableMsg = a(R.string.alliance_unavailable, new Object[] { Integer.valueOf(10000), Long.valueOf(((VillageData)this.villageData).getNetworth().longValue() / 10L) });
        MessageDialog.newInstance(DialogConstants.DialogType.ONE_BUTTON_DIALOG, b(R.string.alliance), unavailableMsg, b(R.string.ok), "", "", null).a(l().f(), "");
      }
      break;
    case R.id.btn_daily_offer: 
      ((LeaderboardPresenter)this.presenter).showDailyOffer();
      break;
    case R.id.btn_conquer: 
      if (((VillageData)this.villageData).canConquer()) {
        // navigating makes checkPendingDialogs skip while the conquest screen opens.
        this.navigating = true;
        ((LeaderboardPresenter)this.presenter).showConquest(l().getApplication());
      } else {
        hideMenus();
        // When conquest is not allowed, a toast is built from the numbers 3 and 50 placed in the
        // requirement text.
        int campaignReq = 3;
        int legionReq = 50;
        showToast(String.format(b(R.string.pve_tutorial_legions_requirement), new Object[] { Integer.valueOf(campaignReq), Integer.valueOf(legionReq) }));
      }
      break;
    case R.id.btn_achivements_village: 
      // Signed-in players see achievements right away after the happiness check; others start
      // sign-in with tab achievements, which later comes back to onAccountStateChanged.
      if (((DispatcherActivity)l()).isGamesSignedIn())
      {
        int leaderboardRank = ((VillageData)this.villageData).getVillageStats().getHappiness();
        updateLeaderboardsRank(leaderboardRank);
        ((LeaderboardPresenter)this.presenter).showAchievements(leaderboardRank);
      }
      else
      {
        ((DispatcherActivity)l()).signInGames(true, "achievements");
      }
      break;
    case R.id.btn_events_village: 
      ((VillageData)this.villageData).setEventsSeen(Boolean.valueOf(true));
      updateNewEventsDot();
      ((LeaderboardPresenter)this.presenter).showEvents(sessionId);
      break;
    case R.id.btn_leaderboards_village: 
      ((LeaderboardPresenter)this.presenter).showRanking("prosperity");
      break;
    case R.id.btn_feedback_village: 
      ((LeaderboardPresenter)this.presenter).showFeedback();
      break;
    case R.id.btn_questions_village: 
      ((LeaderboardPresenter)this.presenter).showFaq();
      break;
    case R.id.settings_new: 
      ((LeaderboardPresenter)this.presenter).showSettings();
      break;
    case R.id.btn_profile: 
      ((LeaderboardPresenter)this.presenter).showProfile(SessionUtils.getSessionId());
      break;
    case R.id.btn_tutorial_village: 
      if (isTutorialLocked())
      {
        ((LeaderboardPresenter)this.presenter).showTutorial();
      }
      else
      {
        // Outside the tutorial the quest screen receives the diamond count, kept in a variable
        // named level.
        int level = ((VillageData)this.villageData).getVillageStats().getDiamonds().intValue();
        ((LeaderboardPresenter)this.presenter).showQuests(level);
      }
      break;
    case R.id.btn_daily_reward: 
      ((LeaderboardPresenter)this.presenter).showDailyReward(((VillageData)this.villageData).getGameTime().getMonth().intValue());
      break;
    case R.id.img_oto: 
      ((LeaderboardPresenter)this.presenter).showOneTimeOffer();
      break;
    case R.id.btn_vip: 
      ((LeaderboardPresenter)this.presenter).showVip();
      break;
    case R.id.btn_wheel: 
      ((LeaderboardPresenter)this.presenter).showWheel();
      break;
    case R.id.btn_payment: 
      ((LeaderboardPresenter)this.presenter).showPayment();
      break;
    case R.id.btn_redeem_code: 
      hideMenus();
      ((LeaderboardPresenter)this.presenter).showRedeemCode();
      break;
    case R.id.btn_crap: 
      ((LeaderboardPresenter)this.presenter).showMiniGame();
      break;
    case R.id.in_war: 
      boolean isAttacked = ((VillageData)this.villageData).hasRewardNotification();
      Bundle data = new Bundle();
      // The reward-notification extra is added only when it is true.
      if (isAttacked) {
        data.putBoolean("has_reward_notification", isAttacked);
      }
      ((LeaderboardPresenter)this.presenter).showWar(data);
      break;
    case R.id.messages_new: 
      // The pressed image stays until onViewShown sets btn_3_1 again.
      this.messagesButton.setImageResource(R.drawable.btn_3_2);
      boolean hasAllianceMessages;
      // Alliance messages are flagged when the player has an alliance that is not yet confirmed.
      if ((this.hasAlliance) && (!((VillageData)this.villageData).getAlliance().isConfirmed().booleanValue())) {
        hasAllianceMessages = true;
      } else {
        hasAllianceMessages = false;
      }
      ((LeaderboardPresenter)this.presenter).showMessages(hasTroops, villageAvailable, ((VillageData)this.villageData).canAttack().booleanValue(), hasAllianceMessages);
      
      break;
    case R.id.end_turn_new: 
      // Ending a turn is refused while a refresh is in progress; menus are hidden instead.
      if (!this.refreshing) {
        sendEndTurn();
      } else {
        hideMenus();
      }
      break;
    case R.id.img_season_indicator: 
      ((LeaderboardPresenter)this.presenter).showSeasonInfo();
      break;
    case R.id.pvp_alliance_btn: 
      attackTile(true);
      break;
    case R.id.attack: 
      attackTile(false);
      break;
    case R.id.harvest_indicator: 
      // When the indicator is visible, its click listener is replaced with a HarvestClickListener,
      // so later clicks on it no longer reach this method.
      if (this.harvestIndicator.getVisibility() == 0) {
        restoreHarvestClick();
      }
      hideMenus();
      break;
    case R.id.left_top: 
      ((LeaderboardPresenter)this.presenter).showGreatHall(sessionId);
      break;
    case R.id.right_top: 
      // Opens the town hall with the first TH building id, or an empty id if there is none.
      String tileId = "";
      for (Building building : ((VillageData)this.villageData).getBuildings()) {
        if (building.getType().equals("TH"))
        {
          tileId = building.getId();
          break;
        }
      }
      ((LeaderboardPresenter)this.presenter).showTownHall(sessionId, tileId);
      break;
    default: 
      hideMenus();
    }
  }
  
  private void attackTile(boolean isPVP)
  {
    int result = 0;
    // Checks run in order: battles locked, attack already made, enough gold, then protection.
    // Lacking gold shows a message and starts nothing.
    if (isBattlesLocked()) {
      showInfoDialog(b(R.string.battles_locked));
    } else if (!((VillageData)this.villageData).canAttack().booleanValue()) {
      hideMenus();
      result = R.string.attack_already_made;
      showMessage(result);
    } else if (((VillageData)this.villageData).getVillageStats().getGold().intValue() >= this.goldCost) {
      Long probationTime = ((VillageData)this.villageData).getProtectionTime();
      // An attack starts directly only with no protection time left and the village available;
      // otherwise the player confirms through the protection dialog first.
      if ((probationTime.longValue() <= 0L) && (((VillageData)this.villageData).isVillageAvailable())) {
        handleProtectionChoice(isPVP);
      } else {
        showProtectionDialog(probationTime, isPVP);
      }
    } else {
      hideMenus();
      result = R.string.not_enough_gold;
      showMessage(result);
    }
  }
  
  private void showProtectionDialog(Long probationTime, boolean isPVP)
  {
    String content = b(R.string.protection_messege);
    String title = b(R.string.protection_title);
    boolean villageAvailable = ((VillageData)this.villageData).isVillageAvailable();
    
    // The listener keeps isPVP so the confirmed choice starts the same attack kind as
    // handleProtectionChoice.
    ConfirmationDialog dialog = ConfirmationDialog.newInstance(l(), title, content, probationTime.longValue(), villageAvailable, new ProtectionDialogListener(this, isPVP));
    dialog.a(o(), "confirmation_dialog");
  }
  
  private void handleProtectionChoice(boolean isPVP)
  {
    if (isPVP) {
      ((LeaderboardPresenter)this.presenter).attackAlliance();
    } else {
      ((LeaderboardPresenter)this.presenter).attack();
    }
  }
  
  private boolean isBattlesLocked()
  {
    return ((VillageData)this.villageData).getFeatureLocks().isBattlesLocked().booleanValue();
  }
  
  private void restoreHarvestClick()
  {
    this.harvestIndicator.setOnClickListener(new HarvestClickListener(this));
  }
  
  private void showInfoDialog(String message)
  {
    // One-button dialog with the given message and an InfoDialogListener; it is used for the
    // trading and battle lock messages.
    MessageDialog dialog = MessageDialog.newInstance(DialogConstants.DialogType.ONE_BUTTON_DIALOG, b(R.string.pay_barbarians_dialog_title), message, b(R.string.ok), "", "", new InfoDialogListener(this));
    
    dialog.a(l().f(), "harvest_adviser_on");
  }
  
  private boolean isTutorialLocked()
  {
    AllianceState allianceState = ((VillageData)this.villageData).getAllianceState();
    // No alliance state means no tutorial lock. The thresholds match updateLevelButtons, so region
    // 5 with checkpoint 7 is already unlocked.
    if (allianceState == null) {
      return false;
    }
    int region = allianceState.getRegion().intValue();
    int checkPointData = allianceState.getCheckpoint().intValue();
    int checkPoint = 15;
    if (region == 5) {
      checkPoint = 7;
    }
    if (region == 6) {
      checkPoint = 11;
    }
    return checkPointData < checkPoint;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Any touch stops the running scroll animation; returning false lets the village view handle
    // the event as usual.
    this.villageView.stopScrollAnimation();
    
    return false;
  }
  
  public void sendEndTurn()
  {
    // The current turn number is sent with the end-turn request.
    int season = ((VillageData)this.villageData).getGameTime().getTurn().intValue();
    ((LeaderboardPresenter)this.presenter).endTurn(season);
  }
  
  @Override
  public void x()
  {
    // The map is paused before the base call, and drawing and scrolling stop after it. A showing
    // harvest indicator is hidden so it slides in again later.
    this.villageView.setPaused(true);
    
    super.x();
    
    this.villageView.stopDrawThread();
    this.villageView.stopScrollAnimation();
    if (this.harvestShowing) {
      hideHarvestIndicator();
    }
  }
  
  @Override
  public void onViewShown(boolean newHandler, Bundle bundle)
  {
    // Coming back from a siege battle only removes the is_in_siege_battle marker; every other
    // return resumes the map and refreshes it.
    if ((bundle == null) || (!bundle.containsKey("is_in_siege_battle")))
    {
      this.siegeActive = false;
      this.uiHandler.postAtFrontOfQueue(this.resumeRunnable);
      // The reward notice has been seen by now, so it is removed from the model and not scheduled
      // again.
      if (this.pendingRewardNotice)
      {
        ((VillageData)this.villageData).getAllianceState().setRewardNotice(null);
        this.pendingRewardNotice = false;
      }
      // A new handler reloads everything from the server; new data set through setVillageData is
      // bound locally; otherwise the last tapped tile is released and only the view is refreshed.
      if (newHandler)
      {
        showLoading();
        sendRefreshTask();
      }
      else if (this.dataUpdated)
      {
        bindData();
        TutorialManager.update(this);
        hideMenus();
      }
      else
      {
        if (this.pendingTileId != null) {
          this.busyTileIds.remove(this.pendingTileId);
        }
        updateNewEventsDot();
        refreshVillageView();
        TutorialManager.update(this);
        hideMenus();
      }
      this.messagesButton.setImageResource(R.drawable.btn_3_1);
      this.dataUpdated = false;
    }
    else
    {
      bundle.remove("is_in_siege_battle");
    }
  }
  
  private void updateBackgroundSound()
  {
    int currentSeason = this.villageData != null ? ((VillageData)this.villageData).getGameTime().getMonth().intValue() : -1;
    
    String soundName = seasonSoundName(seasonIndex(currentSeason));
    // Music restarts only when the season track differs from the one already playing.
    if (soundName.equals(MusicManager.currentMusic)) {
      return;
    }
    playMusic(soundName);
  }
  
  private String seasonSoundName(int seasonIndex)
  {
    String soundName;
    switch (seasonIndex)
    {
    case 0: 
      soundName = "village_winter";
      break;
    case 1: 
      soundName = "village_spring";
      break;
    case 2: 
      soundName = "village_summer";
      break;
    case 3: 
      soundName = "village_autumn";
      break;
    default: 
      soundName = "village_winter";
    }
    return soundName;
  }
  
  private void refreshVillageView()
  {
    int currentSeason = ((VillageData)this.villageData).getGameTime().getMonth().intValue();
    int seasonIndex = seasonIndex(currentSeason);
    updateAnimationSetting();
    
    // Ambient animations are rebuilt for the season each time the view is shown again.
    spawnAnimations(seasonIndex);
    
    // Compared with shownSeason, which is not updated here, so drawing stops when the index
    // differs from the last bound one.
    boolean seasonChanged = isSeasonChanged(seasonIndex);
    if (seasonChanged) {
      this.villageView.stopDrawThread();
    }
    updateWeatherEffects(currentSeason);
    
    applyResources(((VillageData)this.villageData).getVillageStats());
  }
  
  public void sendRefreshTask()
  {
    // A new task per call, since an AsyncTask runs once; pendingTileId may be null.
    new LoadVillageTask().start(this.pendingTileId);
  }
  
  @Override
  public void w()
  {
    // Unpauses and restarts drawing before the tutorial and harvest indicator are updated, then
    // calls the base method last.
    this.villageView.setPaused(false);
    
    this.villageView.startDrawThread();
    
    updateTutorial();
    
    updateSeasonView();
    
    super.w();
  }
  
  @Override
  protected void updateTutorial()
  {
    // Tutorial updates are skipped while a siege battle is active.
    if (!this.siegeActive) {
      TutorialManager.update(this);
    }
  }
  
  final void spawnAnimations(int seasonIndex)
  {
    this.villageView.clearAnimations();
    // Winter gets only the four guards; other seasons add a horse and three woodchoppers, eight
    // animations in all. Positions are map pixel coordinates.
    if (seasonIndex != 0)
    {
      addAnimation("animations/horse.png", 100.0F, 1150.0F);
      addAnimation("animations/woodchopper.png", 850.0F, 1870.0F);
      addAnimation("animations/woodchopper.png", 126.0F, 1630.0F);
      addAnimation("animations/woodchopper.png", 1104.0F, 1720.0F);
    }
    addAnimation("animations/guard_west.png", 2172.0F, 1320.0F);
    addAnimation("animations/guard_west.png", 2220.0F, 1300.0F);
    addAnimation("animations/guard_west.png", 1640.0F, 950.0F);
    addAnimation("animations/guard_east.png", 1785.0F, 770.0F);
  }
  
  private void scheduleCountdownReads()
  {
    // Without a building list nothing is scheduled and clayCount keeps its old value.
    if (((VillageData)this.villageData).getBuildings() == null) {
      return;
    }
    int slots = 0;
    boolean hasSawmill = false;
    boolean hasStoneExtractor = false;
    for (Building building : ((VillageData)this.villageData).getBuildings()) {
      if (building.getType().equals("CL"))
      {
        clayCount = building.getLevel().intValue();
        hasStoneExtractor = clayCount >= 1;
        slots++;
      }
      if (building.getType().equals("SC"))
      {
        hasSawmill = building.getLevel().intValue() >= 1;
        slots++;
      }
      // The scan stops after two matches, which covers one CL and one SC building.
      if (slots >= 2) {
        break;
      }
    }
    // hasStoneExtractor is true when the clay level is at least 1, hasSawmill when the SC level is
    // at least 1; the hint runs five seconds later.
    new Handler().postDelayed(new BuildingHintRunnable(this, hasSawmill, hasStoneExtractor), 5000L);
  }
  
  final List<PathStep> buildSeasonAnimsSpring()
  {
    // Steps are walked in list order; the second half retraces the outward route back toward the
    // start, ending at 1702, 880 near the first step.
    List<PathStep> animations = new LinkedList();
    
    animations.add(new PathStep(1685.0F, 830.0F, 4, 0.3F, 0.3F, true));
    
    animations.add(new PathStep(1734.0F, 789.0F, 6, 0.4F, 0.3F, true));
    
    animations.add(new PathStep(1713.0F, 753.0F, 4, 0.2F, 0.2F, true));
    
    animations.add(new PathStep(1755.0F, 725.0F, 6, 0.3F, 0.2F, true));
    
    animations.add(new PathStep(1800.0F, 694.0F, 6, 0.3F, 0.2F, false));
    
    animations.add(new PathStep(1783.0F, 620.0F, 4, 0.1F, 0.3F, false));
    
    animations.add(new PathStep(1675.0F, 590.0F, 4, 0.5F, 0.15F, false));
    
    animations.add(new PathStep(1665.0F, 519.0F, 4, 0.3F, 0.3F, true));
    
    animations.add(new PathStep(1595.0F, 490.0F, 4, 0.5F, 0.3F, true));
    
    animations.add(new PathStep(1540.0F, 480.0F, 4, 0.2F, 0.2F, false));
    
    animations.add(new PathStep(1600.0F, 490.0F, 0, 0.5F, 0.3F, false));
    
    animations.add(new PathStep(1670.0F, 519.0F, 0, 0.5F, 0.3F, true));
    
    animations.add(new PathStep(1675.0F, 590.0F, 0, 0.2F, 0.3F, true));
    
    animations.add(new PathStep(1783.0F, 620.0F, 0, 0.5F, 0.2F, false));
    
    animations.add(new PathStep(1800.0F, 702.0F, 0, 0.075F, 0.3F, false));
    
    animations.add(new PathStep(1755.0F, 725.0F, 2, 0.3F, 0.2F, false));
    
    animations.add(new PathStep(1713.0F, 753.0F, 2, 0.3F, 0.2F, true));
    
    animations.add(new PathStep(1734.0F, 789.0F, 0, 0.2F, 0.3F, true));
    
    animations.add(new PathStep(1685.0F, 835.0F, 2, 0.3F, 0.3F, true));
    
    animations.add(new PathStep(1702.0F, 880.0F, 0, 0.1F, 0.3F, true));
    
    return animations;
  }
  
  final List<PathStep> buildSeasonAnimsSummer()
  {
    // Route runs from 2640, 1285 across the map to 1090, 1805 and back, ending at 2650, 1250.
    List<PathStep> animations = new LinkedList();
    
    animations.add(new PathStep(2640.0F, 1285.0F, 2, 0.6F, 0.4F, false));
    
    animations.add(new PathStep(2585.0F, 1310.0F, 2, 0.6F, 0.4F, true));
    
    animations.add(new PathStep(2420.0F, 1225.0F, 4, 0.6F, 0.3F, true));
    
    animations.add(new PathStep(1845.0F, 1565.0F, 2, 0.5F, 0.3F, false));
    
    animations.add(new PathStep(1290.0F, 1830.0F, 2, 0.4F, 0.2F, true));
    
    animations.add(new PathStep(1090.0F, 1805.0F, 4, 0.4F, 0.05F, true));
    
    animations.add(new PathStep(1290.0F, 1830.0F, 0, 0.4F, 0.125F, true));
    
    animations.add(new PathStep(1575.0F, 1705.0F, 6, 0.4F, 0.185F, true));
    
    animations.add(new PathStep(1845.0F, 1565.0F, 6, 0.4F, 0.22F, true));
    
    animations.add(new PathStep(2425.0F, 1225.0F, 6, 0.5F, 0.3F, false));
    
    animations.add(new PathStep(2585.0F, 1310.0F, 0, 0.8F, 0.5F, true));
    
    animations.add(new PathStep(2640.0F, 1285.0F, 6, 0.56F, 0.3F, true));
    
    animations.add(new PathStep(2650.0F, 1250.0F, 6, 0.5F, 0.3F, false));
    
    return animations;
  }
  
  final List<PathStep> buildSeasonAnimsAutumn()
  {
    // Route goes from 1955, 620 west to 1540, 480, returns, then moves east to 2070, 585 and ends
    // at 2000, 600.
    List<PathStep> animations = new LinkedList();
    
    animations.add(new PathStep(1955.0F, 620.0F, 2, 0.5F, 0.25F, true));
    
    animations.add(new PathStep(1885.0F, 585.0F, 4, 0.5F, 0.25F, true));
    
    animations.add(new PathStep(1783.0F, 620.0F, 2, 0.5F, 0.2F, false));
    
    animations.add(new PathStep(1675.0F, 590.0F, 4, 0.5F, 0.15F, false));
    
    animations.add(new PathStep(1665.0F, 519.0F, 4, 0.3F, 0.3F, true));
    
    animations.add(new PathStep(1595.0F, 490.0F, 4, 0.5F, 0.3F, true));
    
    animations.add(new PathStep(1540.0F, 480.0F, 4, 0.2F, 0.2F, false));
    
    animations.add(new PathStep(1600.0F, 490.0F, 0, 0.5F, 0.3F, false));
    
    animations.add(new PathStep(1670.0F, 519.0F, 0, 0.5F, 0.3F, true));
    
    animations.add(new PathStep(1675.0F, 590.0F, 0, 0.2F, 0.3F, true));
    
    animations.add(new PathStep(1783.0F, 620.0F, 0, 0.5F, 0.2F, false));
    
    animations.add(new PathStep(1885.0F, 585.0F, 6, 0.5F, 0.15F, false));
    
    animations.add(new PathStep(1955.0F, 620.0F, 0, 0.5F, 0.25F, true));
    
    animations.add(new PathStep(2000.0F, 600.0F, 6, 0.5F, 0.25F, true));
    
    animations.add(new PathStep(2070.0F, 585.0F, 6, 0.5F, 0.25F, false));
    
    animations.add(new PathStep(2000.0F, 600.0F, 2, 0.5F, 0.25F, false));
    
    return animations;
  }
  
  private void addAnimation(String asset, float x, float y)
  {
    // Stationary animation at map coordinates x, y, created with both flags false, unlike the path
    // sprite below.
    AnimationFrames anim = new AnimationFrames(l(), asset, x, y, false, false);
    
    this.villageView.addAnimation(anim);
  }
  
  private void addAnimatedSprite(String asset, Point position, boolean originCenter, List<PathStep> anims)
  {
    // Path-following sprite placed at the given point with its flag set to true; originCenter and
    // the step list go to MapOverlayItem.
    MapOverlayItem sprite = new MapOverlayItem(l(), asset, position.x, position.y, true, originCenter, anims);
    
    this.villageView.addOverlay(sprite);
  }
  
  @Override
  public void g()
  {
    // The refresh runnable is removed before the base call so it does not run after this point.
    this.mainHandler.removeCallbacks(this.refreshRunnable);
    
    super.g();
  }
  
  @Override
  public void h()
  {
    super.h();
    
    // Schedules a VolumeRunnable with 0.45 after 0 ms on a separate scheduler.
    scheduleDelayed(0, 0.45F);
  }
  
  @Override
  public void onBattleStarted()
  {
    // Pause runnable goes to the front of the queue. siegeActive then blocks hideMenus, pending
    // dialogs, tutorial updates and map centering until onViewShown clears it.
    showLoading();
    this.uiHandler.postAtFrontOfQueue(this.pauseRunnable);
    this.siegeActive = true;
    stopBattleBackground();
    startBattle();
  }
  
  private class LoadVillageTask
    extends AsyncTask<String, Void, VillageData>
  {
    /**
     * Tile id from the start call, released from busyTileIds once loading finishes.
     */
    private String tileId;
    
    private LoadVillageTask() {}
    
    @Override
    protected VillageData doInBackground(String... params)
    {
      return loadVillage(params);
    }
    
    @Override
    protected void onPostExecute(VillageData result)
    {
      onVillageLoaded(result);
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      
      SeasonVillage.this.hideMenus();
      SeasonVillage.this.villageLoading = true;
    }
    
    protected VillageData loadVillage(String... params)
    {
      this.tileId = params[0];
      VillageData villageData = null;
      try
      {
        // Blocking server call on the worker thread; an IOException leaves the result null.
        villageData = AuthRegistry.getInstance().getVillageApi().loadVillage(SessionUtils.getSessionId()).f();
        ResponseHandler.handle(villageData, false);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return villageData;
    }
    
    protected void onVillageLoaded(VillageData result)
    {
      super.onPostExecute(result);
      // A null result keeps the old model, but the loading flag and busy tile are still released
      // so taps work again.
      if (result != null)
      {
        SeasonVillage.this.setModel(result);
        SeasonVillage.this.bindData();
        TutorialManager.update(SeasonVillage.this);
      }
      SeasonVillage.this.villageLoading = false;
      SeasonVillage.this.busyTileIds.remove(this.tileId);
    }
    
    @SuppressLint({"NewApi"})
    public void start(String tileId)
    {
      // From Honeycomb on, execute runs tasks one at a time, so the thread-pool executor is used
      // to let this load run alongside other tasks.
      if (DeviceUtils.isHoneycombOrNewer()) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, new String[] { tileId });
      } else {
        execute(new String[] { tileId });
      }
    }
  }
  
  class RefreshVillageTask
    extends AsyncTask<String, Void, Void>
  {
    private boolean success;
    
    private RefreshVillageTask() {}
    
    @Override
    protected Void doInBackground(String... params)
    {
      return refreshVillage(params);
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
      onRefreshComplete(result);
    }
    
    protected Void refreshVillage(String... params)
    {
      // The value passed in by onTileLongPressed is the tile type, and it is used as the id for
      // the hire call.
      String tileId = params[0];
      VillageData villageData = null;
      try
      {
        villageData = AuthRegistry.getInstance().getHireApi().hire(SessionUtils.getSessionId(), tileId).f();
        ResponseHandler.handle(villageData, false);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      SeasonVillage.this.clickAnimating = false;
      if (villageData != null)
      {
        // Merge by id: each old building matching a returned one is removed, then all returned
        // buildings are added. Old [A, B, C] with returned [B', D] becomes [A, C, B', D].
        List<Building> updatedVillageBuildings = new LinkedList();
        updatedVillageBuildings.addAll(villageData.getBuildings());
        Iterator<Building> iterator = ((VillageData)SeasonVillage.this.villageData).getBuildings().iterator();
        while (iterator.hasNext())
        {
          String oldTileId = iterator.next().getId();
          for (Building newBuilding : updatedVillageBuildings) {
            if (newBuilding.getId().equals(oldTileId))
            {
              iterator.remove();
              updatedVillageBuildings.remove(newBuilding);
              break;
            }
          }
          // Stops scanning once every returned building has found its old match.
          if (updatedVillageBuildings.size() < 1) {
            break;
          }
        }
        ((VillageData)SeasonVillage.this.villageData).getBuildings().addAll(villageData.getBuildings());
        
        // Views are updated on the UI thread after the model's building list has been merged.
        SeasonVillage.this.l().runOnUiThread(new BuildingsUpdatedRunnable(this));
        
        ((VillageData)SeasonVillage.this.villageData).setHarvestAmount(villageData.getHarvestAmount());
        ((VillageData)SeasonVillage.this.villageData).setCanCollectAll(villageData.canCollectAll());
        // Seeding values are copied only when both are present in the response.
        if ((villageData.getPopulation().isSeedingEnough() != null) && (villageData.getPopulation().getSeedingPercent() != null))
        {
          ((VillageData)SeasonVillage.this.villageData).getPopulation().setSeedingEnough(villageData.getPopulation().isSeedingEnough());
          
          ((VillageData)SeasonVillage.this.villageData).getPopulation().setSeedingPercent(villageData.getPopulation().getSeedingPercent());
        }
        // Harvest-related types (OR, GF, IM, SQ, LC, VG, BG, GR) recycle a showing indicator so it
        // shows new values: in months 8 and 9 only when the harvest is ready, in month 3 always.
        if ((tileId != null) && ((SeasonVillage.this.isSpecialTile(tileId)) || (SeasonVillage.this.isArenaTile(tileId)) || (tileId.equals("VG")) || (tileId.equals("BG")) || (tileId.equals("GR"))))
        {
          int updatedSeason = ((VillageData)SeasonVillage.this.villageData).getGameTime().getMonth().intValue();
          boolean isHarvestMonth = (updatedSeason == 8) || (updatedSeason == 9);
          boolean allBuildingsFinished = ((VillageData)SeasonVillage.this.villageData).isHarvestReady();
          if ((isHarvestMonth) && (SeasonVillage.this.harvestShowing) && (allBuildingsFinished)) {
            SeasonVillage.this.scheduleHarvestCycle();
          }
          if ((updatedSeason == 3) && (SeasonVillage.this.harvestShowing)) {
            SeasonVillage.this.scheduleHarvestCycle();
          }
        }
        ((VillageData)SeasonVillage.this.villageData).setAllianceState(villageData.getAllianceState());
        this.success = true;
      }
      return null;
    }
    
    protected void onRefreshComplete(Void result)
    {
      super.onPostExecute(result);
      // Runs on the UI thread: clears the press state and hides loading whether the hire worked or
      // not.
      SeasonVillage.this.clickAnimating = false;
      SeasonVillage.this.hideLoading();
      if (this.success) {
        TutorialManager.update(SeasonVillage.this);
        // The toast is shown only when the hire succeeded.
        SeasonVillage.this.showToast(SeasonVillage.this.b(R.string.guild_hall_toast_message));
      }
    }
  }
  
  @Override
  public BasePresenter obtainPresenter()
  {
    return createPresenter();
  }
  
  public LeaderboardPresenter createPresenter()
  {
    return new LeaderboardPresenter();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The root view must exist before initViews, because initSeasonViews reads the rootView field.
    createRootView(inflater);
    initViews(this.rootView);
    
    return this.rootView;
  }
  
  private void stopBattleBackground()
  {
    // The static flag is cleared before the sound thread starts, so the battle sound runs once per
    // pending request.
    if (LegionUtils.pendingBattleSound)
    {
      DispatcherActivity.setSkipTransition(true);
      LegionUtils.pendingBattleSound = false;
      Thread soundThread = new Thread(new BattleSoundRunnable(this));
      soundThread.start();
    }
  }
  
  private void scheduleDelayed(int delay, float time)
  {
    // A new single-thread scheduler is made on each call and shut down once the task is queued;
    // the queued task still runs.
    ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    
    Runnable delayedPause = new VolumeRunnable(this, time);
    scheduler.schedule(delayedPause, delay, TimeUnit.MILLISECONDS);
    scheduler.shutdown();
  }
  
  @Override
  public View makeView()
  {
    Context context = l();
    ImageView imageSwitcherView = new ImageView(context);
    // The value -2 is WRAP_CONTENT for both sizes, so each switcher image keeps its natural size.
    imageSwitcherView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    
    return imageSwitcherView;
  }
  
  @Override
  public void hideMenus()
  {
    // During a siege battle menus stay as they are.
    if (!this.siegeActive) {
      super.hideMenus();
    }
  }
  
  @Override
  public boolean isRootView()
  {
    return true;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void onTileLongPressed(VillageBuilding tile)
  {
    playSound("buttons/btn01.mp3");
    String type = tile.getType();
    // Hiring needs a tile that can hire (GR counts anyway), is not busy, and is allowed this
    // season. GR in winter fails canHire and takes the retry path.
    boolean shouldHire = ((tile.canHire()) || (type.equals("GR"))) && (!tile.isBusy()) && (canHire(tile));
    // Repeating the last hired type also takes the retry path, which replaces any pending retry
    // with a new one after 500 ms.
    if ((!shouldHire) || ((this.lastHireType != null) && (this.lastHireType.equals(type))))
    {
      if (this.hireRetryRunnable != null) {
        this.mainHandler.removeCallbacks(this.hireRetryRunnable);
      }
      this.hireRetryRunnable = new HireRetryRunnable(this);
      this.mainHandler.postDelayed(this.hireRetryRunnable, 500L);
    }
    else
    {
      showToast(b(R.string.hiring_ordered));
      
      RefreshVillageTask task = new RefreshVillageTask();
      if (!this.clickAnimating) {
        this.villageView.setClickAnimation(tile);
      }
      // The task runs on the thread pool, and lastHireType is recorded so the same type cannot be
      // hired twice in a row.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { type });
      
      this.lastHireType = type;
    }
  }
  
  // Outside winter every tile may hire; in winter GR, OR, GF and VG tiles may not.
  private boolean canHire(VillageBuilding tile)
  {
    boolean shouldHire = seasonIndex(((VillageData)this.villageData).getGameTime().getMonth().intValue()) != 0;
    if (!shouldHire)
    {
      return (!tile.getType().equals("GR")) && (!isSpecialTile(tile.getType())) && (!tile.getType().equals("VG"));
    }
    return shouldHire;
  }
  
  private boolean isSpecialTile(String type)
  {
    return (type.equals("OR")) || (type.equals("GF"));
  }
  
  private boolean isArenaTile(String type)
  {
    return (type.equals("IM")) || (type.equals("SQ")) || (type.equals("LC"));
  }
  
  public void setRefreshing(boolean refreshing)
  {
    this.refreshing = refreshing;
  }
  
  public void focusBuilding(Building building)
  {
    float tileX;
    float tileY;
    if (building != null)
    {
      String bmpName = BitmapLoader.getImageName(1, "1", building.getImageName());
      
      Bitmap bmp = BitmapLoader.loadBitmap(l(), ImperiaSeasonsApp.getVillageCache(), bmpName);
      
      // Centers horizontally on the building bitmap: x 400 with width 120 gives 400 + 60 = 460; y
      // stays at the building's top coordinate.
      tileX = building.getX().intValue() + bmp.getWidth() / 2;
      
      tileY = building.getY().intValue();
      // NH buildings get a fixed shift of 50 left and 100 down.
      if (building.getType().equals("NH"))
      {
        tileX -= 50.0F;
        tileY += 100.0F;
      }
    }
    else
    {
      // -1, -1 is passed for a null building and blocks the centering step below.
      tileX = -1.0F;
      tileY = -1.0F;
    }
    this.villageView.showTutorialArrow(tileX, tileY, false);
    // The map re-centers on every call except during a siege battle.
    if ((tileX != -1.0F) && (tileY != -1.0F) && (!this.siegeActive)) {
      this.villageView.centerOnPoint((int)tileX, (int)tileY);
    }
  }
  
  public void focusBuildingAnimated(Building building, boolean animate)
  {
    float tileX;
    float tileY;
    if (building != null)
    {
      String bmpName = BitmapLoader.getImageName(1, "1", building.getImageName());
      
      Bitmap bmp = BitmapLoader.loadBitmap(l(), ImperiaSeasonsApp.getVillageCache(), bmpName);
      
      tileX = building.getX().intValue() + bmp.getWidth() / 2;
      
      tileY = building.getY().intValue();
      if (building.getType().equals("NH"))
      {
        tileX -= 50.0F;
        tileY += 100.0F;
      }
    }
    else
    {
      tileX = -1.0F;
      tileY = -1.0F;
    }
    // Same target as focusBuilding, but the caller decides whether the arrow animates.
    this.villageView.showTutorialArrow(tileX, tileY, animate);
    if ((tileX != -1.0F) && (tileY != -1.0F) && (!this.siegeActive)) {
      this.villageView.centerOnPoint((int)tileX, (int)tileY);
    }
  }
  
  public void focusBuildingIfHidden(Building building, boolean animate)
  {
    float tileX;
    float tileY;
    if (building != null)
    {
      String bmpName = BitmapLoader.getImageName(1, "1", building.getImageName());
      
      Bitmap bmp = BitmapLoader.loadBitmap(l(), ImperiaSeasonsApp.getVillageCache(), bmpName);
      
      tileX = building.getX().intValue() + bmp.getWidth() / 2;
      
      tileY = building.getY().intValue();
      if (building.getType().equals("NH"))
      {
        tileX -= 50.0F;
        tileY += 100.0F;
      }
    }
    else
    {
      tileX = -1.0F;
      tileY = -1.0F;
    }
    this.villageView.showTutorialArrow(tileX, tileY, animate);
    if ((tileX != -1.0F) && (tileY != -1.0F) && (!this.siegeActive))
    {
      // Centers only when the target lies outside the visible rectangle, so a building already on
      // screen leaves the map still.
      Rect villageRect = this.villageView.getVisibleRectangle();
      if (!villageRect.contains((int)tileX, (int)tileY)) {
        this.villageView.centerOnPoint((int)tileX, (int)tileY);
      }
    }
  }
  
  private void updateLeaderboards()
  {
    com.google.android.gms.common.api.d gameClient = ((DispatcherActivity)l()).getGameClient();
    // Scores are submitted only when gameClient.d() returns true: networth divided by 10, current
    // population and military points, each with the session id from index 15 on.
    if (gameClient.d())
    {
      int villageScore = ((VillageData)this.villageData).getGameTime().getMilitaryPoints().intValue();
      int populationScore = ((VillageData)this.villageData).getPopulation().getCurrent().intValue();
      long networthScore = ((VillageData)this.villageData).getNetworth().longValue() / 10L;
      
      String currentPlayerId = SessionUtils.getSessionId().substring(15);
      com.google.android.gms.games.b.j.a(gameClient, b(R.string.leaderboard_networth_points), networthScore, currentPlayerId);
      
      com.google.android.gms.games.b.j.a(gameClient, b(R.string.leaderboard_highest_population), populationScore, currentPlayerId);
      
      com.google.android.gms.games.b.j.a(gameClient, b(R.string.leaderboard_military), villageScore, currentPlayerId);
    }
  }
  
  public VillageView getVillageView()
  {
    return this.villageView;
  }
  
  public void hideRecruitPrompt()
  {
    // The wheel is marked used in the model as well, so later wheel updates keep the button
    // hidden.
    if (this.villageData != null) {
      ((VillageData)this.villageData).getDailyBonuses().setWheelUsed(Boolean.valueOf(true));
    }
    this.wheelButton.setVisibility(8);
    this.wheelAnimator.stop();
  }
  
  public void updateSeasonSlots(int seasonNumber)
  {
    this.dailyOfferButton.setVisibility(8);
    
    // Shown value is turns left plus seasonNumber; 5 turns left with 2 gives "7". The daily offer
    // button is hidden each time.
    int slots = ((VillageData)this.villageData).getGameTime().getTurnsLeft().intValue();
    slots += seasonNumber;
    
    this.turnsText.setText(String.valueOf(slots));
  }
  
  public void setHasAlliance(boolean hasAlliance)
  {
    this.hasAlliance = hasAlliance;
  }
  
  @Override
  protected void t_()
  {
    // The offer countdown is cancelled after the base call so it stops ticking.
    super.t_();
    if (this.offerTimer != null) {
      this.offerTimer.cancel();
    }
  }
}
