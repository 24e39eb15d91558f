/*
 * Dialog that lists a player's medals: it reads a MedalsItem array from its arguments, titles the
 * view and shows the array through a MedalsAdapter in a list that cannot be clicked or focused.
 */
package ranking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class RankingMedalsDialog extends MessageDialog {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids looked up below must exist in the view that super.onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must carry a MedalsItem array under "message"; the cast needs that exact
        // array type.
        RankingPlayersEntity.PlayersItem.MedalsItem[] medalsArray =
                (RankingPlayersEntity.PlayersItem.MedalsItem[]) args
                .getSerializable("message");

        MedalsAdapter medals = new MedalsAdapter(getActivity(), medalsArray);

        ColonTextView ctv = (ColonTextView) rootView.findViewById(R.id.colonTextView1);
        ctv.setText(getString(R.string.ranking_medals));

        ListView medalList = (ListView) rootView.findViewById(R.id.listView1);
        medalList.setClickable(false);
        medalList.setFocusable(false);
        medalList.setAdapter(medals);

        return rootView;
    }
}
