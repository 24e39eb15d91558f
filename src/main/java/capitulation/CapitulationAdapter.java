/*
 * Builds the rows of the capitulation list from a mixed list: a String[] entry becomes a header
 * row and each CapitulationEntity.PlayersItem becomes a player row. The header shows three texts,
 * plus an empty-list notice when the list holds only that entry. Player rows show name, points,
 * military points and price. Both the name text and the capitulate button go to the one click
 * listener passed in, and view tags hold the data that listener later reads back.
 */
package capitulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.text.Format;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public final class CapitulationAdapter
  extends ArrayAdapter<Serializable>
{
  /**
   * Backing list, kept as the same reference handed to the superclass; getCount and getView read
   * it directly.
   */
  public final List<Serializable> items;
  /**
   * Shared handler for name clicks and capitulate-button clicks; it tells them apart by view id
   * and reads the tags set in getView.
   */
  public final View.OnClickListener clickListener;
  public final LayoutInflater inflater;
  
  public CapitulationAdapter(FragmentActivity activity, List<Serializable> objects, View.OnClickListener listener)
  {
    super(activity, 0, objects);
    items = objects;
    clickListener = listener;
    inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final View getView(int index, View convertView, ViewGroup parent)
  {
	  List<Serializable> list;
      Object obj;
      TextView nameTextView;
      TextView pointsTextView;
      TextView militaryPointsTextView;
      TextView priceTextView;
      String[] colors;
      TextView costTextView;
      TextView durationTextView;
      TextView cantAttackTextView;
      TextView noItemsTextView;
      list = items;
      obj = list.get(index);
      View view;

      // Any entry that is not a PlayersItem is cast to String[] below, so the list must hold only
      // these two kinds.
      boolean isInstanceOf = ((Serializable)obj) instanceof CapitulationEntity.PlayersItem;
      if (isInstanceOf) {
        CapitulationEntity.PlayersItem playersItem = (CapitulationEntity.PlayersItem)obj;
        view  = (View)this.inflater.inflate(R.layout.taldarel_listitem, null);
        int idCapitulationName = R.id.taldarelName, idPointsValue  = R.id.pointsValue, idMilitaryPointsValue = R.id.militaryPointsValue, idPriceToCapitulate = R.id.priceToCapitulade;
        nameTextView = (TextView)view.findViewById(idCapitulationName);
        pointsTextView = (TextView)view.findViewById(idPointsValue);
        militaryPointsTextView = (TextView)view.findViewById(idMilitaryPointsValue);
        priceTextView = (TextView)view.findViewById(idPriceToCapitulate);
        Button capitulateButton = (Button)view.findViewById(R.id.capitulate);
        int capitulationPrice = playersItem.getCapitulationPrice();
        // A price of zero or below hides the price field (8 is View.GONE); a positive price is
        // shown as a plain number (0 is View.VISIBLE).
        if (capitulationPrice > 0) {
          priceTextView.setVisibility(0);
          String priceText = String.valueOf(capitulationPrice);
          priceTextView.setText(priceText);
        } else {
          priceTextView.setVisibility(8);
        }
        String playerName = playersItem.getName();
        String allianceName = playersItem.getAlliance();
        // The alliance is appended only when present and non-empty, e.g. name Foo with alliance
        // Bar becomes "Foo [Bar]". This combined text is also what goes into the capitulate tag.
        if (allianceName != null) {
          String noAlliance = "";
          if (!allianceName.equals(noAlliance)) {
            String formattedName = "%s [%s]";
            playerName = LocaleManager.format(formattedName, playerName, allianceName);
          }
        }

        nameTextView.setText(playerName);
        int playerId = playersItem.getId();
        Integer idPlayer = Integer.valueOf(playerId);
        // The player id, boxed as an Integer, is read back by the fragment when this name view is
        // clicked.
        nameTextView.setTag(idPlayer);

        Context context = getContext();
        ViewUtils.makeClickable(context, nameTextView, clickListener, true);

        Format numberFormat = NumberUtils.groupingFormat;
        Integer pointsOfPlayer = playersItem.getPoints();
        String formattedPoints = numberFormat.format(pointsOfPlayer);
        pointsTextView.setText(formattedPoints);

        int militaryPoints = playersItem.getMilitaryPoints();
        String formattedMilitaryPoints = numberFormat.format(Integer.valueOf(militaryPoints));
        militaryPointsTextView.setText(formattedMilitaryPoints);

        // The tag carries id, displayed name and price, so the click handler can check diamonds
        // and build the confirmation without looking the item up again.
        CapitulateTag capitulateTag = new CapitulateTag();

        capitulateTag.playerId = playersItem.getId();
        capitulateTag.cost = capitulationPrice;
        capitulateTag.playerName = playerName;
        capitulateButton.setTag(capitulateTag);
        capitulateButton.setOnClickListener(clickListener);
      }
      else {
        // Header entry: the three strings are the cost, duration and cannot-attack texts, in the
        // order the details fragment places them.
        colors = (String[])obj;
        int layoutResId = R.layout.taldarel_header;
        view  = this.inflater.inflate(layoutResId, null);
        int idCapitulationCost = R.id.taldarel_cost, idCapitulationDuration = R.id.taldarel_duration, idCantAttack = R.id.cantAttack;
        costTextView = (TextView)view.findViewById(idCapitulationCost);
        durationTextView = (TextView)view.findViewById(idCapitulationDuration);
        cantAttackTextView = (TextView)view.findViewById(idCantAttack);
        noItemsTextView = (TextView)view.findViewById(R.id.noItems);
        costTextView.setText(colors[0]);
        durationTextView.setText(colors[1]);
        cantAttackTextView.setText(colors[2]);

        int noOfItems = list.size();
        // A size of 1 means only the header is present, so the no-items notice appears; any player
        // entries hide it.
        if (noOfItems == 1) {
          noItemsTextView.setVisibility(0);
        }
        else {
          noItemsTextView.setVisibility(8);
        }
      }

      return view;
  }
  
  /**
   * Values the capitulate button hands to the click handler, which tells this tag apart from the
   * Integer name tag by the clicked view's id.
   */
  public final class CapitulateTag {
    public int playerId;
    public String playerName;
    public int cost;
  }
}
