/*
 * Footer strip that shows three espionage level numbers: own, emperor and alliance. Each
 * constructor inflates the layout and styles the strip through initViews; setLevels then decides
 * which numbers appear and how they are joined. The strip hides itself when all three are zero,
 * and tapping a shown number brings up its hint as a tooltip. In right-to-left locales the strip
 * is right-aligned and the plus sign goes before the number instead of after it.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.LocaleManager;

public class SpyFooterLevelsView extends LinearLayout {

    public TextView ownLevelsView;
    public TextView emperorLevelsView;
    public TextView allianceLevelsView;

    public SpyFooterLevelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public SpyFooterLevelsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SpyFooterLevelsView(FragmentActivity activity) {
        super(activity);
        initViews(activity);
    }

    public final void initViews(Context context) {
        // attachToRoot true adds the inflated children to this view, so the findViewById calls
        // below look them up inside it.
        LayoutInflater.from(context).inflate(R.layout.spy_footer_levels, this, true);

        ownLevelsView = findViewById(R.id.espionage_own_levels);
        allianceLevelsView = findViewById(R.id.espionage_alliance_levels);
        emperorLevelsView = findViewById(R.id.espionage_emperors_levels);

        setBackgroundResource(R.drawable.tittle_dark_bgr);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp5);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dp7);

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // With clipping off, children may draw into the padding and beyond the strip's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        if (LocaleManager.rtl){
            setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }
    }

    public final void setLevels(int own, int emperor, int alliance) {
        // Only all three at zero hides the strip. A negative value with the others at zero still
        // shows it, but with every number hidden, because each number must be above zero to
        // appear.
        if (own == 0 && emperor == 0 && alliance == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            String textFormat = LocaleManager.rtl ? "+ %d" : "%d +";

            if (own > 0){
                ownLevelsView.setVisibility(VISIBLE);
                // A number gets a plus only when a later number follows. Own 3, emperor 2 and
                // alliance 0 give "3 +" and then "2"; in right-to-left locales own becomes "+ 3".
                ownLevelsView.setText(LocaleManager.format((emperor > 0 || alliance > 0) ? textFormat : "%d", own));
                ownLevelsView.setOnClickListener(new OwnLevelHintListener());
            } else {
                ownLevelsView.setVisibility(GONE);
            }

            if (emperor > 0){
                emperorLevelsView.setVisibility(VISIBLE);
                emperorLevelsView.setText(LocaleManager.format(alliance > 0 ? textFormat : "%d", emperor));
                emperorLevelsView.setOnClickListener(new EmperorLevelHintListener());
            } else {
                emperorLevelsView.setVisibility(GONE);
            }

            if (alliance > 0){
                allianceLevelsView.setVisibility(VISIBLE);
                // Alliance comes last, so its number never carries a plus sign.
                allianceLevelsView.setText(LocaleManager.format("%d", alliance));
                allianceLevelsView.setOnClickListener(new AllianceLevelHintListener());
            } else {
                allianceLevelsView.setVisibility(GONE);
            }
        }
    }
}
