/*
 * Builds rows for the capitulation history list, whose entries are header strings and two kinds of
 * history items. Each header shows its title. When its section has no items, the header hides the
 * headerList layout and shows a section-specific empty message. Each item row shows a player name,
 * tagged with that player's user id and wired to the click listener, plus an end value.
 */
package capitulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationHistoryEntity;
import org.pelrirel.android.v6.util.ViewUtils;

public final class CapitulationHistoryAdapter
  extends ArrayAdapter<Serializable>
{
  public Context context;
  public final List<Serializable> items;
  /**
   * Flags telling whether the first and second sections have any items, set by the fragment from
   * its model arrays.
   */
  public final boolean showMine;
  public final boolean showToMe;
  public final LayoutInflater inflater;
  public final View.OnClickListener clickListener;
  
  public CapitulationHistoryAdapter(FragmentActivity activity, List<Serializable> objects, boolean showMine, boolean showToMe, View.OnClickListener listener)
  {
    super(activity, 0, objects);
    items = objects;
    inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
    this.showMine = showMine;
    this.showToMe = showToMe;
    clickListener = listener;
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
      Serializable item = items.get(position);
      boolean isMine = item instanceof CapitulationHistoryEntity.MyCapitulationsItem;
      View view;
      // Anything that is not one of the two item types is cast to String, so headers must be plain
      // strings.
      if ((!isMine) && (!(item instanceof CapitulationHistoryEntity.CapitulatedToMeItem)))
      {
        view = inflater.inflate(R.layout.taldarel_history_header, null);
        TextView titleTextView = (TextView)view.findViewById(R.id.headeTitle);
        TextView noItemsTextView = (TextView)view.findViewById(R.id.noItems);
        RelativeLayout headerList = (RelativeLayout)view.findViewById(R.id.headerList);
        titleTextView.setText((String)item);
        // the first header belongs to my capitulations, the second one to capitulations to me
        if (position == 0)
        {
          // An empty section hides headerList (8 is View.GONE) and shows the no-items text
          // instead; a filled one does the reverse.
          if (!showMine)
          {
            headerList.setVisibility(8);
            noItemsTextView.setText(R.string.no_taldarel_from_me);
            noItemsTextView.setVisibility(0);
          }
          else
          {
            headerList.setVisibility(0);
            noItemsTextView.setVisibility(8);
          }
        }
        else if (!showToMe)
        {
          headerList.setVisibility(8);
          noItemsTextView.setText(R.string.no_taldarel_to_me);
          noItemsTextView.setVisibility(0);
        }
        else
        {
          headerList.setVisibility(0);
          noItemsTextView.setVisibility(8);
        }
      }
      else
      {
        view = inflater.inflate(R.layout.taldarel_history_items, null);
        TextView playerTextView = (TextView)view.findViewById(R.id.playerName);
        TextView endTextView = (TextView)view.findViewById(R.id.taldarelEnd);
        String player;
        String end;
        // Both item types give the same player, end and user id values; the id tag is what the
        // fragment reads when the name is clicked.
        if (isMine)
        {
          CapitulationHistoryEntity.MyCapitulationsItem myCapitulationsItem = (CapitulationHistoryEntity.MyCapitulationsItem)item;
          player = myCapitulationsItem.getPlayer();
          end = myCapitulationsItem.getEnd();
          playerTextView.setTag(Integer.valueOf(myCapitulationsItem.getUserId()));
        }
        else
        {
          CapitulationHistoryEntity.CapitulatedToMeItem capitulatedToMeItem = (CapitulationHistoryEntity.CapitulatedToMeItem)item;
          player = capitulatedToMeItem.getPlayer();
          end = capitulatedToMeItem.getEnd();
          playerTextView.setTag(Integer.valueOf(capitulatedToMeItem.getUserId()));
        }
        playerTextView.setText(player);
        ViewUtils.makeClickable(getContext(), playerTextView, clickListener, true);
        endTextView.setText(end);
      }
      return view;
  }
}
