/*
 * Capitulation tab that lists players with their capitulation price and handles the two kinds of
 * click its rows produce. updateContent turns the model into a header String[] plus player items
 * and gives them to CapitulationAdapter, with this fragment as click listener. A name click asks
 * the ranking service for that player, and a RankingPlayersDialogEntity arriving in
 * onHoldingResult opens a player dialog. A capitulate click checks diamonds, then shows a shortage
 * dialog, asks for confirmation, or calls capitulate2 at once. initViews must run before
 * updateContent, since it creates the entry list and finds the list view.
 */
package capitulation;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.capitulation.CapitulationController;
import app.capitulation.CapitulationUserIdCallback;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.task.AppUtils;
import app.settings.OtherSettingsFragment;

import java.util.ArrayList;
import java.util.Collections;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import premium2.NotEnoughDiamondsDialog;
import app.service.results.ControllerProvider;
import ranking2.RankingPlayerDialog;

public class CapitulationDetailsFragment extends BaseFragment<CapitulationEntity, CapitulationController>
  implements View.OnClickListener, MapHoldingsController.HoldingResultListener
{
  /**
   * Rows handed to the adapter: one header String[] followed by the players, rebuilt on each
   * updateContent.
   */
  public ArrayList entries;
  public ListView listView;
  
  @Override
  public final void onClick(View v)
  {
      playSoundFx();

      int capDetailsName = R.id.taldarelName;
      int clickedViewId = v.getId();
      // Name clicks carry an Integer player id tag; every other click reaching here is taken to be
      // the capitulate button with a CapitulateTag.
      if (clickedViewId == capDetailsName)
      {
          int playerId = ((Integer)v.getTag()).intValue();
          CapitulationController capitulationController = this.controller;
          // The player is requested through the ranking service, with a callback built from this
          // fragment's controller, its listener and the same id.
          RankingAsyncService rankingAsyncService = (RankingAsyncService)AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new CapitulationUserIdCallback(capitulationController, capitulationController.listener, playerId));
          rankingAsyncService.openPlayer(playerId);
      }
      else
      {
          final CapitulationAdapter.CapitulateTag tag = (CapitulationAdapter.CapitulateTag)v.getTag();

          int availableDiamonds = model.getAvailableDiamonds();
          int capitulationPrice = tag.cost;
          // Capitulating needs at least the price: 50 diamonds against a price of 80 opens the
          // shortage dialog, while exactly 80 goes on.
          if (availableDiamonds < capitulationPrice)
          {
              // Any button of the shortage dialog makes the controller run loadBuyDiamonds, and
              // closing that dialog hides this content.
              CapitulationHideListener buttonListener = new CapitulationHideListener(this);
              MessageDialog messageDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newInstance(capitulationPrice, availableDiamonds), buttonListener);
              MessageDialog.DismissListener dismissListener = new CapitulationDismissListener(this);
              messageDialog.addDismissListener(dismissListener);
              messageDialog.show(getFragmentManager(), "not_enough_diamonds");
          }
          else
          {
              // With confirmations turned off in settings, the capitulation is sent immediately
              // without a dialog.
              boolean isConfirmationsEnabled = OtherSettingsFragment.isConfirmationsEnabled();

              if (isConfirmationsEnabled)
              {
                  // The message names the player with the alliance suffix the adapter put into the
                  // tag.
                  String confirmMessage = LocaleManager.format(getLabel(R.string.confirm_taldarel), tag.playerName);
                  MessageDialog.ButtonListener confirmListener = new MessageDialog.ButtonListener()
                  {
                      @Override
                      public final void onButtonClicked(MessageDialog dialog, Bundle args, int button)
                      {
                          // Only button id 111 sends the capitulation; other buttons just let the
                          // dialog close.
                          if (button == 111)
                          {
                              CapitulationController newController = (CapitulationController)CapitulationDetailsFragment.getControllerForConfirm(CapitulationDetailsFragment.this);

                              newController.capitulate2(tag.playerId);
                          }
                      }
                  };
                  DialogScreen.DialogType dialogType = DialogScreen.DialogType.CONFIRMATION;
                  MessageDialog messageDialog2 = DialogFactory.createWithMessage(dialogType, confirmMessage, confirmListener);
                  // Closing the confirmation, whether confirmed or not, hides this content.
                  MessageDialog.DismissListener capitulationDismissListener = new MessageDialog.DismissListener()
                  {
                      @Override
                      public final void onDismissed(DialogInterface dialogInterface)
                      {
                          hideContent();
                      }
                  };

                  messageDialog2.addDismissListener(capitulationDismissListener);
                  FragmentManager fragmentManager = getFragmentManager();
                  String dialogTag = "PersonalBookmarksView";
                  messageDialog2.show(fragmentManager, dialogTag);
              }
              else
              {
                  CapitulationController newController = controller;
                  int playerId = tag.playerId;
                  newController.capitulate2(playerId);
              }
          }

      }
  }
  
  @Override
  public final void onHoldingResult(Bundle bundle, Object result)
  {
    // Progress is hidden and onDetached is called for any result; only a
    // RankingPlayersDialogEntity goes on to open a dialog.
    hideProgress();
    onDetached();
    
    if ((result instanceof RankingPlayersDialogEntity))
    {
      RankingPlayersDialogEntity rankingPlayer = (RankingPlayersDialogEntity) result;
      // The dialog gets its own helper controller whose listener is the host activity, which must
      // implement Controller.ControllerCallbacks or this cast fails.
      ControllerProvider playerController = (ControllerProvider) AppUtils.newHelperFor(RankingPlayerDialog.class);
      Controller.ControllerCallbacks c = (Controller.ControllerCallbacks) getActivity();
      playerController.listener = c;
      LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, rankingPlayer, playerController, bundle, null);
      CapitulationCancelListener dismissListener = new CapitulationCancelListener(this);
      // Dismissing the player dialog hides this content, and the dialog's button callback handles
      // the invite.
      playerDialog.addDismissListener(dismissListener);
      CapitulationInviteDialogListener dialogListener = new CapitulationInviteDialogListener(this);
      playerDialog.callback = dialogListener;
      FragmentManager fragmentManager = getFragmentManager();
      String playerTag = "playerDialog";
      playerDialog.show(fragmentManager, playerTag);
    }
  }
  
  @Override
  public final int getLayoutResId()
  {
    return R.layout.taldarel_view;
  }
  
  @Override
  public final void initViews(View parent)
  {
	final CapitulationController c = controller;
	c.updateListener = this;
    ArrayList array = new ArrayList();
    entries = array;
    int capitItems = R.id.taldarel_items;
    ListView capitulationItems = (ListView)parent.findViewById(capitItems);
    listView = capitulationItems;
    // Color 0 is fully transparent, so pressed or selected rows get no highlight.
    ColorDrawable colorDrawable = new ColorDrawable(0);
    ListView listViewSelector = listView;
    listViewSelector.setSelector(colorDrawable);
  }
  
  /**
   * These static accessors all return the same controller; the shortage, confirm and invite
   * listeners each use one of them to reach it.
   */
  public static Controller getControllerForHide(CapitulationDetailsFragment fragment)
  {
	  return fragment.controller;
  }
  
  public static Controller getControllerForConfirm(CapitulationDetailsFragment fragment)
  {
	  return fragment.controller;
  }
  
  public static Controller getControllerForInvite(CapitulationDetailsFragment fragment)
  {
	  return fragment.controller;
  }
  
  @Override
  public final void updateContent()
  {
    // Clearing first keeps repeated updates from stacking old rows.
    entries.clear();
    CapitulationEntity model = this.model;
    
    int capitId = R.string.taldarel_duration;
    String duration = getLabel(capitId);
    int hours = model.getHoursCapitulationLasts();
    Object[] formatArgs = new Object[1];
    formatArgs[0] = Integer.valueOf(hours);
    // Each hour count fills the single placeholder of its label.
    String message = LocaleManager.format(duration, formatArgs);
    
    int cantcapId = R.string.taldarel_time_condition;
    String isEnCantend = getLabel(cantcapId);
    int cantHours = model.getHoursCantCapitulate();
    Object[] formatCantArgs = new Object[1];
    formatCantArgs[0] = Integer.valueOf(cantHours);
    String cantAtackString = LocaleManager.format(isEnCantend, formatCantArgs);
    
    // Header order matters: the adapter reads index 0 as cost, 1 as duration and 2 as the
    // cannot-attack text.
    Object[] header = new String[3];
    int costId = R.string.taldarel_cost;
    String cost = getLabel(costId);
    // String.format with no arguments turns any %% in the cost label into %, and a specifier
    // needing an argument would throw.
    String costString = String.format(cost, new Object[0]);
    header[0] = costString;
    header[1] = message;
    header[2] = cantAtackString;
    entries.add(header);
    
    CapitulationEntity.PlayersItem[] players = model.getPlayers();
    // A null or empty player array leaves only the header, which makes the adapter show its
    // no-items notice.
    if ((players != null) && (players.length > 0))
    {
      ArrayList entriesArray = entries;
      Collections.addAll(entriesArray, players);
    }
    FragmentActivity fragActivity = getActivity();
    ArrayList entriesArray = entries;
    // A new adapter is set on every update instead of notifying the old one.
    CapitulationAdapter capitulationAdapter = new CapitulationAdapter(fragActivity, entriesArray, this);
    ListView listViewAdapter = listView;
    listViewAdapter.setAdapter(capitulationAdapter);
  }
  
  @Override
  public final boolean handlesBack()
  {
      // Reports that back presses are not handled by this tab.
      return false;
  }
}
