/*
 * Static, stateless helpers for views: one-shot layout callbacks, margins and sizes, enabling view
 * trees, alpha fades, bracket markup turned into HTML and link spans, alliance and nomad camp
 * labels and colors, text measurement, link styling and anchored tooltips. makeClickable and
 * resetLinkStyle are counterparts, and setLinkHandler works with LinkSpan and LinkClickListener.
 */
package org.pelrirel.android.v6.util;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import view.GlobalLayoutObserver;

public final class ViewUtils {
    /**
     * Receives taps on links set up by setLinkHandler, given the original URLSpan.
     */
    public interface LinkClickListener {
        void onLinkClick(URLSpan urlSpan);
    }

    /**
     * The inner listener calls removeListener(this) on a GlobalLayoutObserver built over a live
     * tree observer, and only then forwards to listener, the same one-shot pattern as
     * OnPreDrawOnce.
     */
    public static void onNextGlobalLayout(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        final GlobalLayoutObserver observer = new GlobalLayoutObserver(view.getViewTreeObserver());
        observer.addListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // A dead observer can no longer be used; remove through the view's current one.
                GlobalLayoutObserver current = observer;
                if (!observer.observer.isAlive()) {
                    current = new GlobalLayoutObserver(view.getViewTreeObserver());
                }
                current.removeListener(this);
                listener.onGlobalLayout();
            }
        });
    }

    // Integer.MAX_VALUE keeps the current margin on that side.
    public static void setMargins(View view, int i, int i2, int i3, int i4) {
        // Arguments run left, top, right, bottom. For example, (v, 10, MAX_VALUE, MAX_VALUE, 0)
        // sets left to 10 and bottom to 0 and keeps top and right. A null view, or one without
        // margin params, is left alone.
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int newLeft = i == Integer.MAX_VALUE ? marginParams.leftMargin : i;
            int newRight = i3 == Integer.MAX_VALUE ? marginParams.rightMargin : i3;
            int newTop = i2 == Integer.MAX_VALUE ? marginParams.topMargin : i2;
            int newBottom = i4 == Integer.MAX_VALUE ? marginParams.bottomMargin : i4;
            marginParams.setMargins(newLeft, newTop, newRight, newBottom);
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Undoes makeClickable's bold (style 0 is normal), underline (masking with -9 clears underline
     * flag 8) and click listener. The text color set there stays.
     */
    public static void resetLinkStyle(TextView textView) {
        textView.setTypeface(textView.getTypeface(), 0);
        textView.setPaintFlags(textView.getPaintFlags() & -9);
        textView.setOnClickListener(null);
    }

    /**
     * Only leaf views are disabled. The given group and every nested group keep their own enabled
     * state, and enableChildren mirrors this.
     */
    public static void disableChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableChildren((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    public static void enableChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableChildren((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Duration scales with distance at 200 ms for a full change, e.g. 0.25 to 1.0 takes 150 ms. If
     * the view is null or already at alpha, nothing runs and the adapter is never called.
     */
    public static void animateAlpha(View view, float alpha, int startDelay, AnimatorListenerAdapter adapter) {
        if (view != null && view.getAlpha() != alpha) {
            int animationDuration = (int) (Math.abs(alpha - view.getAlpha()) * 200.0f);
            ViewPropertyAnimator animator = view.animate().alpha(alpha).setDuration(animationDuration).setStartDelay(startDelay);
            animator.setListener(adapter);
        }
    }

    /**
     * Text holding an opening and a closing bracket tag has every bracket turned into an angle
     * bracket, color tags into font tags and battleRep tags into links. For example,
     * [color=#f00]x[/color] becomes <font color=#f00>x</font>. Any other text is parsed as HTML
     * unchanged.
     */
    public static Spanned toSpannedHtml(String html) {
        return Html.fromHtml(html.matches("(?s)(.*(\\[.*\\]).+(\\[/.*\\]).*)+") ? html.replaceAll("\\[", "<").replaceAll("\\]", ">").replaceAll("<color=", "<font color=").replaceAll("</color>", "</font>").replace("<battleRep=", "<a href=").replace("</battleRep>", "</a>") : html);
    }

    /**
     * Codes 0 to 4 run from federation to war. Code 4 reads war only when isDeclared and
     * approaching war otherwise, and any other code returns null.
     */
    public static String getAllianceRelationText(int diplomacying, FragmentActivity activity, boolean isDeclared) {
        switch (diplomacying) {
            case 0:
                return activity.getString(R.string.alliance_relations_federation);
            case 1:
                return activity.getString(R.string.alliance_relations_non_aggressions_pact);
            case 2:
                return activity.getString(R.string.alliance_relations_neutral);
            case 3:
                return activity.getString(R.string.alliance_relations_hostile);
            case 4:
                if (isDeclared) {
                    return activity.getString(R.string.alliance_relations_war);
                }
                return activity.getString(R.string.alliance_relations_approaching_war);
            default:
                return null;
        }
    }

    /**
     * Uses the same codes as getAllianceRelationText. An unknown code returns 0, which as a color
     * int is fully transparent.
     */
    public static int getAllianceRelationColor(int diplomacying, FragmentActivity activity) {
        switch (diplomacying) {
            case 0:
                return activity.getResources().getColor(R.color.TextColorInfluenceFederation);
            case 1:
                return activity.getResources().getColor(R.color.TextColorInfluenceNonAggresive);
            case 2:
                return activity.getResources().getColor(R.color.TextColorInfluenceNeutral);
            case 3:
                return activity.getResources().getColor(R.color.TextColorInfluenceHostile);
            case 4:
                return activity.getResources().getColor(R.color.TextColorInfluenceWar);
            default:
                return 0;
        }
    }

    /**
     * Camp types 1 to 4 have their own colors, and any other type gets the default text color.
     */
    public static int getNomadCampColor(int campType, Context context) {
        switch (campType) {
            case 1:
                return ContextCompat.getColor(context, R.color.NOMAD_CAMP_CONQUERORS);
            case 2:
                return ContextCompat.getColor(context, R.color.NOMAD_CAMP_DESTROYERS);
            case 3:
                return ContextCompat.getColor(context, R.color.NOMAD_CAMP_SLAVE_OWNERS);
            case 4:
                return ContextCompat.getColor(context, R.color.NOMAD_CAMP_EXCLUSIVE);
            default:
                return ContextCompat.getColor(context, R.color.TextColorInDefaultBackground);
        }
    }

    /**
     * Unlike the color lookup, an unknown camp type falls back to the conquerors name, so it reads
     * the same as type 1.
     */
    public static String getNomadCampName(int campType, Context context) {
        switch (campType) {
            case 1:
                return context.getResources().getString(R.string.nomad_camp_conquerors);
            case 2:
                return context.getResources().getString(R.string.nomad_camp_destroyers);
            case 3:
                return context.getResources().getString(R.string.nomad_camp_slave_traders);
            case 4:
                return context.getResources().getString(R.string.nomad_camp_exclusive);
            default:
                return context.getResources().getString(R.string.nomad_camp_conquerors);
        }
    }

    /**
     * Returns the widest line and the total height, in pixels, of text laid out with the
     * TextView's paint. A null or non-positive integer means no width limit, so only explicit line
     * breaks wrap.
     */
    public static Pair<Integer, Integer> measureText(TextView textView, String text, Integer integer) {
        int i;
        if (integer == null || integer <= 0) {
            i = Integer.MAX_VALUE;
        } else {
            i = integer;
        }
        StaticLayout staticLayout = new StaticLayout(text, textView.getPaint(), i, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float maxWidth = 0.0f;
        int lineCount = staticLayout.getLineCount();
        for (int i2 = 0; i2 < lineCount; i2++) {
            if (staticLayout.getLineWidth(i2) > maxWidth) {
                maxWidth = staticLayout.getLineWidth(i2);
            }
        }
        // Width is rounded to nearest by adding 0.5 before truncating, e.g. 120.4 gives 120 and
        // 120.5 gives 121.
        return Pair.create(Integer.valueOf((int) (0.5f + maxWidth)), Integer.valueOf(staticLayout.getHeight()));
    }

    /**
     * Style 1 is bold, and OR-ing flag 8 adds the underline. resetLinkStyle removes both but not
     * the player or alliance color chosen here.
     */
    public static void makeClickable(Context context, TextView textView, View.OnClickListener clickListener, boolean isPlayer) {
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setClickable(true);
        textView.setOnClickListener(clickListener);
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        if (isPlayer) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.ClickablePlayerColor));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.ClickableAllianceColor));
        }
    }

    public static void setFormattedNumber(Number number, TextView textView) {
        textView.setText(NumberUtils.groupingFormat.format(number));
    }

    /**
     * Missing layout params are replaced by plain ViewGroup.LayoutParams, which carry no margins,
     * and a null view is ignored.
     */
    public static void setSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            }
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setTextColorRes(Resources r, TextView tv, int colorRes) {
        tv.setTextColor(r.getColor(colorRes));
    }

    /**
     * Copies text and swaps each URLSpan for a LinkSpan over the same range and flags, so taps
     * reach listener rather than opening the URL. LinkMovementMethod is what delivers taps to
     * clickable spans, and the listener is held only weakly.
     */
    public static void setLinkHandler(TextView textView, Spanned text, LinkClickListener listener) {
        SpannableStringBuilder sps = new SpannableStringBuilder(text);
        for (URLSpan spr : sps.getSpans(0, text.length(), URLSpan.class)) {
            WeakReference listenerRef = new WeakReference(listener);
            int start = sps.getSpanStart(spr);
            int end = sps.getSpanEnd(spr);
            int flags = sps.getSpanFlags(spr);
            sps.setSpan(new LinkSpan(listenerRef, spr), start, end, flags);
            sps.removeSpan(spr);
        }
        textView.setText(sps);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The TextView is measured before the popup is shown because its size sets the offsets.
     * showAsDropDown places the popup under the anchor, so the offsets center it and lift it
     * above: an anchor of 100x40 and a tooltip of 60x30 give x 20 and y -70, putting the tooltip's
     * bottom on the anchor's top.
     */
    public static void showTooltip(int stringResId, View anchor) {
        Context context = anchor.getContext();
        if (context != null) {
            TextView textView = new TextView(context);
            textView.setText(stringResId);
            int _5dp = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
            textView.setPadding(_5dp, _5dp, _5dp, _5dp);
            textView.measure(-2, -2);
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();
            PopupWindow toast = new PopupWindow(textView, -2, -2);
            toast.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.toast_shape));
            toast.setOutsideTouchable(true);
            toast.setClippingEnabled(false);
            toast.showAsDropDown(anchor, (anchor.getWidth() / 2) - (width / 2), -anchor.getHeight() - height);
        }
    }
}
