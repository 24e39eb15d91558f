/*
 * Feeds a fixed array of medal items into a list: each row is inflated from ranking_medal_items
 * and gets an icon chosen by medal type plus the item's description. RankingMedalsDialog builds it
 * from the medals it receives.
 */
package ranking2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

/**
 * Adapter between the fragment activity and the medal data items.
 */
@SuppressWarnings("deprecation")
public final class MedalsAdapter extends ArrayAdapter<RankingPlayersEntity.PlayersItem.MedalsItem> {
    /**
     * Both getCount and getView read this array directly, so its length decides the row count.
     */
    public final RankingPlayersEntity.PlayersItem.MedalsItem[] medals;
    public final LayoutInflater inflater;

    /**
     * Creates the adapter.
     *
     * @param activity The activity that holds the list.
     * @param medals   The medals for which we provide items.
     */
    public MedalsAdapter(FragmentActivity activity, RankingPlayersEntity.PlayersItem.MedalsItem[] medals) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(activity, 0, medals);

        this.medals = medals;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return medals.length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every call with a null parent; convertView is not reused.
        RankingPlayersEntity.PlayersItem.MedalsItem m = medals[position];
        @SuppressLint("ViewHolder")
        View child = inflater.inflate(R.layout.ranking_medal_items, null);

        ImageView icon = (ImageView) child.findViewById(R.id.medal);

        int medalId;

        // Types 1 to 4 map to img_champ_0 to img_champ_3, 11 to 14 to img_rank_0 to img_rank_3, 6
        // to 9 to the medal images, 10 to the wonder medal, 5 to donor and 15 to reporter; for
        // example type 12 gives img_rank_1.
        switch (m.getMedalType()) {
            case 1:
                medalId = R.drawable.img_champ_0;
                break;
            case 2:
                medalId = R.drawable.img_champ_1;
                break;
            case 3:
                medalId = R.drawable.img_champ_2;
                break;
            case 4:
                medalId = R.drawable.img_champ_3;
                break;
            case 11:
                medalId = R.drawable.img_rank_0;
                break;
            case 12:
                medalId = R.drawable.img_rank_1;
                break;
            case 13:
                medalId = R.drawable.img_rank_2;
                break;
            case 14:
                medalId = R.drawable.img_rank_3;
                break;
            case 10:
                medalId = R.drawable.img_medal_1_wonder;
                break;
            case 6:
                medalId = R.drawable.img_medal;
                break;
            case 7:
                medalId = R.drawable.img_medal_1;
                break;
            case 8:
                medalId = R.drawable.img_medal_2;
                break;
            case 9:
                medalId = R.drawable.img_medal_3;
                break;
            case 5:
                medalId = R.drawable.img_donor;
                break;
            case 15:
                medalId = R.drawable.img_reporter;
                break;
            default:
                // Any unlisted type falls to 0, which names no drawable, so the icon shows no
                // image.
                medalId = 0;
                break;
        }

        icon.setImageResource(medalId);

        TextView desc = (TextView) child.findViewById(R.id.description);
        desc.setText(m.getDescription());

        return child;
    }
}
