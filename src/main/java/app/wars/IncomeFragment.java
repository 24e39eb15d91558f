/*
 * Lists war income items from an AllianceWarsEntity model and lets the user collect each one. Each
 * row shows the enemy alliance, the income as gold or as wood and iron, and a receive button. The
 * alliance name is linked through OpenAllianceClickListener only when its id is positive, and the
 * button is wired to ReceiveIncomeClickListener. Both listeners reach the fragment's
 * AllianceWarsHandler through the static accessors. An alliance ranking entity arriving in
 * onHoldingResult opens a RankingAlliancesDialog, and dismissing that dialog hides this fragment's
 * content.
 */
package app.wars;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.LoadingDialogBase;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;
import app.service.callback.AllianceWarsHandler;
import app.task.AppUtils;
import ranking2.RankingAlliancesDialog;

public class IncomeFragment extends BaseListFragment implements MapHoldingsController.HoldingResultListener {
    /** The screen acts through AllianceWarsHandler, as its casts name it. */
    @Override
    public final Controller createController() {
        return new AllianceWarsHandler();
    }


  @Override
  public final int getItemLayoutId(int position) {
    return R.layout.list_item_war_income;
  }

  @Override
  public final Object[] loadItems() {
    return ((AllianceWarsEntity) model).getWarIncome();
  }

  @Override
  public final void bindItem(View itemView, int position, Object item) {
    final AllianceWarsEntity.WarIncomeItem incomeItem = ((AllianceWarsEntity.WarIncomeItem) item);
    TextView enemy = itemView.findViewById(R.id.wars_enemy_value);
    enemy.setText(incomeItem.getEnemyAlliance().getName());
    final int allianceId = incomeItem.getEnemyAlliance().getId();
    // Ids of 0 or below get no link. The else branch clears the underline and the click handler
    // explicitly, because a row bound earlier may still carry them.
    if (allianceId > 0) {
      enemy.setPaintFlags(enemy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      enemy.setOnClickListener(new OpenAllianceClickListener(this, allianceId));
    } else {
      enemy.setPaintFlags(enemy.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
      enemy.setOnClickListener(null);
    }
    TextView woodTreasury = itemView.findViewById(R.id.wars_income_wood_treasury);
    TextView ironGold = itemView.findViewById(R.id.wars_income_iron_gold);
    long amount = incomeItem.getIncome().getGold();
    // Gold income is shown as a treasury payout. The first field holds only the label, and the
    // second holds the gold amount with a gold icon, placed on the left in right-to-left layouts
    // and on the right otherwise.
    if (amount > 0) {
      woodTreasury.setText(getLabel(R.string.wars_for_treasury));
      woodTreasury.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      if (LocaleManager.rtl)
        ironGold.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
      else
        ironGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
      ironGold.setText(NumberUtils.groupingFormat.format(amount));
    } else {
      woodTreasury.setText(NumberUtils.groupingFormat.format(incomeItem.getIncome().getWood()));
      ironGold.setText(NumberUtils.groupingFormat.format(incomeItem.getIncome().getIron()));
      if (LocaleManager.rtl) {
        woodTreasury.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_wood, 0, 0, 0);
        ironGold.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_iron, 0, 0, 0);
      } else {
        woodTreasury.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
        ironGold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
      }
    }
    Button receiveButton = itemView.findViewById(R.id.wars_income_receive_button);
    final int warId = incomeItem.getWarId();
    // Type 1 requests gold income and type 2 requests wood and iron, matching the branch above;
    // for example, gold 0 gives type 2.
    final int type = incomeItem.getIncome().getGold() > 0 ? 1 : 2;
    receiveButton.setOnClickListener(new ReceiveIncomeClickListener(this, warId, type));
  }

  @Override
  public final void onHoldingResult(Bundle parameters, Object result) {
    // onDetached runs before any result handling. The result is cast to BaseEntity for its
    // messages whatever its actual type.
    onDetached();
    handleEntityMessages((BaseEntity) result);
    if (result instanceof RankingAlliancesDialogEntity) {
      RankingBaseController editorFactory = AppUtils.newHelperFor(RankingAlliancesDialog.class);
      // The hosting activity must implement Controller.ControllerCallbacks, or this cast throws.
      editorFactory.listener = ((Controller.ControllerCallbacks) getActivity());
      LoadingDialogBase dialog = DialogFactory.instantiateWithData(
          RankingAlliancesDialog.class, (RankingAlliancesDialogEntity) result, editorFactory, parameters, null);
      dialog.addDismissListener(new DialogDismissListener(this));
      dialog.show(getFragmentManager(), "playerDialog");
    }
  }

  @Override
  public final boolean handlesBack() {
    return false;
  }

  @Override
  public final void initViews(View view) {
    super.initViews(view);
    ((AllianceWarsHandler) controller).updateListener = this;
  }

  /**
   * Both accessors return the same controller field. The click listeners call them and cast the
   * result to AllianceWarsHandler.
   */
  public static Controller getRankingController(IncomeFragment fragment) {
    return fragment.controller;
  }

  public static Controller getIncomeController(IncomeFragment fragment) {
    return fragment.controller;
  }
}
