/*
 * Hosts the sanctuary screen as six tabs under a localized title, one SanctuaryFragment per
 * sanctuary id from 0 to 5. The tab adapter turns each tab's id into an icon resource.
 * createIconButton builds the tab button from that icon: the plain icon for the normal state, and
 * for the selected state a copy of the icon drawn over a soft yellow glow taken from its outline.
 */
package app.sanctuary;

import android.content.Context;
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

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

public class SanctuariesTabFragment extends TabHostFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.sanctuaries_title);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<SanctuaryFragment> tabs = new ArrayList<SanctuaryFragment>(6);
        // Tab order and sanctuary id match: the switch maps index i to id i, so tab 3 loads
        // sanctuary 3.
        for (int i = 0; i < 6; i++) {
            SanctuaryFragment tab = new SanctuaryFragment();
            int id = 0;
            switch (i) {
                case 0: {
                    id = 0;
                }
                break;
                case 1: {
                    id = 1;
                }
                break;
                case 2: {
                    id = 2;
                }
                break;
                case 3: {
                    id = 3;
                }
                break;
                case 4: {
                    id = 4;
                }
                break;
                case 5: {
                    id = 5;
                    break;
                }
            }
            tab.sanctuaryId = id;
            tabs.add(tab);
        }
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                int id = ((SanctuaryFragment) tab).sanctuaryId;
                int iconRes;
                // Ids 0 to 5 each get their own icon; any other id falls back to the generic
                // pictogram.
                switch (id) {
                    case 0: {
                        iconRes = R.drawable.img_might;
                    }
                    break;
                    case 1: {
                        iconRes = R.drawable.img_soldier;
                    }
                    break;
                    case 2: {
                        iconRes = R.drawable.img_abdundance;
                    }
                    break;
                    case 3: {
                        iconRes = R.drawable.img_chem;
                    }
                    break;
                    case 4: {
                        iconRes = R.drawable.img_hammer_2;
                    }
                    break;
                    case 5: {
                        iconRes = R.drawable.img_olive;
                    }
                    break;
                    default: {
                        iconRes = R.drawable.img_pictogram_great_people;
                    }
                }
                return createIconButton(iconRes);
            }
        };
    }

    @Override
    public final ImageButton createIconButton(int iconRes) {
        Context context = getContext();
        ImageButton button = new ImageButton(context);
        StateListDrawable d = new StateListDrawable();
        int[] state = new int[] {android.R.attr.state_selected};
        Bitmap src = BitmapFactory.decodeResource(getResources(), iconRes);
        // A blank ARGB_8888 bitmap of the icon's size, on which the glow and the icon are
        // composed.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paintBlur = new Paint();
        // An OUTER blur of radius 10 keeps only the halo outside the opaque pixels, so the icon
        // itself is not blurred.
        paintBlur.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER));
        int[] offsetXY = new int[2];
        // extractAlpha returns the blurred alpha mask and writes into offsetXY where the mask's
        // top-left corner sits relative to the source; the draw below uses that offset.
        Bitmap alphaBlurredBmp = src.extractAlpha(paintBlur, offsetXY);
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.BlurColorYellow));
        // The yellow glow is drawn at about two thirds opacity (170 of 255).
        paint.setAlpha(170);
        canvas.drawBitmap(alphaBlurredBmp, offsetXY[0], offsetXY[1], paint);
        // The mask is needed only for this one draw, so its pixel memory is released at once.
        alphaBlurredBmp.recycle();
        // The unblurred icon is drawn on top of the glow at the origin.
        canvas.drawBitmap(src, 0, 0, null);
        d.addState(state, new BitmapDrawable(getResources(), result));
        // An empty state set matches every state, so it is added after the selected entry;
        // StateListDrawable uses the first entry that matches.
        d.addState(new int[]{}, ContextCompat.getDrawable(context, iconRes));
        button.setImageDrawable(d);
        button.setAdjustViewBounds(true);
        button.setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.dp40));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
        button.setLayoutParams(params);
        return button;
    }
}
