/*
 * Builds the alliance home menu from the loaded AllianceHomeEntity and turns each tapped row into
 * an async service request. Each request's callback wraps the controller's listener, which
 * receives the result. requestData clears menuOptions and asks AllianceHomeAsyncService for the
 * alliance. loadItems then appends rows in a fixed order chosen by entity flags and app-wide
 * flags, and updateContent sets the title, toggles the invite footer and, at most once while the
 * static flagHandled stays true, schedules a quest arrow on one row. actionLocked blocks further
 * requests from taps until clearContent resets it, and initViews must run first because it creates
 * menuOptions.
 */
package app.alliance7;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import alliance.AllianceDefaultCallback;
import alliance.DalnoToCallback;
import alliance.AllianceDiamondTreasuryCallback;
import alliance.AllianceDiplomacyCallback;
import alliance.AllianceElectionsCallback;
import alliance.AllianceForwardCallback;
import alliance.AllianceHomeCallback;
import alliance.AllianceMembersCallback;
import alliance.AlliancePremiumTabCallback;
import alliance.AllianceRawForwardCallback;
import alliance.AllianceRawForwardCallbackThree;
import alliance.AllianceRawForwardCallbackTwo;
import alliance.AllianceStatisticsCallback;
import alliance.AllianceTaxLogCallback;
import alliance.BuildScreenCallback;
import alliance.BundleForwardCallback;

import app.alliance4.AllianceHomeMenu;
import app.mvc.controller.Controller;
import app.quest.QuestGlowHelper;
import app.quest.QuestNavigationData;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.elections.AllianceElectionsAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.statistics.AllianceStatisticsAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.TreasuryAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.service.alliance.wars.AllianceWarsAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.army.ThroneHallArmyAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;

/**
 * A list fragment whose rows are AllianceMenuOption objects, with AllianceHomeEntity as its model
 * and AllianceDefaultCallback as its controller type.
 */
@ViewForked(AllianceHomeMenu.class)
public class AllianceHomeView extends BaseListViewFragment<AllianceHomeEntity, AllianceDefaultCallback, Object> {
  /**
   * Static, so it is shared by every instance. It becomes true the first time updateContent sees a
   * positive quest method, even if that method matches neither case. The shown code never sets it
   * back to false, so the arrow is scheduled at most once.
   */
  public static boolean flagHandled = false;
  /**
   * Created in initViews, cleared in requestData and filled by loadItems. The order of this list
   * is the order of the rows, which indexOfOption relies on.
   */
  public ArrayList<AllianceMenuOption> menuOptions;
  /**
   * Set when a tap starts a request and cleared in clearContent. While it is true, taps only show
   * loading and start nothing.
   */
  public boolean actionLocked = false;

  /**
   * Static accessors for the inherited model, controller and navHelper fields of a given view.
   * AllianceOptionScrollListener uses getNavHelper to reach the arrow helper.
   */
  public static Serializable getModel(AllianceHomeView view) {
    return view.model;
  }

  public static Controller getController(AllianceHomeView view) {
    return view.controller;
  }

  public static QuestGlowHelper getNavHelper(AllianceHomeView view) {
    return view.navHelper;
  }

  @Override
  public final int getFooterLayoutId() {
    return R.layout.footer_alliance_home;
  }

  @Override
  public final int getItemLayoutId(int index) {
    // Every row uses the same layout whatever its index.
    return R.layout.list_item_my_alliance_home;
  }

  @Override
  public final void bindItem(View view, int position, Object item) {
    AllianceMenuOption option = (AllianceMenuOption) item;
    ImageView icon = (ImageView) view.findViewById(R.id.my_alliance_option_iv);
    icon.setImageResource(option.iconRes);
    TextView tv = (TextView) view.findViewById(R.id.my_alliance_option_tv);
    String title = option.title;
    tv.setText(title);
    View locked = view.findViewById(R.id.lock);
    if (option.locked)
      locked.setVisibility(View.VISIBLE);
    else locked.setVisibility(View.GONE);
  }

  @Override
  public final String getTitleText() {
    return getLabel(R.string.menu_item_alliance);
  }

