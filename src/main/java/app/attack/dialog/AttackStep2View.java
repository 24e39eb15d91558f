/*
 * Runs the second attack screen. It fills target, travel and honor details from an
 * AttackStep2Entity, lets the player pick a target player or province, and puts each attack behind
 * confirmation dialogs before passing it to AttackStep2AsyncService. The inherited params bundle
 * and model are the shared state: updateContent reads flags such as attack_holding_type and
 * attack_from_global_map from params, and sendAttack2 writes the chosen target back into it. One
 * ClickHandler serves every control and tells them apart by the view tags set in initViews and
 * updateContent. Holding replies come in through onHoldingResult, which starts a missions load.
 */
package app.attack.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.InventoryItemAdapter;
import app.attack.AttackPageController;
import app.attack.AttackSummaryCallback;
import app.attack.DelegatingCallback;
import app.attack.TabArgumentCallback;
import app.attack.ViewCallback;
import app.dialog.PickerDialog;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.MaskImage;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.map.search.AllianceSearchFragment;
import app.map.search.PlayerSearchFragment;
import app.task.AppUtils;

/**
 * Implements HoldingResultListener so onHoldingResult gets holding replies; initViews registers
 * this view as the controller's update listener.
 */
public class AttackStep2View extends AbstractView<AttackStep2Entity, AttackPageController>
    implements MapHoldingsController.HoldingResultListener {
  /**
   * One listener shared by every clickable control; it tells them apart by their Integer tag.
   */
  public final ClickHandler clickHandler = new ClickHandler();
  public EditText playerNameInput;
  public EditText locationInput;
  public TextView distanceValue;
  public TextView travelTimeValue;
  public TextView returnTravelTimeValue;
  public TextView pointsRangeValue;
  public TextView pillageHonorValue;
  public TextView armyMoraleValue;
  public TextView inWarValue;
  public TextView attackValue;
  public TextView honorValue;
  public TextView militaryPointsLabel;
  public TextView militaryPointsValue;
  public URLImageView avatarImage;
  public View attackLabel;
  public View honorLabel;
  public View pointsRangeLabel;
  public View pillageHonorLabel;
  public Button fortressSiegeButton;
  public Button fieldBattleButton;
  public Button pillageButton;
  public View itemsGroup;
  public InventoryItemAdapter itemsAdapter;
  /**
   * The holding being attacked. updateContent chooses it from attack_target_id or the first
   * holding, and sendAttack2 writes its id and type into params.
   */
  public AttackStep2Entity.HoldingsItem selectedHolding;
  /**
   * Set again on each updateContent from params attack_holding_type being 22 or 21.
   */
  public boolean isType22Holding;
  public boolean isType21Holding;
  /**
   * Read and cleared on each updateContent; while true, the current selectedHolding is kept rather
   * than reset and looked up again.
   */
  public boolean targetChosen;
  /**
   * True when the app-wide current type is 22 or 21. It switches the search to alliances and the
   * missions load to alliance missions.
   */
  public boolean isSpecialHolding;
  /**
   * Only overwritten when params carry attack_from_global_map, so otherwise the previous value
   * stays.
   */
  public boolean fromGlobalMap;

  @Override
  public int getLayoutResId() {
    return R.layout.view_attack_step_2;
  }

  @Override
  public String getTitleText() {
    return getLabel(R.string.attack);
  }

  @Override
  public boolean handlesBack() {
    return false;
  }

  @Override
  public void onHoldingResult(Bundle bundle, Object o) {
    // Runs first for every reply; a reply that is not an AttackStep2Entity does nothing else.
    onLanguageChanged();
    if (o instanceof AttackStep2Entity) {
      AttackStep2Entity entity = (AttackStep2Entity) o;
      handleEntityMessages(entity);
      // A blocking message ends the flow here, and the action buttons are re-enabled because a
      // click may have disabled them.
      boolean hasBlockingMessage = AbstractView.hasBlockingMessage(entity);
      if (hasBlockingMessage) {
        enableActionButtons();
        return;
      }
      // params may be missing at this point, so a fresh bundle is made before the alliance flag is
      // stored.
      if (params == null) {
        params = new Bundle();
      }
      boolean hasAlliance = PelriRelV6App.hasAlliance;
      params.putBoolean("hasAlliance", hasAlliance);
      // Special holdings load alliance missions through a TabArgumentCallback; the others load
      // personal missions through a ViewCallback. Both carry the same params.
      if (isSpecialHolding) {
        AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new TabArgumentCallback(params, controller.listener)).loadAllianceMissions();
      } else {
        AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new ViewCallback(params, controller.listener)).loadPersonalMissions();
      }
    }
  }

  @Override
  public void refresh() {
    // Arrivals from the global map or a spy report use the base refresh. Any other entry reloads
    // the attack summary with from_attack_step_2 set. params must already exist here.
    if (params.getBoolean("attack_from_global_map") || params.containsKey("from_spy_report")) {
      super.refresh();
    } else {
      params.putBoolean("from_attack_step_2", true);
      AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackSummaryCallback(params, controller.listener)).load();
    }
  }

  @Override
  public void initFooter(LayoutInflater inflater, ViewGroup footer) {
    // Assigned before the super call; reversing the order would leave the field unset while the
    // base method runs.
    baseFooterLayout = R.layout.footer_attack_step_2;
    super.initFooter(inflater, footer);
  }

  @Override
  public void initViews(View root) {
    // Registers this view so the controller's updates reach it.
    controller.updateListener = this;
    fortressSiegeButton = root.findViewById(R.id.attack_fortress_siege);
    // Tags feed ClickHandler: 0 pillage, 1 fortress siege and 2 field battle are sent as
    // attack_type, and 10 opens the search. The location input gets tag 11 later, in
    // updateContent, and only when holdings exist.
    fortressSiegeButton.setTag(Integer.valueOf(1));
    fortressSiegeButton.setOnClickListener(clickHandler);
    fieldBattleButton = root.findViewById(R.id.attack_field_battle);
    fieldBattleButton.setTag(Integer.valueOf(2));
    fieldBattleButton.setOnClickListener(clickHandler);
    pillageButton = root.findViewById(R.id.attack_pillage_button);
    pillageButton.setTag(Integer.valueOf(0));
    pillageButton.setOnClickListener(clickHandler);
    playerNameInput = root.findViewById(R.id.attack_player_name_et);
    playerNameInput.setTag(Integer.valueOf(10));
    playerNameInput.setOnClickListener(clickHandler);
    locationInput = root.findViewById(R.id.attack_player_location_et);

    pointsRangeValue = (TextView)root.findViewById(R.id.attack_points_range_value_tv);
    distanceValue = root.findViewById(R.id.attack_distance_value_tv);
    pillageHonorValue = root.findViewById(R.id.attack_pillage_honor_value_tv);
    travelTimeValue = root.findViewById(R.id.attack_travel_time_value_tv);
    returnTravelTimeValue = root.findViewById(R.id.attack_travel_time_return_value_tv);
    honorValue = root.findViewById(R.id.attack_honor_value_tv);
    inWarValue = root.findViewById(R.id.attack_in_war_value_tv);
    armyMoraleValue = root.findViewById(R.id.attack_army_morale_value_tv);
    attackValue = root.findViewById(R.id.attack_attack_value_tv);
    pillageHonorLabel = root.findViewById(R.id.attack_pillage_honor_tv);
    attackLabel = root.findViewById(R.id.attack_attack_tv);
    honorLabel = root.findViewById(R.id.attack_honor_tv);
    pointsRangeLabel = root.findViewById(R.id.attack_points_range_tv);
    avatarImage = root.findViewById(R.id.player_profile_avatar);

    // Mask insets for the avatar are 8, 15, 8 and 7 dp for left, top, right and bottom, set only
    // when the avatar view was found.
    int maskLeft = getResources().getDimensionPixelSize(R.dimen.dp8);
    int maskTop = getResources().getDimensionPixelSize(R.dimen.dp15);
    int maskRight = getResources().getDimensionPixelSize(R.dimen.dp8);
    int maskBottom = getResources().getDimensionPixelSize(R.dimen.dp7);
    MaskImage mask = avatarImage;
    if (mask != null) {
      mask.insetLeft = maskLeft;
      mask.insetTop = maskTop;
      mask.insetRight = maskRight;
      mask.insetBottom = maskBottom;
    }
    avatarImage.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
    // A placeholder avatar, shown until updateContent loads the model's avatar URL.
    avatarImage.loadResource(R.drawable.img_avatar_personal_small, -1, -1);

    militaryPointsValue = root.findViewById(R.id.military_points_value_tv);
    militaryPointsLabel = root.findViewById(R.id.military_points_tv);
    itemsGroup = root.findViewById(R.id.items_group);
    RecyclerView mItemsRecycler = (RecyclerView) root.findViewById(R.id.items_recycler);
    // A zero change duration turns off the change animation when updateContent calls
    // notifyDataSetChanged.
    mItemsRecycler.getItemAnimator().setChangeDuration(0);

    Context ctx = getContext();
    ImperialItem[] initialItemsList = null;
    int itemSize = getResources().getDimensionPixelSize(R.dimen.dp55);
    // Items passed in params seed the adapter. A missing key, a null list or an empty list leaves
    // the initial list null.
    if (params != null && params.containsKey("attack_step_2_imperial_items")) {
      ArrayList<ImperialItem> imperialItems = (ArrayList<ImperialItem>)params.getSerializable("attack_step_2_imperial_items");
      if ((imperialItems != null) && (imperialItems.size() > 0)) {
        initialItemsList = imperialItems.toArray(new ImperialItem[0]);
      }
    }
    InventoryItemAdapter adapter = new InventoryItemAdapter(ctx, initialItemsList, null, itemSize);

    // make it read only
    adapter.readOnly = true;
    itemsAdapter = adapter;
    mItemsRecycler.setAdapter(adapter);
  }

  @Override
  public void updateContent() {
    int attackType = 0;
    // Both flags need the key present; without it getInt returns 0, which matches neither 22 nor
    // 21.
    isType22Holding = (params.containsKey("attack_holding_type") && (params.getInt("attack_holding_type") == 22));
    isType21Holding = (params.containsKey("attack_holding_type") && (params.getInt("attack_holding_type") == 21));
    int currentType = PelriRelV6App.currentType;
    isSpecialHolding = ((currentType == 22) || (currentType == 21));
    if (params.containsKey("attack_from_global_map")) {
      fromGlobalMap = params.getBoolean("attack_from_global_map");
    }
    // For types 21 or 22 or a special holding, 8 (View.GONE) hides the pillage controls, points
    // range, military points and honor. This method never makes the last three visible again.
    if (isType22Holding || isType21Holding || isSpecialHolding) {
      setActionsVisibility(8);
      pointsRangeValue.setVisibility(8);
      pointsRangeLabel.setVisibility(8);
      militaryPointsValue.setVisibility(8);
      militaryPointsLabel.setVisibility(8);
      honorLabel.setVisibility(8);
      honorValue.setVisibility(8);
    }
    // Only a set entity fills the detail fields; points, avatar and items below run either way
    // unless an early return happens.
    if (model.isEntitySet()) {
      String cont;
      AttackStep2Entity.AttackInfo attackInfo = model.getAttackInfo();
      // A missing attack info, or a first holding of type 3, marks the entity unset and returns at
      // once, skipping the points, avatar and items updates. ClickHandler then reports that no
      // player is set.
      if (attackInfo == null) {
        model.setIsEntitySet(false);
        return;
      } else if ((model.getHoldings() != null) && (model.getHoldings().length > 0) && (model.getHoldings()[0].getTypeId() == 3)) {
        model.setIsEntitySet(false);
        return;
      } else {
        String distance = LocaleManager.format("%s", attackInfo.getDistance());
        distanceValue.setText(distance);

        // Travel time is scaled by 1000 before formatting, so a value of 90 becomes 90000 for
        // formatDuration. The same text fills both the outbound and return fields.
        long travelTimeCurrent = Long.parseLong(LocaleManager.format("%s", attackInfo.getTravelTime() * 1000L));
        String formattedTightTtime = AppUtils.formatDuration(travelTimeCurrent, true, true);
        travelTimeValue.setText(formattedTightTtime);
        returnTravelTimeValue.setText(formattedTightTtime);

        // Shown with an x prefix, so a points range of 2 reads x2.
        String pointsRange = LocaleManager.format("x%s", attackInfo.getPointsRange());
        pointsRangeValue.setText(pointsRange);

        String pillageHonor = LocaleManager.format("%s", attackInfo.getPillageHonor());
        pillageHonorValue.setText(pillageHonor);

        String armyMoral = LocaleManager.format("%s", attackInfo.getArmyMorale());
        armyMoraleValue.setText(armyMoral);

        if (attackInfo.isInWar()) {
          cont = getLabel(R.string.yes);
        } else {
          cont = getLabel(R.string.no);
        }
        inWarValue.setText(cont);

        // %% gives a literal percent sign, so an attack of 15 reads 15%.
        String attVal = LocaleManager.format("%s%%", attackInfo.getAttack());
        attackValue.setText(attVal);

        String hVal = LocaleManager.format("%s", model.getHonor());
        honorValue.setText(hVal);

        // From the global map, from_espionage or from_zennolor the name comes from the model.
        // Otherwise it comes from PLAYER_NAME in params, or stays blank when that key is absent.
        if (fromGlobalMap || params.containsKey("from_espionage") || params.containsKey("from_zennolor")) {
          cont = model.getName();
        } else {
          cont = (params != null && params.containsKey("PLAYER_NAME")) ? params.getString("PLAYER_NAME") : "";
        }
        playerNameInput.setText(cont);

        AttackStep2Entity.HoldingsItem[] holdings = model.getHoldings();
        if (holdings != null) {
          boolean fromSpyReport = params.getBoolean("from_spy_report");
          // A province picked by hand holds for the reply it asked for; any other reply (another
          // player picked) starts from that player's own holdings.
          if (!targetChosen) {
            selectedHolding = null;
          }
          // For global map or spy report entries without a manual pick, attack_target_id is
          // matched against holding ids. Every character except digits and dots is stripped first,
          // so "h42" becomes 42.
          if ((fromGlobalMap || fromSpyReport) && !targetChosen) {
            int id = Integer.parseInt(params.getString("attack_target_id").replaceAll("[^\\d.]", ""));
            for (int i = 0; i < holdings.length; i++) {
              AttackStep2Entity.HoldingsItem holding = holdings[i];
              if (id == holding.getId()) {
                selectedHolding = holding;
                break;
              }
            }
          }
          // Cleared so the next reply goes back to the lookup and default rules above.
          targetChosen = false;
          // With no match, the first holding is selected; an empty array leaves the selection
          // null.
          if (selectedHolding == null && holdings.length > 0) {
            selectedHolding = holdings[0];
          }
          if (selectedHolding != null) {
            cont = selectedHolding.getName();
            locationInput.setText(cont);
          }
          // Re-enables the field and wires it to the picker with tag 11 on each update, undoing an
          // earlier applyDisabledStyle lock until the rules below lock it again.
          locationInput.setEnabled(true);
          locationInput.setTag(Integer.valueOf(11));
          locationInput.setOnClickListener(clickHandler);
        }

        // A spy report, or a non-special 21 or 22 type, locks the name. Type 21 and global map
        // entries other than type 22 lock the location. One holding or none also locks the
        // location, since there is nothing to pick.
        if (isType22Holding || isType21Holding || isSpecialHolding) {
          setActionsVisibility(8);
          if (params.containsKey("from_spy_report")) {
            applyDisabledStyle(playerNameInput, 3);
          }
          if (!isSpecialHolding) {
            applyDisabledStyle(playerNameInput, 3);
            if (isType21Holding) {
              applyDisabledStyle(locationInput, 5);
            }
          }
          if (fromGlobalMap) {
            if (!isType22Holding) {
              applyDisabledStyle(locationInput, 5);
            }
            applyDisabledStyle(playerNameInput, 3);
          }
          if (model != null && (model.getHoldings() == null || model.getHoldings().length <= 1)) {
            applyDisabledStyle(locationInput, 5);
          }
        } else {
          // All other targets show the pillage controls again.
          setActionsVisibility(0);
        }
        // Holding type 7 locks both the location and the name field.
        if (params.containsKey("attack_holding_type") && params.getInt("attack_holding_type") == 7) {
          applyDisabledStyle(locationInput, 5);
          applyDisabledStyle(playerNameInput, 3);
        }
        // Field battle is shown first each time, so only the rules below can hide it. Selected
        // type 4, or type 22 with no model name, hides it. Types 4 and 5 also hide the pillage
        // controls.
        fieldBattleButton.setVisibility(0);
        if (selectedHolding != null) {
          attackType = selectedHolding.getTypeId();
          if (attackType == 5 || attackType == 4) {
            setActionsVisibility(8);
            if (attackType == 4) {
              fieldBattleButton.setVisibility(8);
            }
          }
        }

        // Params holding types 3, 4 and 5 lock the location field.
        if (params.containsKey("attack_holding_type")) {
          int selectedHoldingType = params.getInt("attack_holding_type");
          if (selectedHoldingType == 3 || selectedHoldingType == 5 || selectedHoldingType == 4) {
            applyDisabledStyle(locationInput, 5);
          }
        }

        if (isType22Holding && (model.getName() == null)) {
          fieldBattleButton.setVisibility(8);
        }

      }
    }
    // Points above zero get grouped digits, so 1234567 shows as 1,234,567 under comma grouping.
    // Zero or less clears the text.
    int points = model.getPoints();
    if (points > 0) {
      militaryPointsValue.setText(NumberUtils.groupingFormat.format((long)points));
    } else {
      militaryPointsValue.setText("");
    }
    String avatar = model.getAvatarUrl();
    // A null or empty URL keeps the current avatar.
    if (avatar != null && !avatar.equals("")) {
      avatarImage.loadImage(-1, -1, avatar);
    }

    // update items
    ArrayList<ImperialItem> attackItems = (ArrayList<ImperialItem>) params.getSerializable("attack_step_2_imperial_items");
    // attackItems is null when "attack_step_2_imperial_items" is missing from params; it then
    // counts as no items.
    int itemsCount = (attackItems != null) ? attackItems.size() : 0;
    // Each slot type comes from the matching item's getType. The list is put back into params
    // under the same key and the group is shown; with no items the group is hidden.
    if ((itemsAdapter != null) && (itemsCount > 0)) {
      int slotsCount = attackItems.size();
      int[] types = new int[slotsCount];
      for (int i = 0; i < itemsCount; i++) {
        types[i] = attackItems.get(i).getType();
      }
      params.putSerializable("attack_step_2_imperial_items", attackItems);
      itemsAdapter.slotTypes = types;
      itemsAdapter.notifyDataSetChanged();
      itemsGroup.setVisibility(0);
    } else {
      itemsGroup.setVisibility(8);
    }
  }

  /**
   * Does its work in onClickAction, which the base listener class calls.
   */
  public final class ClickHandler extends AbstractView<AttackStep2Entity, AttackPageController>.SafeClickListener {

    @Override
    public final void onClickAction(View v) {
      AttackStep2View screen = AttackStep2View.this;
      screen.playSoundFx();
      // tags 0-4 are attack types, 10 opens the search and 11 the province picker
      int tag = ((Integer) v.getTag());
      switch (tag) {
        case 10:
          AttackStep2View.openSearchScreen(screen);
          break;
        case 11:
          AttackStep2View.showProvinceDialog(screen);
          break;
      }
      // Only attack tags reach the checks below; for tags 10 and 11 the click ends after the
      // switch.
      if (tag == 0 || tag == 1 || tag == 2 || tag == 3 || tag == 4) {
        // disable all buttons
        screen.fortressSiegeButton.setEnabled(false);
        screen.fieldBattleButton.setEnabled(false);
        screen.pillageButton.setEnabled(false);
        AttackStep2Entity model = (AttackStep2Entity) getModelForPlayerCheck(screen);
        // With no target entity an error dialog is shown with a dismiss listener attached, and the
        // buttons come back.
        if (!model.isEntitySet()) {
          MessageDialog message = DialogFactory.createErrorWithMessageId(R.string.attack_error_player_not_set);
          message.addDismissListener(new RefreshOnDismissListener(screen));
          message.show(screen.getFragmentManager(), "AttackStep2View");
          screen.enableActionButtons();
          return;
        }
        AttackStep2Entity step2Entity = (AttackStep2Entity) getModelForHonorCheck(screen);
        // Pillage adds the pillage honor to the player's honor. Honor 10 with pillage honor -15
        // gives -5, which leads to the honor-loss confirmation when no beginner protection
        // applies.
        int playerHonor = step2Entity.getHonor();
        if (tag == 0) {
          step2Entity = (AttackStep2Entity) getModelForHonorValue(screen);
          AttackStep2Entity.AttackInfo attackInfo = step2Entity.getAttackInfo();
          int honor = attackInfo.getPillageHonor();
          playerHonor += honor;
        }
        Bundle params = getParamsForFlag(screen);
        // getBoolean returns false when the flag is missing, so a fortress siege then always asks
        // for confirmation first.
        boolean armyMoreThanCavalryArchers = params.getBoolean("army_more_than_cavalry_archers");
        if (tag == 1) {
          if (!armyMoreThanCavalryArchers) {
            String text = screen.getLabel(R.string.attack_confirmation_fortress_siege);
            showConfirmationDialog(screen, text, tag);
            screen.enableActionButtons();
            return;
          }
        }
        step2Entity = (AttackStep2Entity) getModelForPeaceCheck(screen);
        // Checks run in order and the first one hit shows a confirmation carrying the tag: dynasty
        // marriage, then protection with negative honor, protection alone, then negative honor
        // alone. The attack is sent at once only when none applies.
        if(step2Entity.hasDynastyMarriage()) {
          String text = screen.getLabel(R.string.attack_break_peace_message);
          showConfirmationDialog(screen, text, tag);
          screen.enableActionButtons();
        } else {
          step2Entity = (AttackStep2Entity) getModelForProtectionCheck(screen);
          AttackStep2Entity.AttackInfo attackInfo = step2Entity.getAttackInfo();
          boolean protection = attackInfo.isInBeginnerProtection();
          // Reached when there is no protection or the honor is not negative. The remaining case,
          // protection with negative honor, goes to the else branch, whose message includes the
          // honor value.
          if (!protection || playerHonor >= 0) {
            step2Entity = (AttackStep2Entity) getModel(screen);
            attackInfo = step2Entity.getAttackInfo();
            boolean msgProtection = attackInfo.isInBeginnerProtection();
            if (msgProtection) {
              String text = screen.getLabel(R.string.attack_confirmation_msg_begginer_protection);
              showConfirmationDialog(screen, text, tag);
              screen.enableActionButtons();
            } else {
              String text;
              if (playerHonor < 0) {
                text = screen.getLabel(R.string.attack_lose_honor_confirmation_message);
                // The label is a format string, and the honor such as -5 is filled into it.
                text = LocaleManager.format(text, playerHonor);
                showConfirmationDialog(screen, text, tag);
                screen.enableActionButtons();
              } else {
                sendAttack2(screen, tag);
                screen.hideContent();
              }
            }
          } else {
            String text = screen.getLabel(R.string.attack_confirmation_msg_begginer_protection_honor);
            text = LocaleManager.format(text, playerHonor);
            showConfirmationDialog(screen, text, tag);
            screen.enableActionButtons();
          }
        }
      }
    }
  }

  /**
   * These accessors return the screen's one model or params, so every check in ClickHandler sees
   * the same state.
   */
  public static Serializable getModelForPlayerCheck(AttackStep2View screen) {
    return screen.model;
  }

  public static Serializable getModelForHonorCheck(AttackStep2View screen) {
    return screen.model;
  }

  public static Serializable getModelForHonorValue(AttackStep2View screen) {
    return screen.model;
  }

  public static Bundle getParamsForFlag(AttackStep2View screen) {
    return screen.params;
  }

  public static Serializable getModelForPeaceCheck(AttackStep2View steep2View) {
    return steep2View.model;
  }

  public static Serializable getModelForProtectionCheck(AttackStep2View steep2View) {
    return steep2View.model;
  }

  public static Serializable getModel(AttackStep2View screen) {
    return screen.model;
  }

  public static Bundle getParams(AttackStep2View screen) {
    return screen.params;
  }

  public static Controller getController(AttackStep2View screen) {
    return screen.controller;
  }

  /**
   * The shared params bundle is changed in place and passed on, so search_alliances_from or
   * arg_from stays in it after navigation. Special holdings search alliances, and all others
   * search players.
   */
  public static void openSearchScreen(AttackStep2View screen) {
    NavigationRequest navRequest;
    if (screen.isSpecialHolding) {
      BaseController controller = screen.controller;
      Bundle params = screen.params;
      params.putInt("search_alliances_from", 2);
      navRequest = new NavigationRequest<>(AllianceSearchFragment.class, null, params);
      controller.listener.onNavigate(navRequest);
    } else {
      BaseController controller = screen.controller;
      Bundle params = screen.params;
      params.putInt("arg_from", 6);
      navRequest = new NavigationRequest<>(PlayerSearchFragment.class, null, params);
      controller.listener.onNavigate(navRequest);
    }
  }

  /**
   * Needs non-null model holdings. Each picker value carries its array index, and the default is
   * the index whose id matches selectedHolding (the last match if ids repeat), or 0.
   */
  public static void showProvinceDialog(AttackStep2View screen) {
    AttackStep2Entity.HoldingsItem[] holdings = screen.model.getHoldings();
    int size = holdings.length;
    PickerDialogValue[] values = new PickerDialogValue[size];
    int defaultIndex = 0;
    for (int i = 0; i < size; i++) {
      AttackStep2Entity.HoldingsItem holding = holdings[i];
      String name = holding.getName();

      values[i] = new PickerDialogValue(name, i);

      AttackStep2Entity.HoldingsItem selectedHolding = screen.selectedHolding;
      if ((selectedHolding != null) && (selectedHolding.getId() == holding.getId())) {
        defaultIndex = i;
      }
    }
    int labelId = R.string.attack_select_province_dialog;
    PickerDialog dialog = DialogFactory.createPickerWithTitleId(labelId, R.string.set, values, defaultIndex,
      new HoldingPickerListener(screen, holdings));
    dialog.addDismissListener(new ReturnOnDismissListener(screen));
    dialog.show(screen.getFragmentManager(), "AttackStep2View");
  }

  public static void showConfirmationDialog(AttackStep2View screen, String message, int tag) {
    // The result handler is built with the screen and the attack tag.
    ConfirmResultHandler handler = new ConfirmResultHandler(screen, tag);
    DialogScreen.DialogType dialogType = DialogScreen.DialogType.CONFIRMATION;
    MessageDialog dialog = DialogFactory.createWithMessage(dialogType, message, handler);
    dialog.addDismissListener(new ResetOnDismissListener(screen));
    dialog.show(screen.getFragmentManager(), "AttackStep2View");
  }

  public static void sendAttack2(AttackStep2View screen, int tag) {
    // Requires a non-null selectedHolding. Target id, attack type, holding type and
    // from_attack_step_2 are written first, so the check below really depends on
    // attack_general_id, selected_formation_id and selected_attacking_army, which this method does
    // not write.
    screen.params.putInt("selected_province_for_attack", screen.selectedHolding.getId());
    screen.params.putInt("attack_type", tag);
    int holdingType = screen.selectedHolding.getTypeId();
    screen.params.putInt("attack_holding_type", holdingType);
    screen.params.putBoolean("from_attack_step_2", true);
    AttackPageController controller = screen.controller;
    Bundle params = screen.params;
    // the attack is only sent once general, formation and army are known
    if (params.containsKey("attack_general_id") && params.containsKey("selected_province_for_attack")
        && params.containsKey("selected_formation_id") && params.containsKey("selected_attacking_army")
        && params.containsKey("attack_type")) {
      int provinceId = params.getInt("selected_province_for_attack");
      int targetHoldingType = params.getInt("attack_holding_type");
      int attackType = params.getInt("attack_type");
      int generalId = params.getInt("attack_general_id");
      int formationId = params.getInt("selected_formation_id");
      // When bundle_key_imperial_items is absent, the map passed on is null.
      HashMap imperialItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
      ArrayList attackingArmy = (ArrayList) params.getSerializable("selected_attacking_army");
      // A null army under a present key sends nothing.
      if (attackingArmy != null) {
        AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
            new DelegatingCallback(controller, controller.listener, params))
            .sendAttack(provinceId, targetHoldingType, attackType, generalId, formationId, attackingArmy, imperialItems);
      }
    }
  }

  /**
   * Sets the pillage label, value and button together; 8 hides them and 0 shows them.
   */
  public final void setActionsVisibility(int visibility) {
    pillageHonorLabel.setVisibility(visibility);
    pillageHonorValue.setVisibility(visibility);
    pillageButton.setVisibility(visibility);
  }

  public final void enableActionButtons() {
    fortressSiegeButton.setEnabled(true);
    fieldBattleButton.setEnabled(true);
    pillageButton.setEnabled(true);
  }

  /**
   * Gravity 3 and 5 are Gravity.LEFT and RIGHT. Under RTL a request for 3 becomes 5 and any other
   * value becomes 3; 16 adds vertical centring.
   */
  public final void applyDisabledStyle(EditText input, int gravity) {
    if (LocaleManager.rtl) {
      if (gravity == 3) {
        gravity = 5;
      } else {
        gravity = 3;
      }
    }
    input.setEnabled(false);
    input.setClickable(false);
    input.setOnClickListener(null);
    input.setBackgroundColor(0); // 0 == Color.TRANSPARENT
    input.setTextColor(ContextCompat.getColor(input.getContext(), R.color.TextColorWhite));
    input.setGravity(gravity | 16);
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
    input.setTextSize(2, 14.0f);
    int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
    // Horizontal padding becomes 5dp, while top and bottom padding keep their current values.
    input.setPadding(padding, input.getPaddingTop(), padding, input.getPaddingBottom());
  }
}
