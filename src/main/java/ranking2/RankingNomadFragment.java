/*
 * Hosts six league ranking tabs, one for each league type 0 to 5, and builds their icon tab
 * buttons. Each fragment's selectedPosition field carries an icon drawable id, which createTabView
 * passes to createIconButton. When b0_2.b is set, the title switches to the standard-ranking
 * string and tabs of types 1, 4 and 5 are hidden, so only 0, 2 and 3 stay visible. Each icon is
 * shown with a yellow outer glow while its tab is selected.
 */
package ranking2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

public class RankingNomadFragment extends TabHostFragment {

    @Override
    public final String getTitleText() {
        String titleText = getString(R.string.players);
        if (b0_2.b) {
            titleText = getString(R.string.nomad_standard_ranking);
        }
        return titleText;
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<RankingLeagueFragment> fragments = new ArrayList<>();
        // Types 0 to 4 get a dedicated icon, and type 5 takes the default case.
        for (int i = 0; i < 6; i++) {
            RankingLeagueFragment fragment = new RankingLeagueFragment();
            switch (i) {
                case 0:
                    fragment.selectedPosition = R.drawable.ranking_category_economy;
                    break;
                case 1:
                    fragment.selectedPosition = R.drawable.ranking_category_military;
                    break;
                case 2:
                    fragment.selectedPosition = R.drawable.tech_points;
                    break;
                case 3:
                    fragment.selectedPosition = R.drawable.img_pictogram_buildings;
                    break;
                case 4:
                    fragment.selectedPosition = R.drawable.ranking_category_imperial_reach;
                    break;
                default:
                    fragment.selectedPosition = R.drawable.img_pictogram_great_people;
                    break;
            }
            // leagueType equals the loop index, so tab order follows league type order.
            fragment.leagueType = i;
            fragments.add(fragment);
        }
        return new TabAdapter(fragments) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                RankingLeagueFragment fragment = (RankingLeagueFragment) tabContent;
                View tabButton = createIconButton(fragment.selectedPosition);
                // Hidden tabs still exist in the adapter; only their buttons are set to GONE.
                if (b0_2.b && fragment.leagueType != 0 && fragment.leagueType != 2 && fragment.leagueType != 3) {
                    tabButton.setVisibility(View.GONE);
                }
                return tabButton;
            }
        };
    }

    @Override
    public final ImageButton createIconButton(int iconId) {
        ImageButton tabButton = new ImageButton(getActivity());
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The glowing icon is chosen by the selected state, not the pressed state.
        int statePressed = android.R.attr.state_selected;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), iconId);
        // The glow bitmap has the icon's own size, and the glow is placed at the offset returned
        // by extractAlpha, so any part of the halo that falls outside these bounds is cut off.
        Bitmap blurredIcon = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(blurredIcon);
        blurCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint glowPaint = new Paint();
        // An OUTER blur with radius 10 paints only outside the icon's shape, which gives a halo
        // rather than a blurred icon.
        BlurMaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        glowPaint.setMaskFilter(blurFilter);
        int[] offset = new int[2];
        Bitmap glow = icon.extractAlpha(glowPaint, offset);
        Paint colorPaint = new Paint();
        colorPaint.setColor(ContextCompat.getColor(getActivity(), R.color.BlurColorYellow));
        // The extracted alpha mask takes the paint's colour, so the halo is drawn in
        // BlurColorYellow.
        blurCanvas.drawBitmap(glow, offset[0], offset[1], colorPaint);
        glow.recycle();

        // The icon is drawn after the glow so that it sits on top of it.
        blurCanvas.drawBitmap(icon, 0, 0, null);
        stateListDrawable.addState(new int[]{statePressed}, new BitmapDrawable(getResources(), blurredIcon));
        // The empty state set is added last as the fallback; StateListDrawable uses the first
        // entry that matches, so adding it first would hide the selected image.
        stateListDrawable.addState(new int[]{}, ContextCompat.getDrawable(getActivity(), iconId));

        tabButton.setImageDrawable(stateListDrawable);
        tabButton.setAdjustViewBounds(true);
        // Height is capped at the dp40 dimension, and adjustViewBounds keeps the icon's aspect
        // ratio.
        int size = getResources().getDimensionPixelOffset(R.dimen.dp40);
        tabButton.setMaxHeight(size);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
        tabButton.setLayoutParams(params);
        return tabButton;
    }
}
