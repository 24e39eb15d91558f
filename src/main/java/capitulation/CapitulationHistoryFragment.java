/*
 * History tab of the capitulation screen, listing the player's own capitulations and those made to
 * the player under two headers. updateContent flattens both model arrays into one list and passes
 * CapitulationHistoryAdapter flags saying which section has items. Clicking a name requests that
 * player from the ranking service. The reply arrives in onHoldingResult, which opens a player
 * dialog wired to history-specific dismiss and invite listeners.
 */
package capitulation;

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

import java.util.ArrayList;
import java.util.Collections;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import app.service.results.ControllerProvider;
import ranking2.RankingPlayerDialog;

public class CapitulationHistoryFragment extends BaseFragment<CapitulationHistoryEntity, CapitulationController>
  implements View.OnClickListener, MapHoldingsController.HoldingResultListener
{
  public ArrayList entries;
  public ListView listView;
  
  @Override
  public final boolean handlesBack()
  {
    return false;
  }
  
  @Override
  public final void onClick(View v)
  {
    int clickedViewId = v.getId();
    
    int playerName = R.id.playerName;
    // Only player-name clicks act; the tag set by the adapter is unboxed, so a row without an
    // Integer tag would throw here.
    if (clickedViewId == playerName)
    {
      Integer playerTag = (Integer)v.getTag();
      CapitulationController capitulationController = this.controller;
      int playerId = playerTag;
      RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new CapitulationUserIdCallback(capitulationController, capitulationController.listener, playerId));
      rankingAsyncService.openPlayer(playerId);
    }
  }
  
  @Override
  public final void onHoldingResult(Bundle bundle, Object result)
  {
    // Every result hides progress and calls onDetached; only a RankingPlayersDialogEntity opens
    // the player dialog.
    hideProgress();
    onDetached();
    
    if ((result instanceof RankingPlayersDialogEntity))
    {
      RankingPlayersDialogEntity rankingPlayer = (RankingPlayersDialogEntity) result;
      ControllerProvider playerController = AppUtils.newHelperFor(RankingPlayerDialog.class);
      // The host activity must implement Controller.ControllerCallbacks, as it becomes the dialog
      // helper's listener.
      Controller.ControllerCallbacks c =(Controller.ControllerCallbacks) getActivity();
      playerController.listener = c;
      LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, rankingPlayer, playerController, bundle, null);
      HistoryDismissListener dismissListener = new HistoryDismissListener(this);
      playerDialog.addDismissListener(dismissListener);
      HistoryInviteDialogListener dialogListener = new HistoryInviteDialogListener(this);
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
    CapitulationController capitulationController = controller;
    // As in the details tab, this fragment becomes the controller's updateListener. updateContent
    // needs the entries and listView made below.
    capitulationController.updateListener = this;
    
    ArrayList objectArrayList = new ArrayList();
    entries = objectArrayList;
    int itemsId = R.id.taldarel_items;
    ListView capitulationItems = (ListView)parent.findViewById(itemsId);
    listView = capitulationItems;
    ColorDrawable colorDrawable = new ColorDrawable(0);
    ListView listViewSelector = listView;
    // No dividers between rows and a transparent selector, so headers and items show no separators
    // or press highlight.
    listViewSelector.setDivider(null);
    listView.setSelector(colorDrawable);
  }
  
  @Override
  public final void updateContent()
  {
    entries.clear();
    CapitulationHistoryEntity.MyCapitulationsItem[] capitItems = model.getMyCapitulations();
    CapitulationHistoryEntity.CapitulatedToMeItem[] capitToMe = model.getCapitulatedToMe();
    // A null or empty array counts as no items for that section.
    boolean hasMine = capitItems != null && capitItems.length != 0;
    boolean hasToMe = capitToMe != null && capitToMe.length != 0;
    int myCapitulationsId = R.string.my_capitulations;
    String myCapitulations = getLabel(myCapitulationsId);
    ArrayList arrayList = entries;
    // Fixed order: first header, own items, second header, items to me; the adapter relies on the
    // first header sitting at position 0.
    arrayList.add(myCapitulations);
    if (hasMine)
    {
      arrayList = entries;
      Collections.addAll(arrayList, capitItems);
    }
    int capitulatedToMeId = R.string.capitulated_to_me;

    String capitulatedToMe = getLabel(capitulatedToMeId);
    arrayList = entries;
    arrayList.add(capitulatedToMe);
    if (hasToMe)
    {
      arrayList = entries;
      Collections.addAll(arrayList, capitToMe);
    }
    FragmentActivity activity = getActivity();
    ArrayList entries1 = entries;

    // For example, two own entries and none to me give four rows, and the header at position 3
    // shows the no-capitulations-to-me message.
    CapitulationHistoryAdapter historyAdapter = new CapitulationHistoryAdapter(activity, entries1, hasMine, hasToMe, this);
    listView.setAdapter(historyAdapter);
  }
  
  /**
   * Static accessor used by HistoryInviteDialogListener to reach the controller.
   */
  public static Controller getController(CapitulationHistoryFragment fragment)
  {
	  return fragment.controller;
  }
}