  /**
   * Like the other add*Option helpers below, this locks the row when the entity marks the player
   * as a member candidate. Action id 10 selects the statistics case in onOptionClick.
   */
  public final void addStatisticsOption() {
    AllianceHomeEntity allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_alliance_statistics, 10, getLabel(R.string.my_alliance_alliance_statistics), disabled));
  }

  /**
   * Only added when the alliance has holdings. Action id 11 loads the army tabs.
   */
  public final void addArmyOption() {
    AllianceHomeEntity allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_army_donations, 11, getLabel(R.string.army), disabled));
  }

  /**
   * The description row is never locked, even for member candidates.
   */
  public void addDescriptionOption() {
    AllianceMenuOption option = new AllianceMenuOption(R.drawable.img_home_descriptioin, 2, getLabel(R.string.my_alliance_description), false);
    menuOptions.add(option);
  }

  public final void addDiamondTreasuryOption() {
    AllianceHomeEntity allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_diamond_treasury, 6, getLabel(R.string.my_alliance_diamond_treasury), disabled));
  }

  public final void addDiplomacyOption() {
    AllianceHomeEntity allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_diplomacy, 7, getLabel(R.string.my_alliance_diplomacy), disabled));
  }

  public final void addWarsOption() {
    AllianceHomeEntity allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_wars, 8, getLabel(R.string.my_alliance_wars), disabled));
  }

  /**
   * The locked check comes first, so a locked row shows the error without showing loading or
   * taking the lock. showLoading runs before the actionLocked check, so a repeat tap still shows
   * loading but starts no second request. An actionId with no matching case starts nothing, yet
   * leaves actionLocked true until clearContent.
   */
  public void onOptionClick(View view, int position, AllianceMenuOption option) {
    if (option.locked) {
      showBlockingErrorDialog(getString(R.string.alliance_not_full_member));
      return;
    }
    showLoading();
    if (actionLocked)
      return;
    actionLocked = true;
    // Each case builds a callback around controller.listener and gets its service from
    // AsyncServiceFactory. The service result then reaches the listener through that callback, not
    // through this view.
    switch (option.actionId) {
      case 9: {
        AllianceDefaultCallback controller = this.controller;
        AllianceRawForwardCallbackThree forwardCallbackThree = new AllianceRawForwardCallbackThree(controller.listener);
        AlliancePollsCurrentAsyncService service = AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class, forwardCallbackThree);
        service.loadCurrentPolls();
        break;
      }
      case 10: {
        AllianceDefaultCallback controller = this.controller;
        AllianceStatisticsCallback statisticsCallback = new AllianceStatisticsCallback(controller.listener);
        AllianceStatisticsAsyncService service = AsyncServiceFactory.createAsyncService(AllianceStatisticsAsyncService.class, statisticsCallback);
        service.loadStatistics();
        break;
      }
      case 11: {
        AllianceDefaultCallback controller = this.controller;
        AllianceForwardCallback forwardCallback = new AllianceForwardCallback(controller.listener);
        ThroneHallArmyAsyncService service = AsyncServiceFactory.createAsyncService(ThroneHallArmyAsyncService.class, forwardCallback);
        service.loadTabs();
        break;
      }
      case 8: {
        AllianceDefaultCallback controller = this.controller;
        AllianceRawForwardCallbackTwo forwardCallbackTwo = new AllianceRawForwardCallbackTwo(controller.listener);
        AllianceWarsAsyncService service = AsyncServiceFactory.createAsyncService(AllianceWarsAsyncService.class, forwardCallbackTwo);
        service.load();
        break;
      }
      case 7: {
        AllianceDefaultCallback controller = this.controller;
        AllianceDiplomacyCallback diplomacyCallback = new AllianceDiplomacyCallback(controller.listener);
        AllianceDiplomacyCurrentAsyncService service = AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class, diplomacyCallback);
        service.load();
        break;
      }
      case 6: {
        AllianceDefaultCallback controller = this.controller;
        AllianceDiamondTreasuryCallback treasuryCallback = new AllianceDiamondTreasuryCallback(controller.listener);
        AllianceDiamondsTreasuryActionsService service = AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, treasuryCallback);
        service.load();
        break;
      }
      case 5: {
        AllianceDefaultCallback controller = this.controller;
        AllianceRawForwardCallback forwardCallback = new AllianceRawForwardCallback(controller.listener);
        TreasuryAsyncService service = AsyncServiceFactory.createAsyncService(TreasuryAsyncService.class, forwardCallback);
        service.loadDonate();
        break;
      }
      case 4: {
        AllianceDefaultCallback controller = this.controller;
        AllianceTaxLogCallback forwardCallback = new AllianceTaxLogCallback(controller.listener);
        AllianceTaxAsyncService service = AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class, forwardCallback);
        service.loadAllianceTaxes();
        break;
      }
      case 3: {
        AllianceDefaultCallback controller = this.controller;
        BuildScreenCallback screenCallback = new BuildScreenCallback(controller.listener);
        BuildScreenAsyncService service = AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class, screenCallback);
        service.load(8);
        break;
      }
      case 2: {
        AllianceDefaultCallback controller = this.controller;
        DalnoToCallback descriptionCallback = new DalnoToCallback(controller.listener);
        DalnoToAsyncService service = AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, descriptionCallback);
        service.loadAllianceDescrption();
        break;
      }
      case 1: {
        AllianceDefaultCallback controller = this.controller;
        AllianceMembersCallback membersCallback = new AllianceMembersCallback(controller.listener);
        AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, membersCallback);
        service.loadMembers();
        break;
      }
      case 0: {
        AllianceDefaultCallback controller = this.controller;
        AllianceElectionsCallback electionsCallback = new AllianceElectionsCallback(controller.listener);
        AllianceElectionsAsyncService service = AsyncServiceFactory.createAsyncService(AllianceElectionsAsyncService.class, electionsCallback);
        service.load();
        break;
      }
      case 15: {
        final AllianceDefaultCallback controller = this.controller;
        // With an active boss, tab 0 is selected and loadAllianceBoss gets 1. Without one, tab 1
        // is selected and it gets 2. The selected tab travels to the next screen in the bundle
        // under "arg_selected_tab".
        boolean hasActiveBoss = model.getHasActiveAllianceBoss();
        int tab = hasActiveBoss ? 0 : 1;
        Bundle bundle = new Bundle();
        bundle.putInt("arg_selected_tab", tab);
        BundleForwardCallback callback = new BundleForwardCallback(bundle, controller.listener);
        AllianceBossAsyncService service = AsyncServiceFactory.createAsyncService(AllianceBossAsyncService.class, callback);
        service.loadAllianceBoss(tab + 1);
        break;
      }
      case 14: {
        AllianceDefaultCallback controller = this.controller;
        AlliancePremiumTabCallback premiumCallback = new AlliancePremiumTabCallback(controller.listener);
        AlliancePremiumAsyncService service = AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, premiumCallback);
        // The payment provider id comes from the SEASONS store configuration whichever store the
        // app came from.
        int paymentProviderId = ReleaseConfigurations.Store.SEASONS.getPaymentProviderId();
        service.loadGeneralAlliancePremium(paymentProviderId);
        break;
      }
    }
  }

  /**
   * A linear scan that returns the position of the first row with this actionId. If no row
   * matches, it returns menuOptions.size(), one past the last row. For example, with five rows and
   * no match it returns 5, and the scroll listener then finds no child and shows no arrow.
   */
  public final int indexOfOption(int actionId) {
    int index = 0;
    for (AllianceMenuOption option : menuOptions) {
      if (option.actionId == actionId)
        break;
      index++;
    }
    return index;
  }

  /**
   * Appends to menuOptions and relies on requestData having cleared it, or rows would repeat. Row
   * order: elections if present, members, premium if logged in, description, researches, tax,
   * treasury, diamond treasury, boss if present and news visible, diplomacy, wars, polls,
   * statistics, army if holdings. For example, with no elections and no login, members is row 0
   * and treasury row 4.
   */
  @Override
  public AllianceMenuOption[] loadItems() {
    AllianceHomeEntity allianceHomeEntity = model;
    if (allianceHomeEntity.getHasElections())
      menuOptions.add(new AllianceMenuOption(R.drawable.img_home_elections, 0, getLabel(R.string.my_alliance_elections), false));
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_members, 1, getLabel(R.string.my_alliance_members), false));
    if (PelriRelV6App.isLoggedIn) {
      // The premium row's label depends on isNewsVisible, but its action id stays 14 either way.
      String title = PelriRelV6App.isNewsVisible ? getLabel(R.string.title_alliance_premium) :
        getLabel(R.string.alliance_subscription);
      menuOptions.add(new AllianceMenuOption(R.drawable.ap, 14, title, false));
    }
    addDescriptionOption();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_researches, 3, getLabel(R.string.my_alliance_researches), false));
    // The model is read again for each row, and each read gives the same candidate flag.
    allianceHomeEntity = model;
    boolean disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_alliance_tax, 4, getLabel(R.string.my_alliance_alliance_tax), disabled));
    allianceHomeEntity = model;
    disabled = allianceHomeEntity.getIsMemberCandidate();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_treasury, 5, getLabel(R.string.my_alliance_treasury), disabled));
    addDiamondTreasuryOption();
    if (model.getHasAllianceBoss() && PelriRelV6App.isNewsVisible)
      menuOptions.add(new AllianceMenuOption(R.drawable.img_menu_alliance_boss, 15, getLabel(R.string.alliance_boss_title), false));
    addDiplomacyOption();
    addWarsOption();
    menuOptions.add(new AllianceMenuOption(R.drawable.img_home_alliance_polls, 9, getLabel(R.string.my_alliance_alliance_polls), false));
    addStatisticsOption();
    if (model.getHasHoldings())
      addArmyOption();
    // The array is sized exactly, so toArray fills it instead of allocating a new one.
    AllianceMenuOption[] array = new AllianceMenuOption[menuOptions.size()];
    return menuOptions.toArray(array);
  }

  @Override
  public final void refresh() {
    // Refreshing shows the empty state and does not reload data.
    showEmpty();
  }

  @Override
  public final void clearContent() {
    super.clearContent();
    // The invitation notice appears once, because the "invite" key is removed after showing it.
    // Without the removal, every later clearContent would show it again.
    if (params != null && params.containsKey("invite")) {
      showNoticeDialog(getLabel(R.string.my_alliance_invitation_popup_message));
      params.remove("invite");
    }
    // Releases the tap lock, so menu rows can start requests again after content is rebuilt.
    actionLocked = false;
  }

  @Override
  public final boolean handlesBack() {
    // Returning false leaves back presses to the host.
    return false;
  }

  /**
   * Creates menuOptions and navHelper, which loadItems, onOptionClick and the scroll listener
   * depend on. The invite listener gets one Bundle that it reuses on every click. The footer
   * starts hidden until updateContent sees canInvite.
   */
  @Override
  public final void initViews(View view) {
    super.initViews(view);
    setThinDivider();
    menuOptions = new ArrayList<>();
    Button button = (Button) viewRoot.findViewById(R.id.alliance_invite_btn); // the footer is beside the list
    Bundle bundle = new Bundle();
    button.setOnClickListener(new AllianceInviteClickListener(this, bundle));
    hideFooter();
    navHelper = new QuestGlowHelper();
  }

  @Override
  public final void updateContent() {
    super.updateContent();
    setTitle(model.getName());
    if (model.getCanInvite())
      showFooter();
    else hideFooter();
    // A method of zero or less, or a hint that was already handled, means no arrow. Quest method
    // 0xF0 targets the treasury row (action 5) and 0xE4 the members row (action 1). The layout
    // listener waits until the list has laid out its rows before looking for the child view.
    int method = QuestNavigationData.getInstance().method;
    if (method <= 0 || flagHandled)
      return;
    // Point the quest arrow at the option the current quest step refers to
    switch (method) {
      case 0xF0:
        int allianceNav = indexOfOption(5);
        ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new AllianceOptionScrollListener(this, viewTreeObserver, allianceNav));
        break;
      case 0xE4:
        int elector = indexOfOption(1);
        viewTreeObserver = listView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new AllianceOptionScrollListener(this, viewTreeObserver, elector));
        break;
    }
    flagHandled = true;
  }

  @Override
  public final void requestData(Bundle bundle) {
    super.requestData(bundle);
    menuOptions.clear();
    AllianceDefaultCallback controller = this.controller;
    AllianceHomeCallback homeCallback = new AllianceHomeCallback(controller.listener);
    AllianceHomeAsyncService service = AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class, homeCallback);
    service.loadAlliance();
    if (bundle != null && bundle.containsKey("invite"))
      params = bundle;
  }

  @Override
  public void onItemClicked(View view, int position, Object item) {
    // Every list tap is routed through onOptionClick, so the lock and tap-guard rules apply.
    onOptionClick(view, position, (AllianceMenuOption) item);
  }

  /**
   * An immutable menu row. actionId selects the case in onOptionClick, and locked drives both the
   * row's lock icon and the blocking error on tap.
   */
  public static final class AllianceMenuOption {
    public final String title;
    public final int iconRes;
    public final int actionId;
    public final boolean locked;

    public AllianceMenuOption(int iconRes, int actionId, String title, boolean locked) {
      this.title = title;
      this.iconRes = iconRes;
      this.actionId = actionId;
      this.locked = locked;
    }
  }
}
